// Stand-in for Minecraft: TextRenderer (class_327).
package net.minecraft;

public class class_327 {
}
