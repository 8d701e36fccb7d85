// Example launcher: plays NeoForge's and a server's part around Infernal Plus; not part of the mod.
package example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pridaza.infernalplus.InfernalPlus;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.stream.Collectors;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.EventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ExampleServer {
    public static final ModContainer CONTAINER = new ModContainer("infernalplus");
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();

    static {
        // What NeoForge does at start: construct the mod with its bus and container, then gather the commands
        new InfernalPlus(new EventBus(), CONTAINER);
        // Commands are gathered once, at class load, into one dispatcher shared by all servers,
        // while NeoForge posts this event whenever a server builds its command tree.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    public final ServerLevel level;
    public final ServerPlayer player;

    /** A new flat world with one operator at spawn. */
    public ExampleServer(long seed) {
        level = new ServerLevel(seed);
        player = new ServerPlayer(level, 4);
    }

    public static void main(String[] args) throws IOException {
        ExampleServer server = new ExampleServer(args.length > 0 ? Long.parseLong(args[0]) : 1L);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            server.run(line.trim());
        }
    }

    /** One action, as a player or the server's console would do it. */
    public void run(String line) {
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "tick" -> { for (int i = Integer.parseInt(w[1]); i > 0; i--) level.tick(); }
                case "move" -> player.setPos(player.getX() + 1, player.getY(), player.getZ());
                case "give" -> give(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                // The item's use is called directly and its returned stack is ignored, while the
                // game's item use also checks cooldowns and puts that stack in the hand.
                case "use" -> System.out.println("  " + player.getItemInHand(InteractionHand.MAIN_HAND).getItem()
                    .use(level, player, InteractionHand.MAIN_HAND).getResult());
                case "hit" -> hit(Float.parseFloat(w[1]));
                case "hurt" -> hurt(Float.parseFloat(w[1]));
                case "config" -> config(w[1], w[2]);
                case "status" -> status();
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("unknown action");
                    COMMANDS.execute(line.substring(1), player.createCommandSourceStack());
                }
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            System.out.println("  error: " + e.getMessage());
        }
    }

    /** The mob nearest the player, within 64 blocks. */
    public Mob nearestMob() {
        return level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(64)).stream()
            .min(Comparator.comparingDouble(m -> m.distanceToSqr(player))).orElse(null);
    }

    private void give(String id, int count) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        // The stack replaces whatever is in the main hand, unlike the game's /give, which adds to
        // the inventory.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    }

    private void hit(float amount) {
        Mob mob = nearestMob();
        if (mob == null) throw new IllegalStateException("no mob near");
        mob.hurt(level.damageSources().playerAttack(player), amount);
        System.out.printf("  %s: %.1f/%.1f%n", mob.getType(), mob.getHealth(), mob.getMaxHealth());
    }

    private void hurt(float amount) {
        Mob mob = nearestMob();
        player.hurt(mob == null ? level.damageSources().generic() : level.damageSources().mobAttack(mob), amount);
        System.out.printf("  player: %.1f/%.1f%n", player.getHealth(), player.getMaxHealth());
    }

    /** Sets a value as NeoForge's config screen does: by its path, within its range. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void config(String key, String text) {
        ModConfigSpec.ConfigValue value = CONTAINER.getConfigSpec(ModConfig.Type.COMMON).getValues().get(key);
        if (value == null) throw new IllegalArgumentException("unknown config " + key);
        Comparable parsed = value.getDefault() instanceof Boolean ? (Comparable) Boolean.valueOf(text)
            : value.getDefault() instanceof Integer ? (Comparable) Integer.valueOf(text) : Double.valueOf(text);
        if (!value.test(parsed)) throw new IllegalArgumentException("out of range: " + text);
        value.set(parsed);
        System.out.println("  " + key + " = " + value.get());
    }

    private void status() {
        System.out.println("  " + describe(player) + String.format(" xp %d+%.2f", player.experienceLevel, player.experienceProgress));
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!stack.isEmpty()) items.append(" [").append(i).append("] ").append(stack);
        }
        System.out.println("  inventory" + (items.length() == 0 ? " empty" : items));
        level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(64))
            .forEach(mob -> System.out.println("  " + describe(mob)));
    }

    private String describe(LivingEntity e) {
        PlayerTeam team = level.getScoreboard().getPlayersTeam(e.getStringUUID());
        return String.format("%s at %s %.1f/%.1f", e.getType(), e.position(), e.getHealth(), e.getMaxHealth())
            + (e.getCustomName() == null ? "" : " named " + e.getCustomName())
            + (e.getActiveEffects().isEmpty() ? "" : " effects " + e.getActiveEffects())
            + (e.getTags().isEmpty() ? "" : " tags " + e.getTags())
            + (e.getRemainingFireTicks() > 0 ? " burning" : "")
            + (team == null ? "" : " team " + team.getColor().getName())
            + (e instanceof Mob mob && mob.getTarget() != null ? " targets " + mob.getTarget().getType() : "")
            + " " + e.getAttachments().entrySet().stream()
                .map(a -> NeoForgeRegistries.ATTACHMENT_TYPES.getKey(a.getKey()) + "=" + a.getValue())
                .collect(Collectors.joining(", ", "{", "}"));
    }
}
