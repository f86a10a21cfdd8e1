// Stand-in for Zume: holds the live config; typed Object so a test can put in a config of another shape.
package dev.nolij.zume.impl;

import dev.nolij.zume.impl.config.ZumeConfig;

public final class Zume {
    public static Object config = new ZumeConfig();
}
