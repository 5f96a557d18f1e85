// Stand-in for Forge's event bus.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final MinecraftForge EVENT_BUS = new MinecraftForge();
    /**
     * Handlers run in HashMap order here, while Forge's bus orders them by priority.
     */
    private final Map<Method, Object> listeners = new HashMap<>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.put(m, target);
    }

    public void post(Object event) {
        listeners.forEach((m, target) -> {
            try {
                if (m.getParameterTypes()[0].isInstance(event)) m.invoke(target, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
