/*
 * Client entry point. Arms the in-game self-check only when the game runs with
 * -Dprismpanel.smokeTest=true, and drives it at the end of every client tick.
 */
package x.haider.prismpanel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import x.haider.prismpanel.dev.LeftAlignmentSmokeTest;

@Environment(EnvType.CLIENT)
public final class PrismPanelClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("PrismPanel");

    @Override
    public void onInitializeClient() {
        if (Boolean.getBoolean("prismpanel.smokeTest")) {
            LeftAlignmentSmokeTest.register();
            ClientTickEvents.END_CLIENT_TICK.register(LeftAlignmentSmokeTest::tick);
        }
    }
}
