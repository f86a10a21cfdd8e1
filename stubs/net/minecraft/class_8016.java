// Stand-in for Minecraft: GuiNavigationPath (class_8016), the element that keyboard navigation reaches.
package net.minecraft;

public interface class_8016 {
    class_364 method_48197();

    static class_8016 method_48193(class_364 leaf) {
        return () -> leaf;
    }
}
