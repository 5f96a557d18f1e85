// Stand-in for Minecraft's and Forge's registries.
package net.minecraft.core;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * Changes anytime, unlike Forge's registries, which freeze after loading.
 */
public class Registry<T> extends HashMap<ResourceLocation, T> {
    public T m_7745_(ResourceLocation id) { return get(id); }
    public T getValue(ResourceLocation id) { return get(id); }

    public ResourceLocation getKey(T value) {
        for (var e : entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
}
