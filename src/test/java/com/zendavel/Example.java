/*
 * Builds in-memory server levels and drives them with player tick events. place gives a structure
 * id a bounding box, a block at y 63 in its centre column and a player three blocks away in x. run
 * lines such structures up along x at a set spacing and posts END-phase ticks 1 to 40 for every
 * player through the Forge event bus. main prints the resulting entities and recorded messages for
 * a desert arena and a jungle statue.
 */
package com.zendavel;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    static final ResourceLocation ARENA = new ResourceLocation("feur_extension_desert", "anubis_arena"),
            STATUE = new ResourceLocation("feur_extension_jungle", "ancient_statue");
    /**
     * Kept as one field so tests can unregister and restore this exact instance, and match spawned
     * entities against it by identity.
     */
    static final EntityType<LivingEntity> GOLEM = new EntityType<>(LivingEntity::new);
    static int levels;

    static {
        // Entity.toString names a type by looking it up in this registry, so an unregistered type
        // would print as null instead of its id.
        ForgeRegistries.ENTITY_TYPES.put(new ResourceLocation("minecraft", "lightning_bolt"), EntityType.f_20465_);
        ForgeRegistries.ENTITY_TYPES.put(new ResourceLocation("infinitygolem", "infinity_golem"), GOLEM);
        ForgeRegistries.ENTITY_TYPES.put(new ResourceLocation("corundumguardian", "corundum_guardian"), new EntityType<>(LivingEntity::new));
    }

    static ServerPlayer place(ServerLevel level, ResourceLocation structure, int x) {
        // There is one Structure per id per level: placing the same id twice shares it, while each
        // call still adds its own start.
        Structure s = level.structures.computeIfAbsent(structure, id -> new Structure());
        // For x 0 the box spans x and z from -8 to 8 and y from 60 to 80, so its centre is (0, 70,
        // 0).
        level.starts.add(new StructureStart(s, new BoundingBox(x - 8, 60, -8, x + 8, 80, 8)));
        level.blocks.put(new BlockPos(x, 63, 0), new ServerLevel.BlockState(false, true));
        ServerPlayer player = new ServerPlayer(level);
        player.m_6027_(x + 3, 64, 0);
        level.m_7967_(player);
        return player;
    }

    static void tick(ServerPlayer player, int tick, TickEvent.Phase phase) {
        player.f_19797_ = tick;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
    }

    static ServerLevel run(int spacing, ResourceLocation... structures) {
        ServerLevel level = new ServerLevel(new ResourceLocation("example", "level" + levels++));
        for (int i = 0; i < structures.length; i++) place(level, structures[i], spacing * i);
        for (int tick = 1; tick <= 40; tick++)
            for (ServerPlayer player : level.m_6907_()) tick(player, tick, TickEvent.Phase.END);
        return level;
    }

    public static void main(String[] args) {
        new ZendaVel();
        ServerLevel level = run(200, ARENA, STATUE);
        level.entities.forEach(System.out::println);
        level.sent.forEach(System.out::println);
    }
}
