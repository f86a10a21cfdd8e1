// Stand-in for Minecraft: the game window (class_1041), with its scaled size.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        return 960;
    }

    public int method_4502() {
        return 540;
    }
}
