/*
 * Checks the Zume options: the pages and groups built from the full config, the options left out
 * for a config lacking fields, slider scaling, and Apply reaching the live config and zume.json5.
 */
package x.haider.prismpanel.compat.zume;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.nolij.zume.impl.Zume;
import dev.nolij.zume.impl.config.ZumeConfig;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.caffeinemc.mods.sodium.api.config.option.OptionFlag;
import net.caffeinemc.mods.sodium.api.config.structure.*;
import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.*;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

/**
 * These tests share ConfigManager.CONFIG and Zume.config with the running game. Each test that
 * changes them puts them back in a finally block.
 */
class ZumeConfigTest {
    /**
     * Partial has only two public instance fields. The static disable and the package-private
     * minFOV are expected to yield no options.
     */
    public static final class Partial {
        public boolean enableCinematicZoom;
        public short zoomSpeed = 20;
        public static boolean disable;
        double minFOV = 1;
    }

    private static Option<?, ?> option(String path) {
        return ConfigManager.CONFIG.getOption(class_2960.method_12829("prismpanel_zume:" + path));
    }

    /**
     * Each group is rendered as "Page/Group[option paths]", so one list comparison checks pages,
     * groups and option order together.
     */
    private static List<String> layout(ModOptions mod) {
        List<String> out = new ArrayList<>();
        mod.pages().forEach(page -> page.groups().forEach(group -> out.add(page.name().getString() + "/" + group.name().getString()
            + group.options().stream().map(option -> option.getId().method_12832()).toList())));
        return out;
    }

    /**
     * Zume.config is swapped only while the entry point runs and is restored even if registration
     * throws. The minimal builder creates Sodium's structure classes directly and records every
     * ModOptions it registers.
     */
    private static List<ModOptions> register(Object config) {
        Object original = Zume.config;
        List<ModOptions> mods = new ArrayList<>();
        Zume.config = config;
        try {
            new ZumeConfigEntryPoint().registerConfigLate(new ConfigBuilder() {
                public ModOptionsBuilder registerModOptions(String id) { mods.add(new ModOptions(id, id)); return mods.getLast(); }
                public ColorThemeBuilder createColorTheme() { return rgb -> null; }
                public OptionPageBuilder createOptionPage() { return new Page(); }
                public OptionGroupBuilder createOptionGroup() { return new OptionGroup(); }
                public BooleanOptionBuilder createBooleanOption(class_2960 id) { return new BooleanOption(id); }
                public IntegerOptionBuilder createIntegerOption(class_2960 id) { return new IntegerOption(id); }
            });
        } finally {
            Zume.config = original;
        }
        return mods;
    }

    @Test
    void fullConfigBuildsAllPagesAndGroups() {
        // This test uses the zume mod that the real config manager registered at startup, not one
        // built by register.
        ModOptions zume = ConfigManager.CONFIG.getModOptions().stream().filter(mod -> mod.configId().equals("zume")).findFirst().orElseThrow();
        assertEquals(List.of(
            "General/Behavior[cinematic_zoom, sensitivity_floor, zoom_speed, zoom_scrolling, default_zoom, first_person_toggle, third_person_toggle]",
            "General/Animation[zoom_smoothness]",
            "General/Third Person[max_third_person_distance, min_third_person_distance]",
            "Advanced/Easing[animation_easing, zoom_easing]",
            "Advanced/Limits[minimum_fov]",
            "Advanced/Miscellaneous[disable]"), layout(zume));
        // disable is the only option checked for flags, and it carries exactly the restart flag.
        assertEquals(Set.of(OptionFlag.REQUIRES_GAME_RESTART), option("disable").getFlags());
    }

    @Test
    void unsupportedFieldsAndEmptiedGroupsAndPagesAreLeftOut() {
        List<ModOptions> mods = register(new Partial());
        assertEquals(1, mods.size());
        // Only cinematic_zoom and zoom_speed survive. The other groups and pages end up empty and
        // are dropped, which leaves a single page.
        assertEquals(List.of("General/Behavior[cinematic_zoom, zoom_speed]"), layout(mods.getFirst()));
        assertEquals(1, mods.getFirst().pages().size());
        // A null config must produce no ModOptions at all.
        assertEquals(List.of(), register(null), "without Zume's config nothing is registered");
    }

    @Test
    void decimalSlidersAreScaledAndIntegerSlidersAreNot() {
        ZumeConfig config = (ZumeConfig) Zume.config;
        double zoom = config.defaultZoom;
        short speed = config.zoomSpeed;
        try {
            config.defaultZoom = 0.37;
            config.zoomSpeed = 35;
            ConfigManager.CONFIG.resetAllOptionsFromBindings();
            // The value 0.37 reads back as 37, so decimal sliders are scaled by 100. zoom_speed's
            // 35 stays as it is.
            assertEquals(37, option("default_zoom").getValidatedValue());
            assertEquals(35, option("zoom_speed").getValidatedValue());
            ((IntegerOption) option("default_zoom")).modifyValue(40);
            ((IntegerOption) option("zoom_speed")).modifyValue(45);
            ConfigManager.CONFIG.applyAllOptions();
            // Applying 40 divides it back down to 0.4, while the short 45 is stored unchanged.
            assertEquals(0.4, config.defaultZoom);
            assertEquals((short) 45, config.zoomSpeed);
        } finally {
            config.defaultZoom = zoom;
            config.zoomSpeed = speed;
            // Resetting from bindings resyncs the options with the restored values, so later tests
            // see them.
            ConfigManager.CONFIG.resetAllOptionsFromBindings();
        }
    }

    @Test
    void applyReachesLiveConfigAndFile() throws Exception {
        ZumeConfig config = (ZumeConfig) Zume.config;
        boolean original = config.enableCinematicZoom;
        Path file = Path.of(System.getProperty("user.dir"), "config", "zume.json5");
        try {
            // The file is deleted first, so reading it afterwards proves that this apply wrote it.
            Files.deleteIfExists(file);
            ((BooleanOption) option("cinematic_zoom")).modifyValue(!original);
            ConfigManager.CONFIG.applyAllOptions();
            assertEquals(!original, config.enableCinematicZoom);
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            // The JSON must hold exactly one entry per public ZumeConfig field, each equal to the
            // live value as a string.
            assertEquals(ZumeConfig.class.getFields().length, json.size());
            for (Field field : ZumeConfig.class.getFields()) {
                assertEquals(String.valueOf(field.get(config)), json.get(field.getName()).getAsString(), field.getName());
            }
        } finally {
            config.enableCinematicZoom = original;
            ConfigManager.CONFIG.resetAllOptionsFromBindings();
        }
    }
}
