/*
 * Dialog for manually recording one day's punch-in and punch-out times and places. onCreate reads
 * the attendance record, writer and full-day flag from the arguments. initData then starts
 * loadData, which on an io thread splits the record's ATT_LIST into one AttendanceData per in/out
 * pair. Back on the main thread it binds the first pair to the fixed time-set view and, outside
 * full-day mode, creates and attaches a row view per further pair. Place buttons on a row park an
 * action in onPlaceSelected and open a place search whose callback runs it once. Submit validates
 * and posts only the fixed view's values; success or a row refresh sets refresh, so dismiss asks
 * the parent fragment to reload.
 */
package app.punch;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import logging.Logger;
import base.AppDialog;
import app.resources2.StringIds;
import app.text.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.search.SearchItem;
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment;
import me.obteno.io.architecture.common.search.SearchType;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.custom.view.IOPunchTimeSetView;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.PunchInfo;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.shared.attendance.AttData;
import me.obteno.io.shared.attendance.AttendanceData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.base.FeatureScreen;
import me.obteno.io.ui.util.IOToast;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import me.obteno.io.cps.R;

public class PunchRecordDialogFragment extends AppDialog implements View.OnClickListener {
    /**
     * Source record. Every pair copies its schedule fields from it, and submit sends its SCH_DATE.
     */
    public AttendanceData attendance;
    /**
     * One entry per punch-in, filled on an io thread and then read by index on the main thread; it
     * holds at least one entry once built.
     */
    public ArrayList<AttendanceData> attendanceList;
    public EditText etMemo;
    public boolean isFullDays = false;
    public LinearLayout llPlaceContainer;
    public LinearLayout llPunchRecordFullDay;
    public DateTime now = null;
    /**
     * Pending action for the row whose place button was tapped; it is set before the search opens
     * and cleared after running once.
     */
    public Runnable onPlaceSelected = null;
    /**
     * Row views; refreshPunchViews binds the view at index i to attendanceList entry i.
     */
    public ArrayList<IOPunchTimeSetView> punchViews;
    /**
     * Set by a row refresh or a successful submit, and makes dismiss notify the parent fragment.
     */
    public boolean refresh = false;
    public IOSubToolBarV2View subToolBar;
    public DateTime today;
    public TextView tvSubmit;
    public TextView tvTitle;
    public IOPunchTimeSetView wvPunchTimeSet;
    /**
     * Last workplace ID picked in the place search, read by the pending onPlaceSelected action
     * together with workplaceName.
     */
    public String workplaceIc;
    public String workplaceName;
    /**
     * Supplies the submitted USER_ID and, in full-day mode, the fallback place.
     */
    public UserLegacy writer;

    /**
     * The host screen, which shows the punch rows' loading state; the hosts of this dialog
     * implement FeatureScreen.
     */
    public FeatureScreen baseTool;

    /**
     * With null args onCreate finds no attendance record, shows a toast and dismisses.
     */
    public static PunchRecordDialogFragment newInstance(Bundle args) {
        PunchRecordDialogFragment frag = new PunchRecordDialogFragment();
        if (args != null) {
            frag.setArguments(args);
        }
        return frag;
    }

