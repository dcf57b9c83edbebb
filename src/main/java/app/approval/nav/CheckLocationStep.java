/*
 * A navigation step with no state, shared through INSTANCE, whose label and string form are both
 * "CheckLocation".
 */
package app.approval.nav;

public final class CheckLocationStep {

    public static final CheckLocationStep INSTANCE = new CheckLocationStep();

    public String getLabel() {
        return "CheckLocation";
    }

    @Override
    public boolean equals(Object o) {
        // Every instance of the class is equal to every other, and the fixed hash code stays
        // consistent with that.
        return this == o || o instanceof CheckLocationStep;
    }

    @Override
    public int hashCode() {
        return -332836776;
    }

    @Override
    public String toString() {
        return "CheckLocation";
    }
}
