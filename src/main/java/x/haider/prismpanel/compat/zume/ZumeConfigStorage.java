/*
 * Reads and writes Zume's live config by reflection, so nothing compiles against Zume. The config
 * is fetched from Zume.config on every call because Zume may replace it. save() is the storage
 * handler and writes every public instance field to config/zume.json5.
 */
package x.haider.prismpanel.compat.zume;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.StringJoiner;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import x.haider.prismpanel.PrismPanelClient;

@Environment(EnvType.CLIENT)
public final class ZumeConfigStorage {
    // The static Zume.config field, not its value.
    private final Field config;

    private ZumeConfigStorage(Field config) {
        this.config = config;
    }

    static ZumeConfigStorage tryCreate() {
        try {
            Field config = Class.forName("dev.nolij.zume.impl.Zume").getField("config");
            return config.get(null) == null ? null : new ZumeConfigStorage(config);
        } catch (ReflectiveOperationException | LinkageError missing) {
            return null;
        }
    }

    boolean supports(String field) {
        return read(field) != null;
    }

    boolean getBoolean(String field, boolean fallback) {
        return read(field) instanceof Boolean value ? value : fallback;
    }

    void setBoolean(String field, boolean value) {
        write(field, type -> value);
    }

    int getInteger(String field, int fallback) {
        return read(field) instanceof Number value ? value.intValue() : fallback;
    }

    void setInteger(String field, int value) {
        setDecimal(field, value);
    }

    double getDecimal(String field, double fallback) {
        return read(field) instanceof Number value ? value.doubleValue() : fallback;
    }

    void setDecimal(String field, double value) {
        write(field, type -> switch (type.getName()) {
            case "byte" -> (byte) Math.round(value);
            case "short" -> (short) Math.round(value);
            case "int" -> (int) Math.round(value);
            case "long" -> Math.round(value);
            case "float" -> (float) value;
            default -> value;
        });
    }

    void save() {
        try {
            Object live = config.get(null);
            StringJoiner json = new StringJoiner(",\n", "{\n", "\n}\n");
            for (Field field : live.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    json.add("    \"" + field.getName() + "\": " + field.get(live));
                }
            }
            Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("zume.json5"), json.toString());
        } catch (ReflectiveOperationException | IOException error) {
            PrismPanelClient.LOGGER.error("Could not save Zume's config", error);
        }
    }

    // The field's value, or null when the live config has no such public instance field.
    private Object read(String name) {
        try {
            Object live = config.get(null);
            Field field = live.getClass().getField(name);
            return Modifier.isStatic(field.getModifiers()) ? null : field.get(live);
        } catch (ReflectiveOperationException | NullPointerException missing) {
            return null;
        }
    }

    // Writes the value made for the field's type; a replaced config without the field is left alone.
    private void write(String name, Function<Class<?>, Object> value) {
        try {
            Object live = config.get(null);
            Field field = live.getClass().getField(name);
            field.set(live, value.apply(field.getType()));
        } catch (ReflectiveOperationException missing) {
            PrismPanelClient.LOGGER.warn("Zume's config has no field {}", name);
        }
    }
}
