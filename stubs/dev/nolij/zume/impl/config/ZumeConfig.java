// Stand-in for Zume: its config, public fields with defaults.
package dev.nolij.zume.impl.config;

public final class ZumeConfig {
    public boolean enableCinematicZoom = true;
    public double mouseSensitivityFloor = 0.4;
    public short zoomSpeed = 20;
    public boolean enableZoomScrolling = true;
    public double defaultZoom = 0.5;
    public boolean toggleMode = false;
    public boolean thirdPersonToggleMode = true;
    public short zoomSmoothnessMs = 150;
    public double maxThirdPersonZoomDistance = 15;
    public double minThirdPersonZoomDistance = 0.5;
    public double animationEasingExponent = 4;
    public double zoomEasingExponent = 2;
    public double minFOV = 1;
    public boolean disable = false;
}
