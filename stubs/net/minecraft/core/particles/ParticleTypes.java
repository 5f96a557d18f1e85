// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public enum ParticleTypes {
    f_123747_, f_175830_, f_123810_, f_123815_, f_123813_, f_123812_, f_123755_, f_123762_, f_123778_, f_123796_, f_123759_, f_123783_
}
