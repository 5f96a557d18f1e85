// Stand-in for Minecraft's StructureStart.
package net.minecraft.world.level.levelgen.structure;

public record StructureStart(Structure structure, BoundingBox m_73601_) {
    public boolean m_73603_() { return m_73601_ != null; }
}
