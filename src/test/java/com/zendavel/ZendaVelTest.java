/*
 * Runs levels through the Example helpers and checks the results: which entities appear and where,
 * how many messages go to everyone and to each player, how many entities stay after later 40-tick
 * rounds, and the spawn height with and without a solid block.
 */
package com.zendavel;

import static com.zendavel.Example.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ZendaVelTest {
    static final ZendaVel MOD = new ZendaVel();

    static long sent(ServerLevel level, Object to) {
        // Counts recorded messages addressed to the target; an entity target matches by its
        // toString, which includes its current position.
        return level.sent.stream().filter(s -> s.endsWith(" to " + to)).count();
    }

    static double spot(int y, boolean solid) {
        ServerPlayer player = place(run(0), ARENA, 0);
        // The START tick and tick 39 run before the block is placed; if either spawned something,
        // entity 1 would predate the block and the height would not reflect it.
        tick(player, 40, Phase.START);
        tick(player, 39, Phase.END);
        player.m_9236_().blocks.put(new BlockPos(0, y, 0), new ServerLevel.BlockState(false, solid));
        tick(player, 40, Phase.END);
        return player.m_9236_().entities.get(1).y;
    }

    @Test
    void golemAndGuardianSpawnWithTheirEffects() {
        ServerLevel level = run(200, new ResourceLocation("feur_extension_desert", "anubis_arena_v2"), STATUE);
        assertEquals("[infinitygolem:infinity_golem at 0.5 64.0 0.5, minecraft:lightning_bolt at 0.5 64.5 0.5 visual only, "
                + "corundumguardian:corundum_guardian at 200.5 64.0 0.5]", level.entities.subList(2, 5).toString());
        assertEquals("6 4 8", sent(level, "all") + " " + sent(level, level.entities.get(0)) + " " + sent(level, level.entities.get(1)));
    }

    @Test
    void oneBossPerInstanceNoneNearbyOrWithoutItsMod() {
        // Only the first 40 ticks run with the golem type unregistered; it is put back before
        // ticks 80 and 120, and the shared static registry is restored for other tests.
        ForgeRegistries.ENTITY_TYPES.values().remove(GOLEM);
        ServerLevel level = run(40, ARENA, ARENA);
        ForgeRegistries.ENTITY_TYPES.put(new ResourceLocation("infinitygolem", "infinity_golem"), GOLEM);
        for (int tick = 80; tick <= 120; tick += 40) {
            for (ServerPlayer player : level.m_6907_()) tick(player, tick, Phase.END);
            // After golems are removed, the expected count of three is the two players plus one
            // other entity.
            level.entities.removeIf(e -> e.m_6095_() == GOLEM);
        }
        assertEquals(3, level.entities.size());
    }

    @Test
    void spawnsOnEndOfEvery40thTickAtFirstSafeSpotDownElseAtCentre() {
        // 67 solid gives 68.0, one above the block; 65 not solid gives 70.0, the arena box centre
        // (60 + 80) >> 1.
        assertEquals("68.0 70.0", spot(67, true) + " " + spot(65, false));
    }
}
