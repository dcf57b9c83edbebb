/*
 * A navigation step with no state, shared through INSTANCE, whose label and string form are both
 * "CheckPicture".
 */
package app.approval.nav;

public final class CheckPictureStep {

    public static final CheckPictureStep INSTANCE = new CheckPictureStep();

    public String getLabel() {
        return "CheckPicture";
    }

    @Override
    public boolean equals(Object o) {
        // Every instance of the class is equal to every other, and the fixed hash code stays
        // consistent with that.
        return this == o || o instanceof CheckPictureStep;
    }

    @Override
    public int hashCode() {
        return -1203991557;
    }

    @Override
    public String toString() {
        return "CheckPicture";
    }
}
