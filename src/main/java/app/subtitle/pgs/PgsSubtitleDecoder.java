/*
 * Decodes one payload of bitmap subtitle segments into at most one image cue per end segment. If
 * the payload starts like a zlib stream, it is first inflated into a second reusable buffer, and
 * decoding then runs on the inflated bytes. The segment loop feeds palette, object and
 * presentation segments into the shared DecodeState. An end segment (type 128) turns the collected
 * state into a Cue and clears the state. Each call resets the state first, so nothing carries over
 * from one payload to the next, and the cues come back as a SubtitleCues of type 0.
 */
package app.subtitle.pgs;

import android.graphics.Bitmap;

import media.ByteReader;
import media.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import text.Cue;
import text.Subtitle;
import text.SubtitleDecoder;

public final class PgsSubtitleDecoder extends SubtitleDecoder {
    /**
     * Holds the payload being decoded. After a successful inflation it is re-pointed at the
     * inflated bytes.
     */
    public final ByteReader input = new ByteReader();
    /**
     * Its backing array is kept between calls, so a later payload reuses it whenever the array is
     * at least as large as that payload's compressed size.
     */
    public final ByteReader inflated = new ByteReader();
    /**
     * Collects one display set's palette, object pixels, sizes and offsets across the segments
     * that come before its end segment.
     */
    public final DecodeState state = new DecodeState();
    /**
     * Created lazily on the first compressed payload and reset after every use, so one instance
     * serves all calls.
     */
    public Inflater inflater;

