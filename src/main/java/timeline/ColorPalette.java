/*
 * Hex strings for Color.parseColor. EditorTest expects entry 2 for a segment whose filterIndex is
 * 2.
 */
package timeline;

/**
 * One colour per glitch effect, in effect order.
 */
public final class ColorPalette {
    public static final String[] filterColors = {"#FF1744", "#00E5FF", "#76FF03", "#FFEA00", "#D500F9", "#FF9100"};
}
