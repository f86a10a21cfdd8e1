// Stand-in for Minecraft: Overlay (class_4071), shown over the screen while resources load; this client shows none.
package net.minecraft;

public abstract class class_4071 {
}
