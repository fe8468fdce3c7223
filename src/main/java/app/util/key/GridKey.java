/*
 * Immutable hash key for a grid cell given by row and column, with a version field that is always
 * 0. equals and hashCode use the same three fields, so equal keys always hash alike.
 */
package app.util.key;

public final class GridKey {

    public final int column;
    public final int row;
    public final int version;

    public GridKey(int row, int column) {
        this.version = 0;
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GridKey)) return false;
        GridKey gridKey = (GridKey) obj;
        return this.version == gridKey.version && this.row == gridKey.row && column == gridKey.column;
    }

    @Override
    public final int hashCode() {
        // The hash is 31-based: row 2, column 3 gives ((0 + 527) * 31 + 2) * 31 + 3 = 506512.
        // Large values wrap in int arithmetic, which is harmless for hashing.
        return (((this.version + 527) * 31 + this.row) * 31) + column;
    }
}
