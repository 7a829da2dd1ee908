/*
 * Holds the mutable cooldown settings in seconds and whether setup has finished.
 */
package com.example.combatlogpearlneo.config;

public class ModConfig {
    public double combatCooldownSeconds = 10.0;
    public double pearlCooldownSeconds = 5.0;
    public boolean isConfigured = false;
}
