/*
 * Implemented on the mod headers of Sodium's page list: the mod each header stands for.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface AddonBrandHeader {
    ModOptions prismpanel$mod();
}
