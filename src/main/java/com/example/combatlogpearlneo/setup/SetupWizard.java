/*
 * Runs a two-step, chat-driven setup of the cooldowns through a gamemaster-only /combatpearl-setup
 * command. startWizard prints the current values and clickable combat-duration choices. Picking
 * one runs the combat subcommand, which stores the value in a static field and shows the pearl
 * choices through askPearl. Picking a pearl duration runs the pearl subcommand, which copies both
 * values into the shared config, marks it configured, saves it and broadcasts the result. Only
 * that static field links the two steps, so every operator shares the pending combat value.
 */
package com.example.combatlogpearlneo.setup;

import com.example.combatlogpearlneo.config.ConfigManager;
import com.example.combatlogpearlneo.config.ModConfig;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class SetupWizard {
    /**
     * Holds the pending combat duration between the two steps. It starts at 10.0 and keeps the
     * last value picked, so running the pearl step alone saves 10.0 or an earlier pick, not the
     * value already in the config.
     */
    private static double tempCombatSec = 10.0;

    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.literal("combatpearl-setup")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .executes(context -> {
                    if (context.getSource().getEntity() instanceof ServerPlayer player) {
                        startWizard(player);
                    }
                    return 1;
                })
                .then(Commands.literal("combat")
                    .then(Commands.argument("seconds", DoubleArgumentType.doubleArg(0.1, 3600.0))
                    .executes(context -> {
                        double sec = DoubleArgumentType.getDouble(context, "seconds");
                        // The value is stored before the player check, so a combat value sent from
                        // the console is kept even though no pearl prompt is shown.
                        tempCombatSec = sec;
                        if (context.getSource().getEntity() instanceof ServerPlayer player) {
                            player.sendSystemMessage(Component.literal("[CombatPearl] Combat cooldown set to: " + sec + "s").withStyle(ChatFormatting.YELLOW));
                            askPearl(player);
                        }
                        return 1;
                    })))
                .then(Commands.literal("pearl")
                    .then(Commands.argument("seconds", DoubleArgumentType.doubleArg(0.1, 3600.0))
                    .executes(context -> {
                        double sec = DoubleArgumentType.getDouble(context, "seconds");
                        ModConfig config = ConfigManager.getConfig();
                        // Only this step writes the config. Setting isConfigured to true here
                        // stops the join listener from reopening the wizard.
                        config.combatCooldownSeconds = tempCombatSec;
                        config.pearlCooldownSeconds = sec;
                        config.isConfigured = true;
                        ConfigManager.save();

                        // The result is broadcast to all players, not only the sender.
                        context.getSource().getServer().getPlayerList().broadcastSystemMessage(
                                Component.literal("[CombatPearl] Setup complete! Combat=" + tempCombatSec + "s, Pearl=" + sec + "s").withStyle(ChatFormatting.GREEN), false
                        );
                        return 1;
                    })))
                .then(Commands.literal("show")
                    .executes(context -> {
                        if (context.getSource().getEntity() instanceof ServerPlayer player) {
                             startWizard(player);
                        }
                        return 1;
                    })));
    }

    /**
     * Public so the join listener can open the wizard. Nothing is saved until the pearl step runs.
     */
    public static void startWizard(ServerPlayer player) {
        player.sendSystemMessage(Component.literal("----------------------------------------").withStyle(ChatFormatting.GOLD));
        player.sendSystemMessage(Component.literal("[Combat Log + Pearl Mod] Setup Wizard").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        player.sendSystemMessage(Component.literal("Combat: " + ConfigManager.getConfig().combatCooldownSeconds + "s | Pearl: " + ConfigManager.getConfig().pearlCooldownSeconds + "s").withStyle(ChatFormatting.WHITE));
        player.sendSystemMessage(Component.literal("\n1. Select combat cooldown duration:").withStyle(ChatFormatting.YELLOW));

        MutableComponent options = Component.empty();
        // Each option runs the combat subcommand with a fixed value when clicked, and that command
        // still checks the clicker's permission.
        options.append(createClickableOption(" [5s] ", "/combatpearl-setup combat 5.0", "5 seconds"));
        options.append(createClickableOption(" [10s] ", "/combatpearl-setup combat 10.0", "10 seconds"));
        options.append(createClickableOption(" [15s] ", "/combatpearl-setup combat 15.0", "15 seconds"));
        options.append(createClickableOption(" [30s] ", "/combatpearl-setup combat 30.0", "30 seconds"));

        player.sendSystemMessage(options);
        player.sendSystemMessage(Component.literal("Or type /combatpearl-setup combat <seconds>").withStyle(ChatFormatting.GRAY));
        player.sendSystemMessage(Component.literal("----------------------------------------").withStyle(ChatFormatting.GOLD));
    }

    /**
     * Second step, called only after a combat value has been stored by a player sender.
     */
    private static void askPearl(ServerPlayer player) {
        player.sendSystemMessage(Component.literal("----------------------------------------").withStyle(ChatFormatting.GOLD));
        player.sendSystemMessage(Component.literal("2. Select pearl cooldown (in combat):").withStyle(ChatFormatting.YELLOW));

        MutableComponent options = Component.empty();
        // Clicking one of these runs the pearl subcommand, which saves the config straight away.
        options.append(createClickableOption(" [3s] ", "/combatpearl-setup pearl 3.0", "3 seconds"));
        options.append(createClickableOption(" [5s] ", "/combatpearl-setup pearl 5.0", "5 seconds"));
        options.append(createClickableOption(" [10s] ", "/combatpearl-setup pearl 10.0", "10 seconds"));
        options.append(createClickableOption(" [15s] ", "/combatpearl-setup pearl 15.0", "15 seconds"));

        player.sendSystemMessage(options);
        player.sendSystemMessage(Component.literal("Or type /combatpearl-setup pearl <seconds>  (this will save config!)").withStyle(ChatFormatting.GRAY));
        player.sendSystemMessage(Component.literal("----------------------------------------").withStyle(ChatFormatting.GOLD));
    }

    /**
     * Builds a chat fragment that runs command when clicked and shows hoverText on hover. The
     * clicking player's client sends the command as that player.
     */
    private static MutableComponent createClickableOption(String text, String command, String hoverText) {
        Style style = Style.EMPTY
                .withClickEvent(new ClickEvent.RunCommand(command))
                .withHoverEvent(new HoverEvent.ShowText(Component.literal(hoverText)));
        // The second withStyle adds the aqua colour on top of the click and hover style; it does
        // not replace that style.
        return Component.literal(text).withStyle(style).withStyle(ChatFormatting.AQUA);
    }
}
