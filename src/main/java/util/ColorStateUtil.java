/*
 * Builds two ColorStateLists for a switch from one tint colour, pairing the shared STATES table
 * with a colour array in the same order.
 */
package util;

import android.content.res.ColorStateList;

/**
 * Thumb and back colours of SwitchButton made from one tint colour, for when the layout gives
 * neither drawables nor colours.
 */
public class ColorStateUtil {

    /**
     * Order matters because a ColorStateList takes the first spec that matches. That is why
     * disabled-and-checked is tested before plain disabled, and the empty spec at the end is the
     * fallback.
     */
    private static final int[][] STATES = {
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled},
            {android.R.attr.state_pressed, -android.R.attr.state_checked},
            {android.R.attr.state_pressed, android.R.attr.state_checked},
            {android.R.attr.state_checked},
            {}
    };

    public static ColorStateList createThumbColors(int tintColor) {
        int[] colors = {
                withAlpha(tintColor, 0x66),
                0x66ECECEC,
                0xFFD8D8D8,
                tintColor,
                tintColor,
                0xFFECECEC
        };
        return new ColorStateList(STATES, colors);
    }

    public static ColorStateList createBackColors(int tintColor) {
        int[] colors = {
                withAlpha(tintColor, 0x22),
                0x22AAAAAA,
                0x66AAAAAA,
                withAlpha(tintColor, 0x66),
                withAlpha(tintColor, 0x66),
                0x44AAAAAA
        };
        return new ColorStateList(STATES, colors);
    }

    private static int withAlpha(int color, int alpha) {
        // Replaces the alpha byte: 0xFF3F51B5 with 0x66 becomes 0x663F51B5.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
