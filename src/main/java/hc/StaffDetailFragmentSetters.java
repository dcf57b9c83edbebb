/*
 * Static setters assign a TAMStaffDetailFragment's presenter and target fields directly; each
 * overwrites any earlier value without a null check.
 */
package hc;

import me.obteno.io.architecture.tam.staff.detail.TAMStaffDetailFragment;
import me.obteno.io.net.data.TargetData;

public abstract class StaffDetailFragmentSetters {
    public static void setPresenter(TAMStaffDetailFragment fragment, StaffDetailPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void setTargetData(TAMStaffDetailFragment fragment, TargetData target) {
        fragment.targetData = target;
    }
}
