// Stand-in for Minecraft: LanguageManager (class_1076).
package net.minecraft;

public class class_1076 {
}
