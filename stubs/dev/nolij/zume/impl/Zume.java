// Stand-in for Zume: holds the live config object, whose fields differ between Zume versions.
package dev.nolij.zume.impl;

import dev.nolij.zume.impl.config.ZumeConfig;

public final class Zume {
    public static Object config = new ZumeConfig();
}
