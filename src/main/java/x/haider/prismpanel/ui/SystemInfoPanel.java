/*
 * The System Info panel shown inside Sodium's settings page: a title and two section buttons (GPU,
 * CPU). Choosing a section shows its HardwareSnapshot lines plus the latest live sample, which a
 * single daemon thread refreshes every second until another section is chosen or the panel closes.
 * End and Home scroll the detail lines; the controller sets the bounds on every screen rebuild.
 */
package x.haider.prismpanel.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_362;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4264;
import org.lwjgl.glfw.GLFW;
import x.haider.prismpanel.system.HardwareSnapshot;

/**
 * The panel's only children are the two section buttons, so the parent element's input routing
 * reaches just those buttons.
 */
@Environment(EnvType.CLIENT)
public final class SystemInfoPanel extends class_362 implements class_4068 {
    public enum Section { GPU, CPU }

    private final Consumer<SystemInfoPanel> onClose;
    private final List<SectionButton> buttons = List.of(new SectionButton(this, Section.GPU), new SectionButton(this, Section.CPU));
    /**
     * The bounds stay zero-sized until the controller's first setBounds call.
     */
    private Dim2i bounds = new Dim2i(0, 0, 0, 0);
    private Section section;
    private ScheduledExecutorService sampler;
    /**
     * The sampler thread writes this field and the render thread reads it, so it is volatile.
     */
    private volatile class_2561 sample;
    /**
     * This is the index of the first visible detail line; render clamps it to the valid range.
     */
    private int scroll;

    public SystemInfoPanel(Consumer<SystemInfoPanel> onClose) {
        this.onClose = onClose;
    }

    public Section selectedSection() {
        return section;
    }

    public boolean isSampling() {
        return sampler != null && !sampler.isShutdown();
    }

    public void restoreSection(Section section) {
        // Shutting down the previous executor keeps at most one sampling thread alive. Choosing
        // the same section again still restarts sampling.
        if (sampler != null) sampler.shutdownNow();
        this.section = section;
        sample = null;
        scroll = 0;
        sampler = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "PrismPanel System Info");
            // A daemon thread does not keep the JVM running if the panel is never closed.
            thread.setDaemon(true);
            return thread;
        });
        // The first sample runs at once and then every 1000 ms. The lambda captures the parameter,
        // not the field. CPU sampling is requested only for the CPU section.
        sampler.scheduleAtFixedRate(() -> sample = HardwareSnapshot.sample(section == Section.CPU), 0, 1000, TimeUnit.MILLISECONDS);
    }

    public Dim2i bounds() {
        return bounds;
    }

    public void setBounds(Dim2i bounds) {
        this.bounds = bounds;
        // There are 4-unit margins on both sides and between the buttons. A 300-wide panel gives
        // 144-wide buttons at x+4 and x+152, both ending at x+296.
        int width = (bounds.width() - 12) / 2;
        for (int i = 0; i < 2; i++) {
            buttons.get(i).method_46421(bounds.x() + 4 + i * (width + 4));
            buttons.get(i).method_46419(bounds.y() + 20);
            buttons.get(i).method_25358(width);
        }
    }

    @Override
    public List<? extends class_364> method_25396() {
        return buttons;
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        // Other keys keep the parent's handling. End's MAX_VALUE is clamped to the last page on
        // the next render.
        if (key != GLFW.GLFW_KEY_END && key != GLFW.GLFW_KEY_HOME) return super.method_25404(key, scancode, modifiers);
        scroll = key == GLFW.GLFW_KEY_END ? Integer.MAX_VALUE : 0;
        return true;
    }

    public void onClose() {
        if (sampler != null) sampler.shutdownNow();
        // The sampler stops before the controller is told. That is what lets closed() rebuild
        // without a live thread.
        onClose.accept(this);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        var font = class_310.method_1551().field_1772;
        context.method_51439(font, class_2561.method_43471("prismpanel.system_info.title"), bounds.x() + 4, bounds.y() + 6, 0xFFFFFFFF, true);
        buttons.forEach(button -> button.method_25394(context, mouseX, mouseY, delta));
        if (section == null) return;
        // getNow does not block rendering; until the snapshot is ready, a single reading line is
        // shown.
        HardwareSnapshot snapshot = HardwareSnapshot.request().getNow(null);
        List<class_2561> lines = new ArrayList<>(snapshot == null ? List.of(class_2561.method_43471("prismpanel.system_info.reading"))
            : section == Section.GPU ? snapshot.gpu() : snapshot.cpu());
        if (sample != null) lines.add(sample);
        // Rows below the 48-unit header are 12 high. A 120-high panel fits 6, so 10 lines allow
        // scroll 0 to 4. With fewer lines than rows the bound goes negative and max turns it into
        // 0.
        scroll = Math.max(0, Math.min(scroll, lines.size() - (bounds.height() - 48) / 12));
        // Drawing stops at the last line or before a row would cross the panel's bottom edge.
        for (int i = scroll, y = bounds.y() + 48; i < lines.size() && y + 12 <= bounds.getLimitY(); i++, y += 12) {
            context.method_51439(font, lines.get(i), bounds.x() + 6, y, 0xFFFFFFFF, true);
        }
    }

    @Environment(EnvType.CLIENT)
    public static final class SectionButton extends class_4264 {
        private final SystemInfoPanel panel;
        private final Section section;

        SectionButton(SystemInfoPanel panel, Section section) {
            // The position and width stay zero until setBounds. Locale.ROOT keeps the translation
            // key's lowercase independent of the system locale.
            super(0, 0, 0, 20, class_2561.method_43471("prismpanel.system_info." + section.name().toLowerCase(Locale.ROOT)));
            this.panel = panel;
            this.section = section;
        }

        @Override
        public void method_25306() {
            panel.restoreSection(section);
        }
    }
}
