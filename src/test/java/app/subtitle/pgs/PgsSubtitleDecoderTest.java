/*
 * Builds PGS samples from byte segments and checks the single bitmap cue PgsSubtitleDecoder
 * produces. Samples are tried plain, zlib-compressed, behind an unknown leading segment and with
 * pieces missing. assertCue checks the 4x2 bitmap and the cue's placement fractions; the last test
 * covers SubtitleCues for its two kinds of start.
 */
package app.subtitle.pgs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import text.Cue;

@RunWith(RobolectricTestRunner.class)
public final class PgsSubtitleDecoderTest {
    // Entry 1: Y 128 Cr 128 Cb 128 -> gray; entry 2: Y 0 Cr 255 -> red 178, green clamped to 0.
    static final int[] PALETTE = {20, 0, 12, 0, 0, 1, 128, 128, 128, 255, 2, 0, 255, 128, 255};
    // 4x2 pixels: one of entry 1, a run 0x85 of five of entry 2, a 14-bit run of 9 clipped to 2.
    static final int[] OBJECT = {21, 0, 18, 0, 0, 0, 0x80, 0, 0, 11, 0, 4, 0, 2, 1, 0, 0x85, 2, 0, 0x40, 9};
    // Video 200x100, bitmap offset 100,25.
    static final int[] WINDOW = {22, 0, 19, 0, 200, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 25};
    static final int[] END = {128, 0, 0};

    /**
     * Writes the segments back to back in the given order, each int as one byte, keeping only its
     * low eight bits.
     */
    static byte[] sample(int[]... segments) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int[] segment : segments) {
            for (int b : segment) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    static List decode(byte[] data) {
        // Decodes the whole array and returns the cues shown at time 0.
        return new PgsSubtitleDecoder().decode(data, data.length, false).getCues(0);
    }

    static void assertCue(List cues) {
        assertEquals(1, cues.size());
        Cue cue = (Cue) cues.get(0);
        int[] pixels = new int[8];
        // Reads row by row with stride 4, so row one's four pixels are followed by row two's.
        cue.bitmap.getPixels(pixels, 0, 4, 0, 0, 4, 2);
        int red = 0xFFB20000;
        assertArrayEquals(new int[] {0xFF808080, red, red, red, red, red, 0, 0}, pixels);
        // The fractions follow the window: x 100 of width 200 gives 0.5, and y 25 of height 100
        // gives 0.25. The bitmap's 4 px over 200 gives 0.02, and its 2 px over 100 gives 0.02.
        assertArrayEquals(new float[] {0.5f, 0.25f, 0.02f, 0.02f}, new float[] {cue.position, cue.line, cue.size, cue.bitmapHeight}, 1e-6f);
    }

    @Test
    public void decodesOneBitmapCue() {
        assertCue(decode(sample(PALETTE, OBJECT, WINDOW, END)));
    }

    @Test
    public void zlibSampleDecodesTheSameAndBadZlibIsReadRaw() {
        Deflater deflater = new Deflater();
        deflater.setInput(sample(PALETTE, OBJECT, WINDOW, END));
        deflater.finish();
        byte[] compressed = new byte[256];
        int size = deflater.deflate(compressed);
        // Default Deflater output starts with the zlib header byte 120, the same value the unknown
        // segment below starts with.
        assertEquals(120, compressed[0]);
        assertCue(decode(Arrays.copyOf(compressed, size)));
        // An unknown segment of type 120 is no zlib header: the bytes are parsed as they are.
        assertCue(decode(sample(new int[] {120, 0, 0}, PALETTE, OBJECT, WINDOW, END)));
    }

    @Test
    public void incompleteSetsGiveNoCue() {
        int[] shortObject = OBJECT.clone();
        // Altering this one byte of the object segment leaves no complete set, so no cue comes
        // out.
        shortObject[9] = 12;
        assertTrue(decode(sample(PALETTE, shortObject, WINDOW, END)).isEmpty());
        // Without the palette, or in the next line without the window, there is no cue either.
        assertTrue(decode(sample(OBJECT, WINDOW, END)).isEmpty());
        assertTrue(decode(sample(PALETTE, OBJECT, END)).isEmpty());
        // The end segment clears the state, so a second one alone gives nothing.
        assertEquals(1, decode(sample(PALETTE, OBJECT, WINDOW, END, END)).size());
        // A segment running past the data ends the sample before the end segment.
        assertTrue(decode(sample(PALETTE, OBJECT, WINDOW, new int[] {22, 0, 50}, END)).isEmpty());
    }

    @Test
    public void subtitleCuesAnswerPerType() {
        List cues = Arrays.asList("a");
        // With type 0 the cues hold at any time, even a negative one. There is never a next event,
        // and index 3 still reports time 0 with a count of 1.
        SubtitleCues always = new SubtitleCues(cues, 0);
        assertEquals(cues, always.getCues(-5));
        assertArrayEquals(new long[] {-1, 0, 1}, new long[] {always.getNextEventTimeIndex(-5), always.getEventTime(3), always.getEventTimeCount()});
        // With type 1 the cues begin at 0: empty before it, with next event index 0 before it and
        // -1 from it. Only index 0 is valid.
        SubtitleCues fromZero = new SubtitleCues(cues, 1);
        assertTrue(fromZero.getCues(-1).isEmpty());
        assertEquals(cues, fromZero.getCues(0));
        assertArrayEquals(new long[] {0, -1, 0, 1}, new long[] {fromZero.getNextEventTimeIndex(-1), fromZero.getNextEventTimeIndex(0), fromZero.getEventTime(0), fromZero.getEventTimeCount()});
        assertThrows(IllegalArgumentException.class, () -> fromZero.getEventTime(1));
        assertThrows(UnsupportedOperationException.class, () -> fromZero.getCues(0).add("b"));
    }
}
