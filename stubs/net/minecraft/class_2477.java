// Stand-in for Minecraft: Language (class_2477), reading assets/<namespace>/lang/en_us.json from the class path.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * A key is looked up only in assets/<text before its first dot>/lang/en_us.json, whereas Minecraft
 * searches one table merged from all loaded language files.
 */
public final class class_2477 {
    private static final class_2477 INSTANCE = new class_2477();
    private final Map<String, Map<String, String>> namespaces = new ConcurrentHashMap<>();

    public static class_2477 method_10517() {
        return INSTANCE;
    }

    public String method_48307(String key) {
        String namespace = key.contains(".") ? key.substring(0, key.indexOf('.')) : key;
        return namespaces.computeIfAbsent(namespace, class_2477::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }
}
