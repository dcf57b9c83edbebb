/*
 * A navigation step with no state, shared through INSTANCE, whose label and string form are both
 * "CheckAddress".
 */
package app.approval.nav;

public final class CheckAddressStep {

    public static final CheckAddressStep INSTANCE = new CheckAddressStep();

    public String getLabel() {
        return "CheckAddress";
    }

    @Override
    public boolean equals(Object o) {
        // Every instance of the class is equal to every other, and the fixed hash code stays
        // consistent with that.
        return this == o || o instanceof CheckAddressStep;
    }

    @Override
    public int hashCode() {
        return -1773942031;
    }

    @Override
    public String toString() {
        return "CheckAddress";
    }
}
