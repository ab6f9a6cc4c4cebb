package codx.hh.neoforge.client;

import codx.hh.client.HealthHUDScreen;
import codx.hh.client.OverlaySettings;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

/**
 * Client-side NeoForge event subscriptions for Health HUD.
 *
 * <p>Handles three things:
 * <ol>
 *   <li>Client tick — initializes settings once and drives the overlay tick.</li>
 *   <li>SubmitCustomGeometryEvent — renders overlays in the level coordinate space using Minecraft's
 *       submit-node queue.</li>
 *   <li>Client commands — registers {@code /healthhud} to open the config screen.</li>
 * </ol>
 */
@EventBusSubscriber(modid = "hh", value = Dist.CLIENT)
public final class HealthHUDNeoForgeClient {

    /**
     * Nothing here resets this, so OverlaySettings.initialize() runs once for the life of the
     * client, on the first post-tick.
     */
    private static boolean initialized = false;

    private HealthHUDNeoForgeClient() { }

    // =========================================================================
    // Client tick — settings init + overlay tick
    // =========================================================================

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Settings are initialized before the renderer's tick below, so that tick never reads
        // uninitialized settings.
        if (!initialized) {
            OverlaySettings.initialize();
            initialized = true;
        }
        NeoForgeOverlayRenderer.onClientTick();
    }

    // =========================================================================
    // Custom geometry render — all overlay rendering
    // =========================================================================

    @SubscribeEvent
    public static void onSubmitCustomGeometry(SubmitCustomGeometryEvent event) {
        NeoForgeOverlayRenderer.onSubmitCustomGeometry(event);
    }

    // =========================================================================
    // Client commands — /healthhud
    // =========================================================================

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("healthhud")
                        .executes(ctx -> {
                            // setScreen is queued through schedule() so it runs as a client task
                            // after command execution, not inside it.
                            Minecraft.getInstance().schedule(() ->
                                    Minecraft.getInstance()
                                            .setScreen(new HealthHUDScreen())
                            );
                            // Brigadier treats a positive return as one successful execution.
                            return 1;
                        })
        );
    }
}
