// Stand-in for Fabric Loader: the mods found as fabric.mod.json on the class path, their entry points and the game directory.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<String, Object> entrypoints = new HashMap<>();

    private FabricLoader() {
        try {
            // Only fabric.mod.json files on the class path are read, without Fabric Loader's mods
            // folder or its built-in minecraft and java mods.
            for (URL u : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) {
                    ModMetadata m = new Gson().fromJson(r, ModMetadata.class);
                    mods.putIfAbsent(m.id(), new ModContainer(m));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }

    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (ModContainer mod : mods.values()) {
            for (String c : mod.getMetadata().entrypoints().getOrDefault(key, List.of())) {
                Object o = entrypoints.get(c);
                if (o == null) {
                    try {
                        // Only class names with a no-argument constructor work here; Fabric Loader
                        // also takes method and field references.
                        entrypoints.put(c, o = Class.forName(c).getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Could not create entry point " + c, e);
                    }
                }
                out.add(type.cast(o));
            }
        }
        return out;
    }

    public Collection<ModContainer> getAllMods() { return mods.values(); }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    public Path getGameDir() { return Path.of("").toAbsolutePath(); }

    public Path getConfigDir() {
        Path p = getGameDir().resolve("config");
        try {
            return Files.createDirectories(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
