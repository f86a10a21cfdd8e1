// Stand-in for Fabric Loader: a Java agent that applies the mods' mixin configs with the real Mixin library.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;
import net.fabricmc.loader.api.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Fabric Loader applies mixins in its own class loader as it loads game classes, not through a
 * Java agent as this stub does.
 */
public final class MixinAgent {
    private static final Pattern SKIP = Pattern.compile("(java|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google|org/slf4j|org/junit|org/apache|net/fabricmc/loader)/");
    private static final ThreadLocal<Boolean> BUSY = new ThreadLocal<>();

    public static void premain(String args, Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            mod.getMetadata().mixins().forEach(Mixins::addConfiguration);
        }
        // The side is always client here, while Fabric Loader sets it from the side the game runs
        // on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixins = MixinService.factory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader l, String n, Class<?> c, ProtectionDomain d, byte[] b) {
                if (l == null || n == null || SKIP.matcher(n).lookingAt() || BUSY.get() != null) return null;
                BUSY.set(true);
                try {
                    byte[] r = mixins.transformClassBytes(n.replace('/', '.'), n.replace('/', '.'), b);
                    return r == b ? null : r;
                } catch (Throwable e) {
                    System.err.println("Mixin transformation of " + n + " failed, stopping the game");
                    e.printStackTrace();
                    System.err.flush();
                    Runtime.getRuntime().halt(1);
                    return null;
                } finally {
                    BUSY.remove();
                }
            }
        });
    }
}
