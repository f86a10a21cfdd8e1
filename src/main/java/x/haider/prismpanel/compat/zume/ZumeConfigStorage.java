/*
 * Reads and writes Zume's live config by reflection, so nothing compiles against Zume. The config
 * is fetched from Zume.config on every call because Zume may replace it. Reads fall back when a
 * field cannot be read; numeric writes are converted to the field's own type. save() is the
 * storage handler and writes every public instance field to config/zume.json5.
 */
package x.haider.prismpanel.compat.zume;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.StringJoiner;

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
        try {
            Object live = config.get(null);
            return live != null && !Modifier.isStatic(live.getClass().getField(field).getModifiers());
        } catch (ReflectiveOperationException missing) {
            return false;
        }
    }

    boolean getBoolean(String field, boolean fallback) {
        try {
            Object live = config.get(null);
            return live.getClass().getField(field).getBoolean(live);
        } catch (ReflectiveOperationException | RuntimeException unreadable) {
            return fallback;
        }
    }

    void setBoolean(String field, boolean value) {
        try {
            Object live = config.get(null);
            live.getClass().getField(field).setBoolean(live, value);
        } catch (ReflectiveOperationException | RuntimeException gone) {
            // A replaced config lacks the field: nothing to write.
        }
    }

    int getInteger(String field, int fallback) {
        try {
            Object live = config.get(null);
            return ((Number) live.getClass().getField(field).get(live)).intValue();
        } catch (ReflectiveOperationException | RuntimeException unreadable) {
            return fallback;
        }
    }

    void setInteger(String field, int value) {
        setDecimal(field, value);
    }

    double getDecimal(String field, double fallback) {
        try {
            Object live = config.get(null);
            return ((Number) live.getClass().getField(field).get(live)).doubleValue();
        } catch (ReflectiveOperationException | RuntimeException unreadable) {
            return fallback;
        }
    }

    void setDecimal(String field, double value) {
        try {
            Object live = config.get(null);
            Field target = live.getClass().getField(field);
            Object converted = switch (target.getType().getName()) {
                case "byte" -> (byte) Math.round(value);
                case "short" -> (short) Math.round(value);
                case "int" -> (int) Math.round(value);
                case "long" -> Math.round(value);
                case "float" -> (float) value;
                default -> value;
            };
            target.set(live, converted);
        } catch (ReflectiveOperationException | RuntimeException gone) {
            // As in setBoolean.
        }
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
        } catch (ReflectiveOperationException | IOException | RuntimeException error) {
            PrismPanelClient.LOGGER.error("Could not save Zume's config", error);
        }
    }
}
