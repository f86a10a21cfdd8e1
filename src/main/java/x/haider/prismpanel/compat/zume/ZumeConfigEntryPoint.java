/*
 * Registers the Zume options with Sodium's config API as a late entry point, building a General
 * page and an Advanced page only from fields that ZumeConfigStorage reports as supported. Each add
 * helper returns 1 when it created an option and 0 when the field is unsupported. Those counts
 * decide whether a group or page is attached, so no empty group or page is ever registered.
 * Decimal settings appear as integer sliders: each binding divides the slider value by a scale
 * factor on write, and integerValue multiplies it back on read. Every option saves through
 * storage::save.
 */
package x.haider.prismpanel.compat.zume;

import java.util.Locale;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.ConfigEntryPointForge;
import net.caffeinemc.mods.sodium.api.config.option.OptionFlag;
import net.caffeinemc.mods.sodium.api.config.structure.BooleanOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.IntegerOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionGroupBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
@ConfigEntryPointForge("prismpanel")
public final class ZumeConfigEntryPoint implements ConfigEntryPoint {
    /**
     * Namespace passed to registerModOptions; option ids use the separate prismpanel_zume
     * namespace built by id.
     */
    private static final String CONFIG_ID = "zume";

    @Override
    public void registerConfigLate(ConfigBuilder builder) {
        ZumeConfigStorage storage = ZumeConfigStorage.tryCreate();
        // Without a storage there is nothing to bind, so the method returns before
        // registerModOptions and no Zume entry is added at all.
        if (storage == null) {
            return;
        }

        ModOptionsBuilder mod = builder.registerModOptions(CONFIG_ID)
            .setColorTheme(builder.createColorTheme().setBaseThemeRGB(0x6C8F78))
            .setNonTintedIcon(class_2960.method_12829("prismpanel:textures/gui/icons/zume.png"));

        OptionPageBuilder general = page(builder, "page.general");
        OptionGroupBuilder behavior = group(builder, "group.behavior");
        // Running total of options actually added to the behavior group; it stays 0 when the
        // storage supports none of these fields.
        int behaviorOptions = 0;
        behaviorOptions += addBoolean(builder, storage, behavior, "enableCinematicZoom", "cinematic_zoom", true);
        // The slider runs 1..100 in percent and is stored as a fraction, e.g. 40 is written as
        // 0.40; integerValue reverses this when reading.
        behaviorOptions += addInteger(builder, storage, behavior, "mouseSensitivityFloor", "sensitivity_floor", "sensitivity_floor",
            1, 100, 1, 40, value -> class_2561.method_43470(value + "%"), value -> storage.setDecimal("mouseSensitivityFloor", value / 100.0));
        behaviorOptions += addInteger(builder, storage, behavior, "zoomSpeed", "zoom_speed", "zoom_speed",
            5, 50, 5, 20, value -> class_2561.method_43470(Integer.toString(value)), value -> storage.setInteger("zoomSpeed", value));
        behaviorOptions += addBoolean(builder, storage, behavior, "enableZoomScrolling", "zoom_scrolling", true);
        behaviorOptions += addInteger(builder, storage, behavior, "defaultZoom", "default_zoom", "default_zoom",
            0, 100, 1, 50, value -> class_2561.method_43470(value + "%"), value -> storage.setDecimal("defaultZoom", value / 100.0));
        behaviorOptions += addBoolean(builder, storage, behavior, "toggleMode", "first_person_toggle", false);
        behaviorOptions += addBoolean(builder, storage, behavior, "thirdPersonToggleMode", "third_person_toggle", true);
        // Groups are created up front but attached only after at least one option was added, so
        // unsupported fields leave no empty group.
        if (behaviorOptions > 0) {
            general.addOptionGroup(behavior);
        }

        OptionGroupBuilder animation = group(builder, "group.animation");
        // A value of 0 shows the instant label, and any other value goes to the milliseconds
        // translation with the number as its argument. The value is stored unscaled and read back
        // through integerValue's default branch.
        int animationOptions = addInteger(builder, storage, animation, "zoomSmoothnessMs", "zoom_smoothness", "zoom_smoothness",
            0, 500, 25, 150, value -> value == 0
                ? text("value.instant")
                : class_2561.method_43469("prismpanel.zume.value.milliseconds", value),
            value -> storage.setInteger("zoomSmoothnessMs", value));
        if (animationOptions > 0) {
            general.addOptionGroup(animation);
        }

        OptionGroupBuilder thirdPerson = group(builder, "group.third_person");
        int thirdPersonOptions = 0;
        // The slider holds tenths of a block: 150 is stored as 15.0 and labelled through
        // blocks_decimal with 15.0, while 0 shows the disabled label and stores 0.0.
        thirdPersonOptions += addInteger(builder, storage, thirdPerson, "maxThirdPersonZoomDistance", "max_third_person_distance",
            "max_third_person_distance", 0, 300, 5, 150, value -> value == 0
                ? text("value.disabled")
                : class_2561.method_43469("prismpanel.zume.value.blocks_decimal", value / 10.0),
            value -> storage.setDecimal("maxThirdPersonZoomDistance", value / 10.0));
        // The range 5..100 maps to 0.5..10.0 blocks; a missing stored value reads back through
        // integerValue's 0.50 fallback as 5.
        thirdPersonOptions += addInteger(builder, storage, thirdPerson, "minThirdPersonZoomDistance", "min_third_person_distance",
            "min_third_person_distance", 5, 100, 5, 5,
            value -> class_2561.method_43469("prismpanel.zume.value.blocks_decimal", value / 10.0),
            value -> storage.setDecimal("minThirdPersonZoomDistance", value / 10.0));
        if (thirdPersonOptions > 0) {
            general.addOptionGroup(thirdPerson);
        }
        // The General page is added once for all three groups, and only when at least one of them
        // received an option.
        if (behaviorOptions + animationOptions + thirdPersonOptions > 0) {
            mod.addPage(general);
        }

        OptionPageBuilder advanced = page(builder, "page.advanced");
        OptionGroupBuilder easing = group(builder, "group.easing");
        int easingOptions = 0;
        // The exponent slider is in hundredths: 400 is stored as 4.0 and shown as "4.00".
        // Locale.ROOT keeps the dot as the decimal separator in every locale.
        easingOptions += addInteger(builder, storage, easing, "animationEasingExponent", "animation_easing", "animation_easing",
            100, 500, 25, 400, value -> class_2561.method_43470(String.format(Locale.ROOT, "%.2f", value / 100.0)),
            value -> storage.setDecimal("animationEasingExponent", value / 100.0));
        easingOptions += addInteger(builder, storage, easing, "zoomEasingExponent", "zoom_easing", "zoom_easing",
            100, 500, 25, 200, value -> class_2561.method_43470(String.format(Locale.ROOT, "%.2f", value / 100.0)),
            value -> storage.setDecimal("zoomEasingExponent", value / 100.0));
        if (easingOptions > 0) {
            advanced.addOptionGroup(easing);
        }

        OptionGroupBuilder limits = group(builder, "group.limits");
        // 1..1000 covers 0.01..10.00 once divided by 100, e.g. 100 is stored and shown as 1.00.
        int limitOptions = addInteger(builder, storage, limits, "minFOV", "minimum_fov", "minimum_fov",
            1, 1000, 1, 100, value -> class_2561.method_43470(String.format(Locale.ROOT, "%.2f", value / 100.0)),
            value -> storage.setDecimal("minFOV", value / 100.0));
        if (limitOptions > 0) {
            advanced.addOptionGroup(limits);
        }

        OptionGroupBuilder miscellaneous = group(builder, "group.miscellaneous");
        // Built with booleanOption rather than addBoolean because the restart flag must be set
        // before the option joins the group; null means the field is unsupported.
        BooleanOptionBuilder disable = booleanOption(builder, storage, "disable", "disable", false);
        if (disable != null) {
            disable.setFlags(OptionFlag.REQUIRES_GAME_RESTART);
            miscellaneous.addOption(disable);
            advanced.addOptionGroup(miscellaneous);
        }
        // The disable option skips the counting helpers, so its null check stands in for its count
        // here.
        if (easingOptions + limitOptions + (disable == null ? 0 : 1) > 0) {
            mod.addPage(advanced);
        }
    }

