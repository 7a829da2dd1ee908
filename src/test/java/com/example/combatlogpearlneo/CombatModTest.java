/*
 * Checks the combat mod end to end by driving an in-process MinecraftServer with console lines and
 * reading back what each player saw, along with the static state in ConfigManager and
 * CooldownManager. start() deletes the saved config file and clears combat state before every
 * test, because both outlive any one server. restart() builds a new server with CombatMod and
 * ModListeners and rejoins alice as an op and bob, so checks made after it show what a fresh start
 * does with the config file left on disk.
 */
package com.example.combatlogpearlneo;

import static org.junit.jupiter.api.Assertions.*;

import com.example.combatlogpearlneo.config.ConfigManager;
import com.example.combatlogpearlneo.cooldown.CooldownManager;
import com.example.combatlogpearlneo.listener.ModListeners;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// alice is an op, bob is not.
class CombatModTest {
    private MinecraftServer server;
    private ServerPlayer alice;
    private ServerPlayer bob;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(Path.of("config", "combat_log_pearl_mod.json"));
        CooldownManager.clear();
        restart();
    }

    private void restart() throws Exception {
        server = new MinecraftServer(CombatMod.class.getName(), ModListeners.class.getName());
        run("join alice op", "join bob");
        alice = server.getPlayerList().getPlayerByName("alice");
        bob = server.getPlayerList().getPlayerByName("bob");
    }

    /**
     * A line "as <name> /..." runs the text after the first slash as that player, at level 4 if op
     * and 0 otherwise. A bare "/..." line runs at level 4 from the console, whose replies go to
     * standard output and never reach a seen list.
     */
    private void run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
    }

    private static long count(ServerPlayer player, String text) {
        return player.seen.stream().filter(line -> line.contains(text)).count();
    }

    private static boolean saw(ServerPlayer player, String text) {
        return count(player, text) > 0;
    }

    @Test
    void configCommandSetsValuesThatStayAfterRestart() throws Exception {
        run("as alice /combatmod config combatCooldownSeconds 12.5", "/combatmod config pearlCooldownSeconds 0");
        assertTrue(saw(alice, "Combat cooldown set to 12.5s"));
        restart();
        assertEquals(12.5, ConfigManager.getConfig().combatCooldownSeconds);
        assertEquals(0.0, ConfigManager.getConfig().pearlCooldownSeconds);
    }

    @Test
    void commandsRefuseNonOpsAndValuesOutOfRange() {
        run("as bob /combatmod config pearlCooldownSeconds 1", "as bob /combatpearl-setup",
                "as alice /combatmod config pearlCooldownSeconds -1", "as alice /combatpearl-setup combat 0",
                "as alice /combatpearl-setup pearl 3600.5");
        // Bob fails the permission requirement on both commands, so no child matches and each
        // reports "Unknown or incomplete command". Alice's values fail range parsing before any
        // command body runs: -1 is under 0.0, 0 is under 0.1 and 3600.5 is over 3600.0. The pearl
        // cooldown therefore keeps its default of 5.0.
        assertEquals(2, count(bob, "Unknown or incomplete command"));
        assertTrue(saw(alice, "less than 0.0"));
        assertTrue(saw(alice, "less than 0.1"));
        assertTrue(saw(alice, "more than 3600.0"));
        assertEquals(5.0, ConfigManager.getConfig().pearlCooldownSeconds);
        assertFalse(ConfigManager.getConfig().isConfigured);
    }

    @Test
    void wizardTakesTheLastCombatStepAndSavesOnThePearlStep() throws Exception {
        run("as alice /combatpearl-setup show", "as alice /combatpearl-setup combat 5", "as alice /combatpearl-setup combat 15");
        assertTrue(saw(alice, "[15s]  (click: /combatpearl-setup combat 15.0)"));
        assertTrue(saw(alice, "[3s]  (click: /combatpearl-setup pearl 3.0)"));
        // The combat step only moves the wizard on to the pearl buttons, so the stored combat
        // value is still its 10.0 default until the pearl step saves both.
        assertEquals(10.0, ConfigManager.getConfig().combatCooldownSeconds);
        run("as alice /combatpearl-setup pearl 3.0");
        assertTrue(saw(bob, "Setup complete! Combat=15.0s, Pearl=3.0s"));
        restart();
        assertEquals(15.0, ConfigManager.getConfig().combatCooldownSeconds);
        // alice is now the new player from restart(), so only lines seen since this login count.
        assertFalse(saw(alice, "Setup Wizard"));
    }

    @Test
    void onlyOpsAreShownTheWizardOnLogin() {
        assertTrue(saw(alice, "Setup Wizard"));
        assertFalse(saw(bob, "Setup Wizard"));
    }

    @Test
    void playerDamageTagsBothOnceAndLaterHitsResetTheTimer() {
        run("hurt bob 1");
        assertFalse(CooldownManager.isInCombat(bob));
        // Both players are already tagged by tick 100, so bob's return hit resets the timer
        // without a second entry message. Alice's last action-bar line shows the full 10.0s again.
        run("hit alice bob 1", "tick 100", "hit bob alice 1", "tick 1");
        assertEquals(1, count(bob, "You have entered combat!"));
        assertEquals(1, count(alice, "You have entered combat!"));
        assertEquals("[action bar] In Combat: 10.0s", alice.seen.get(alice.seen.size() - 1));
    }

    @Test
    void ticksCountCombatDownToTheEnd() {
        run("hit alice bob 1", "tick 10");
        assertTrue(saw(bob, "[action bar] In Combat: 9.5s"));
        // 10 + 189 = 199 ticks, one short of the 200 ticks that 10 seconds take (10 ticks took off
        // 0.5s).
        run("tick 189");
        assertFalse(saw(bob, "Out of Combat"));
        run("tick 1");
        assertTrue(saw(bob, "[action bar] Out of Combat"));
        assertTrue(saw(bob, "You are no longer in combat."));
        run("/combatmod config combatCooldownSeconds 0", "hit bob alice 1", "tick 1");
        assertFalse(CooldownManager.isInCombat(alice));
    }

    @Test
    void deathEndsCombatForVictimAndKiller() {
        // Health goes from 20 to 19 to 0. Reaching 0 posts the death event, which ends combat for
        // bob and for alice as his attacker.
        run("hit alice bob 1", "hit alice bob 30");
        assertTrue(saw(bob, "[died]"));
        assertFalse(CooldownManager.isInCombat(bob));
        assertFalse(CooldownManager.isInCombat(alice));
    }

    @Test
    void loggingOutInCombatKills() {
        run("join carol", "quit carol", "hit bob alice 1", "quit alice");
        assertFalse(saw(bob, "carol died"));
        assertTrue(saw(alice, "[died]"));
        assertTrue(saw(bob, "alice died by combat logging!"));
    }

    @Test
    void pearlInCombatGetsTheConfiguredCooldownAfterTheNextTick() {
        run("use bob ender_pearl", "tick 20", "hit alice bob 1", "use bob ender_pearl");
        assertEquals(2, count(bob, "[cooldown] ender_pearl for 20 ticks"));
        // The mod's 100-tick cooldown (the default 5.0s at 20 ticks per second) appears only after
        // this tick. That is later than the 20 ticks that ServerPlayer.use sets after posting the
        // event.
        run("tick 1");
        assertEquals(1, count(bob, "[cooldown] ender_pearl for 100 ticks"));
    }
}
