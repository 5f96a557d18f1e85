// Stand-in for Minecraft's ServerLevel, keeping what it sends to clients.
package net.minecraft.server.level;

import java.util.*;
import java.util.concurrent.Executor;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.phys.AABB;

public class ServerLevel {
    public record BlockState(boolean m_60795_, boolean m_280296_) {}

    public record ResourceKey(ResourceLocation m_135782_) {}

    public static class RandomSource extends Random {
        public float m_188501_() { return nextFloat(); }
    }

    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<StructureStart> starts = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> sent = new ArrayList<>();
    public final RandomSource f_46441_ = new RandomSource();
    public final Registry<Structure> structures = new Registry<>();
    private final ResourceKey dimension;

    public ServerLevel(ResourceLocation dimension) { this.dimension = new ResourceKey(dimension); }

    public boolean m_5776_() { return false; }
    public ServerLevel m_9598_() { return this; }
    public ServerLevel m_215010_() { return this; }
    public ResourceKey m_46472_() { return dimension; }
    public Executor m_7654_() { return Runnable::run; }
    public Registry<Structure> m_175515_(ResourceLocation key) { return structures; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, new BlockState(true, false)); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public StructureStart m_220494_(BlockPos pos, Structure structure) {
        for (StructureStart s : starts) if (s.structure() == structure && s.m_73601_().contains(pos)) return s;
        return new StructureStart(null, null);
    }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * Only each entity's position point is tested against the box here, whereas Minecraft's lookup
     * matches entities whose bounding boxes intersect it.
     */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.contains(e.x, e.y, e.z) && filter.test(e)).toList();
    }

    public void m_5594_(ServerPlayer player, BlockPos pos, SoundEvents sound, SoundSource source, float volume, float pitch) {
        sent.add(sound + " " + source + " at " + pos + " to " + (player == null ? "all" : player));
    }

    public void m_8624_(ServerPlayer player, ParticleTypes particle, boolean force, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        sent.add(particle + " x" + count + " at " + x + " " + y + " " + z + " to " + player);
    }
}
