// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ServerPlayer extends Player {
    private ClientInformation clientInformation = new ClientInformation("en_us");

    public ClientInformation clientInformation() {
        return clientInformation;
    }

    public void updateOptions(ClientInformation information) {
        this.clientInformation = information;
    }

    /**
     * Prints the message as the player would see it, on the action bar or in chat.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    /**
     * The stand-in keeps none of the game's own player data (not even the inventory): only what
     * mods add here is saved.
     */
    public void addAdditionalSaveData(ValueOutput output) {
    }

    public void readAdditionalSaveData(ValueInput input) {
    }
}
