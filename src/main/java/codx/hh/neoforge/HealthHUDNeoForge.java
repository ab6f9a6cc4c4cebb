/*
 * Mod entry point that runs shared common setup once at construction, then hands each
 * command-registration dispatcher to the shared command registration.
 */
package codx.hh.neoforge;

import codx.hh.HealthHUDMod;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod("hh")
public class HealthHUDNeoForge {

    public HealthHUDNeoForge(IEventBus ignored) {
        HealthHUDMod.commonInit();
        // Listens on the game event bus rather than the mod bus argument, because command
        // registration events are posted there.
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        HealthHUDMod.registerCommands(event.getDispatcher());
    }
}
