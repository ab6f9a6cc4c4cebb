// Stand-in for Minecraft's CommandSourceStack: who runs a command, and where its replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final Consumer<Component> output;

    public CommandSourceStack(Entity entity, Consumer<Component> output) {
        this.entity = entity;
        this.output = output;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Ignores broadcastToOps; Minecraft also relays the message to operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        output.accept(message);
    }
}
