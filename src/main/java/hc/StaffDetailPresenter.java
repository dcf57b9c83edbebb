/*
 * Declares what the staff detail screen asks of its presenter: binding the view, loading the
 * target and segments, and choosing or resetting the workplace whose ranks are shown.
 */
package hc;

import android.content.Context;

import app.injection.LifecycleCallbacks;

import me.obteno.io.net.data.TargetWorkplaceRank;

public interface StaffDetailPresenter extends LifecycleCallbacks {

    void attachView(StaffDetailView view);

    void detachView();

    /** Loads the target (and then its segments) again. */
    void loadData(Context context);

    void loadMore();

    void showMemo();

    void onPause();

    void showStaffList();

    void resetWorkplace();

    void showWorkplaceRanks();

    void selectWorkplace(TargetWorkplaceRank rank);
}
