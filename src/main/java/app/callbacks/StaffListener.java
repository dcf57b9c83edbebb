/*
 * Callback with four hooks, for a staff record being added, removed, selected or updated; each
 * receives the record concerned.
 */
package app.callbacks;

import me.obteno.io.net.data.StaffLegacy;

public interface StaffListener {
    void onStaffAdded(StaffLegacy staff);
    void onStaffRemoved(StaffLegacy staff);
    void onStaffSelected(StaffLegacy staff);
    void onStaffUpdated(StaffLegacy staff);
}