    @Override
    public final Subtitle decode(byte[] data, int size, boolean reset) {
        this.input.reset(data, size);
        // 120 (0x78) is the usual first byte of a zlib stream header, so only payloads starting
        // with it are tried as compressed.
        if (this.input.limit - this.input.position > 0 && this.input.peekUnsignedByte() == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            // Zlib-compressed payload: inflate it into the second buffer
            boolean inflatedOk = false;
            int compressedSize = this.input.limit - this.input.position;
            byte[] output = this.inflated.data;
            // Starts with at least twice the compressed size. For example, 1000 compressed bytes
            // and a 600-byte old array give a new 2000-byte array.
            if (output.length < compressedSize) {
                output = new byte[compressedSize * 2];
            }
            Inflater inflater = this.inflater;
            inflater.setInput(this.input.data, this.input.position, compressedSize);
            int outputSize = 0;
            try {
                while (true) {
                    // Each pass fills the free tail of output and advances outputSize by the
                    // number of bytes produced.
                    outputSize += inflater.inflate(output, outputSize, output.length - outputSize);
                    if (inflater.finished()) {
                        this.inflated.reset(output, outputSize);
                        inflatedOk = true;
                        break;
                    }
                    // A stream that ends early or asks for a preset dictionary stops the loop with
                    // inflatedOk still false.
                    if (inflater.needsDictionary() || inflater.needsInput()) {
                        break;
                    }
                    // A full buffer doubles in size, keeping what is already inflated, so the next
                    // pass has room.
                    if (outputSize == output.length) {
                        output = Arrays.copyOf(output, output.length * 2);
                    }
                }
            } catch (DataFormatException e) {
                // Not valid zlib data: the input is decoded as it is
            } finally {
                // Runs on success, failure and exceptions alike, so the shared inflater starts
                // clean on the next compressed payload.
                inflater.reset();
            }
            // Only a finished stream replaces the input. Otherwise the partly inflated bytes are
            // dropped and the original bytes are parsed as segments.
            if (inflatedOk) {
                ByteReader byteReader = this.inflated;
                this.input.reset(byteReader.data, byteReader.limit);
            }
        }
        this.state.reset();
        ArrayList arrayList = new ArrayList();
        while (true) {
            ByteReader reader = this.input;
            int limit = reader.limit;
            int position = reader.position;
            // Each segment needs a 3-byte header: a 1-byte type and a 2-byte length. Fewer
            // remaining bytes end the loop and return the cues gathered so far.
            if (limit - position >= 3) {
                DecodeState decodeState = this.state;
                int segmentType = reader.readUnsignedByte();
                int segmentLength = reader.readUnsignedShort();
                int segmentEnd = reader.position + segmentLength;
                Cue cue = null;
                // A segment whose declared length runs past the data moves the reader to the end,
                // so the next loop pass returns.
                if (segmentEnd > limit) {
                    reader.setPosition(limit);
                } else {
                    if (segmentType != 128) {
                        switch (segmentType) {
                            case 20:
                                Objects.requireNonNull(decodeState);
                                // A palette body is a 2-byte header followed by 5-byte entries,
                                // hence length % 5 == 2. For example, length 12 gives 12 / 5 = 2
                                // entries. Other lengths are ignored.
                                if (segmentLength % 5 == 2) {
                                    reader.skipBytes(2);
                                    // Clears earlier colours, so indices this segment does not set
                                    // read as fully transparent 0.
                                    Arrays.fill(decodeState.palette, 0);
                                    int entryCount = segmentLength / 5;
                                    for (int i = 0; i < entryCount; i++) {
                                        int index = reader.readUnsignedByte();
                                        int luma = reader.readUnsignedByte();
                                        int cr = reader.readUnsignedByte();
                                        int cb = reader.readUnsignedByte();
                                        int alpha = reader.readUnsignedByte();
                                        // Cr and Cb are centred on 128 and converted with the
                                        // standard full-range YCbCr-to-RGB coefficients. Each
                                        // channel is clamped to 0..255.
                                        double lumaValue = (double) luma;
                                        double crValue = (double) (cr - 128);
                                        double cbValue = (double) (cb - 128);
                                        // Packs the colour as ARGB: alpha in bits 24-31, red
                                        // 16-23, green 8-15, blue 0-7. Luma 128, Cr 128, Cb 128
                                        // and alpha 255 give 0xFF808080.
                                        decodeState.palette[index] = (Util.clamp((int) (lumaValue - (cbValue * 0.34414d) - (crValue * 0.71414d)), 0, 255) << 8) | (alpha << 24) | (Util.clamp((int) (lumaValue + (crValue * 1.402d)), 0, 255) << 16) | Util.clamp((int) ((cbValue * 1.772d) + lumaValue), 0, 255);
                                    }
                                    decodeState.hasPalette = true;
                                    break;
                                }
                                break;
                            case 21:
                                Objects.requireNonNull(decodeState);
                                if (segmentLength >= 4) {
                                    reader.skipBytes(3);
                                    // The top bit of the flag byte marks a fragment that carries
                                    // the object header. Fragments without it only append pixel
                                    // data.
                                    boolean hasObjectHeader = (reader.readUnsignedByte() & 128) != 0;
                                    int remaining = segmentLength - 4;
                                    if (hasObjectHeader) {
                                        // The header takes 7 bytes: a 24-bit data length, then a
                                        // 2-byte width and a 2-byte height.
                                        if (remaining >= 7) {
                                            int objectLength = reader.readUnsignedInt24();
                                            if (objectLength >= 4) {
                                                decodeState.bitmapWidth = reader.readUnsignedShort();
                                                decodeState.bitmapHeight = reader.readUnsignedShort();
                                                ByteReader buffer = decodeState.buffer;
                                                // The 24-bit length counts the 4 width and height
                                                // bytes as well, so the pixel buffer is sized to
                                                // objectLength - 4.
                                                buffer.resetLimit(objectLength - 4);
                                                remaining -= 7;
                                            } else {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    ByteReader buffer = decodeState.buffer;
                                    int bufferPosition = buffer.position;
                                    if (bufferPosition < buffer.limit && remaining > 0) {
                                        // Copies no more than the space left in the buffer, so
                                        // extra bytes in a fragment are skipped by the later jump
                                        // to segmentEnd.
                                        int min = Math.min(remaining, buffer.limit - bufferPosition);
                                        reader.readBytes(decodeState.buffer.data, bufferPosition, min);
                                        decodeState.buffer.setPosition(bufferPosition + min);
                                        break;
                                    }
                                }
                                break;
                            case 22:
                                Objects.requireNonNull(decodeState);
                                // Needs 19 bytes: video width and height, 11 skipped bytes, then
                                // the two 16-bit values kept as cropX and cropY.
                                if (segmentLength >= 19) {
                                    decodeState.videoWidth = reader.readUnsignedShort();
                                    decodeState.videoHeight = reader.readUnsignedShort();
                                    reader.skipBytes(11);
                                    decodeState.cropX = reader.readUnsignedShort();
                                    decodeState.cropY = reader.readUnsignedShort();
                                    break;
                                }
                                break;
                        }
                    } else {
                        // An end segment yields a cue only when the video size and the bitmap size
                        // are both known.
                        if (!(decodeState.videoWidth == 0 || decodeState.videoHeight == 0 || decodeState.bitmapWidth == 0 || decodeState.bitmapHeight == 0)) {
                            ByteReader buffer = decodeState.buffer;
                            // The pixel data must be non-empty and completely received (position
                            // == limit), and a palette must have been seen.
                            if (!(buffer.limit == 0 || buffer.position != buffer.limit || !decodeState.hasPalette)) {
                                buffer.setPosition(0);
                                int pixelCount = decodeState.bitmapWidth * decodeState.bitmapHeight;
                                int[] pixels = new int[pixelCount];
                                int pixelIndex = 0;
                                while (pixelIndex < pixelCount) {
                                    int colorIndex = buffer.readUnsignedByte();
                                    // A non-zero byte is one pixel of that palette index.
                                    if (colorIndex != 0) {
                                        int nextIndex = pixelIndex + 1;
                                        pixels[pixelIndex] = decodeState.palette[colorIndex];
                                        pixelIndex = nextIndex;
                                    } else {
                                        int runFlags = buffer.readUnsignedByte();
                                        // A zero byte followed by a zero flag byte writes nothing
                                        // and leaves pixelIndex unchanged.
                                        if (runFlags != 0) {
                                            int runLength;
                                            if ((runFlags & 64) == 0) {
                                                runLength = runFlags & 63;
                                            } else {
                                                // Flag bit 0x40 selects a 14-bit length spread over
                                                // two bytes. For example, 0xC1 0x2C gives (1 << 8) |
                                                // 44 = 300. Without the bit, the low 6 bits are the
                                                // length.
                                                runLength = ((runFlags & 63) << 8) | buffer.readUnsignedByte();
                                            }
                                            // Flag bit 0x80 means a colour index byte follows.
                                            // Without it the run is colour 0, which is
                                            // transparent.
                                            int runColor = (runFlags & 128) == 0 ? 0 : decodeState.palette[buffer.readUnsignedByte()];
                                            // Runs are cut at the bitmap's pixel count, so
                                            // oversized run data cannot write past the array.
                                            int runEnd = Math.min(pixelIndex + runLength, pixelCount);
                                            Arrays.fill(pixels, pixelIndex, runEnd, runColor);
                                            pixelIndex = runEnd;
                                        }
                                    }
                                }
                                Bitmap createBitmap = Bitmap.createBitmap(pixels, decodeState.bitmapWidth, decodeState.bitmapHeight, Bitmap.Config.ARGB_8888);
                                float positionX = (float) decodeState.cropX;
                                float videoWidth = (float) decodeState.videoWidth;
                                float positionY = (float) decodeState.cropY;
                                float videoHeight = (float) decodeState.videoHeight;
                                // Offsets and sizes become fractions of the video frame. A 960x108
                                // bitmap at (480, 900) in a 1920x1080 video gives x 0.25, y about
                                // 0.833, width 0.5 and height 0.1.
                                float widthFraction = ((float) decodeState.bitmapWidth) / videoWidth;
                                float heightFraction = ((float) decodeState.bitmapHeight) / videoHeight;
                                cue = new Cue(null, null, createBitmap, positionY / videoHeight, 0, 0, positionX / videoWidth, 0, Integer.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Integer.MIN_VALUE);
                            }
                        }
                        // Runs whether or not a cue was built, so each display set starts from
                        // empty sizes and needs its own palette segment.
                        decodeState.reset();
                    }
                    // Jumps to the segment's declared end no matter how many bytes its handler
                    // consumed, which keeps the loop aligned to segment headers.
                    reader.setPosition(segmentEnd);
                }
                if (cue != null) {
                    arrayList.add(cue);
                }
            } else {
                // Type 0 makes the result return these cues for any playback time.
                return new SubtitleCues(Collections.unmodifiableList(arrayList), 0);
            }
        }
    }

    /**
     * Mutable per-display-set state shared by the segment handlers within one decode call.
     */
    public static final class DecodeState {
        public final ByteReader buffer = new ByteReader();
        public int bitmapHeight;
        public int bitmapWidth;
        public int cropX;
        public int cropY;
        public boolean hasPalette;
        /**
         * Indexed by the unsigned palette byte, so all 256 possible indices have a slot. Entries
         * hold packed ARGB colours.
         */
        public final int[] palette = new int[256];
        public int videoHeight;
        public int videoWidth;

        /**
         * The palette contents are left in place. Clearing hasPalette is enough to block cue
         * creation until a new palette segment arrives.
         */
        public final void reset() {
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.cropX = 0;
            this.cropY = 0;
            this.bitmapWidth = 0;
            this.bitmapHeight = 0;
            this.buffer.resetLimit(0);
            this.hasPalette = false;
        }
    }
}
