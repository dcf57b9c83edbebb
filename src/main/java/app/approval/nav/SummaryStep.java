/*
 * A navigation step with no state, shared through INSTANCE, whose label and string form are both
 * "Summary".
 */
package app.approval.nav;

public final class SummaryStep {

    public static final SummaryStep INSTANCE = new SummaryStep();

    public String getLabel() {
        return "Summary";
    }

    @Override
    public boolean equals(Object o) {
        // Every instance of the class is equal to every other, and the fixed hash code stays
        // consistent with that.
        return this == o || o instanceof SummaryStep;
    }

    @Override
    public int hashCode() {
        return 781160289;
    }

    @Override
    public String toString() {
        return "Summary";
    }
}
