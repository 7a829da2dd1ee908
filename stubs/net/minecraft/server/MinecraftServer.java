// Stand-in for Minecraft's dedicated server with NeoForge's loader: it loads the mod's classes,
// keeps the players, runs ticks and takes the console lines that the README lists.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    /** The game bus, on which the events are posted. */
    public final IEventBus bus = BusBuilder.builder().build();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList(this);
    private final List<Runnable> tasks = new ArrayList<>();

    /** Constructs each @Mod class and registers each @EventBusSubscriber class, as the loader does. */
    public MinecraftServer(String... modClassNames) throws ReflectiveOperationException {
        ServerLifecycleHooks.handleServerAboutToStart(this);
        for (String name : modClassNames) {
            Class<?> modClass = Class.forName(name);
            if (modClass.isAnnotationPresent(Mod.class)) {
                modClass.getConstructor().newInstance();
            }
            if (modClass.isAnnotationPresent(EventBusSubscriber.class)) {
                bus.register(modClass);
            }
        }
        bus.post(new RegisterCommandsEvent(dispatcher));
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** Queues a task for the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * NeoForge posts ServerTickEvent.Pre before the world ticks, and Minecraft counts player
     * cooldowns down inside the tick, before Post. This stub posts no Pre and ticks cooldowns
     * after Post.
     */
    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        bus.post(new ServerTickEvent.Post(this));
        playerList.getPlayers().forEach(player -> player.getCooldowns().tick());
    }

    public void runCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (IllegalArgumentException e) {
            source.sendFailure(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED));
        }
    }

    /** Takes one console line. */
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> playerList.placeNewPlayer(new ServerPlayer(this, words[1]), words.length > 2 && words[2].equals("op"));
            case "quit" -> playerList.remove(player(words[1]));
            case "hit" -> player(words[2]).hurt(new DamageSource(player(words[1])), Float.parseFloat(words[3]));
            case "hurt" -> player(words[1]).hurt(new DamageSource(null), Float.parseFloat(words[2]));
            case "use" -> player(words[1]).use(new Item(words[2]));
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    tick();
                }
            }
            case "as" -> {
                ServerPlayer player = player(words[1]);
                int level = playerList.isOp(player.getUUID()) ? 4 : 0;
                runCommand(new CommandSourceStack(this, player, level), line.substring(line.indexOf('/') + 1));
            }
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("Unknown line: " + line);
                }
                runCommand(new CommandSourceStack(this, null, 4), line.substring(1));
            }
        }
    }

    private ServerPlayer player(String name) {
        return Objects.requireNonNull(playerList.getPlayerByName(name), "No player named " + name);
    }

    /** Starts the server with the named mod classes and takes console lines until the input ends. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                try {
                    server.handle(line);
                } catch (RuntimeException e) {
                    System.out.println("Error: " + e);
                }
            }
        }
    }
}
