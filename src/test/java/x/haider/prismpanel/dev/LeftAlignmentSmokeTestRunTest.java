/*
 * Starts the game as the README does, with the self-check armed and set to exit, and reads its
 * three PASS lines and exit status.
 */
package x.haider.prismpanel.dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class LeftAlignmentSmokeTestRunTest {
    @Test
    void startCommandRunsEveryCheckAndExits() throws Exception {
        // The parent of the working directory is taken as the build target, and the stub mods sit
        // in its sibling "stubs" folder.
        Path target = Path.of(System.getProperty("user.dir")).getParent();
        Path mods = target.resolveSibling("stubs").resolve("mods");
        // The classpath is the compiled classes, the stub Sodium, Zume and loader, and the entries
        // listed in classpath.txt.
        String classPath = String.join(File.pathSeparator, target.resolve("classes").toString(), mods.resolve("sodium").toString(),
            mods.resolve("zume").toString(), mods.resolve("fabric-loader").toString(), Files.readString(target.resolve("classpath.txt")).trim());
        // The child runs on the same java executable as this test, with the mixin agent and both
        // self-check flags set.
        Process game = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(), "-javaagent:" + target.resolve("mixin-agent.jar"),
            "-Dprismpanel.smokeTest=true", "-Dprismpanel.smokeTestExit=true", "-cp", classPath, "net.minecraft.client.main.Main")
            .redirectErrorStream(true).start();
        // All merged output is read before waitFor, so the child cannot stall on a full pipe.
        String output = new String(game.getInputStream().readAllBytes());
        // The full output serves as the failure message for the exit code and for each PASS line.
        assertEquals(0, game.waitFor(), output);
        for (String pass : List.of("PRISM_ADDON_DOCK_PASS", "PRISM_LEFT_ALIGNMENT_PASS", "PRISM_ZUME_CONFIG_SAVE_PASS")) {
            assertTrue(output.contains(pass), output);
        }
    }
}
