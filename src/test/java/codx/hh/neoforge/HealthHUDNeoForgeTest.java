/*
 * Runs the mod through the stub start in Main: once per class it seeds a settings file, loads the
 * mod and ticks, and before each test it puts hearts back ABOVE and builds a new level with a
 * player. Tests cover the hh command, loading settings, floating numbers, one frame's drawing and
 * the healthhud screen.
 */
package codx.hh.neoforge;

import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import codx.hh.client.FloatingNumberTracker;
import codx.hh.client.HealthBarMode;
import codx.hh.client.HealthHUDScreen;
import codx.hh.client.OverlaySettings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the mod as the game joins it; the first tick loads the settings file, once per JVM. */
class HealthHUDNeoForgeTest {

    private static final Minecraft MC = Minecraft.getInstance();
    private static final Path FILE = Path.of("config", "hh.properties");

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Written before load so the file is in place: 1.5 is a valid float, while LOTS names no
        // HealthBarMode and is skipped.
        Files.writeString(FILE, "entityOffset=1.5\nhealthBarMode=LOTS\n");
        load();
        tick();
    }

    @BeforeEach
    void level() {
        // Settings are static and outlive each test, and the screen test leaves BELOW, so the
        // position is reset here.
        OverlaySettings.set("heartsPosition", "ABOVE");
        newLevel();
    }

    @Test
    void hhRepliesWithHealthAndFailsForConsole() {
        List<String> replies = new ArrayList<>();
        // The player's maximum is 20, so the reply reads 14.5/20; the null entity gets the failure
        // reply.
        MC.player.setHealth(14.5f);
        assertEquals(1, SERVER.execute("hh", new CommandSourceStack(MC.player, c -> replies.add(c.getString()))));
        assertEquals(0, SERVER.execute("hh", new CommandSourceStack(null, c -> replies.add(c.getString()))));
        assertEquals(List.of("Health: 14.5/20", "Only a living entity has health"), replies);
    }

    @Test
    void firstTickLoadsGoodValuesAndKeepsDefaultForBadOnes() {
        assertEquals(1.5f, OverlaySettings.getEntityOffset());
        assertEquals(HealthBarMode.HEARTS, OverlaySettings.getHealthBarMode());
    }

    @Test
    void healthChangesSpawnNumbersThatExpire() {
        LivingEntity mob = mob(0, 5);
        tick();
        mob.setHealth(14.5f);
        tick();
        OverlaySettings.set("showHealingNumbers", "false");
        mob.setHealth(15f);
        tick();
        OverlaySettings.set("showHealingNumbers", "true");
        mob.setHealth(17f);
        tick();
        // Only the drop from 20 to 14.5 and the heal from 15 to 17 are expected; the heal to 15
        // came while healing numbers were off.
        assertEquals(List.of("-5.5 ffff5555", "+2 ff55ff55"), numbers(mob));
        // Thirty more ticks bring both numbers to LIFETIME, so none remain.
        for (int i = 0; i < 30; i++) tick();
        assertEquals(List.of(), numbers(mob));
    }

    @Test
    void frameDrawsHeartsOfMobsInRangeAndTheirNumbers() {
        LivingEntity mob = mob(0, 5);
        // This mob sits 40 blocks off and is expected to draw nothing, so the frame holds two
        // entries.
        mob(0, 40).setHealth(20f);
        tick();
        mob.setHealth(14.5f);
        tick();
        List<String> drawn = drawn();
        // 14.5 of 20 gives eight filled and two empty hearts, followed by the height in
        // hundredths.
        assertEquals("❤❤❤❤❤❤❤❤♡♡ 263", drawn.get(0));
        assertTrue(drawn.get(1).startsWith("-5.5 "));
        assertEquals(2, drawn.size());

        OverlaySettings.set("heartsPosition", "LEFT");
        drawn = drawn();
        // With LEFT, eleven entries are drawn, the tenth being the last empty heart.
        assertEquals(11, drawn.size());
        assertTrue(drawn.get(9).startsWith("♡ "));
    }

    @Test
    void healthhudScreenChangesAndSavesSettings() throws Exception {
        mob(0, 5);
        CLIENT.execute("healthhud", new CommandSourceStack(MC.player, c -> { }));
        MC.runAllTasks();
        // Children follow SETTINGS order, so index 1 is the hearts position button and index 6 the
        // number speed one.
        Button position = MC.screen.children().get(1);
        position.onPress();
        assertEquals("Hearts position: BELOW", position.getMessage().getString());
        OverlaySettings.set("numberSpeed", "1.75");
        Button speed = MC.screen.children().get(6);
        speed.onPress();
        // From 1.75 the first press gives 2.0 and the second wraps to 0.5.
        speed.onPress();
        assertEquals("Number speed: 0.5", speed.getMessage().getString());
        assertInstanceOf(HealthHUDScreen.class, MC.screen).onClose();
        assertNull(MC.screen);
        assertTrue(Files.readString(FILE).contains("heartsPosition=BELOW"));
        // The full-health mob now draws ten filled hearts at a negative height, and no number.
        assertEquals(List.of("❤❤❤❤❤❤❤❤❤❤ -27"), drawn());
    }

    private static List<String> numbers(LivingEntity mob) {
        return FloatingNumberTracker.getNumbers().stream().filter(n -> n.getEntityId() == mob.getId())
                .map(n -> n.getText() + " " + Integer.toHexString(n.getColor())).toList();
    }

    /** One frame: each submitted text with its height from the camera in hundredths. */
    private static List<String> drawn() {
        List<String> drawn = new ArrayList<>();
        frame((ps, pos, offset, text, seeThrough, light, dist, camera) ->
                drawn.add(text.getString() + " " + Math.round(pos.y * 100)));
        return drawn;
    }
}
