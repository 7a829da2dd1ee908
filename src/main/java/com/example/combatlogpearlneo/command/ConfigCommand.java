/*
 * Registers a gamemaster-only /combatmod config command with two numeric subcommands. Each
 * subcommand overwrites one cooldown field in the shared configuration, saves the configuration at
 * once and confirms the new value to the sender. The argument parser checks that values are zero
 * or more, and no upper bound is enforced here.
 */
package com.example.combatlogpearlneo.command;

import com.example.combatlogpearlneo.config.ConfigManager;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class ConfigCommand {

    public static void register(RegisterCommandsEvent event) {
        // Each executor returns 1 to report success. A new value only affects timers and pearl
        // cooldowns started afterwards, because those read the config when they begin. Timers that
        // are already running keep their tick count.
        event.getDispatcher().register(
            Commands.literal("combatmod")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("config")
                    .then(Commands.literal("combatCooldownSeconds")
                        .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0))
                            .executes(context -> {
                                double val = DoubleArgumentType.getDouble(context, "value");
                                ConfigManager.getConfig().combatCooldownSeconds = val;
                                // The value is saved right after the write, so it goes to storage
                                // and is not only changed in memory.
                                ConfigManager.save();
                                // The false flag keeps the confirmation from being relayed to
                                // other operators.
                                context.getSource().sendSuccess(() -> Component.literal("Combat cooldown set to " + val + "s").withStyle(ChatFormatting.GREEN), false);
                                return 1;
                            })))
                    .then(Commands.literal("pearlCooldownSeconds")
                        .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0))
                            .executes(context -> {
                                double val = DoubleArgumentType.getDouble(context, "value");
                                ConfigManager.getConfig().pearlCooldownSeconds = val;
                                ConfigManager.save();
                                context.getSource().sendSuccess(() -> Component.literal("Pearl cooldown set to " + val + "s").withStyle(ChatFormatting.GREEN), false);
                                return 1;
                            })))));
    }
}