    private void bindViews(View view) {
        this.llPlaceContainer = (LinearLayout) view.findViewById(R.id.ll_punchin_out_place_container);
        this.llPunchRecordFullDay = (LinearLayout) view.findViewById(R.id.ll_punch_record_full_day);
        TextView submit = (TextView) view.findViewById(R.id.tv_punch_record_submit);
        this.tvSubmit = submit;
        submit.setOnClickListener(this);
        this.tvTitle = (TextView) view.findViewById(R.id.tv_punch_record_date);
        this.subToolBar = (IOSubToolBarV2View) view.findViewById(R.id.subToolBar);
        this.wvPunchTimeSet = (IOPunchTimeSetView) view.findViewById(R.id.wv_punch_time_set);
        this.etMemo = (EditText) view.findViewById(R.id.et_memo_punch_record_full_day);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.PUNCH_RECORD;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.baseTool = (FeatureScreen) this.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.themeColor = IOApp.themeColor23;
        super.onCreate(savedInstanceState);
        this.attendanceList = new ArrayList<>();
        this.punchViews = new ArrayList<>();
        // Server time with hour, minute, second and millisecond zeroed, giving midnight at the
        // start of the current day.
        this.today = ServerTimeSync.getNow().withTime(0, 0, 0, 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("EXTRA_KEY_DATA")) {
                this.attendance = (AttendanceData) bundle.getSerializable("EXTRA_KEY_DATA");
            }
            if (bundle.containsKey("EXTRA_KEY_USER_DATA")) {
                this.writer = (UserLegacy) bundle.getSerializable("EXTRA_KEY_USER_DATA");
            }
            // A missing key means normal, not full-day, mode.
            this.isFullDays = bundle.getBoolean("EXTRA_KEY_CASE", false);
        }
        // Without an attendance record the dialog shows the no-data toast and closes at once.
        if (this.attendance == null) {
            IOToast.makeFromResource(this.context, R.string.no_attendance_data).show();
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("####", "onCreateView " + this.tag + " " + (this.rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        Logger.info("####", this.tag + "/setLayout isFullDay " + this.isFullDays);
        bindViews(this.rootView);
        // The fragment handles the toolbar's right icon itself; onClick matches RIGHT_ICON_ID and
        // dismisses.
        this.subToolBar.setRightClickListener(this);
        if (this.isFullDays) {
            // In full-day mode the time picker is locked and only the memo area is editable.
            this.llPunchRecordFullDay.setVisibility(View.VISIBLE);
            this.etMemo.setVisibility(View.VISIBLE);
            this.wvPunchTimeSet.lockEditing();
        } else {
            this.etMemo.setVisibility(View.GONE);
            this.llPunchRecordFullDay.setVisibility(View.GONE);
        }
        // Gathers whatever rows the container already holds before the data arrives.
        collectPunchViews();
        updateDateText();
    }

    @Override
    public void initListener() {
        AttendanceData attendanceData = this.attendance;
        if (attendanceData != null) {
            // The title shows the record's scheduled date in full localized form.
            this.tvTitle.setText(DateTimeUtils.formatLocalizedDate(attendanceData.getSCH_DATE(), DateTimeUtils.LOCALIZED_FULL_DATE));
        }
    }

    /**
     * Out-of-range positions, including -1 or size, give null instead of throwing, so callers can
     * ask for neighbours at the ends without checking bounds.
     */
    public AttendanceData getAttendanceAt(int pos) {
        try {
            return this.attendanceList.get(pos);
        } catch (Exception e) {
            return null;
        }
    }

    public void loadData() {
        showProgress();
        // The value 1 is only a trigger. buildAttendanceList runs on an io thread, then
        // onDataLoaded runs on the main thread; a failure goes to onLoadError, which hides the
        // progress.
        Single.just(1).observeOn(Schedulers.io()).doOnSuccess(start -> buildAttendanceList(start)).observeOn(AndroidSchedulers.mainThread()).subscribe(start -> onDataLoaded(start), throwable -> onLoadError(throwable));
    }

    /**
     * Walks ATT_LIST in order. Each INOUT_TYPE 1 entry starts a new pair with the schedule fields
     * plus its check ID, in-time and in-place. Each type 2 entry fills the out side of the latest
     * pair and is dropped if no pair exists yet. For example, types 1,2,1 give two pairs, the
     * second with no out time; types 2,1 drop the 2 and give one pair.
     */
    public final void buildAttendanceList(Integer unused) {
        if (this.attendance.getATT_LIST() != null) {
            Iterator<AttData> it = this.attendance.getATT_LIST().iterator();
            while (it.hasNext()) {
                AttData attData = it.next();
                Logger.info("####", "AttData " + attData);
                if (attData.getINOUT_TYPE() == 1) {
                    AttendanceData copy = new AttendanceData();
                    copy.setSCH_DATE(this.attendance.getSCH_DATE());
                    copy.setUserId(this.attendance.getUserId());
                    copy.setSCH_ATTENDANCE_TIME(this.attendance.getSCH_ATTENDANCE_TIME());
                    copy.setSCH_QUITTING_TIME(this.attendance.getSCH_QUITTING_TIME());
                    copy.setSCH_WORKPLACE_NAME(this.attendance.getSCH_WORKPLACE_NAME());
                    copy.setSCH_WORKPLACE_ID(this.attendance.getSCH_WORKPLACE_ID());
                    copy.setCHECK_ID(attData.getCHECK_ID());
                    copy.setATTENDANCE_TIME(attData.getATTENDANCE_TIME());
                    // A temporary workplace has no ID, so its label becomes the temp-workplace
                    // text with the name in parentheses.
                    if (!TextUtils.isEmpty(attData.getTEMP_WORKPLACE_NAME())) {
                        copy.setInPlace(getString(R.string.temp_workplace_tmp) + "(" + attData.getTEMP_WORKPLACE_NAME() + ")");
                        copy.setInPlaceID(null);
                    } else {
                        copy.setInPlace(attData.getWORKPLACE_NAME());
                        copy.setInPlaceID(attData.getWORKPLACE_ID());
                    }
                    this.attendanceList.add(copy);
                } else if (attData.getINOUT_TYPE() == 2 && !this.attendanceList.isEmpty()) {
                    // The latest pair is edited in place, so two type 2 entries in a row leave
                    // only the second's out data.
                    AttendanceData copy = this.attendanceList.get(this.attendanceList.size() - 1);
                    copy.setQUITTING_TIME(attData.getQUITTING_TIME());
                    if (!TextUtils.isEmpty(attData.getTEMP_WORKPLACE_NAME())) {
                        copy.setOutPlace(getString(R.string.temp_workplace_tmp) + "(" + attData.getTEMP_WORKPLACE_NAME() + ")");
                        copy.setOutPlaceID(null);
                    } else {
                        copy.setOutPlace(attData.getWORKPLACE_NAME());
                        copy.setOutPlaceID(attData.getWORKPLACE_ID());
                    }
                    Logger.info("####", "AttendanceData " + copy);
                }
            }
        }
        // If nothing was built, one pair holding only schedule fields is added, so index 0 always
        // exists for onDataLoaded.
        if (this.attendanceList.isEmpty()) {
            AttendanceData data = new AttendanceData();
            data.setSCH_DATE(this.attendance.getSCH_DATE());
            data.setUserId(this.attendance.getUserId());
            data.setSCH_ATTENDANCE_TIME(this.attendance.getSCH_ATTENDANCE_TIME());
            data.setSCH_QUITTING_TIME(this.attendance.getSCH_QUITTING_TIME());
            data.setSCH_WORKPLACE_NAME(this.attendance.getSCH_WORKPLACE_NAME());
            data.setSCH_WORKPLACE_ID(this.attendance.getSCH_WORKPLACE_ID());
            this.attendanceList.add(data);
        }
    }

    public final void onDataLoaded(Integer unused) {
        // Pair 0 goes to the fixed view with no previous neighbour and pair 1, if any, as next.
        bindPunchView(getAttendanceAt(0), this.wvPunchTimeSet, null, getAttendanceAt(1));
        // With N pairs outside full-day mode, N-1 row views are created and attached, and progress
        // hides only after that. For example, 3 pairs give 2 extra views. Otherwise progress hides
        // right away.
        if (!this.isFullDays && this.attendanceList.size() > 1) {
            // trampoline runs createPunchViews on the thread delivering the result, here the main
            // thread, before attachPunchViews runs.
            Single.just(this.attendanceList.size() - 1).observeOn(Schedulers.trampoline()).doOnSuccess(count -> createPunchViews(count)).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
                attachPunchViews(count);
            }, throwable -> {
            });
        } else {
            hideProgress();
        }
    }

