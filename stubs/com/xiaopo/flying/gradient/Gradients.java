// Stand-in for the gradients of the sticker editor library, which no registry serves: the preset
// gradients by number of colours.
package com.xiaopo.flying.gradient;

import java.util.Arrays;
import java.util.List;

public class Gradients {

    public static List<WebGradient> getTwoColorGradients() {
        return Arrays.asList(
                new WebGradient(0xFFFF9A9E, 0xFFFAD0C4),
                new WebGradient(0xFFA18CD1, 0xFFFBC2EB),
                new WebGradient(0xFF84FAB0, 0xFF8FD3F4),
                new WebGradient(0xFFF6D365, 0xFFFDA085),
                new WebGradient(0xFF30CFD0, 0xFF330867),
                new WebGradient(0xFF0BA360, 0xFF3CBA92));
    }

    public static List<WebGradient> getThreeColorsGradients() {
        return Arrays.asList(
                new WebGradient(0xFF3F5EFB, 0xFFFC466B, 0xFFFFD200),
                new WebGradient(0xFF00C9FF, 0xFF92FE9D, 0xFFF9F586));
    }

    public static List<WebGradient> getMultiColorsGradients() {
        return Arrays.asList(
                new WebGradient(0xFFE52D27, 0xFFFF8C00, 0xFFFFEF00, 0xFF00A86B, 0xFF1E90FF),
                new WebGradient(0xFF12C2E9, 0xFFC471ED, 0xFFF64F59, 0xFFF7971E));
    }
}
