// Stand-in for Minecraft's Level: the stand-in host is a server, so no level is the client's.
package net.minecraft.world.level;

public class Level {
    public boolean isClientSide() {
        return false;
    }
}