    private static OptionPageBuilder page(ConfigBuilder builder, String key) {
        return builder.createOptionPage().setName(text(key));
    }

    private static OptionGroupBuilder group(ConfigBuilder builder, String key) {
        return builder.createOptionGroup().setName(text(key));
    }

    /**
     * Returns the number of options added (0 or 1) so callers can sum them for their group and
     * page decisions.
     */
    private static int addBoolean(
        ConfigBuilder builder,
        ZumeConfigStorage storage,
        OptionGroupBuilder group,
        String field,
        String key,
        boolean defaultValue
    ) {
        BooleanOptionBuilder option = booleanOption(builder, storage, field, key, defaultValue);
        if (option == null) {
            return 0;
        }
        group.addOption(option);
        return 1;
    }

    /**
     * Returns null for unsupported fields. Otherwise the option reads storage.getBoolean with
     * defaultValue as fallback and writes storage.setBoolean. key supplies both the option.<key>
     * and tooltip.<key> translations and the id.
     */
    private static BooleanOptionBuilder booleanOption(
        ConfigBuilder builder,
        ZumeConfigStorage storage,
        String field,
        String key,
        boolean defaultValue
    ) {
        if (!storage.supports(field)) {
            return null;
        }
        return builder.createBooleanOption(id(key))
            .setName(text("option." + key))
            .setTooltip(text("tooltip." + key))
            .setStorageHandler(storage::save)
            .setBinding(value -> storage.setBoolean(field, value), () -> storage.getBoolean(field, defaultValue))
            .setDefaultValue(defaultValue);
    }

