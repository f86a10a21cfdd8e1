// Stand-in for Minecraft: Text (class_2561), literal or translated through the language files on the class path.
package net.minecraft;

import java.util.Arrays;

public interface class_2561 {
    String getString();

    static class_2561 method_43470(String text) {
        return () -> text;
    }

    static class_2561 method_43471(String key) {
        return () -> class_2477.method_10517().method_48307(key);
    }

    static class_2561 method_43469(String key, Object... args) {
        return () -> String.format(class_2477.method_10517().method_48307(key),
            Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray());
    }
}
