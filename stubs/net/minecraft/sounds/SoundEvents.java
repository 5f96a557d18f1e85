// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public enum SoundEvents { f_12090_, f_12089_, f_12521_, f_11913_, f_11937_, f_11715_ }
