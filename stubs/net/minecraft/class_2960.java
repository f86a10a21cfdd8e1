// Stand-in for Minecraft: Identifier (class_2960), a namespace and a path.
package net.minecraft;

/**
 * An invalid id makes method_60654 throw IllegalArgumentException here; Minecraft throws
 * InvalidIdentifierException.
 */
public record class_2960(String method_12836, String method_12832) {
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        class_2960 parsed = colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
        return parsed.method_12836.matches("[a-z0-9_.-]+") && parsed.method_12832.matches("[a-z0-9_./-]+") ? parsed : null;
    }

    public static class_2960 method_60654(String id) {
        class_2960 parsed = method_12829(id);
        if (parsed == null) throw new IllegalArgumentException("Invalid identifier: " + id);
        return parsed;
    }

    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
