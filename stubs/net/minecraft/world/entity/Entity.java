// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.registries.ForgeRegistries;

public class Entity {
    EntityType<?> type;
    private final ServerLevel level;
    public int f_19797_;
    public double x, y, z;

    public Entity(ServerLevel level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public ServerLevel m_9236_() { return level; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20275_(double x, double y, double z) { return Math.pow(this.x - x, 2) + Math.pow(this.y - y, 2) + Math.pow(this.z - z, 2); }
    /**
     * Yaw and pitch are ignored here; Minecraft's entity also stores them as its rotation.
     */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) { m_6027_(x, y, z); }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String toString() { return (type == null ? "player" : ForgeRegistries.ENTITY_TYPES.getKey(type)) + " at " + x + " " + y + " " + z; }
}
