// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;

public record EntityType<T extends Entity>(Function<ServerLevel, T> factory) {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new);

    public T m_20615_(ServerLevel level) {
        T entity = factory.apply(level);
        entity.type = this;
        return entity;
    }
}
