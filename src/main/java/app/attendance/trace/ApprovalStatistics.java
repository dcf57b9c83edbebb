/*
 * Immutable value holding five approval counts (all, wait, approve, reject, cancel), with
 * equality, hashing and text output that cover all five fields.
 */
package app.attendance.trace;

public final class ApprovalStatistics {
    public final int all;
    public final int approve;
    public final int cancel;
    public final int reject;
    public final int wait;

    /**
     * Arguments come in the order all, wait, approve, reject, cancel, which differs from the field
     * declaration order, so positional callers must follow this signature.
     */
    public ApprovalStatistics(int all, int wait, int approve, int reject, int cancel) {
        this.all = all;
        this.wait = wait;
        this.approve = approve;
        this.reject = reject;
        this.cancel = cancel;
    }

    public final int getAll() {
        return this.all;
    }

    public final int getApprove() {
        return this.approve;
    }

    public final int getCancel() {
        return this.cancel;
    }

    public final int getReject() {
        return this.reject;
    }

    public final int getWait() {
        return this.wait;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApprovalStatistics)) {
            return false;
        }
        ApprovalStatistics other = (ApprovalStatistics) obj;
        // Fields are compared in the same order that hashCode combines them, so equal objects
        // always produce equal hashes.
        if (this.all != other.all) {
            return false;
        }
        if (this.wait != other.wait) {
            return false;
        }
        if (this.approve != other.approve) {
            return false;
        }
        if (this.reject != other.reject) {
            return false;
        }
        if (this.cancel != other.cancel) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each field is folded in with a multiplier of 31; for all=1 and all other counts 0, the
        // result is 1·31⁴ = 923521.
        int allHash = Integer.hashCode(this.all);
        int allWaitHash = (allHash * 31) + Integer.hashCode(this.wait);
        return ((((((allWaitHash * 31) + Integer.hashCode(this.approve)) * 31) + Integer.hashCode(this.reject)) * 31) + Integer.hashCode(this.cancel));
    }

    public String toString() {
        return "ApprovalStatistics(all=" + this.all + ", wait=" + this.wait + ", approve=" + this.approve + ", reject=" + this.reject + ", cancel=" + this.cancel + ")";
    }
}
