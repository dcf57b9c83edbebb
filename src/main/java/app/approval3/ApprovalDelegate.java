/*
 * Immutable value pair of a new-flag and a count, with equality, hash and text all built from both
 * fields.
 */
package app.approval3;

public final class ApprovalDelegate {
   public final boolean isNew;
   public final int count;

   public ApprovalDelegate(boolean isNew, int count) {
      this.isNew = isNew;
      this.count = count;
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean isNew() {
      return this.isNew;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ApprovalDelegate)) {
         return false;
      } else {
         ApprovalDelegate that = (ApprovalDelegate)other;
         // Flags are compared first and a mismatch returns false at once, so two objects are equal
         // only when both fields match.
         return this.isNew != that.isNew?false:this.count == that.count;
      }
   }

   public int hashCode() {
      // Uses the usual 31 multiplier so equal objects share a hash; for example, isNew=true and
      // count=2 give 1231*31+2 = 38163.
      return Boolean.hashCode(this.isNew) * 31 + Integer.hashCode(this.count);
   }

   public String toString() {
      return "ApprovalDelegate(isNew=" + this.isNew + ", count=" + this.count + ")";
   }
}
