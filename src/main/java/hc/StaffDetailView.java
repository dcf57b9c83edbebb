/*
 * Declares what the staff detail screen renders for StaffDetailPresenterImpl: header text, period,
 * colours, rank progress, state label, memo, segment list and workplace chooser.
 */
package hc;

import app.injection.BaseListFragment;

import java.util.List;

import me.obteno.io.net.data.TargetWorkplaceRank;

public interface StaffDetailView extends BaseListFragment {

    /**
     * The presenter drops use case results while this is false.
     */
    boolean isActive();

    void showError();

    void setLoading(boolean active);

    void showRanks(List list, int segRank);

    void setSegments(List list);

    void setTitle(String title);

    void setPeriod(String period);

    void setUnitText(String text);

    void setMemo(String memo);

    void showInfoDialog(String msg);

    void expandHeader();

    void setCategory(String categoryName);

    void setUnitLabel(int color);

    void setWorkplaceName(String workplace, boolean selectable);

    void setRank(String s);

    void setLastRank(String s);

    void setAchieveRate(Double rate);

    void setStatusIcon(int icon);

    void setAchieveColor(int color);

    void setProgressVisible(boolean active);

    void setStateColor(int stateColor);

    void setStateLabel(String label);

    void setMemoVisible(boolean active);

    void setWorkplaceSelectable(boolean selectable);

    /**
     * The last flag is the presenter's IS_UPLOAD_ACHIEVE check; currentSelect is null when no
     * workplace is chosen.
     */
    void showWorkplaceDialog(List<TargetWorkplaceRank> ranks, String currentSelect, boolean rank);
}
