// Stand-in for Minecraft: GameOptions (class_315).
package net.minecraft;

public class class_315 {
}
