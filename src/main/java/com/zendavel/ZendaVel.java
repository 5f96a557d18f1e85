/*
 * Spawns one boss mob at each instance of a few structures once a player is inside it, and plays a
 * lightning or smoke effect there. The constructor registers the instance on the Forge event bus
 * so that onPlayerTick runs. Every CHECK_INTERVAL ticks it calls trySpawnNearPlayer, which walks
 * RULES in order and locates the structure start at the player's position. If no mob of that kind
 * is already near the structure's center, it places one using findSpawnPos and isSafeSpawn.
 * SPAWNED_KEYS is the shared static record of handled instances; entries are only ever added, and
 * it is held in memory only.
 */
package com.zendavel;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod("zendavel")
public class ZendaVel {
    public static final String MODID = "zendavel";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registry ids of the boss entity types. They are resolved through ForgeRegistries only at
     * spawn time, so an id the registry lacks just skips its rule.
     */
    private static final ResourceLocation INFINITY_GOLEM = new ResourceLocation("infinitygolem", "infinity_golem");
    private static final ResourceLocation CORUNDUM_GUARDIAN = new ResourceLocation("corundumguardian", "corundum_guardian");

    private enum SpawnEffect {
        LIGHTNING, SMOKE_BURST
    }

    private record SpawnRule(ResourceLocation structureId, ResourceLocation entityId, SpawnEffect effect) {}

    /**
     * Order matters, because trySpawnNearPlayer returns after the first rule that produced an
     * entity. Both desert arena variants map to the golem with lightning; the jungle statue maps
     * to the guardian with smoke.
     */
    private static final SpawnRule[] RULES = {
        new SpawnRule(new ResourceLocation("feur_extension_desert", "anubis_arena"), INFINITY_GOLEM, SpawnEffect.LIGHTNING),
        new SpawnRule(new ResourceLocation("feur_extension_desert", "anubis_arena_v2"), INFINITY_GOLEM, SpawnEffect.LIGHTNING),
        new SpawnRule(new ResourceLocation("feur_extension_jungle", "ancient_statue"), CORUNDUM_GUARDIAN, SpawnEffect.SMOKE_BURST),
    };

    /**
     * A concurrent set, because the key set is static and shared by every instance that registers
     * handlers.
     */
    private static final Set<String> SPAWNED_KEYS = ConcurrentHashMap.newKeySet();
    private static final int CHECK_INTERVAL = 40;

    public ZendaVel() {
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("[BossStructureSpawns] v1.2.1 loaded — lightning + smoke effects enabled");
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Forge fires PlayerTickEvent in both START and END phases, so filtering to END handles
        // each tick once.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // The check runs only when f_19797_ is a multiple of 40, for example at values 0, 40 and
        // 80.
        if (player.f_19797_ % CHECK_INTERVAL != 0) return;

        ServerLevel level = player.m_284548_();
        trySpawnNearPlayer(level, player);
    }

    private void trySpawnNearPlayer(ServerLevel level, ServerPlayer player) {
        Registry<Structure> structureRegistry = level.m_9598_().m_175515_(Registries.f_256944_);
        BlockPos playerPos = player.m_20183_();

        for (SpawnRule rule : RULES) {
            Structure structure = structureRegistry.m_7745_(rule.structureId);
            // A structure id missing from the registry is skipped each check rather than treated
            // as an error.
            if (structure == null) continue;

            StructureStart start = level.m_215010_().m_220494_(playerPos, structure);
            // Skips the rule when no start is returned or when m_73603_ reports false for it.
            if (start == null || !start.m_73603_()) continue;

            BlockPos center = start.m_73601_().m_162394_();
            // One spawn per structure instance: dimension, structure id and horizontal center
            String key = level.m_46472_().m_135782_() + "|" + rule.structureId
                    + "|" + center.m_123341_() + "," + center.m_123343_();
            // An instance already handled is never revisited, even if its boss later dies.
            if (SPAWNED_KEYS.contains(key)) continue;

            // A matching mob within 48 blocks of the center counts as already spawned. The key is
            // stored so later checks skip the entity scan.
            if (hasEntityNearby(level, center, 48.0, rule.entityId)) {
                SPAWNED_KEYS.add(key);
                continue;
            }

            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(rule.entityId);
            // The key is not stored here, so the rule is retried on every check while the id stays
            // unknown.
            if (type == null) continue;

            BlockPos spawnPos = findSpawnPos(level, start, center);
            Entity entity = type.m_20615_(level);
            if (entity != null) {
                // Adding 0.5 to x and z puts the mob in the middle of the block column; y stays at
                // the integer feet height.
                double x = spawnPos.m_123341_() + 0.5;
                double y = spawnPos.m_123342_();
                double z = spawnPos.m_123343_() + 0.5;
                entity.m_7678_(x, y, z, level.f_46441_.m_188501_() * 360f, 0f);

                // The key is recorded only when m_7967_ reports success. A rejected add leaves the
                // key free to retry 40 ticks later.
                if (level.m_7967_(entity)) {
                    SPAWNED_KEYS.add(key);
                    // The effect is submitted as a task to the executor from m_7654_ rather than
                    // run inline here.
                    level.m_7654_().execute(() -> playSpawnEffect(level, spawnPos, rule.effect));
                    LOGGER.info("[BossStructureSpawns] Spawned {} at {} in {} effect={}",
                            rule.entityId, spawnPos, rule.structureId, rule.effect);
                }
                // Returns after the first entity instance is created, whether or not adding it
                // succeeded, so each check makes at most one spawn attempt.
                return;
            }
        }
    }

