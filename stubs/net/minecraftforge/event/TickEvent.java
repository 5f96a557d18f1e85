// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.world.entity.LivingEntity;

public class TickEvent {
    public enum Phase { START, END }

    public static class PlayerTickEvent {
        public final Phase phase;
        /**
         * Typed LivingEntity here; Forge's event holds a Player.
         */
        public final LivingEntity player;

        public PlayerTickEvent(Phase phase, LivingEntity player) {
            this.phase = phase;
            this.player = player;
        }
    }
}
