// Stand-in for Minecraft: the language options screen (class_426); closing it returns to its parent.
package net.minecraft;

public class class_426 extends class_437 {
    private final class_437 parent;

    public class_426(class_437 parent, class_315 options, class_1076 languageManager) {
        super(class_2561.method_43470("Language"));
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