    private void playSpawnEffect(ServerLevel level, BlockPos pos, SpawnEffect effect) {
        double x = pos.m_123341_() + 0.5;
        // y also gets 0.5, so sounds and particles centre on the block rather than its floor.
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;

        switch (effect) {
            case LIGHTNING -> {
                LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                if (bolt != null) {
                    bolt.m_6027_(x, y, z);
                    bolt.m_20874_(true);
                    level.m_7967_(bolt);
                }
                level.m_5594_(null, pos, SoundEvents.f_12090_, SoundSource.WEATHER, 8f, 0.9f);
                level.m_5594_(null, pos, SoundEvents.f_12089_, SoundSource.WEATHER, 4f, 1.0f);
                level.m_5594_(null, pos, SoundEvents.f_12521_, SoundSource.WEATHER, 3f, 1.0f);
                // Players whose m_20275_ value exceeds 96*96 = 9216 get no particles; the others
                // each receive their own send.
                for (ServerPlayer p : level.m_6907_()) {
                    if (p.m_20275_(x, y, z) > 96 * 96) continue;
                    level.m_8624_(p, ParticleTypes.f_123747_, true, x, y + 1, z, 3, 0.2, 0.5, 0.2, 0.0);
                    level.m_8624_(p, ParticleTypes.f_175830_, true, x, y + 1.5, z, 80, 1.5, 2.5, 1.5, 0.25);
                    level.m_8624_(p, ParticleTypes.f_123810_, true, x, y + 2, z, 30, 0.8, 2.0, 0.8, 0.05);
                    level.m_8624_(p, ParticleTypes.f_123815_, true, x, y + 1, z, 20, 1.0, 1.5, 1.0, 0.1);
                }
                LOGGER.info("[BossStructureSpawns] Lightning effect at {}", pos);
            }
            case SMOKE_BURST -> {
                level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.HOSTILE, 2f, 0.7f);
                level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.HOSTILE, 1.5f, 0.6f);
                level.m_5594_(null, pos, SoundEvents.f_11715_, SoundSource.HOSTILE, 1.0f, 0.5f);
                for (ServerPlayer p : level.m_6907_()) {
                    if (p.m_20275_(x, y, z) > 96 * 96) continue;
                    level.m_8624_(p, ParticleTypes.f_123813_, true, x, y + 1, z, 8, 1.0, 0.8, 1.0, 0.0);
                    level.m_8624_(p, ParticleTypes.f_123812_, true, x, y + 0.8, z, 2, 0.0, 0.0, 0.0, 0.0);
                    level.m_8624_(p, ParticleTypes.f_123755_, true, x, y + 0.5, z, 120, 3.0, 1.5, 3.0, 0.06);
                    level.m_8624_(p, ParticleTypes.f_123762_, true, x, y + 0.5, z, 80, 2.8, 1.2, 2.8, 0.08);
                    level.m_8624_(p, ParticleTypes.f_123778_, true, x, y + 0.3, z, 50, 2.5, 2.0, 2.5, 0.04);
                    level.m_8624_(p, ParticleTypes.f_123796_, true, x, y + 1, z, 60, 2.5, 1.2, 2.5, 0.05);
                    level.m_8624_(p, ParticleTypes.f_123759_, true, x, y + 0.5, z, 40, 2.0, 0.8, 2.0, 0.12);
                    level.m_8624_(p, ParticleTypes.f_123783_, true, x, y + 1, z, 50, 2.5, 1.5, 2.5, 0.02);
                }
                LOGGER.info("[BossStructureSpawns] Smoke burst effect at {}", pos);
            }
        }
    }

    private boolean hasEntityNearby(ServerLevel level, BlockPos center, double radius, ResourceLocation entityId) {
        // The search box is the center block grown by radius on every side, so 48 gives a span of
        // roughly 97 blocks per axis.
        AABB box = new AABB(center).m_82400_(radius);
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, box,
                e -> {
                    ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
                    // Entities whose type has no registry key never match.
                    return id != null && id.equals(entityId);
                });
        return !list.isEmpty();
    }

    private BlockPos findSpawnPos(ServerLevel level, StructureStart start, BlockPos center) {
        BoundingBox box = start.m_73601_();
        // Clamps the scan to the structure box and to the level limits, one above the lower limit
        // and two below the upper one.
        int minY = Math.max(box.m_162396_(), level.m_141937_() + 1);
        int maxY = Math.min(box.m_162400_(), level.m_151558_() - 2);

        // First scans downward from the center. With a box spanning Y 60..80 and a center at 70,
        // it tries 70, 69 and so on to 60, then breaks once y drops below minY.
        for (int dy = 0; dy <= maxY - minY; dy++) {
            int y = center.m_123342_() - dy;
            if (y < minY) break;
            BlockPos feet = new BlockPos(center.m_123341_(), y, center.m_123343_());
            if (isSafeSpawn(level, feet)) return feet;
        }

        // If nothing below the center qualifies, it scans the whole clamped range from the bottom
        // up.
        for (int y = minY; y <= maxY; y++) {
            BlockPos feet = new BlockPos(center.m_123341_(), y, center.m_123343_());
            if (isSafeSpawn(level, feet)) return feet;
        }

        // Fallback when no height qualifies: it keeps the center column and lifts y to at least
        // minY + 1, so a center at 50 with minY 60 gives 61.
        return new BlockPos(center.m_123341_(), Math.max(center.m_123342_(), minY + 1), center.m_123343_());
    }

    private boolean isSafeSpawn(ServerLevel level, BlockPos feet) {
        BlockPos below = feet.m_7495_();
        // The feet block and the block m_7494_ gives must pass m_60795_. The block below must fail
        // m_60795_ and pass m_280296_.
        return level.m_8055_(feet).m_60795_()
                && level.m_8055_(feet.m_7494_()).m_60795_()
                && !level.m_8055_(below).m_60795_()
                && level.m_8055_(below).m_280296_();
    }
}
