// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    RED, GREEN, GOLD, YELLOW, WHITE, GRAY, AQUA, BOLD
}
