// Stand-in for Minecraft: the client (class_310). It starts the client entry points, shows the title screen and ticks 20 times a second.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    private final class_1041 window = new class_1041();
    private final class_1076 languageManager = new class_1076();
    private class_8015 navigationType;
    private volatile boolean running = true;

    public class_310() {
        instance = this;
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        method_1507(new class_442());
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen == null ? new class_442() : screen;
        field_1755.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_4071 method_18506() {
        return null;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1076 method_1526() {
        return languageManager;
    }

    public void method_48185(class_8015 type) {
        navigationType = type;
    }

    public void method_1592() {
        running = false;
    }

    /** Runs ticks until a stop is scheduled; after each tick the current screen is drawn and its text printed when it changes. */
    public void method_1514() throws InterruptedException {
        String shown = "";
        while (running) {
            field_1755.method_25393();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
            class_332 context = new class_332();
            field_1755.method_25394(context, 0, 0, 0);
            String text = field_1755.getClass().getSimpleName() + ": " + String.join(" | ", context.text);
            if (!text.equals(shown)) System.out.println(shown = text);
            Thread.sleep(50);
        }
    }
}
