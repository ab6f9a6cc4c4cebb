/*
 * Logs a startup line and registers the server command hh, which replies to the running entity
 * with its current and maximum health, each shown with at most one decimal.
 */
package codx.hh;

import codx.hh.client.LabelHelper;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loader-independent start of Health HUD, and its server command. */
public final class HealthHUDMod {

    private static final Logger LOGGER = LoggerFactory.getLogger("hh");

    private HealthHUDMod() { }

    public static void commonInit() {
        LOGGER.info("Health HUD loaded");
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("hh").executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            // A source without an entity, such as the console, fails this check as well and gets
            // the failure reply with result 0.
            if (!(source.getEntity() instanceof LivingEntity living)) {
                source.sendFailure(Component.literal("Only a living entity has health"));
                return 0;
            }
            // Passing false keeps the reply from going to operators; health 14.5 of 20 reads
            // Health: 14.5/20.
            source.sendSuccess(() -> Component.literal("Health: " + LabelHelper.fmt(living.getHealth())
                    + "/" + LabelHelper.fmt(living.getMaxHealth())), false);
            return 1;
        }));
    }
}
