// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.PortalShape;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The server console: one level, one online player, one command a line from standard input.
 */
public final class Main {
    private static final String USAGE = "usage: frame X Y Z x|z WIDTH HEIGHT | give ITEM [COUNT] | inventory"
            + " | language LOCALE | use ITEM X Y Z FACE | lightning X Y Z | fire X Y Z | tick [N] | relog";
    private final ServerLevel level = new ServerLevel(Level.OVERWORLD);
    private ServerPlayer player = new ServerPlayer();

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Main server = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("server started; " + USAGE);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            try {
                server.run(words);
            } catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
                System.out.println(USAGE);
            }
        }
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "frame" -> {
                BlockPos bottomLeft = pos(words, 1);
                level.addFrame(new PortalShape(Direction.Axis.valueOf(words[4].toUpperCase(Locale.ROOT)), bottomLeft,
                        Integer.parseInt(words[5]), Integer.parseInt(words[6])));
                System.out.println("frame built around " + words[5] + "x" + words[6] + " from " + bottomLeft);
            }
            case "give" -> {
                player.getInventory().add(new ItemStack(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
                printInventory();
            }
            case "inventory" -> printInventory();
            case "language" -> {
                player.updateOptions(new ClientInformation(words[1]));
                System.out.println("language: " + words[1]);
            }
            case "use" -> {
                UseOnContext context = new UseOnContext(player, level, pos(words, 2), Direction.valueOf(words[5].toUpperCase(Locale.ROOT)));
                if (item(words[1]).useOn(context) == InteractionResult.PASS) {
                    System.out.println("nothing happens");
                }
            }
            case "lightning" -> new LightningBolt(level, pos(words, 1)).tick();
            case "fire" -> level.setFire(pos(words, 1));
            case "tick" -> {
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                    level.tick();
                }
                System.out.println("game time: " + level.getGameTime());
            }
            case "relog" -> {
                Map<String, Object> data = new HashMap<>();
                player.addAdditionalSaveData(new ValueOutput(data));
                ServerPlayer next = new ServerPlayer();
                next.updateOptions(player.clientInformation());
                next.readAdditionalSaveData(new ValueInput(data));
                player = next;
                System.out.println("player logged out and in; saved data: " + data);
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private static BlockPos pos(String[] words, int first) {
        return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (!item.id().equals(Identifier.parse(id))) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return item;
    }

    private void printInventory() {
        System.out.println("inventory: " + player.getInventory().getNonEquipmentItems().stream()
                .filter(stack -> !stack.isEmpty()).toList());
    }
}
