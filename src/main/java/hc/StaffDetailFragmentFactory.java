/*
 * Supplies a new TAMStaffDetailFragment from a static method, with no arguments or state.
 */
package hc;

import f5.d_2;

import me.obteno.io.architecture.tam.staff.detail.TAMStaffDetailFragment;

public abstract class StaffDetailFragmentFactory implements d_2 {

    public static TAMStaffDetailFragment createFragment() {
        return new TAMStaffDetailFragment();
    }
}