    public final void onLoadError(Throwable throwable) {
        Logger.error(throwable);
        hideProgress();
    }

    /**
     * Appends count detached views to punchViews with the activity and host already set;
     * attachPunchViews adds them to the container later.
     */
    public final void createPunchViews(Integer count) {
        for (int i = 0; i < count; i++) {
            IOPunchTimeSetView view = new IOPunchTimeSetView(this.context);
            view.setActivity((AppCompatActivity) this.activity);
            view.setBaseTool(this.baseTool);
            this.punchViews.add(view);
        }
    }

    public final void attachPunchViews(Integer unused) {
        Iterator<IOPunchTimeSetView> it = this.punchViews.iterator();
        while (it.hasNext()) {
            IOPunchTimeSetView view = it.next();
            // Views that already have a parent are skipped, so none is added twice.
            if (view != null && view.getParent() == null) {
                this.llPlaceContainer.addView(view);
            }
        }
        // punchViews is rebuilt from the container's children, then every row is rebound with its
        // neighbours.
        collectPunchViews();
        refreshPunchViews();
        hideProgress();
    }

    @Override
    public void dismiss() {
        if (this.refresh) {
            // The parent fragment gets request code 8817 with result -1, the value of
            // Activity.RESULT_OK. This path needs the dialog to have a parent fragment.
            getParentFragment().onActivityResult(8817, -1, null);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // One handler serves the toolbar icon, the submit button and row controls reaching it
        // through the listener set in bindPunchView.
        if (view.getId() == IOSubToolBarV2View.RIGHT_ICON_ID) {
            dismiss();
        } else if (view.getId() == R.id.tv_punch_record_submit) {
            validateInput();
        } else if (view.getId() == R.id.tv_punch_record_in || view.getId() == R.id.tv_punch_record_ot) {
            // no action for these views
        } else {
            // A row refresh rebinds every row and marks the dialog so the parent reloads on
            // dismiss.
            if (view.getId() == R.id.ll_punch_edit_refresh || view.getId() == R.id.iv_punch_edit_refresh) {
                refreshPunchViews();
                this.refresh = true;
            } else if (view.getId() == R.id.button_place_in) {
                // The row view travels in the button's tag. The action is stored first, then the
                // search opens, and the search callback runs it with the chosen workplace.
                final IOPunchTimeSetView punchView = (IOPunchTimeSetView) view.getTag();
                if (punchView != null) {
                    this.onPlaceSelected = new Runnable() {
                        @Override
                        public void run() {
                            // A row with no in-place ID asks for confirmation before taking the
                            // picked place; one that already has an ID is overwritten directly.
                            if (punchView.getInPlaceId() == null) {
                                new ConfirmDialog(PunchRecordDialogFragment.this.getContext(), PunchRecordDialogFragment.this.getString(R.string.reminder), PunchRecordDialogFragment.this.getString(R.string.please_select_place), () -> punchView.setInPlace(PunchRecordDialogFragment.this.workplaceIc, PunchRecordDialogFragment.this.workplaceName)).show();
                            } else {
                                punchView.setInPlace(PunchRecordDialogFragment.this.workplaceIc, PunchRecordDialogFragment.this.workplaceName);
                            }
                        }
                    };
                    openPlaceSearch();
                }
            } else if (view.getId() == R.id.button_place_out) {
                final IOPunchTimeSetView punchView = (IOPunchTimeSetView) view.getTag();
                if (punchView != null) {
                    this.onPlaceSelected = new Runnable() {
                        @Override
                        public void run() {
                            // Same rule as the in button, applied to the out place.
                            if (punchView.getOutPlaceId() == null) {
                                new ConfirmDialog(PunchRecordDialogFragment.this.getContext(), PunchRecordDialogFragment.this.getString(R.string.reminder), PunchRecordDialogFragment.this.getString(R.string.please_select_place), () -> punchView.setOutPlace(PunchRecordDialogFragment.this.workplaceIc, PunchRecordDialogFragment.this.workplaceName)).show();
                            } else {
                                punchView.setOutPlace(PunchRecordDialogFragment.this.workplaceIc, PunchRecordDialogFragment.this.workplaceName);
                            }
                        }
                    };
                    openPlaceSearch();
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        // The back press is always consumed after dismissing.
        return true;
    }

    public void updateDateText() {
        this.tvTitle.setText(DateTimeUtils.formatWithWeekdayName(this.now, DateTimeUtils.LOCALIZED_MONTH_DAY));
    }

    /**
     * Every container child is cast, so each one must be an IOPunchTimeSetView.
     */
    public void collectPunchViews() {
        this.punchViews.clear();
        for (int i = 0; i < this.llPlaceContainer.getChildCount(); i++) {
            this.punchViews.add((IOPunchTimeSetView) this.llPlaceContainer.getChildAt(i));
        }
    }

    /**
     * Row i gets pair i, with pairs i-1 and i+1 as neighbours, and null past either end. With 2
     * rows, row 0 gets (null, pair 1) and row 1 gets (pair 0, null).
     */
    public void refreshPunchViews() {
        for (int i = 0; i < this.punchViews.size(); i++) {
            IOPunchTimeSetView view = this.punchViews.get(i);
            AttendanceData data = getAttendanceAt(i);
            int p = i - 1;
            int n = i + 1;
            bindPunchView(data, view, getAttendanceAt(p), getAttendanceAt(n));
        }
    }

    /**
     * Does nothing when data or view is null. In full-day mode both places are forced to the
     * scheduled workplace.
     */
    public final void bindPunchView(AttendanceData data, IOPunchTimeSetView punchView, AttendanceData lastData, AttendanceData nextData) {
        Logger.debug("showAttendanceData");
        if (data != null && punchView != null) {
            punchView.setActivity((AppCompatActivity) this.activity);
            punchView.setBaseTool(this.baseTool);
            punchView.setListener(this);
            punchView.setData(data, this.writer, lastData, nextData);
            if (this.isFullDays) {
                // An empty schedule ID or name falls back to the writer's own place fields, each
                // checked separately.
                String workplaceId = TextUtils.isEmpty(data.getSCH_WORKPLACE_ID()) ? this.writer.PlaceID : data.getSCH_WORKPLACE_ID();
                String workplaceName = TextUtils.isEmpty(data.getSCH_WORKPLACE_NAME()) ? this.writer.Place : data.getSCH_WORKPLACE_NAME();
                punchView.setInPlace(workplaceId, workplaceName);
                punchView.setOutPlace(workplaceId, workplaceName);
            }
        }
    }

    /**
     * Shows a place search as a child dialog. Its callback acts only on WorkplaceLegacy results,
     * and only while an action is pending.
     */
    public void openPlaceSearch() {
        SearchType placeSearchType = new SearchType.PLACE();
        SearchItem searchObject = new SearchItem(placeSearchType);
        searchObject.setTitle(placeSearchType.getTitleForSelectView());
        SearchRealTimeDialogFragment personSearchDialog = SearchRealTimeDialogFragment.Companion.newInstance(searchObject);
        personSearchDialog.setCallback(data -> {
            if (data instanceof WorkplaceLegacy) {
                WorkplaceLegacy wd = (WorkplaceLegacy) data;
                if (this.onPlaceSelected != null) {
                    // The chosen workplace's ID and name are kept for the pending action.
                    this.workplaceIc = wd.WORKPLACE_ID;
                    this.workplaceName = wd.WORKPLACE_NAME;
                    this.onPlaceSelected.run();
                    // Cleared so a later search result cannot apply the same action again.
                    this.onPlaceSelected = null;
                }
            }
            return null;
        });
        AppUtils.showFragmentIfAbsent(getChildFragmentManager(), personSearchDialog);
    }

    /**
     * Only the fixed time-set view is checked and sent; extra row views take no part in
     * submitting.
     */
    public void validateInput() {
        String message = null;
        // Checks run in order and only the first failure is shown: empty fields, then a blank
        // memo in full-day mode, then out not later than in.
        if (this.wvPunchTimeSet.hasEmptyField()) {
            message = getString(R.string.all_field_must_fill);
        } else if (this.isFullDays && TextUtils.isEmpty(this.etMemo.getText().toString().trim())) {
            message = getString(R.string.please_editor_memo_detail);
        } else if (new Duration(this.wvPunchTimeSet.getInTimeDate(), this.wvPunchTimeSet.getOutTimeDate()).getStandardMinutes() <= 0) {
            message = getString(R.string.time_in_not_smaller_than_punch_out);
        }
        // Any message stops the submit and is shown in an info dialog.
        if (!TextUtils.isEmpty(message)) {
            new InfoDialog(getContext(), InfoDialog.DIALOG_TYPE.DEFAULT).setMessageAndSub("", message, R.drawable.ic_dialog_default).show();
        } else {
            submitRecord();
        }
    }

    /**
     * Sends the fixed view's in/out times and place IDs with the writer's ID, the record's date
     * and the memo text, which is sent even when the memo field is hidden. The request is bound to
     * the fragment's DESTROY event, so no results are delivered after it.
     */
    public void submitRecord() {
        showProgress();
        IOService api = IORestClient.getService();
        HashMap params = IORestClient.createParams();
        params.put("USER_ID", this.writer.UserId);
        params.put("DATE", this.attendance.getSCH_DATE());
        params.put("ATTENDANCE_WORKPLACE_ID", this.wvPunchTimeSet.getInPlaceId());
        params.put("ATTENDANCE_TIME", this.wvPunchTimeSet.getInTime());
        params.put("QUITTING_WORKPLACE_ID", this.wvPunchTimeSet.getOutPlaceId());
        params.put("QUITTING_TIME", this.wvPunchTimeSet.getOutTime());
        params.put("MODIFY_MEMO", this.etMemo.getText().toString());
        api.rxManualRecord(params).compose(bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> onRecordSuccess(info), throwable -> onRecordError(throwable), () -> onRecordComplete());
    }

    /**
     * A reply can still report failure, and IORestClient.isSuccess decides. Success shows a
     * confirmation, sets refresh and dismisses so the parent reloads; failure goes to
     * handleFailure and the dialog stays open.
     */
    public final void onRecordSuccess(PunchInfo info) {
        Logger.warn("####", " apiRecordFullDay " + info.toString());
        hideProgress();
        if (IORestClient.isSuccess(info)) {
            new InfoDialog(getContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(getContext().getString(R.string.punch_record_succeeded), getContext().getString(R.string.punch_record_succeeded_message), R.drawable.ic_dialog_success).show();
            this.refresh = true;
            dismiss();
            return;
        }
        IORestClient.handleFailure(info, getContext());
    }

    /**
     * Request errors hide the progress and are reported, leaving the dialog open.
     */
    public final void onRecordError(Throwable throwable) {
        hideProgress();
        IORestClient.reportError(getClass().getSimpleName(), throwable, getContext());
    }

    public final void onRecordComplete() {
        Logger.info("####", getClass().getSimpleName() + " onComplete");
    }
}
