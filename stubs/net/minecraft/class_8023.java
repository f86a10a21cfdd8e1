// Stand-in for Minecraft: GuiNavigation (class_8023), with its Tab navigation (class_8026).
package net.minecraft;

public interface class_8023 {
    record class_8026(boolean comp_1267) implements class_8023 {
    }
}
