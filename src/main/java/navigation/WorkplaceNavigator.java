package navigation;

import android.content.Context;

import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * Opens a workplace's detail from a list row (the journey plan's visits), through the workplace
 * feature's navigation.
 */
public final class WorkplaceNavigator {

    private WorkplaceNavigator() {
    }

    public static void openWorkplaceDetail(Context context, WorkplaceLegacy workplace) {
        if (workplace == null || workplace.WORKPLACE_ID == null) return;
        new WorkplaceNavigationImpl().navigateWorkplaceDetailActivity(context, workplace.WORKPLACE_ID);
    }
}
