// Stand-in for the game's start: plays the loader and the client for two ticks and one frame.
package net.minecraft.client.main;

import codx.hh.neoforge.HealthHUDNeoForge;
import codx.hh.neoforge.client.HealthHUDNeoForgeClient;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.joml.Vector3f;

public final class Main {
    public static final CommandDispatcher<CommandSourceStack> SERVER = new CommandDispatcher<>();
    public static final CommandDispatcher<CommandSourceStack> CLIENT = new CommandDispatcher<>();
    private static final Minecraft MC = Minecraft.getInstance();

    private Main() { }

    /**
     * Unlike the game's entry point, which parses launch options and starts the client, this plays
     * a fixed scene and prints its frame, command reply, screen and saved settings.
     */
    public static void main(String[] args) throws Exception {
        load();
        newLevel();
        LivingEntity hurt = mob(-2, 5);
        LivingEntity healed = mob(2, 5);
        mob(0, 40);
        healed.setHealth(10f);
        tick();
        hurt.setHealth(14.5f);
        healed.setHealth(13f);
        MC.player.setHealth(17f);
        tick();
        System.out.println("-- frame: text, colour, position");
        frame((ps, pos, offset, text, seeThrough, light, dist, camera) -> {
            Vector3f at = ps.last().transformPosition(new Vector3f((float) pos.x, (float) pos.y, (float) pos.z));
            System.out.printf("%s #%08X (%.2f, %.2f, %.2f)%n", text.getString(), text.getColor(), at.x, at.y, at.z);
        });
        CommandSourceStack player = new CommandSourceStack(MC.player, reply -> System.out.println(reply.getString()));
        System.out.println("-- /hh returned " + SERVER.execute("hh", player));
        CLIENT.execute("healthhud", player);
        MC.runAllTasks();
        System.out.println("-- /healthhud opened " + MC.screen.getTitle().getString());
        for (Button button : MC.screen.children()) System.out.println("[" + button.getMessage().getString() + "]");
        Button position = MC.screen.children().get(1);
        position.onPress();
        System.out.println("pressed: [" + position.getMessage().getString() + "]");
        MC.screen.onClose();
        System.out.println("-- saved config/hh.properties");
        System.out.print(Files.readString(Path.of("config", "hh.properties")));
    }

    public static void load() {
        new HealthHUDNeoForge(BusBuilder.builder().build());
        NeoForge.EVENT_BUS.register(HealthHUDNeoForgeClient.class);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(SERVER));
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(CLIENT));
    }

    public static void newLevel() {
        MC.level = new ClientLevel();
        MC.player = new LocalPlayer();
        MC.level.addEntity(MC.player);
    }

    public static LivingEntity mob(double x, double z) {
        LivingEntity mob = new LivingEntity(0.6f, 1.95f, 20f);
        mob.moveTo(x, 0, z);
        MC.level.addEntity(mob);
        return mob;
    }

    public static void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public static void frame(SubmitNodeCollector collector) {
        NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(new LevelRenderState(), collector, new PoseStack()));
    }
}
