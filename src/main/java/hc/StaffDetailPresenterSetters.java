/*
 * Static setters fill a StaffDetailPresenterImpl's use cases, target and preset workplace id after
 * construction. The target and getTarget must be set before the first load, since loadTarget reads
 * the target's id and passes getTarget to the executor.
 */
package hc;

import me.obteno.io.architecture.tam.domain.usecase.GetSegments;
import me.obteno.io.architecture.tam.domain.usecase.GetTarget;
import me.obteno.io.net.data.TargetData;

public abstract class StaffDetailPresenterSetters {
    public static void setGetSegments(StaffDetailPresenterImpl presenter, GetSegments getSegments) {
        presenter.getSegments = getSegments;
    }

    public static void setGetTarget(StaffDetailPresenterImpl presenter, GetTarget getTarget) {
        presenter.getTarget = getTarget;
    }

    public static void setSelectedWorkplaceId(StaffDetailPresenterImpl presenter, String id) {
        presenter.selectedWorkplaceId = id;
    }

    public static void setTargetData(StaffDetailPresenterImpl presenter, TargetData target) {
        presenter.target = target;
    }
}
