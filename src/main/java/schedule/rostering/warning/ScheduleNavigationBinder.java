/*
 * Assigns the navigation dependency straight into the activity's legacyFeatureNavigation field,
 * overwriting any earlier value; activity must be non-null.
 */
package schedule.rostering.warning;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;
import me.obteno.io.feature.schedule.common.ScheduleCommonActivity;

public abstract class ScheduleNavigationBinder {
    public static void setNavigation(ScheduleCommonActivity activity,
                                     LegacyFeatureNavigation navigation) {
        activity.legacyFeatureNavigation = navigation;
    }
}
