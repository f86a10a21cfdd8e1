// Stand-in for Fabric API: the client tick event, fired by the client at the end of every tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(ls -> c -> ls.forEach(l -> l.onEndTick(c)));

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(class_310 client);
    }
}
