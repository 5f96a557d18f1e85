// Stand-in for Minecraft's LightningBolt.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(ServerLevel level) { super(level); }
    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
    public String toString() { return super.toString() + (visualOnly ? " visual only" : ""); }
}
