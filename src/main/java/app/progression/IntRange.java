/*
 * An IntProgression with step 1 whose equality and hash treat every empty range alike.
 */
package app.progression;

public final class IntRange extends IntProgression
{
    static {
        new IntRange(1, 0);
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof IntRange)) {
            return false;
        }
        // Any two empty ranges are equal, for example 5..3 and 2..1. Only IntRange instances can
        // be equal to each other.
        if (this.isEmpty() && ((IntRange)o).isEmpty()) {
            return true;
        }
        final int first = super.first;
        final IntProgression other = (IntRange)o;
        return first == other.first && super.last == other.last;
    }

    @Override
    public final int hashCode() {
        if (this.isEmpty()) {
            // Every empty range hashes to -1, which keeps hashing consistent with equals. A
            // non-empty range such as 1..3 hashes to 1*31+3 = 34.
            return -1;
        }
        return super.first * 31 + super.last;
    }

    public final boolean isEmpty() {
        return super.first > super.last;
    }

    @Override
    public final String toString() {
        // The bounds are printed even when the range is empty, as in 1..0.
        return super.first + ".." + super.last;
    }

    public IntRange(final int first, final int last) {
        super(first, last, 1);
    }
}
