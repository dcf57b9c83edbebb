/*
 * Drives the staff detail screen. It loads one target through GetTarget, picks which workplace
 * rank to show, and binds the header from the target or that rank. It then loads the segment list
 * through GetSegments and hands it to the view. Loading starts on the first attachContext or on
 * each loadData, and both store the context used for string lookups. Results arriving for a
 * detached or inactive view are dropped. The target and use cases must be set before any load.
 */
package hc;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Preconditions;

import app.datetime.DateTimeUtils;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import text.AttendanceFormatter;

import android.graphics.Color;

import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.tam.domain.usecase.GetSegments;
import me.obteno.io.architecture.tam.domain.usecase.GetTarget;
import me.obteno.io.net.data.TargetData;
import me.obteno.io.net.data.TargetWorkplaceRank;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class StaffDetailPresenterImpl  implements StaffDetailPresenter {

    /** The header's colours by achievement band (IOApp holds no such colours). */
    static final int ICON_COLOR_08 = Color.parseColor("#EB5757");
    static final int ICON_COLOR_09 = Color.parseColor("#F2994A");
    static final int ICON_COLOR_14 = Color.parseColor("#27AE60");
    static final int ICON_COLOR_05 = Color.parseColor("#2F80ED");
    /**
     * Text colours pair with the icon colours above by band: below 50, below 80, and the rest.
     * TEXT_COLOR_10 is used only for the unit label.
     */
    static final int TEXT_COLOR_33 = Color.parseColor("#EB5757");
    static final int TEXT_COLOR_29 = Color.parseColor("#F2994A");
    static final int TEXT_COLOR_02 = Color.parseColor("#27AE60");
    static final int TEXT_COLOR_10 = Color.parseColor("#FFFFFF");

    public StaffDetailView view;

    public final UseCaseExecutor useCaseHandler;

    public GetTarget getTarget;

    public GetSegments getSegments;

    /**
     * Set from outside before loading. onTarget either replaces it or updates only its ranks, and
     * all binding reads it.
     */
    public TargetData target;

    /**
     * A workplace id set from outside. When the IS_UPLOAD_ACHIEVE check passes, onTarget
     * preselects the segment with this id.
     */
    public String selectedWorkplaceId;

    /**
     * Null means no workplace is chosen. Binding then uses the target's own figures, and with more
     * than one segment, loading waits for a choice.
     */
    public TargetWorkplaceRank selectedRank = null;

    public List staffList;

    /**
     * Segments of the last non-empty target response; it stays null until such a response arrives.
     */
    public List ranks = null;

    /**
     * True until the first load starts, so attachContext loads only once while loadData always
     * reloads.
     */
    public boolean firstLoad = true;

    public Context context;

    public StaffDetailPresenterImpl(UseCaseExecutor executor) {
        useCaseHandler = Preconditions.checkNotNull(executor, "useCaseHandler cannot be null");
    }

    /**
     * The lifecycle callback delivers the view object, which is cast and attached as the current
     * view.
     */
    @Override
    public void onResult(Object result) {
        attachView((StaffDetailView)result);
    }

    @Override
    public void attachView(StaffDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadData(Context context) {
        this.context = context;
        firstLoad = false;
        loadTarget();
    }

    /** The segments come in one page; there is nothing more to load. */
    @Override
    public void loadMore() {
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        if (firstLoad) {
            loadTarget();
            firstLoad = false;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDismiss() {
        // Dropping the view makes pending use case callbacks return early instead of touching a
        // dismissed screen.
        view = null;
    }

    public void loadTarget() {
        // Reads target.TAM_ID, so the target must be set before any load.
        GetTarget.Params params = new GetTarget.Params(target.TAM_ID);
        useCaseHandler.execute(getTarget, params, new UseCase.UseCaseCallback<GetTarget.Result2>() {
            @Override
            public void onSuccess(GetTarget.Result2 response) {
                onTarget(response);
            }

            @Override
            public void onError(String result) {
                if (view != null && view.isActive()) {
                    view.showError();
                }
            }
        });
    }

    void onTarget(GetTarget.Result2 response) {
        // A response for a screen that is gone or inactive is ignored entirely, leaving the target
        // and ranks unchanged.
        if (view == null || !view.isActive()) return;
        if (response.getTarget() == null || response.getSegments() == null) {
            view.showError();
            return;
        }
        // A target loaded without a title is replaced; otherwise only the ranks are refreshed
        if (TextUtils.isEmpty(target.TAM_TITLE)) {
            target = response.getTarget();
        } else {
            // Keeps the title, dates and other fields already held, and copies only the overall
            // rank and its limit.
            target.RANK = response.getTarget().RANK;
            target.LAST_RANK = response.getTarget().LAST_RANK;
        }
        // An empty segment list keeps the previous ranks and selection.
        if (!response.getSegments().isEmpty()) {
            ranks = response.getSegments();
            // Example: when the check passes with no preset id, a single segment is selected
            // automatically, but three leave the selection as it was, so the user must choose.
            // When the check fails, the first segment is always taken. A preset id that matches
            // nothing also leaves the selection unchanged.
            if (AttendanceFormatter.isStringOne(target.IS_UPLOAD_ACHIEVE)) {
                if (selectedWorkplaceId != null) {
                    for (TargetWorkplaceRank r : response.getSegments()) {
                        if (r.getWorkplaceId().equals(selectedWorkplaceId)){
                            selectedRank = r;
                            break;
                        }
                    }
                }
                else if (ranks.size() == 1) {
                    selectedRank = (TargetWorkplaceRank) ranks.get(0);
                }
            } else {
                selectedRank = (TargetWorkplaceRank) ranks.get(0);
            }
        }
        refreshView();
    }

    @Override
    public void showStaffList() {
        // Re-sends the last segment list, which is null until a GetSegments call has succeeded.
        view.setSegments(staffList);
    }

    public final void showStaffList(List staffList) {
        this.staffList = staffList;
        showUnitAndMemo();
        if (staffList.isEmpty()) {
            updateWorkplaceSelectable();
        } else {
            view.showRanks(staffList, -1);
        }
    }

    public final void updateWorkplaceSelectable() {
        // Example: two ranks and no selection give true, so the user may choose; one rank gives
        // false.
        view.setWorkplaceSelectable(ranks != null && ranks.size() > 1 && selectedRank == null);
    }

    @Override
    public void showMemo() {
        view.setMemo(target.MEMO);
    }

    public final void showUnitAndMemo() {
        view.setUnitLabel(TEXT_COLOR_10);
        // Only a non-empty memo makes the memo row visible; this presenter never sets it hidden.
        if (!TextUtils.isEmpty(target.MEMO)) {
            view.setMemoVisible(true);
        }
    }

    @Override
    public void selectWorkplace(TargetWorkplaceRank rank) {
        selectedRank = rank;
        // Shows the name at once; refreshView then rebinds the header with this rank's figures and
        // reloads its segments.
        view.setWorkplaceName(rank.getWorkplaceName(), ranks != null && ranks.size() > 1);
        refreshView();
    }

    @Override
    public void showWorkplaceRanks() {
        if (ranks != null && ranks.size() > 1) {
            String id = selectedRank != null ? selectedRank.getWorkplaceId() : null;
            view.showWorkplaceDialog(ranks, id, AttendanceFormatter.isStringOne(target.IS_UPLOAD_ACHIEVE));
        }
    }

    @Override
    public void resetWorkplace() {
        // Clearing the choice makes bindDetails fall back to the target's figures. With several
        // segments, loadSegments then stops and asks for a choice.
        selectedRank = null;
        refreshView();
    }

    public final void refreshView() {
        // Binding first means the header shows the current selection even when loadSegments
        // returns early.
        bindDetails();
        loadSegments();
    }

    public void loadSegments() {
        // With several workplaces, one has to be chosen before segments are loaded
        if (ranks != null && ranks.size() > 1 && selectedRank == null) {
            view.setWorkplaceSelectable(true);
            return;
        }
        // The workplace id is null only when nothing is selected, which past the check above means
        // at most one segment exists.
        GetSegments.Params params = new GetSegments.Params(target.TAM_ID, selectedRank != null ? selectedRank.getWorkplaceId() : null);
        useCaseHandler.execute(getSegments, params, new UseCase.UseCaseCallback<GetSegments.Result2>() {
            @Override
            public void onSuccess(GetSegments.Result2 response) {
                if (view == null || !view.isActive()) return;
                view.setLoading(false);
                showStaffList(response.getSegments());
            }

            @Override
            public void onError(String result) {
                if (view == null || !view.isActive()) return;
                view.showError();
            }
        });
    }

    public final void bindDetails() {
        // The target's overall rate is used unless a workplace is selected; in that case the
        // workplace's rate drives the colour bands.
        Double achieve = target.ACHIEVE_RATE;
        if (selectedRank != null) {
            view.setWorkplaceName(selectedRank.getWorkplaceName(), ranks != null && ranks.size() > 1);
            achieve = selectedRank.getAchieveRate();
        } else {
            // Needs the context stored by loadData or attachContext to look up the placeholder
            // name.
            view.setWorkplaceName(context.getString(R.string.noWorkplaceSelected), ranks != null && ranks.size() > 1);
        }
        view.setTitle(target.TAM_TITLE);
        DateTime start = DateTimeUtils.parseDate(target.START_DATE, DateTimeUtils.ISO_DATE);
        DateTime end = DateTimeUtils.parseDate(target.END_DATE, DateTimeUtils.ISO_DATE);
        if (start != null && end != null) {
            StringBuilder sbd = new StringBuilder();
            sbd.append(start.toString(DateTimeUtils.DOT_DATE));
            sbd.append("~");
            // Example: a period within one year prints the start with DOT_DATE and the end with
            // MONTH_DAY only; a period spanning two years prints both ends with DOT_DATE.
            if (start.getYear() == end.getYear()) {
                sbd.append(end.toString(DateTimeUtils.MONTH_DAY));
            } else {
                sbd.append(end.toString(DateTimeUtils.DOT_DATE));
            }
            view.setPeriod(target.PERIOD_TITLE + " " + AttendanceFormatter.wrapParentheses(sbd.toString()));
        } else {
            String date = target.START_DATE + "~" + target.END_DATE;
            view.setPeriod(date);
        }
        if (AttendanceFormatter.isStringOne(target.IS_UPLOAD_ACHIEVE)) {
            // Bands: below 50 takes the first pair, 50 up to below 80 the second, and 80 or more
            // the third; example: 65 falls in the second.
            if (achieve < 50) {
                view.setStatusIcon(ICON_COLOR_08);
                view.setAchieveColor(TEXT_COLOR_33);
            } else if (achieve < 80) {
                view.setStatusIcon(ICON_COLOR_09);
                view.setAchieveColor(TEXT_COLOR_29);
            } else {
                view.setStatusIcon(ICON_COLOR_14);
                view.setAchieveColor(TEXT_COLOR_02);
            }
        } else {
            view.setStatusIcon(ICON_COLOR_05);
        }
        String stateLabel = "";
        // States other than 0 to 3 set neither colour nor label, because the empty label is
        // skipped below.
        switch (target.TAM_STATE) {
            case "0":
                view.setStateColor(R.color.stateZeroOneColor);
                stateLabel = context.getString(R.string.stateZeroLabel);
                break;
            case "1":
                view.setStateColor(R.color.stateZeroOneColor);
                stateLabel = context.getString(R.string.stateOneLabel);
                break;
            case "2":
            case "3":
                view.setStateColor(R.color.stateTwoThreeColor);
                stateLabel = context.getString(R.string.stateTwoThreeLabel);
                break;
        }
        view.setCategory(target.CATEGORY_NAME);
        bindProgress(target.needProgress());
        if (!TextUtils.isEmpty(stateLabel)) {
            view.setStateLabel(stateLabel);
        }
        // Starts with a prefix, adds a label only for unit types 1 to 3, and ends with the unit
        // point in parentheses.
        String unit = context.getString(R.string.unitLabelPrefix);
        switch (target.UNIT_TYPE) {
            case "1":
                unit = unit + context.getString(R.string.unitTypeOneLabel);
                break;
            case "2":
                unit = unit + context.getString(R.string.unitTypeTwoLabel);
                break;
            case "3":
                unit = unit + context.getString(R.string.unitTypeThreeLabel);
                break;
        }
        unit = unit + AttendanceFormatter.wrapParentheses(target.UNIT_POINT);
        view.setUnitText(unit);
    }

    public final void bindProgress(boolean needsProgress) {
        if (needsProgress) {
            view.setProgressVisible(true);
            // Rank and limit come from the target unless a workplace is selected. A rank of 0 or
            // below shows dashes and a zero rate.
            int rank = target.RANK;
            int limit = target.LAST_RANK;
            Double achieve = target.ACHIEVE_RATE;
            if (selectedRank != null) {
                achieve = selectedRank.getAchieveRate();
                rank = selectedRank.getRank();
                limit = selectedRank.getLastRank();
            }
            if (rank > 0) {
                view.setRank(AttendanceFormatter.formatInt(rank));
                view.setLastRank("/" + AttendanceFormatter.formatInt(limit));
                view.setAchieveRate(achieve);
            } else {
                view.setRank("-");
                view.setLastRank("/-");
                view.setAchieveRate(0.0);
            }
        } else {
            view.setProgressVisible(false);
        }
    }
}
