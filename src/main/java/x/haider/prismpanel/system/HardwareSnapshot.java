/*
 * System Info's hardware: detail lines for the graphics cards and the processor, gathered once
 * with OSHI off the game thread into one cached future; a part OSHI cannot read shows as
 * unavailable. sample() reads a section's live figure: CPU load and frequency, or free memory.
 */
package x.haider.prismpanel.system;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;
import oshi.hardware.GraphicsCard;
import oshi.hardware.HardwareAbstractionLayer;

import static oshi.util.Constants.UNKNOWN;

@Environment(EnvType.CLIENT)
public record HardwareSnapshot(List<class_2561> gpu, List<class_2561> cpu) {
    /**
     * supplyAsync with no executor runs gather on the common ForkJoinPool once, when the class
     * loads. Every call to request returns this same future.
     */
    private static final CompletableFuture<HardwareSnapshot> REQUEST = CompletableFuture.supplyAsync(HardwareSnapshot::gather);
    /**
     * Built lazily by hardware() and shared by gather and sample.
     */
    private static HardwareAbstractionLayer hardware;
    /**
     * CPU ticks from the previous CPU sample; load is measured between them and the next reading.
     */
    private static long[] ticks;

    public static CompletableFuture<HardwareSnapshot> request() {
        return REQUEST;
    }

    public static class_2561 sample(boolean cpu) {
        try {
            // With cpu false this gives the available and total memory, as MiB.
            if (!cpu) return text("gpu_live", mib(hardware().getMemory().getAvailable()), mib(hardware().getMemory().getTotal()));
            CentralProcessor processor = hardware().getProcessor();
            long[] last = ticks;
            ticks = processor.getSystemCpuLoadTicks();
            Object now = ghz(Arrays.stream(processor.getCurrentFreq()).max().orElse(0));
            // The first CPU sample has no earlier ticks and shows "measuring". Each later one
            // shows the load since the previous call, for example 0.37 giving 37, and the highest
            // current core frequency, where an empty array gives 0 and so "unknown".
            return last == null ? text("measuring") : text("cpu_live", Math.round(processor.getSystemCpuLoadBetweenTicks(last) * 100), now);
        } catch (Throwable failure) {
            return text("unavailable");
        }
    }

    private static HardwareSnapshot gather() {
        List<class_2561> gpu = new ArrayList<>(), cpu = new ArrayList<>();
        try {
            // OSHI reports a card with neither name nor vendor when it finds none; that is no card.
            List<GraphicsCard> cards = hardware().getGraphicsCards().stream()
                .filter(card -> !(UNKNOWN.equals(card.getName()) && UNKNOWN.equals(card.getVendor()))).toList();
            if (cards.isEmpty()) gpu.add(text("no_gpu"));
            for (GraphicsCard card : cards) {
                // Each card gives four lines, always in this order: name, vendor, VRAM and driver.
                gpu.addAll(List.of(class_2561.method_43470(card.getName()), text("vendor", card.getVendor()),
                    text("vram", mib(card.getVRam())), text("driver", card.getVersionInfo())));
            }
        } catch (Throwable failure) {
            // A failure adds "unavailable" after any card lines already gathered.
            gpu.add(text("unavailable"));
        }
        try {
            CentralProcessor processor = hardware().getProcessor();
            cpu.addAll(List.of(class_2561.method_43470(processor.getProcessorIdentifier().getName()),
                text("cores", processor.getPhysicalProcessorCount(), processor.getLogicalProcessorCount()),
                text("max_freq", ghz(processor.getMaxFreq()))));
        } catch (Throwable failure) {
            cpu.add(text("unavailable"));
        }
        // The copies are unmodifiable, so callers sharing the one cached snapshot cannot change
        // it.
        return new HardwareSnapshot(List.copyOf(gpu), List.copyOf(cpu));
    }

    /**
     * synchronized because gather runs on a pool thread while sample runs on the caller's, so at
     * most one SystemInfo is ever created.
     */
    private static synchronized HardwareAbstractionLayer hardware() {
        if (hardware == null) hardware = new SystemInfo().getHardware();
        return hardware;
    }

    private static Object mib(long bytes) {
        // Shifting by 20 gives whole MiB, rounded down: 8589934592 bytes becomes "8192 MiB", and
        // zero or a negative count becomes unknown.
        return bytes > 0 ? (bytes >> 20) + " MiB" : text("unknown");
    }

    private static Object ghz(long hertz) {
        // 3600000000 Hz formats as "3.60 GHz"; zero or less is unknown.
        return hertz > 0 ? String.format("%.2f GHz", hertz / 1e9) : text("unknown");
    }

    private static class_2561 text(String key, Object... args) {
        // Every key is under prismpanel.system_info, and args fill the translation's placeholders
        // in order.
        return class_2561.method_43469("prismpanel.system_info." + key, args);
    }
}
