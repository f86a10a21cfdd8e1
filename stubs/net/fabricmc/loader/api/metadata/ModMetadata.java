// Stand-in for Fabric Loader: a mod's fabric.mod.json (id, name, entry points, mixin configs).
package net.fabricmc.loader.api.metadata;

import java.util.List;
import java.util.Map;

public record ModMetadata(String id, String name, Map<String, List<String>> entrypoints, List<String> mixins) {
    public ModMetadata {
        entrypoints = entrypoints == null ? Map.of() : entrypoints;
        mixins = mixins == null ? List.of() : mixins;
    }

    public String getId() { return id; }

    public String getName() { return name; }
}
