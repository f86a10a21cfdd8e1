// Stand-in for Minecraft: the client's main class, which starts the client and runs it until it stops.
package net.minecraft.client.main;

import net.minecraft.class_310;

public final class Main {
    public static void main(String[] args) throws InterruptedException {
        new class_310().method_1514();
    }
}