    /**
     * Unlike addBoolean, writes go through the caller's binding, which does the scaling, while
     * reads go through integerValue keyed by key; id only names the option. Returns 1 when the
     * option was added and 0 when the storage lacks the field.
     */
    private static int addInteger(
        ConfigBuilder builder,
        ZumeConfigStorage storage,
        OptionGroupBuilder group,
        String field,
        String key,
        String id,
        int minimum,
        int maximum,
        int step,
        int defaultValue,
        IntFunction<class_2561> formatter,
        IntConsumer binding
    ) {
        if (!storage.supports(field)) {
            return 0;
        }
        IntegerOptionBuilder option = builder.createIntegerOption(id(id))
            .setName(text("option." + key))
            .setTooltip(text("tooltip." + key))
            .setStorageHandler(storage::save)
            .setBinding(binding::accept, () -> integerValue(storage, field, key))
            .setDefaultValue(defaultValue)
            .setRange(minimum, maximum, step)
            .setValueFormatter(formatter::apply);
        group.addOption(option);
        return 1;
    }

    // Converts the stored decimal values back to the integer scale used by the sliders.
    private static int integerValue(ZumeConfigStorage storage, String field, String key) {
        // Cases match on key, not field, so a new scaled option needs a case here with the same
        // factor its binding divides by. Without one, its slider reads the raw value through
        // getInteger. Example: defaultZoom stored as 0.37 rounds to 37, and a missing value falls
        // back to 0.50 and reads as 50.
        return switch (key) {
            case "sensitivity_floor", "default_zoom" -> (int) Math.round(storage.getDecimal(field, 0.50) * 100.0);
            case "animation_easing", "zoom_easing" -> (int) Math.round(storage.getDecimal(field, 1.00) * 100.0);
            case "max_third_person_distance", "min_third_person_distance" ->
                (int) Math.round(storage.getDecimal(field, 0.50) * 10.0);
            case "minimum_fov" -> (int) Math.round(storage.getDecimal(field, 1.00) * 100.0);
            // zoom_speed and zoom_smoothness are stored unscaled, so they land here.
            default -> storage.getInteger(field, 0);
        };
    }

    /**
     * Every label is a translation key under prismpanel.zume., e.g. page.general becomes
     * prismpanel.zume.page.general.
     */
    private static class_2561 text(String key) {
        return class_2561.method_43471("prismpanel.zume." + key);
    }

    /**
     * Ids live under the prismpanel_zume namespace, e.g. prismpanel_zume:zoom_speed.
     */
    private static class_2960 id(String path) {
        return class_2960.method_12829("prismpanel_zume:" + path);
    }
}
