/*
 * Loads the stored configuration once, when the mod instance is constructed at startup.
 */
package com.example.combatlogpearlneo;

import com.example.combatlogpearlneo.config.ConfigManager;

import net.neoforged.fml.common.Mod;

@Mod("combat_log_pearl_mod")
public class CombatMod {
    public CombatMod() {
        ConfigManager.load();
    }
}
