// Stand-in for Minecraft: GuiNavigationType (class_8015).
package net.minecraft;

public enum class_8015 {
    field_41780,
    field_41781
}
