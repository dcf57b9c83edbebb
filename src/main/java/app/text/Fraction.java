/*
 * Immutable ratio of two ints, compared by float value and sent through Parcels. The factory of
 * reduces both parts by their gcd and returns a shared instance from a two-level cache keyed by
 * numerator, then denominator, so equal reduced ratios share one object. The Parcel creator and
 * reciprocal also go through of. The public constructor skips both the reduction and the cache.
 */
package app.text;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SparseArrayCompat;

public class Fraction implements Comparable, Parcelable {
    private final int numerator;
    private final int denominator;

    /**
     * The outer key is the reduced numerator and the inner key is the reduced denominator.
     */
    private static final SparseArrayCompat<SparseArrayCompat<Fraction>> CACHE = new SparseArrayCompat<>(16);

    public static final Parcelable.Creator<Fraction> CREATOR = new Parcelable.Creator<Fraction>() {
        public Fraction createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads match the
            // numerator-then-denominator order of writeToParcel.
            return Fraction.of(parcel.readInt(), parcel.readInt());
        }

        public Fraction[] newArray(int size) {
            return new Fraction[size];
        }
    };

    public Fraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Euclid's algorithm: gcd(6, 4) steps from (6,4) to (4,2) to (2,0) and returns 2; gcd(0, 5)
     * returns 5.
     */
    public static int gcd(int x, int y) {
        while (y != 0) {
            int previous = y;
            y = x % y;
            x = previous;
        }
        return x;
    }

    public static Fraction of(int numerator, int denominator) {
        Fraction fraction;
        // If both parts are zero, gcd is 0 and the division throws ArithmeticException; of(0, 5)
        // reduces to 0:1 and of(6, 4) to 3:2.
        int gcd = gcd(numerator, denominator);
        int reducedNumerator = numerator / gcd;
        int reducedDenominator = denominator / gcd;
        SparseArrayCompat<Fraction> sub = CACHE.get(reducedNumerator);
        if (sub == null) {
            Fraction created = new Fraction(reducedNumerator, reducedDenominator);
            SparseArrayCompat<Fraction> subnew = new SparseArrayCompat<>();
            subnew.put(reducedDenominator, created);
            CACHE.put(reducedNumerator, subnew);
            fraction = created;
        } else {
            Fraction cached = sub.get(reducedDenominator);
            if (cached == null) {
                Fraction created = new Fraction(reducedNumerator, reducedDenominator);
                sub.put(reducedDenominator, created);
                fraction = created;
            } else {
                fraction = cached;
            }
        }
        return fraction;
    }

    public int compareFractions(Fraction fraction) {
        if (equals(fraction)) {
            return 0;
        }
        // Equal fractions give 0; otherwise float comparison, where equal float values also give
        // 0.
        return Float.compare(toFloat(), fraction.toFloat());
    }

    public Fraction reciprocal() {
        // of(1, 0) is not rejected, so 0:1 has reciprocal 1:0, whose toFloat is infinity.
        return of(this.denominator, this.numerator);
    }

    public int compareTo(Object obj) {
        // A non-Fraction argument throws ClassCastException.
        return compareFractions((Fraction) obj);
    }

    public int describeContents() {
        return 0;
    }

    public float toFloat() {
        return ((float) this.numerator) / ((float) this.denominator);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fraction)) {
            return false;
        }
        Fraction fraction = (Fraction) obj;
        // Compares raw fields, so an unreduced new Fraction(2, 4) is not equal to of(1, 2).
        if (this.numerator == fraction.numerator && this.denominator == fraction.denominator) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = this.numerator;
        // Swaps the numerator's 16-bit halves and XORs in the denominator: 1:2 gives 65536 ^ 2 =
        // 65538.
        return this.denominator ^ ((i >>> 16) | (i << 16));
    }

    public String toString() {
        return this.numerator + ":" + this.denominator;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.numerator);
        out.writeInt(this.denominator);
    }
}
