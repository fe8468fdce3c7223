// Stand-in for the media library's subtitle decoder base: only the decode the PGS decoder overrides.
package text;

public abstract class SubtitleDecoder {
    public abstract Subtitle decode(byte[] data, int size, boolean reset);
}
