// Stand-in for the media library's byte reader: only the members the PGS decoder calls.
package media;

public final class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public final void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public final void resetLimit(int n) {
        if (this.data.length < n) {
            this.data = new byte[n];
        }
        this.limit = n;
        this.position = 0;
    }

    /**
     * This takes any position without the 0..limit check the library makes, so a bad offset only
     * shows up on the next read.
     */
    public final void setPosition(int position) {
        this.position = position;
    }

    public final void skipBytes(int n) {
        this.position += n;
    }

    public final void readBytes(byte[] dst, int offset, int length) {
        System.arraycopy(this.data, this.position, dst, offset, length);
        this.position += length;
    }

    public final int peekUnsignedByte() {
        return this.data[this.position] & 0xFF;
    }

    public final int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public final int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public final int readUnsignedInt24() {
        return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
