package hc;

import app.injection.LifecycleCallbacks;

import me.obteno.io.net.data.TargetWorkplaceRank;

/**
 * Actions the staff detail screen sends to its presenter.
 */
public interface StaffDetailPresenter extends LifecycleCallbacks {

    void showMemo();

    void onPause();

    void showStaffList();

    void resetWorkplace();

    void showWorkplaceRanks();

    void selectWorkplace(TargetWorkplaceRank rank);
}
