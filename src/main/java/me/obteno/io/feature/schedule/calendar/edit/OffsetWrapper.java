/*
 * Wraps one mutable float so it can be compared, hashed and printed by value.
 */
package me.obteno.io.feature.schedule.calendar.edit;

public final class OffsetWrapper {
    public float offset;

    public OffsetWrapper(float offset) {
        this.offset = offset;
    }

    public final float getOffset() {
        return this.offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OffsetWrapper)) return false;
        OffsetWrapper other = (OffsetWrapper) obj;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, unlike ==, and
        // Float.hashCode agrees with both cases.
        return Float.compare(this.offset, other.offset) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.offset);
    }

    @Override
    public String toString() {
        return "OffsetWrapper(offset=" + this.offset + ")";
    }
}
