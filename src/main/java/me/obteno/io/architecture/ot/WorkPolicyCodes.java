/*
 * Maps a WorkPolicy to a code string.
 */
package me.obteno.io.architecture.ot;

import me.obteno.io.shared.schedule.work_policy.WorkPolicy;
import me.obteno.io.shared.shared_const.WorkCycleUnit;

public abstract class WorkPolicyCodes {

    private static final String CODE_FIXED = "1";
    private static final String CODE_FLEX_MONTHLY = "2";

    public static final String codeFor(WorkPolicy workPolicy) {
        // Only a Flexible policy with a MONTHLY cycle gives "2". Any other policy, another unit,
        // or null (instanceof is false) gives "1".
        return workPolicy instanceof WorkPolicy.Flexible
                && ((WorkPolicy.Flexible) workPolicy).getWorkCycleUnit() == WorkCycleUnit.MONTHLY
                ? CODE_FLEX_MONTHLY : CODE_FIXED;
    }
}
