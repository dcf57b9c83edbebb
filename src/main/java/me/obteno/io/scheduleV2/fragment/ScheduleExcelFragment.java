/*
 * Drives a spreadsheet-style schedule screen with one row per person, a header row of dates and a
 * totals row. It loads rows from the server, switches between a read-only view mode and an edit
 * mode, and submits edits. A load runs through loadSchedules, then prepareRows on an io thread,
 * then onListLoaded or showSchedules on the main thread, then the adapter's setRows, whose
 * completion callback stops progress or starts the group template load. Edits live on each cell as
 * a modyData copy counted by modifiedCount; saving validates each changed row through the server,
 * confirms, then posts every changed cell. Selection, date range, sort key and mode are fields
 * shared by all of these, and many actions end in resetToView, which returns to view mode and
 * reloads.
 */
package me.obteno.io.scheduleV2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import me.obteno.io.data.Account;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.callbacks.BundleRestoreListener;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;

import app.text.VerticalImageSpan;
import util.WorkplaceUtils;
import me.obteno.io.ui.util.IOToast;
import logging.Logger;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.architecture.common.search.SearchDialogFragment;
import me.obteno.io.architecture.common.search.SearchItem;
import me.obteno.io.architecture.common.search.SearchType;
import me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy;
import app.schedule.mapping.ScheduleValidMapperKt;
import me.obteno.io.architecture.ext.ScheduleDataExtKtKt;
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleCustomDialogFragment;
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleEditFailedDialog;
import me.obteno.io.scheduleV2.dialog.ScheduleInvalidDialog;
import me.obteno.io.architecture.scheduleV3.template.TemplateInfoDialogFragment;
import me.obteno.io.cps.R;
import app.ui.dialog.SelectionDialog;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.custom.view.MainToolbarHolder;
import me.obteno.io.data.G;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.net.data.Schedule2List;
import me.obteno.io.net.data.ScheduleRowData;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.net.data.WorkerData;
import me.obteno.io.net.data.baseHead;
import me.obteno.io.scheduleV2.ScheduleV2Activity;
import me.obteno.io.scheduleV2.adapter.ScheduleExcelAdapter;
import me.obteno.io.scheduleV2.adapter.ScheduleExcelDateAdapter;
import me.obteno.io.scheduleV2.adapter.ScheduleExcelTotalAdapter;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.scheduleV2.dialog.RangeChangeListener;
import me.obteno.io.scheduleV2.dialog.DateSelectDialog;
import me.obteno.io.scheduleV2.dialog.EditDateSelectDialog;
import me.obteno.io.scheduleV2.view.TemplateKeyboardView;
import me.obteno.io.shared.schedule.SCHTempletData;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.util.FuncSet;

import prefs.PreferenceStore;

import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.util.ServerClock;
import dates.DateFormats;
import app.datetime.DateTimeUtils;

import templet.manager.TempletManager;
import me.obteno.io.ui.base.FeatureScreen;

import app.ui.dialog.DismissListener;

import base.BaseFragment;

import kotlin.Unit;

/**
 * Handles clicks for toolbar buttons, butterknife-bound views and views inside rows, all
 * dispatched by view id through onClick. It also receives template keyboard actions through
 * onTemplateAction.
 */
public class ScheduleExcelFragment extends BaseFragment implements View.OnClickListener, TemplateKeyboardView.TemplateActionListener {

    /**
     * VIEW is read-only browsing. EDIT shows the template keyboard, hides the totals strip and
     * drops resigned people from the rows (see refreshEditMode).
     */
    public enum VIEW_MODE {VIEW, EDIT}

    @BindView(R.id.recyclerview) IRecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_date) IRecyclerView mRecyclerViewDate;
    @BindView(R.id.recyclerview_total) IRecyclerView mRecyclerViewTotal;
    @BindView(R.id.txDate) TextView mtxDate;
    @BindView(R.id.txTotal) TextView mtxTotal;
    @BindView(R.id.txYear) TextView mtxYear;
    @BindView(R.id.btn_date) LinearLayout mBtnDate;
    @BindView(R.id.btn_total) LinearLayout mBtnTotal;
    @BindView(R.id.empty) LinearLayout mEmpty;

    /**
     * Set only when a view with id template_keyboard reaches onClick and null until then. Every
     * use checks for null except the PLACE and SETTING actions, which the keyboard itself raises
     * after its listener is set.
     */
    public TemplateKeyboardView templateKeyboard;
    /**
     * Bound once in initViews; the null check keeps a repeated initViews call from binding the
     * views a second time.
     */
    public Unbinder unbinder;

    /**
     * All three are created together on the first initViews only. The date and total lists borrow
     * the row adapter's divider and are handed to the row adapter through registerList.
     */
    public ScheduleExcelAdapter scheduleAdapter;
    public ScheduleExcelDateAdapter dateAdapter;
    public ScheduleExcelTotalAdapter totalAdapter;
    /**
     * doneButton is the toolbar right button, captured by updateTitle's edit branch or lazily by
     * updateSaveButton. editButton is captured only when a view with id btn_edit reaches onClick
     * and is null before that, so uses of it check for null.
     */
    public ImageButton doneButton, editButton;

    /**
     * now is the server time read in onCreate and flags today in the date header. startDate to
     * endDate is the displayed range, seven days from WorkplaceUtils.startOfWeek by default.
     * tempStartDate and tempEndDate are set by the edit date dialog's second listener; while both
     * are set, the next full load is merged into that range by showSchedules, and prepareRows
     * clears them afterwards.
     */
    public DateTime now, startDate, endDate, tempStartDate, tempEndDate;
    public VIEW_MODE viewMode = VIEW_MODE.VIEW;

    /**
     * Default view type, replaced in onCreate by the name saved in preferences when that name
     * matches a constant.
     */
    public G.SCH_VIEW_TYPE viewType = G.SCH_VIEW_TYPE.TEMPLATE;

    /**
     * Chooses the date label style in updateDateLabel and seeds the date dialog's monthly mode.
     * The view-mode dialog sets it when the chosen dates are more than six days apart; the
     * edit-mode dialog sets it when the range runs from the first to the last day of startDate's
     * month.
     */
    public boolean isMonthRange = false;


    /**
     * groups, workplaces and users together form the current selection. applySearchResult fills at
     * most one of them, and loadSchedules reads them in the order users, then workplaces, then
     * groups.
     */
    public ArrayList<GroupData> groups = new ArrayList<>();

    public ArrayList<WorkplaceLegacy> workplaces = new ArrayList<>();

    public ArrayList<UserLegacy> users = new ArrayList<>();

    /**
     * Recomputed by refreshEditMode: true only in view mode for a leader with at least one
     * selected group. The totals header toggle in onClick does nothing while it is false.
     */
    public boolean hasGroupTotal = true;
    /**
     * While true, the rows show group summaries from loadGroupSummary instead of people, the row
     * adapter is read-only, the totals adapter hides zero counts, and name taps are ignored.
     */
    public boolean isTotalExpanded = false;
    /**
     * Sent as INCLUDE_LEADER "1" or "0" with every schedule and summary request.
     */
    public boolean includeLeader = true;
    /**
     * Sent as INCLUDE_RESIGN "1" or "0", except for the staff-list request, which always sends
     * "1".
     */
    public boolean includeResign = false;


    /**
     * Counts cells that gained a modyData since the last clear. The save button is enabled only
     * while it is above zero, and confirmExitEdit asks before leaving edit mode only then.
     * clearModifiedData and an edit-mode range change reset it to zero.
     */
    public int modifiedCount = 0;

    /**
     * Read from the EXTRA_KEY_FROM_LEADER argument. When false, the colleague endpoint is used,
     * the keyboard click does not enter edit mode, and the submit path is never reached.
     */
    public boolean fromLeader = false;

    /**
     * Pixel width of the toolbar body, used to shorten the title; 0 means not measured yet, which
     * makes setTitleSpans wait for a layout pass.
     */
    public int viewWidth = 0;

    /**
     * Row position to scroll to after the first full fill, or -1 for none. onCreate sets it only
     * for leaders, and scrollToStoredPosition consumes it.
     */
    public int scrollPosition = -1;

    /**
     * Number of person rows in the last full load; shown as the count in the title and copied into
     * the first selected group.
     */
    public int groupUserCount = 0;


    /**
     * Sort key sent as SORT_TYPE; valid values are the keys of the sort dialog in onClick, and
     * "11" is its first entry.
     */
    public String sortType = "11";

    public ScheduleExcelFragment() {
    }

    /**
     * Passes the intent's extras on as the fragment arguments; a null intent leaves no arguments,
     * so onCreate keeps every default.
     */
    public static ScheduleExcelFragment newInstance(Intent intent) {
        ScheduleExcelFragment f = new ScheduleExcelFragment();
        if (intent != null) {
            f.setArguments(intent.getExtras());
        }
        return f;
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_schedule_excel;
    }

    @Override
    public void initData() {
    }

    /**
     * Collapses the totals before refreshEditMode so the totals header is redrawn in the collapsed
     * state, then queries the whole range again.
     */
    public void resetToView() {
        isTotalExpanded = false;
        // 현재 편집 모드 해제, 편집 버튼 재활성화

        viewMode = VIEW_MODE.VIEW;
        refreshEditMode();

        // 전체 데이터 재쿼리
        reloadSchedules();
    }

    /**
     * Passing null makes loadSchedules query startDate to endDate and replace every row instead of
     * merging into existing rows.
     */
    public void reloadSchedules() {
        loadSchedules(null);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        Logger.debug("####", "onCreateView " + tag + " " + (this.rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * May run more than once; the unbinder and adapter null checks make binding and list setup
     * happen once, while the toolbar listeners are set again on every call.
     */
    @Override
    public void initViews() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }

        // Assumes the host is a ScheduleV2Activity; the cast throws for any other activity.
        MainToolbarHolder holder = ((ScheduleV2Activity) activity).getToolbarHolder();
        if (holder != null) {
            holder.rightButton.setOnClickListener(this);
            holder.subButton.setOnClickListener(this);
            holder.viewTypeButton.setOnClickListener(this);
        }

        if (scheduleAdapter == null) {
            scheduleAdapter = new ScheduleExcelAdapter(context, mRecyclerView, this, fromLeader);
            dateAdapter = new ScheduleExcelDateAdapter(context, this);
            // The date and total lists reuse the row adapter's divider so their cells line up with
            // the rows.
            mRecyclerViewDate.addItemDecoration(scheduleAdapter.divider);
            mRecyclerViewDate.setHasFixedSize(true);
            mRecyclerViewDate.setAdapter(dateAdapter);

            totalAdapter = new ScheduleExcelTotalAdapter(context, this);
            mRecyclerViewTotal.addItemDecoration(scheduleAdapter.divider);
            mRecyclerViewTotal.setHasFixedSize(true);
            mRecyclerViewTotal.setAdapter(totalAdapter);

            mRecyclerView.setHasFixedSize(true);

            mRecyclerView.getLinearLayoutManager().setInitialPrefetchItemCount(3);
            mRecyclerView.setItemViewCacheSize(3);
            mRecyclerView.getLinearLayoutManager().setItemPrefetchEnabled(true);
            mRecyclerView.setAdapter(scheduleAdapter);

            // The row adapter receives both side lists; registration has to follow setAdapter on
            // each of them.
            scheduleAdapter.registerList(mRecyclerViewDate);
            scheduleAdapter.registerList(mRecyclerViewTotal);

            scheduleAdapter.setViewType(viewType);

            // 캐시를 미리 생성
            // The cache warm-up runs on the io thread. The first schedule load starts from
            // onCacheWarmed on the main thread after it succeeds.
            Single.just(1)
                    .observeOn(Schedulers.io())
                    .doOnSuccess(integer -> prefillViewHolderCache(integer))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            integer -> onCacheWarmed(integer),
                            throwable -> {
                                // The first load still starts on failure, so a failed warm-up
                                // never keeps the schedule from loading.
                                onCacheWarmError(throwable);
                                reloadSchedules();
                            }
                    );

            // The edit button from the host is shown only when FuncSet.permissionSchedule allows
            // it; requireActivity throws if the fragment is detached at this point.
            final View v = ((ScheduleV2Activity) requireActivity()).getBtnEdit();


            if (FuncSet.permissionSchedule()) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Runs on the io thread before the first load. Raises the pool limit to six and places six
     * freshly created row holders into the row list's recycled pool, so the first fill can bind
     * existing holders. The before and after pool counts are only logged.
     */
    private void prefillViewHolderCache(Integer integer) throws Exception {
        final RecyclerView.RecycledViewPool pool = mRecyclerView.getRecycledViewPool();

        Logger.debug("####", "makeViewHolderCache s " + pool.getRecycledViewCount(scheduleAdapter.getItemViewType(-1)));
        pool.setMaxRecycledViews(scheduleAdapter.getItemViewType(0), 6);
        pool.putRecycledView(scheduleAdapter.createViewHolder(mRecyclerView, scheduleAdapter.getItemViewType(-1)));
        pool.putRecycledView(scheduleAdapter.createViewHolder(mRecyclerView, scheduleAdapter.getItemViewType(-1)));
        pool.putRecycledView(scheduleAdapter.createViewHolder(mRecyclerView, scheduleAdapter.getItemViewType(-1)));
        pool.putRecycledView(scheduleAdapter.createViewHolder(mRecyclerView, scheduleAdapter.getItemViewType(-1)));
        pool.putRecycledView(scheduleAdapter.createViewHolder(mRecyclerView, scheduleAdapter.getItemViewType(-1)));
        pool.putRecycledView(scheduleAdapter.createViewHolder(mRecyclerView, scheduleAdapter.getItemViewType(-1)));
        Logger.debug("####", "makeViewHolderCache e " + pool.getRecycledViewCount(scheduleAdapter.getItemViewType(-1)));
    }

    /**
     * Success path of the warm-up: starts the first full load on the main thread.
     */
    private void onCacheWarmed(Integer integer) throws Exception {
        reloadSchedules();
    }

    /**
     * Only logs; the caller's error lambda starts the load itself.
     */
    public static void onCacheWarmError(Throwable throwable) throws Exception {
        Logger.warn(throwable.toString());
    }

    /**
     * With a list, only the temp range is queried and the result is later merged into that list's
     * rows; with null the full range is queried and every row is replaced. Leaders choose an
     * endpoint by selection: users first, then workplaces, then groups. Non-leaders always use the
     * colleague endpoint.
     */
    public void loadSchedules(ArrayList<ScheduleRowData> list) {
        startProgress();
        IOService service = IORestClient.getService();
        HashMap<String, String> body = IORestClient.newParams();

        Flowable<Schedule2List> f;
        // 로컬 재쿼리
        if (list != null) {
            // Both temp dates must be non-null here; showSchedules passes a list only after
            // checking both.
            body.put("START_DATE", tempStartDate.toString(DateFormats.DATE_FORMAT));
            body.put("END_DATE", tempEndDate.toString(DateFormats.DATE_FORMAT));
        } else {
            body.put("START_DATE", startDate.toString(DateFormats.DATE_FORMAT));
            body.put("END_DATE", endDate.toString(DateFormats.DATE_FORMAT));
        }

        body.put("INCLUDE_LEADER", includeLeader ? "1" : "0");

        body.put("SORT_TYPE", sortType);

        // Clears the selected person before the request so a stale selection does not survive the
        // new rows.
        scheduleAdapter.setSelectedUserId(null);

        if (fromLeader) {
            // Ids are joined with commas, a comma before each id but the first: users a, b and c
            // give "a,b,c". The same pattern builds the workplace and group lists below.
            if (!users.isEmpty()) {
                StringBuilder userList = new StringBuilder();
                for (final UserLegacy userData : users) {
                    if (!TextUtils.isEmpty(userList)) {
                        userList.append(",");
                    }
                    userList.append(userData.UserId);
                }
                body.put("USER_LIST", userList.toString());
                body.put("INCLUDE_RESIGN", "1");
                f = service.rxSchedule3Staff(body);
            } else if (!workplaces.isEmpty()) {
                StringBuilder workplaceList = new StringBuilder();
                for (final WorkplaceLegacy workplaceData : workplaces) {
                    if (!TextUtils.isEmpty(workplaceList)) {
                        workplaceList.append(",");
                    }
                    workplaceList.append(workplaceData.WORKPLACE_ID);
                }
                body.put("WORKPLACE_LIST", workplaceList.toString());
                body.put("INCLUDE_RESIGN", includeResign ? "1" : "0");
                f = service.rxSchedule3Place(body);
            } else {
                // Also taken when all three selections are empty, which sends an empty GROUP_LIST.
                StringBuilder groupList = new StringBuilder();
                for (final GroupData groupData : groups) {
                    if (!TextUtils.isEmpty(groupList)) {
                        groupList.append(",");
                    }
                    groupList.append(groupData.GROUP_ID);
                }
                body.put("GROUP_LIST", groupList.toString());
                body.put("INCLUDE_RESIGN", includeResign ? "1" : "0");
                f = service.rxSchedule3Group(body);
            }
        } else {
            body.put("INCLUDE_RESIGN", includeResign ? "1" : "0");
            f = service.rxSchedule3Colleague(body);
        }

        // bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed. prepareRows
        // changes the rows on the io thread, and only the main-thread handlers touch views or
        // adapters.
        f
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(Schedulers.io())
                .doOnNext(schedule2List -> prepareRows(list, schedule2List))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        schedule2List -> onListLoaded(list, schedule2List),
                        throwable -> onListError(throwable),
                        () -> onListComplete()

                );
    }

    /**
     * Runs on the io thread. Copies each row's nested user info into its flat fields and calls
     * init with a running index. A full load fills each header date's day, weekday label and today
     * flag. A merge copies the fetched cells into the matching person rows of the passed list.
     */
    private void prepareRows(ArrayList<ScheduleRowData> list, Schedule2List schedule2List) throws Exception {
        if (schedule2List != null && schedule2List.body != null) {
            // 사용자 데이터 연결
            if (schedule2List.body.list != null) {
                // The index passed to init grows for every row, including rows without USER_INFO:
                // rows 0, 1, 2 get 0, 1, 2.
                int lightRowIndex = 0;
                for (ScheduleRowData row : schedule2List.body.list) {
                    if (row.USER_INFO != null) {
                        row.USER_ID = row.USER_INFO.UserId;
                        row.USER_NAME = row.USER_INFO.Name;
                        row.USER_REG_IMG = row.USER_INFO.ProfileImage;
                        row.GROUP_ID = row.USER_INFO.GroupID;
                        row.GROUP_NAME = row.USER_INFO.Group;
                        row.IS_RESIGN = row.USER_INFO.IS_RESIGN;
                        row.WORKPLACE_ID = row.USER_INFO.PlaceID;
                        row.WORKPLACE_NAME = row.USER_INFO.Place;
                        row.ROLE_TYPE = row.USER_INFO.RoleType;
                        row.IS_LEADER = row.USER_INFO.IS_LEADER;
                    }
                    row.init(lightRowIndex++, fromLeader, context);
                }
            }

            if (list == null) {
                if (schedule2List.body.dateList != null) {
                    // Joda numbers Monday 1 through Sunday 7, so the lookup below uses index 0 for
                    // Monday and 6 for Sunday; dates that fail to parse keep their fields unset.
                    final G.WEEKDAY[] weeks = G.WEEKDAY.values();
                    for (WorkerData dateItem : schedule2List.body.dateList) {
                        DateTime sDate = DateFormats.parse(dateItem.SCH_DATE, DateFormats.DATE_FORMAT);
                        if (sDate != null) {
                            dateItem.day = String.valueOf(sDate.getDayOfMonth());
                            dateItem.isToday = DateTimeUtils.isSameDay(now, sDate);
                            dateItem.week = getString(weeks[sDate.getDayOfWeek() - 1].getStrId());
                        }
                    }
                }
            } else {
                // 해당 로우 데이터 업데이트
                tempStartDate = null;
                // Both temp dates are cleared before the main thread sees this result, so the next
                // full load goes straight to the adapter instead of starting another merge.
                tempEndDate = null;
                // 로컬에서 수정이 이뤄져서 다시 불러오는 경우
                for (int x = 0; x < list.size(); x++) {
                    ScheduleRowData item = list.get(x);
                    if (schedule2List.body.list == null) {
                        continue;
                    }
                    // syncV3 runs on each fetched row's cells as the scan reaches that row,
                    // whether or not it matches the local person.
                    for (ScheduleRowData update : schedule2List.body.list) {
                        if (update.SCH_LIST != null) {
                            for (ScheduleData data : update.SCH_LIST) {
                                data.syncV3();
                            }
                        }
                        // Rows are paired by USER_ID, so every local row here needs a non-null
                        // USER_ID.
                        if (!item.USER_ID.equals(update.USER_ID)) {
                            continue;
                        }
                        if (update.SCH_LIST != null) {
                            // Cells are paired by position: fetched cell y becomes local cell y's
                            // modyData. If the fetched row is shorter, the
                            // IndexOutOfBoundsException is logged and that cell is skipped. Each
                            // cell applied adds one to modifiedCount, even when it already had a
                            // modyData.
                            for (int y = 0; y < item.SCH_LIST.size(); y++) {
                                ScheduleData updateSchedule = item.SCH_LIST.get(y);
                                try {
                                    updateSchedule.setModyData(ScheduleDataExtKtKt.bindSchedule(update.SCH_LIST.get(y), y, context));
                                    modifiedCount++;
                                } catch (IndexOutOfBoundsException e1) {
                                    Logger.error(e1);
                                }
                            }
                        }
                        // The matched fetched row is removed so later local rows scan a shorter
                        // list; the break right after the removal keeps the for-each from
                        // advancing its iterator over the changed list.
                        schedule2List.body.list.remove(update);
                        break;
                    }
                }

            }
        }
    }

    /**
     * A merge result (non-null list) goes straight to the adapter with the same read-only and
     * zero-hiding flags as a full load, and the save button is refreshed for the new
     * modifiedCount. A full result goes through showSchedules. On success the title is rebuilt
     * either way; on failure the server error is shown and progress stops.
     */
    private void onListLoaded(ArrayList<ScheduleRowData> list, Schedule2List schedule2List) throws Exception {
        Logger.verbose("####", tag + " doOnNext" + schedule2List.toString());
        if (IORestClient.isSuccess(schedule2List)) {
            if (list != null) {
                updateSaveButton();

                totalAdapter.setHideZeroCount(isTotalExpanded);
                scheduleAdapter.setReadOnly(isTotalExpanded);
                scheduleAdapter.setRows(list, () -> onAdapterFilled());
            } else {
                // 정상 로드 완료
                showSchedules(schedule2List);
            }
            updateTitle();
        } else {
            IORestClient.showError(schedule2List, context);
            stopProgress();
        }
    }

    /**
     * Progress stops only after the adapter has applied the merged rows.
     */
    private void onAdapterFilled() {
        stopProgress();
    }

    private void onListError(Throwable e1) throws Exception {
        IORestClient.handleError(tag, e1, context);
        stopProgress();
    }

    private void onListComplete() throws Exception {
        Logger.debug("####", tag + " onComplete");
    }

    /**
     * Offers every view type with its label and preselects the current one by ordinal. Picking a
     * different one saves its name under the key onCreate reads back, then updates the icon and
     * the adapter without reloading.
     */
    public final void showViewTypeDialog() {
        List<SelectionDialog.ListItem> items = new ArrayList<>();
        for (G.SCH_VIEW_TYPE type : G.SCH_VIEW_TYPE.values()) {
            items.add(new SelectionDialog.ListItem(type.name(), getString(type.label)));
        }

        SelectionDialog dialog = new SelectionDialog(context, new SelectionDialog.ItemListener() {
            @Override
            public void onItemSelected(SelectionDialog.ListItem item) {
                String key = item.getKey();
                if (!TextUtils.equals(viewType.name(), key)) {
                    PreferenceStore.getInstance().putString("DB_KEY_PERSONALIZATION_SCHEDULE_VIEW_TYPE", key);
                    viewType = G.SCH_VIEW_TYPE.valueOf(key);
                    updateViewTypeIcon();
                    scheduleAdapter.setViewType(viewType);
                }
            }
        });
        dialog.setItemsWithSelection(items, viewType.ordinal());
        dialog.show();
    }

    /**
     * Fetches per-date counts for the selected groups over the full range. prepareSummaries
     * rebuilds them into rows on the io thread, and onSummaryLoaded puts those rows in place of
     * the person rows. Only groups are sent; the toggle that calls this works only when at least
     * one group is selected.
     */
    public void loadGroupSummary() {
        startProgress();
        IOService service = IORestClient.getService();
        HashMap<String, String> body = IORestClient.newParams();
        body.put("START_DATE", startDate.toString(DateFormats.DATE_FORMAT));
        body.put("END_DATE", endDate.toString(DateFormats.DATE_FORMAT));

        StringBuilder sb = new StringBuilder();
        for (final GroupData item : groups) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append(item.GROUP_ID);
        }
        body.put("GROUP_LIST", sb.toString());
        body.put("INCLUDE_LEADER", includeLeader ? "1" : "0");
        // Maps includeResign to "1" and its absence to "0", the same as the other requests.
        body.put("INCLUDE_RESIGN", !includeResign ? "0" : "1");


        Flowable<Schedule2List> f = service.rxSchedule2GroupSummary(body);

        f
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(Schedulers.io())
                .doOnNext(schedule2List -> prepareSummaries(schedule2List))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        schedule2List -> onSummaryLoaded(schedule2List),
                        throwable -> onSummaryError(throwable),
                        () -> onSummaryComplete()

                );


    }

    /**
     * Main-thread handler for a full-range result. body.list must be non-null, since its size
     * becomes groupUserCount. For leaders with a group or workplace selection, the host's
     * onActivityResult gets 8833 with RESULT_OK when no rows came back and RESULT_CANCELED
     * otherwise, and the empty view follows the same choice.
     */
    public final void showSchedules(Schedule2List schedule2List) {


        groupUserCount = schedule2List.body.list.size();
        if (groups != null && !groups.isEmpty()) {
            groups.get(0).GROUP_USER_CNT = groupUserCount;
        }
        dateAdapter.updateItems(schedule2List.body.dateList);
        totalAdapter.updateItems(schedule2List.body.dateList);
        if (fromLeader) {
            if (groupUserCount == 0 && (!groups.isEmpty() || !workplaces.isEmpty())) {
                mEmpty.setVisibility(View.VISIBLE);
                activity.onActivityResult(8833, Activity.RESULT_OK, null);
            } else {
                mEmpty.setVisibility(View.GONE);
                activity.onActivityResult(8833, Activity.RESULT_CANCELED, null);
            }
        }


        // When the edit date dialog has left a temp range, this result is not shown. Its rows go
        // to loadSchedules to be merged with that range's data, and group templates load now
        // because onInitialListLoaded does not run on this path.
        if (tempStartDate != null && tempEndDate != null) {
            loadSchedules(schedule2List.body.list);
            if (fromLeader) {
                TempletManager.getInstance().loadGroupTemplets((FeatureScreen) activity, groupIdsOf(schedule2List.body.list), null);

            }
        } else {
            totalAdapter.setHideZeroCount(isTotalExpanded);
            scheduleAdapter.setReadOnly(isTotalExpanded);
            // The completion callback runs after the adapter holds the new rows. An EDIT refresh
            // then reapplies the edit UI, such as dropping resigned people, to those rows.
            scheduleAdapter.setRows(schedule2List.body.list, () -> onInitialListLoaded(schedule2List));

            if (viewMode == VIEW_MODE.EDIT) {
                refreshEditMode();
            }
        }
    }

    /**
     * The scroll is posted so it runs after the list lays out the new rows. Leaders start the
     * group template load instead of stopping progress here; other users stop it directly.
     */
    private void onInitialListLoaded(Schedule2List schedule2List) {
        if (scrollPosition != -1) {
            mRecyclerView.post(() -> scrollToStoredPosition());
        }
        if (fromLeader) {
            TempletManager.getInstance().loadGroupTemplets((FeatureScreen) activity, groupIdsOf(schedule2List.body.list), null);
        } else {
            stopProgress();
        }
    }

    /**
     * The rows' group ids, each once, joined by commas: the GROUP_LIST of the group template load.
     */
    private static String groupIdsOf(List<ScheduleRowData> rows) {
        // Keeps the first-seen order and drops repeats: rows in groups g1, g2, g1 give "g1,g2".
        // Rows without a GROUP_ID are skipped.
        java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>();
        for (ScheduleRowData row : rows) {
            if (row.GROUP_ID != null) {
                ids.add(row.GROUP_ID);
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Setting the position back to -1 keeps later loads from jumping to it again.
     */
    private void scrollToStoredPosition() {
        scheduleAdapter.scrollRowsTo(scrollPosition);
        scrollPosition = -1;
    }

    /**
     * 편집모드 관련 UI 리프레시
     */

    public void refreshEditMode() {
        // View branch: the totals header gets its more icon only when group totals can be
        // expanded, the keyboard hides, and expanded cells collapse. If the adapter reports
        // changes the data is queried again; otherwise pending cell edits are dropped locally and
        // the list is redrawn.
        if (viewMode == VIEW_MODE.VIEW) {
            hasGroupTotal = fromLeader && !groups.isEmpty();
            if (hasGroupTotal) {
                mtxTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_s_more, 0);
            } else {
                mtxTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (templateKeyboard != null) {
                templateKeyboard.hide();
            }

            if (editButton != null) {
                editButton.setVisibility(View.VISIBLE);
            }

            scheduleAdapter.setExpanded(null, false);

            if (scheduleAdapter.isChanging()) {
                // Edit mode에서 다시 왔고, 변경 사항이 있는 경우, 무조건 재로드.
                reloadSchedules();
            } else {
                // Pending edits are cleared before the redraw so cells show their original values.
                clearModifiedData();
                scheduleAdapter.notifyDataSetChanged();
            }

            mRecyclerViewTotal.setVisibility(View.VISIBLE);
            mBtnTotal.setVisibility(View.VISIBLE);

        } else {
            // Edit branch: no totals toggle, the keyboard expands, resigned people are removed
            // from the rows, and the totals strip is hidden.
            hasGroupTotal = false;

            mtxTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            if (editButton != null) {
                editButton.setVisibility(View.GONE);
            }

            scheduleAdapter.setExpanded(activity, true);

            if (templateKeyboard != null) {
                templateKeyboard.expand();
            }

            if (groups != null) {
                // The scan skips the adapter's last position, the same bound collectModifiedRows
                // and clearModifiedData use.
                int removeOffset = 0;
                // 퇴사자인 경우 리스트에서 삭제
                int itemCount = scheduleAdapter.getItemCount() - 1;
                List<Integer> removeIndexList = new ArrayList<>();

                for (int x = 0; x < itemCount; x++) {
                    ScheduleRowData user = scheduleAdapter.getRowData(x);
                    if (user == null) {
                        continue;
                    }
                    if (WorkplaceUtils.isFlagSet(user.IS_RESIGN)) {
                        removeIndexList.add(x);
                    }
                }
                if (!removeIndexList.isEmpty()) {
                    // Indices were collected in ascending order, so each removal shifts later rows
                    // up by one; subtracting the number already removed keeps them aligned.
                    // Example: resigned rows at 2 and 5 remove position 2, then 5 - 1 = 4.
                    for (int removeIndex : removeIndexList) {
                        removeIndex -= removeOffset;
                        removeOffset++;
                        scheduleAdapter.removeRow(removeIndex);
                    }
                }
            }
            mRecyclerViewTotal.setVisibility(View.GONE);
            mBtnTotal.setVisibility(View.GONE);
        }

        // The host is told about the new mode before the toolbar is rebuilt by updateTitle.
        if (activity instanceof ScheduleV2Activity) {
            ((ScheduleV2Activity) activity).onViewModeChanged(viewMode);
        }

        updateTitle();
    }

    /**
     * Plain title with an optional person count; a negative count makes setTitleSpans fall back to
     * the plain toolbar title.
     */
    public void setTitle(String title, int count) {
        setTitleSpans(title, count, false);
    }


    /**
     * Appends placeholder tokens to the title, then replaces them with icon spans: "[-]" becomes
     * the dropdown icon and "[$*$]" the person icon. If viewWidth is still 0, it waits for the
     * toolbar body's first sized layout, stores the width and calls itself once more. A negative
     * count without the single-user flag skips all spans.
     */
    public void setTitleSpans(final String title, final int count, final boolean isSingleUser) {

        if (count >= 0 || isSingleUser) {
            final TextView titleView = ((ScheduleV2Activity) activity).getToolbarHolder().titleView;
            if (titleView == null) {
                return;
            }
            if (viewWidth == 0) {
                // 레이아웃 완료 후 폭을 구해 다시 설정
                ((ScheduleV2Activity) activity).getToolbarHolder().bodyLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Layout passes that report a zero right edge are skipped, and the
                        // listener removes itself after the first sized pass so later layouts do
                        // not rebuild the title.
                        if (right != 0) {
                            viewWidth = v.getWidth();
                            setTitleSpans(title, count, isSingleUser);
                            v.removeOnLayoutChangeListener(this);
                        }
                    }
                });
            } else {
                if (isSingleUser) {
                    //  [-] drawableEnd
                    String titleCut = title + "[-]";
                    // breakText returns how many characters of the full string fit in viewWidth;
                    // any shortfall means the title has to be shortened.
                    int maxLength = titleView.getPaint().breakText(titleCut, true, viewWidth, null);

                    if (titleCut.length() - maxLength > 0) {
                        // Example: if 12 characters fit, the title keeps its first 11 and gets
                        // "..." before the token. A title shorter than that, or a fit of one
                        // character or none, is left as it is.
                        int sublength = maxLength - 1;
                        if (title.length() > sublength && sublength > 0) {
                            titleCut = title.substring(0, sublength) + "...[" + "-" + "]";
                        }
                    }
                    final SpannableString titleSpans = new SpannableString(titleCut);
                    // The span covers the token's three characters exactly, so none of the token
                    // text remains visible.
                    int dropdownIndex = titleCut.indexOf("[" + "-" + "]");
                    titleSpans.setSpan(new VerticalImageSpan(context, R.drawable.svg_btn_dropdown_bk_n, Gravity.CENTER), dropdownIndex, dropdownIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(titleSpans);
                } else {
                    // [$*$]<count> [-] drawableStart & End
                    String suffix = "([" + "$*$" + "]" + count + ")" + "[" + "-" + "]";
                    String titleCut = title + suffix;
                    int maxLength = titleView.getPaint().breakText(titleCut, true, viewWidth, null);

                    if (titleCut.length() - maxLength > 0) {
                        // All but two suffix characters are subtracted from what fits. Example: an
                        // 11-character suffix with 20 characters fitting keeps 20 - 9 = 11 title
                        // characters before "...".
                        int sublength = maxLength - (suffix.length() - 2);
                        if (title.length() > sublength && sublength > 0) {
                            titleCut = title.substring(0, sublength) + "..." + suffix;
                        }
                    }
                    final SpannableString titleSpans = new SpannableString(titleCut);


                    final int personIndex = titleCut.indexOf("[" + "$*$" + "]");
                    // The person token is five characters long, so the span ends five characters
                    // after its start.
                    titleSpans.setSpan(new VerticalImageSpan(context, R.drawable.ic_b_employee, Gravity.CENTER), personIndex, personIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int dropdownIndex = titleCut.indexOf("[" + "-" + "]");
                    titleSpans.setSpan(new VerticalImageSpan(context, R.drawable.svg_btn_dropdown_bk_n, Gravity.CENTER), dropdownIndex, dropdownIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    titleView.setText(titleSpans);
                }
            }
        } else {
            activity.setToolbarTitle(title);
        }
    }


    /**
     * Confirming runs apiCallUpdateSchedule. validateAndSubmit opens this only after every changed
     * row has passed validation.
     */
    public void showChangeConfirm() {
        new ConfirmDialog(context, getString(R.string.schedule_dialog_change_title), getString(R.string.schedule_dialog_change_title_desc2), "", () -> apiCallUpdateSchedule()).show();
    }

    /**
     * Receives the month-range flag from updateTitle. True shows only startDate's month title and
     * hides the year; false shows the year and a day-to-day range. Edit mode always passes false.
     */
    public final void updateDateLabel(boolean rangeChanged) {
        if (rangeChanged) {
            mtxYear.setVisibility(View.GONE);
            mtxDate.setActivated(false);
            mtxDate.setText(DateFormats.MONTH_TITLE.print(startDate));
        } else {
            mtxYear.setVisibility(View.VISIBLE);
            mtxDate.setActivated(true);
            mtxYear.setText(String.valueOf(startDate.getYear()));
            String dateText = DateFormats.DAY_FORMAT.print(startDate) + "~" + DateFormats.DAY_FORMAT.print(endDate);
            mtxDate.setText(dateText);
        }

    }

    /**
     * Reads the arguments, sets the range to the current week, restores the saved view type and
     * fills a default group when nothing is selected. The arguments are read before the default
     * group so a staff argument can take precedence.
     */
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        now = ServerClock.Companion.now();
        if (getArguments() != null) {
            fromLeader = getArguments().getBoolean("EXTRA_KEY_FROM_LEADER", fromLeader);

            // A staff argument becomes the single selected user, so initDefaultGroup adds no group
            // and leaders load through the staff endpoint.
            if (getArguments().containsKey("EXTRA_KEY_STAFF_DATA")) {
                StaffLegacy staffData = (StaffLegacy) getArguments().getSerializable("EXTRA_KEY_STAFF_DATA");
                users.add(staffData);
            }
            if (getArguments().containsKey("EXTRA_KEY_DATE")) {
                startDate = (DateTime) getArguments().getSerializable("EXTRA_KEY_DATE");
            }
        }
        Logger.debug("####", tag + "onCreate " + fromLeader);
        // Non-leaders have no totals toggle, and the host gets 8833 with RESULT_OK as soon as the
        // fragment is created.
        if (!fromLeader) {
            hasGroupTotal = false;
            activity.onActivityResult(8833, Activity.RESULT_OK, null);
        }

        isMonthRange = false;

        DateTime systemDate = ServerClock.Companion.now();
        // For leaders, scrollPosition is the day offset from the week start to today. Same year:
        // today on day 100 with the week starting on day 97 gives 3.
        if (fromLeader) {
            DateTime monday = WorkplaceUtils.startOfWeek(systemDate);

            if (systemDate.getYear() == monday.getYear()) {
                scrollPosition = systemDate.getDayOfYear() - monday.getDayOfYear();
            } else {
                // Across a year boundary, the week start's year length is added: a week starting
                // on day 364 of a 365-day year and today on day 3 give 365 + 3 - 364 = 4.
                scrollPosition = monday.dayOfYear().getMaximumValue() + systemDate.getDayOfYear() - monday.getDayOfYear();
            }
        }

        // The range always starts at the start of the current week and spans seven days including
        // both ends, hence plusDays(6).
        startDate = WorkplaceUtils.startOfWeek(systemDate);

        endDate = startDate.plusDays(6);


        // The key is the one showViewTypeDialog writes. A stale name throws
        // IllegalArgumentException, which is logged while the default type stays.
        String viewTypeName = PreferenceStore.getInstance().getString("DB_KEY_PERSONALIZATION_SCHEDULE_VIEW_TYPE");
        if (!TextUtils.isEmpty(viewTypeName)) {
            try {
                viewType = G.SCH_VIEW_TYPE.valueOf(viewTypeName);
            } catch (IllegalArgumentException e) {
                Logger.warn(e.toString());
            }
        }

        initDefaultGroup();
    }

    /**
     * 그룹정보가 없는 경우 - 자신의 그룹으로 보여줌
     */
    public final void initDefaultGroup() {
        // Acts only when all three selections are empty. The account's first group is preferred
        // and marked selected; otherwise a group is built from the login user's group id and name.
        // With neither, groups stays empty and loads send an empty GROUP_LIST.
        if ((groups.isEmpty() && workplaces.isEmpty() && users.isEmpty())) {
            groups = new ArrayList<>();

            List<GroupData> allGroup = Account.getGroupData();
            if (allGroup != null && !allGroup.isEmpty()) {
                GroupData initGroup = allGroup.get(0);
                initGroup.isSelected = true;
                groups.add(initGroup);
            } else {
                final UserLegacy profile = Account.getLoginUser();
                if (profile != null) {
                    GroupData initGroup = new GroupData();
                    initGroup.GROUP_ID = profile.GroupID;
                    initGroup.GROUP_NAME = profile.Group;
                    initGroup.isSelected = true;
                    groups.add(initGroup);
                }
            }
        }
    }

    /**
     * The adapter's subjects are disposed before the view goes away; the adapter object itself
     * stays referenced by the fragment.
     */
    @Override
    public void onDestroyView() {
        if (scheduleAdapter != null) {
            scheduleAdapter.disposeSubjects();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Landscape is restored on every resume, undoing any portrait lock a dialog left behind.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activity instanceof ScheduleV2Activity) {
            ((ScheduleV2Activity) activity).restoreLandscape();
        }
    }

    /**
     * Handles three request codes. 8817 carries template changes; 8824 carries a resent row whose
     * cells are written into the matching person row; 8822 carries a place that is handed to the
     * keyboard, matching the code the PLACE action uses.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("####", tag + "]onActivityResult " + requestCode + " / " + resultCode + " / " + (data != null));

        if (requestCode == 8817) {
            if (resultCode == Activity.RESULT_OK) {
                // In view mode any OK result simply resets and reloads; the template list is not
                // read.
                if (viewMode == VIEW_MODE.VIEW) {
                    resetToView();
                } else {
                    if (data != null && data.hasExtra("EXTRA_KEY_TEMPLET_DATA")) {
                        // UPDATE_FALG (1:수정, 2:삭제)
                        ArrayList<SCHTempletData> updateTemplate = (ArrayList<SCHTempletData>) data.getSerializableExtra("EXTRA_KEY_TEMPLET_DATA");

                        // Each changed template is applied to every cell that uses it, preferring
                        // the cell's pending modyData over the original. Flag 1 copies the new
                        // name and color; flag 2 removes the template id, name, color and type
                        // from the cell.
                        if (updateTemplate != null && !updateTemplate.isEmpty()) {
                            for (SCHTempletData templet : updateTemplate) {
                                int itemCount = scheduleAdapter.getItemCount() - 1;
                                for (int position = 0; position < itemCount; position++) {
                                    ScheduleRowData user = scheduleAdapter.getRowData(position);
                                    if (user == null) {
                                        continue;
                                    }
                                    for (ScheduleData schedule : user.SCH_LIST) {
                                        ScheduleData addSchedule = schedule;

                                        if (addSchedule != null && schedule.modyData != null) {
                                            addSchedule = schedule.modyData;
                                        }
                                        if (addSchedule != null && templet.TMPL_ID.equals(addSchedule.TMPL_ID)) {
                                            if (templet.UPDATE_FALG == 1) {
                                                addSchedule.TMPL_NAME = templet.TMPL_NAME;
                                                addSchedule.TMPL_COLOR = templet.TMPL_COLOR;
                                                // tmpColor is derived from the color string again so
                                                // the cell draws the new color without a reload.
                                                addSchedule.tmpColor = WorkplaceUtils.parseColor(addSchedule.TMPL_COLOR);
                                            } else if (templet.UPDATE_FALG == 2) {
                                                addSchedule.TMPL_NAME = null;
                                                addSchedule.TMPL_COLOR = null;
                                                addSchedule.TMPL_ID = null;
                                                addSchedule.TMPL_TYPE = null;
                                                addSchedule.hasTmp = false;
                                                addSchedule.tmpColor = WorkplaceUtils.parseColor(null);
                                            }
                                        }
                                    }
                                }
                            }
                            scheduleAdapter.notifyRefresh();
                        }
                    }
                    // Any OK result in edit mode marks the adapter as changing, even without
                    // template data, so refreshEditMode later reloads from the server instead of
                    // discarding locally.
                    scheduleAdapter.setChanging(true);

                    if (templateKeyboard != null) {
                        templateKeyboard.refresh();
                    }
                }
            }
        } else if (requestCode == 8824 && data != null) {
            Logger.debug("####", tag + "]onActivityResult SCHEDULE_SEND ");

            // 재전송한 데이터에 대한 업데이트 처리
            ScheduleRowData sendRow = (ScheduleRowData) data.getSerializableExtra("EXTRA_KEY_SCHEDULE");
            if (sendRow != null && sendRow.SCH_LIST != null) {
                // Each returned cell is written to the person's row at the cell's own index. The
                // row found here is used without a null check, so the resent row's USER_ID must
                // exist in the adapter.
                ScheduleRowData userRow = scheduleAdapter.findRowByUserId(sendRow.USER_ID);
                // 유효성 체크 필요해졌음
                userRow.isValidChecked = false;
                // lastUpdate tracks the last cell applied, which decides the refresh and the next
                // selection. A cell is counted in modifiedCount only if it had no pending change
                // before.
                ScheduleData lastUpdate = null;
                if (userRow.SCH_LIST != null) {
                    for (ScheduleData localUpdate : sendRow.SCH_LIST) {
                        try {
                            ScheduleData updateData = userRow.SCH_LIST.get(localUpdate.index);
                            lastUpdate = updateData;
                            if (updateData.modyData == null) {
                                modifiedCount++;
                            }
                            updateData.setModyData(ScheduleDataExtKtKt.bindSchedule(localUpdate, updateData.index, context));
                        } catch (RuntimeException e) {
                            Logger.error(e);
                        }
                    }

                    // A single changed cell gets a targeted refresh and the selection moves to the
                    // next cell; several cells refresh the whole row and select starting from the
                    // last one applied.
                    if (sendRow.SCH_LIST.size() == 1 && lastUpdate != null) {
                        // 1개 데이터만 수정된 경우 해당 항목만 리프레시
                        scheduleAdapter.notifyRowChanged(userRow.index, lastUpdate);
                        scheduleAdapter.selectNextCell();
                    } else {
                        scheduleAdapter.notifyItemChanged(userRow.index, userRow);
                        if (lastUpdate != null) {
                            scheduleAdapter.selectCellAndAdvance(lastUpdate.index, userRow.index);
                        }
                    }
                }
            }
            // The save button is refreshed even when the result carried no row, keeping it in step
            // with modifiedCount.
            updateSaveButton();
        } else if (requestCode == 8822 && data != null) {
            WorkplaceLegacy data2 = (WorkplaceLegacy) data.getSerializableExtra("EXTRA_KEY_DATA");
            if (templateKeyboard != null) {
                templateKeyboard.setPlaceData(data2);
            }
        }
    }

    /**
     * In edit mode the back press is consumed and routed through the exit confirmation instead of
     * closing the screen.
     */
    @Override
    public boolean onBackPressed() {
        if (viewMode == VIEW_MODE.EDIT) {
            confirmExitEdit();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Asks only when something changed. Confirming, or having nothing changed, switches to view
     * mode, where refreshEditMode reloads or drops the pending edits.
     */
    public void confirmExitEdit() {
        if (modifiedCount > 0) {
            new ConfirmDialog(context, getString(R.string.dialog_schedule_cancel_confirm_title), getString(R.string.dialog_schedule_cancel_confirm_desc), null, () -> switchToViewMode()).show();
        } else {
            viewMode = VIEW_MODE.VIEW;
            refreshEditMode();
        }
    }

    /**
     * Dispatches every click by view id. Most branches that open a dialog lock the screen to
     * portrait first and restore landscape from that dialog's close or result callback.
     */
    @Override
    @OnClick({R.id.btn_date, R.id.tx_total})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_date:
                if (activity instanceof ScheduleV2Activity) {
                    ((ScheduleV2Activity) activity).lockToPortrait();
                }
                if (viewMode == VIEW_MODE.EDIT) {
                    new EditDateSelectDialog(context, startDate, endDate, new RangeChangeListener() {
                        @Override
                        public void onRangeChanged(DateTime startDate, DateTime endDate) {
                            if (activity instanceof ScheduleV2Activity) {
                                ((ScheduleV2Activity) activity).restoreLandscape();
                            }
                            // Start dates before MIN_DATE are raised to MIN_DATE; the end date is
                            // taken as chosen.
                            if (startDate.getMillis() < DateFormats.MIN_DATE.getMillis()) {
                                // 최소 날짜 미만은 선택 불가
                                ScheduleExcelFragment.this.startDate = DateFormats.MIN_DATE;
                            } else {
                                ScheduleExcelFragment.this.startDate = startDate;
                            }
                            ScheduleExcelFragment.this.endDate = endDate;
                            // The counter is reset because the reload replaces every row, and the
                            // mode stays EDIT, so showSchedules reapplies the edit UI to the new
                            // rows.
                            modifiedCount = 0;
                            // Month range means starting on the 1st and ending on the last day of
                            // startDate's month: the 1st to the 30th of a 30-day month is true,
                            // the 1st to the 29th is false.
                            isMonthRange = ScheduleExcelFragment.this.startDate.getDayOfMonth() == ScheduleExcelFragment.this.startDate.dayOfMonth().withMinimumValue().getDayOfMonth() && ScheduleExcelFragment.this.endDate.getDayOfMonth() == ScheduleExcelFragment.this.startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
                            reloadSchedules();
                        }
                    }, new RangeChangeListener() {
                        @Override
                        public void onRangeChanged(DateTime startDate, DateTime endDate) {
                            // This listener only stores the range; showSchedules uses it on the
                            // next full load to merge that range's data.
                            tempStartDate = startDate;
                            tempEndDate = endDate;
                        }
                    }, new BundleRestoreListener() {
                        @Override
                        public void onRestore(@Nullable Bundle extras) {
                            if (activity instanceof ScheduleV2Activity) {
                                ((ScheduleV2Activity) activity).restoreLandscape();
                            }
                        }
                    }).show();
                } else {
                    DateSelectDialog dateDialog = new DateSelectDialog(context, new RangeChangeListener() {
                        @Override
                        public void onRangeChanged(DateTime startDate, DateTime endDate) {
                            if (activity instanceof ScheduleV2Activity) {
                                ((ScheduleV2Activity) activity).restoreLandscape();
                            }
                            if (startDate.getMillis() < DateFormats.MIN_DATE.getMillis()) {
                                // 최소 날짜 미만은 선택 불가
                                ScheduleExcelFragment.this.startDate = DateFormats.MIN_DATE;
                            } else {
                                ScheduleExcelFragment.this.startDate = startDate;
                            }
                            ScheduleExcelFragment.this.endDate = endDate;
                            // Whole days between start and end: a week from day 1 to day 7 gives 6
                            // (not a month range), day 1 to day 31 gives 30 (a month range).
                            final int diffInDays = (int) new Duration(ScheduleExcelFragment.this.startDate, ScheduleExcelFragment.this.endDate).getStandardDays();
                            Logger.debug("####", "DateSelectDialog OnFormToPicker " + diffInDays);
                            isMonthRange = diffInDays > 6;
                            resetToView();
                        }
                    }, new BundleRestoreListener() {
                        @Override
                        public void onRestore(@Nullable Bundle extras) {
                            if (activity instanceof ScheduleV2Activity) {
                                ((ScheduleV2Activity) activity).restoreLandscape();
                            }
                        }
                    });
                    // The dialog opens in monthly mode when the current range is a month range and
                    // shows startDate.
                    dateDialog.setMonthlyMode(isMonthRange).setDisplayDate(startDate)
                            .show();
                }
                break;
            case R.id.tx_total:
                // Works only while group totals are available. Expanding switches the icon to
                // close, sends the host 8833 with RESULT_OK and loads summaries; collapsing
                // switches back to more and resetToView reloads the person rows.
                if (hasGroupTotal) {
                    isTotalExpanded = !isTotalExpanded;

                    if (isTotalExpanded) {
                        mtxTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_s_close, 0);

                        activity.onActivityResult(8833, Activity.RESULT_OK, null);
                        loadGroupSummary();
                    } else {
                        mtxTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_s_more, 0);
                        resetToView();
                    }
                }
                break;
            // Only records the edit button so refreshEditMode can show or hide it.
            case R.id.btn_edit:
                editButton = (ImageButton) view;
                break;
            case R.id.go_top:
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.iv_profile:
                if (viewMode == VIEW_MODE.VIEW) {
                    if (activity instanceof ScheduleV2Activity) {
                        ((ScheduleV2Activity) activity).lockToPortrait();
                    }
                    // The holder containing the tapped image gives the row's adapter position; a
                    // tap that finds no holder or no row data does nothing.
                    ScheduleExcelAdapter.ViewHolder holder = (ScheduleExcelAdapter.ViewHolder) mRecyclerView.findContainingViewHolder(view);
                    if (holder != null) {
                        ScheduleRowData user = scheduleAdapter.getRowData(holder.getAdapterPosition());
                        if (user != null) {
                            ProfileDialogFragment dialogFragment = ProfileDialogFragment.newInstance(new StaffLegacy(user));
                            dialogFragment.setRestoreListener(bundle -> onProfileIconResult(bundle));
                            WorkplaceUtils.showDialog(getChildFragmentManager(), dialogFragment);
                        }
                    }
                }
                break;
            case R.id.tx_name:
                // Name taps open the same profile dialog, but only in view mode and only while the
                // rows show people rather than summaries.
                if (viewMode == VIEW_MODE.VIEW && !isTotalExpanded) {
                    if (activity instanceof ScheduleV2Activity) {
                        ((ScheduleV2Activity) activity).lockToPortrait();
                    }
                    ScheduleExcelAdapter.ViewHolder holder = (ScheduleExcelAdapter.ViewHolder) mRecyclerView.findContainingViewHolder(view);
                    if (holder != null) {
                        ScheduleRowData user = scheduleAdapter.getRowData(holder.getAdapterPosition());
                        if (user != null) {
                            ProfileDialogFragment dialogFragment = ProfileDialogFragment.newInstance(new StaffLegacy(user));
                            dialogFragment.setRestoreListener(bundle -> onProfileNameResult(bundle));
                            WorkplaceUtils.showDialog(getChildFragmentManager(), dialogFragment);

                        }
                    }
                }


                break;
            case R.id.recyclerview:
                resetToView();
                break;
            case R.id.template_keyboard:
                // Clicking the keyboard view is what wires it up. For leaders it also enters edit
                // mode: the keyboard is given its top view and handed to the adapter, and
                // refreshEditMode applies the edit UI. Other users only get the listener set.
                templateKeyboard = (TemplateKeyboardView) view;
                templateKeyboard.setListener(this);
                if (fromLeader) {
                    templateKeyboard.setLeader(fromLeader);
                    templateKeyboard.setTopView(mRecyclerView);
                    // 키보드 표시
                    viewMode = VIEW_MODE.EDIT;
                    scheduleAdapter.setTemplateKeyboard(templateKeyboard);
                    if (FuncSet.useMaternity()) {
                        templateKeyboard.setVisibleMaternity(true);
                    }
                    scheduleAdapter.hasSelection();
                    refreshEditMode();
                }
                break;
            case R.id.toolbar_right_btn:
                // Edit mode sends a leader's changes to validation. View mode toggles orientation
                // for leaders and redraws the title, and opens the view type dialog for everyone
                // else.
                if (viewMode == VIEW_MODE.EDIT) {
                    if (fromLeader) {
                        validateAndSubmit();
                    }
                } else {
                    if (fromLeader) {
                        if (activity instanceof ScheduleV2Activity) {
                            // viewWidth is reset before the orientation changes so setTitleSpans
                            // measures the new width instead of reusing the old one.
                            viewWidth = 0;
                            ((ScheduleV2Activity) activity).toggleOrientation();

                            if (fromLeader) {
                                if (!groups.isEmpty()) {
                                    // 그룹 리더인 경우, 그룹 명칭 출력
                                    final GroupData groupData = groups.get(0);
                                    setTitle(groupData.GROUP_NAME, groupData.GROUP_USER_CNT);
                                } else if (!users.isEmpty()) {
                                    setTitle(users.get(0).Name, -1);
                                }
                            }


                        }
                    } else {
                        showViewTypeDialog();
                    }
                }
                break;
            // The secondary view type button works only for leaders in view mode.
            case R.id.toolbar_right_sub_btn_2:
                if (viewMode == VIEW_MODE.VIEW && fromLeader) {
                    showViewTypeDialog();
                }
                break;
            case R.id.toolbar_right_sub_btn:

                // In edit mode this button cancels through the exit confirmation; in view mode it
                // opens the sort dialog.
                if (viewMode == VIEW_MODE.EDIT) {
                    confirmExitEdit();
                } else if (viewMode == VIEW_MODE.VIEW) {
                    // 정렬 옵션
                    List<SelectionDialog.ListItem> items = new ArrayList<>();
                    items.add(new SelectionDialog.ListItem("11", getString(R.string.sort_name_asc)));
                    items.add(new SelectionDialog.ListItem("12", getString(R.string.sort_name_desc)));
                    items.add(new SelectionDialog.ListItem("21", getString(R.string.sort_id_asc)));
                    items.add(new SelectionDialog.ListItem("22", getString(R.string.sort_id_desc)));
                    // The join-date keys are listed with "32" paired to the ascending label and
                    // "31" to the descending label.
                    items.add(new SelectionDialog.ListItem("32", getString(R.string.sort_join_asc)));
                    items.add(new SelectionDialog.ListItem("31", getString(R.string.sort_join_desc)));
                    // newIndex stays -1 when sortType matches none of the keys.
                    int newIndex = -1;
                    for (SelectionDialog.ListItem item : items) {
                        if (sortType.equals(item.getKey())) {
                            newIndex = items.indexOf(item);
                            break;
                        }
                    }

                    SelectionDialog dialog = new SelectionDialog(context, new SelectionDialog.ItemListener() {
                        @Override
                        public void onItemSelected(SelectionDialog.ListItem item) {
                            // Picking the current key does nothing; a new key leaves edit mode and
                            // queries again with the new SORT_TYPE.
                            if (!sortType.equals(item.getKey())) {
                                sortType = item.getKey();
                                // 정렬 순서 변경
                                resetToView();
                            }
                        }
                    });
                    dialog.setItemsWithSelection(items, newIndex);
                    dialog.show();


                }
                break;
            case R.id.toolbar_body:
                if (viewMode == VIEW_MODE.EDIT || !fromLeader) {
                    return;
                }
                if (activity instanceof ScheduleV2Activity) {
                    ((ScheduleV2Activity) activity).lockToPortrait();
                }
                // Title taps open a multi-select search over groups, places and users, seeded with
                // new lists built from the current selections so the dialog does not hold the
                // fields themselves. Edit mode and non-leaders ignore the tap.
                final ArrayList<SearchItem> searches = new ArrayList<>();

                searches.add(new SearchItem(SearchType.GROUP.INSTANCE)
                        .setMultiSelectMode(true)
                        .setSelectedGroupItems(new ArrayList<>(groups)));

                searches.add(new SearchItem(new SearchType.PLACE(true, false, false, null))
                        .setMultiSelectMode(true)
                        .setSelectedPlaceItems(new ArrayList<>(workplaces)));

                searches.add(new SearchItem(SearchType.USER.INSTANCE)
                        .setMultiSelectMode(true)
                        .setSelectedUserItems(new ArrayList<>(users)));

                SearchDialogFragment dialog = SearchDialogFragment.newInstance(searches);
                dialog.setCallback(response -> applySearchResult(response));
                WorkplaceUtils.showDialog(getChildFragmentManager(), dialog);
                break;
        }
    }

    /**
     * Replaces the whole selection with the response, which is a single object or a list whose
     * first element decides its kind. Anything else, including an empty list, leaves all three
     * selections empty, so loadSchedules falls to the group branch with an empty GROUP_LIST.
     */
    private Unit applySearchResult(Object response) {
        groups.clear();
        workplaces.clear();
        users.clear();

        if (response instanceof GroupData) {
            groups.add((GroupData) response);
        } else if (response instanceof WorkplaceLegacy) {
            workplaces.add((WorkplaceLegacy) response);
        } else if (response instanceof UserLegacy) {
            users.add((UserLegacy) response);
        } else if (response instanceof ArrayList) {
            // Only the first element's type is checked; the whole list is then added to that
            // selection.
            if (!((ArrayList) response).isEmpty()) {
                if (((ArrayList) response).get(0) instanceof GroupData) {
                    groups.addAll((ArrayList<GroupData>) response);
                } else if (((ArrayList) response).get(0) instanceof WorkplaceLegacy) {
                    workplaces.addAll((ArrayList<WorkplaceLegacy>) response);
                } else if (((ArrayList) response).get(0) instanceof UserLegacy) {
                    users.addAll((ArrayList<UserLegacy>) response);
                }
            }
        }
        // 리스트를 다시 조회
        resetToView();
        // The callback expects a Kotlin Unit result, and null is returned for it.
        return null;
    }

    /**
     * Confirm-dialog target: leaves edit mode, after which refreshEditMode reloads or drops
     * pending edits.
     */
    private void switchToViewMode() {
        viewMode = VIEW_MODE.VIEW;
        refreshEditMode();
    }

    /**
     * 유효성 체크 결과
     */
    private void onValidCheckResult(ScheduleRowData userData, ScheduleCheckValidResponseLegacy response) throws Exception {
        // An unsuccessful response shows its error but is still mapped below. On OK, the matching
        // adapter row is marked checked and validateAndSubmit runs again for the next unchecked
        // row, ending in the confirm dialog once all pass. On failure the invalid dialog opens,
        // progress stops and the row stays unchecked.
        if (!IORestClient.isSuccess(response)) {
            IORestClient.showError(response, requireContext());
        }
        if (ScheduleValidMapperKt.toScheduleValidCheckResult(response).isValidOK()) {
            // The checked flag is set on the adapter row, not on the copy that was sent, because
            // collectModifiedRows copies isValidChecked from the adapter rows on the next pass.
            final int itemCount = scheduleAdapter.getItemCount() - 1;
            for (int i = 0; i < itemCount; i++) {
                ScheduleRowData userRow = scheduleAdapter.getRowData(i);
                if (userRow.USER_ID.equals(userData.USER_ID)) {
                    userRow.isValidChecked = true;
                    break;
                }
            }
            validateAndSubmit();
        } else {
            if (activity instanceof ScheduleV2Activity) {
                ((ScheduleV2Activity) activity).lockToPortrait();
            }
            // Portrait is locked before the dialog opens, and onValidationClosed restores
            // landscape when it closes.
            ScheduleInvalidDialog dialog = ScheduleInvalidDialog.newInstance(response.body, new UserLegacy(userData.USER_ID, userData.USER_NAME, userData.USER_REG_IMG, userData.GROUP_NAME, userData.IS_LEADER), "SCHEDULE");
            WorkplaceUtils.showDialog(getChildFragmentManager(), dialog);
            dialog.setOnClosedListener(() -> onValidationClosed());
            stopProgress();
        }
    }

    private void onValidationClosed() {
        if (activity instanceof ScheduleV2Activity) {
            ((ScheduleV2Activity) activity).restoreLandscape();
        }
    }

    /**
     * Posts only the changed cells. Each row built with bodyOnly carries just the user id, group
     * id and changed cells, and the rows are wrapped under LIST in the SCHEDULE parameter.
     */
    public void apiCallUpdateSchedule() {
        Logger.debug("####", tag + "]apiCallUpdateSchedule ");
        startProgress();
        IOService service = IORestClient.getService();
        HashMap<String, String> body = IORestClient.newParams();

        String json = "{\"LIST\":" + WorkplaceUtils.toJson(collectModifiedRows(true)) + "}";
        Logger.debug("####", "json -> " + json);
        if (TextUtils.isEmpty(json)) {
            stopProgress();
            return;
        }

        body.put("SCHEDULE", json);
        service.rxSchedule2Update(body)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateSuccess, throwable -> onUpdateError(throwable), () -> onUpdateComplete());
    }

    public static void onUpdateComplete() throws Exception {
        Logger.debug("####", "apiCallUpdateSchedule onComplete");
    }

    private void onUpdateError(Throwable throwable) throws Exception {
        Logger.debug("####", "apiCallUpdateSchedule throwable " + throwable.getMessage());
        IORestClient.handleError(tag, throwable, context);
        stopProgress();
    }

    /**
     * Progress stops before the result is checked. On success a toast shows and resetToView
     * reloads, leaving edit mode; otherwise the server error is shown and edit mode stays.
     */
    private void onUpdateSuccess(baseHead response) throws Exception {
        Logger.debug("####", "apiCallUpdateSchedule next " + response.toString());
        stopProgress();
        if (IORestClient.isSuccess(response)) {
            IOToast.makeFromResource(context, R.string.schedule_toast_modifyt_done).show();
            resetToView();
        } else {
            IORestClient.showError(response, context);
        }
    }

    /**
     * Runs on the io thread. Turns each summary's date-to-count map into a row of cells ordered by
     * date key. With exactly one group selected, each summary's template breakdown follows it as
     * extra rows whose names start with a fixed marker character. Breakdown rows whose counts
     * total zero are dropped.
     */
    private void prepareSummaries(Schedule2List schedule2List) throws Exception {
        if (schedule2List != null && schedule2List.body != null && schedule2List.body.summaries != null) {
            ArrayList<ScheduleRowData> summaries = new ArrayList<>();
            for (ScheduleRowData item : schedule2List.body.summaries) {
                // A WORK summary is not added as a row itself, yet its template breakdown is still
                // added when one group is selected.
                if (!G.SCHEDULE.WORK.equalsName(item.SCH_TYPE)) {
                    item.SCH_LIST = new ArrayList<>();
                    item.TMPL_COLOR = "#FF3299FE";

                    // TreeMap orders the cells by their date key string; each count is read back
                    // from the original map.
                    Map<String, String> sortedSummary = new TreeMap<>(item.SUMMARY);
                    for (String key : sortedSummary.keySet()) {
                        ScheduleData data = new ScheduleData();
                        data.SCH_DATE = key;
                        data.TMPL_CNT = item.SUMMARY.get(key);
                        item.SCH_LIST.add(data);
                    }
                    summaries.add(item);
                }
                if (groups != null && groups.size() == 1) {
                    for (ScheduleRowData subItem : item.SCH_TYPE_TEMPLET_LIST) {
                        if (TextUtils.isEmpty(subItem.TMPL_ID) && item.SCH_TYPE_TEMPLET_LIST.indexOf(subItem) == 0) {
                            // 첫 항목의 미등록 템플릿은 제외
                            continue;
                        }
                        subItem.SCH_LIST = new ArrayList<>();
                        subItem.SCH_TYPE_NAME = "\u318d" + subItem.TMPL_NAME;
                        // Example: counts "2", "0" and "1" total 3, so the row is kept. Counts
                        // that do not parse are logged and add nothing; a row totalling zero is
                        // left out.
                        int totalCount = 0;
                        Map<String, String> sortedSubSummaries = new TreeMap<>(subItem.SUMMARY);
                        for (String date : sortedSubSummaries.keySet()) {
                            ScheduleData data = new ScheduleData();
                            data.SCH_DATE = date;
                            String count = data.TMPL_CNT = subItem.SUMMARY.get(date);
                            try {
                                totalCount += Integer.parseInt(count);
                            } catch (Exception e) {
                                Logger.info(e.toString());
                            }
                            // Breakdown cells without a template id get a fixed dark color instead
                            // of a template color.
                            if (TextUtils.isEmpty(subItem.TMPL_ID)) {
                                data.TMPL_COLOR = "#2A2A2A";
                            } else {
                                data.TMPL_COLOR = subItem.TMPL_COLOR;
                            }
                            subItem.SCH_LIST.add(data);
                        }
                        if (totalCount > 0) {
                            summaries.add(subItem);
                        }
                    }
                }
            }
            // The built list replaces the server's summaries, so onSummaryLoaded receives only the
            // filtered rows.
            schedule2List.body.summaries = summaries;
        }
    }

    /**
     * On success the summary rows replace the person rows as read-only rows with zero counts
     * hidden; on failure the error is shown and progress stops.
     */
    private void onSummaryLoaded(Schedule2List schedule2List) throws Exception {
        Logger.verbose("####", tag + " doOnNext" + schedule2List.toString());
        if (IORestClient.isSuccess(schedule2List)) {
            totalAdapter.setHideZeroCount(isTotalExpanded);
            scheduleAdapter.setReadOnly(isTotalExpanded);
            scheduleAdapter.setRows(schedule2List.body.summaries, () -> onSummaryAdapterFilled());
        } else {
            IORestClient.showError(schedule2List, context);
            stopProgress();
        }
    }

    private void onSummaryAdapterFilled() {
        stopProgress();
    }

    private void onSummaryError(Throwable throwable) throws Exception {
        IORestClient.handleError(tag, throwable, context);
        stopProgress();
    }

    private void onSummaryComplete() throws Exception {
        Logger.debug("####", tag + " onComplete");
    }

    /**
     * Rebuilds the toolbar for the current mode. In view mode it sets the date label for the range
     * style, shows the right and side buttons, and sets the title: leaders see the first selected
     * group, else workplace, else user; others see a fixed colleague title. Edit mode shows the
     * cancel and done buttons and a fixed edit title.
     */
    public void updateTitle() {
        Logger.debug("####", "setTitle........................" + viewMode.name() + " / " + !groups.isEmpty() + "/" + !workplaces.isEmpty() + "/" + !users.isEmpty());
        MainToolbarHolder holder = ((ScheduleV2Activity) activity).getToolbarHolder();
        holder.progressView.setVisibility(View.GONE);

        if (viewMode == VIEW_MODE.VIEW) {
            updateDateLabel(isMonthRange);

            holder.sideButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setEnabled(true);
            if (fromLeader) {
                holder.viewTypeButton.setVisibility(View.VISIBLE);
                holder.rightButton.setImageResource(R.drawable.svg_btn_lendscapemode_bk_n);
                holder.subButton.setVisibility(View.VISIBLE);
                holder.subButton.setImageResource(R.drawable.svg_btn_align_bk_n);
                if (!groups.isEmpty()) {
                    // 그룹 리더인 경우, 그룹 명칭 출력
                    String groupName = groups.get(0).GROUP_NAME;
                    // Extra selections show as a count after the first name: groups A, B and C
                    // give "A+2". groupUserCount is shown as the person count.
                    String title = groups.size() > 1 ? groupName + "+" + (groups.size() - 1) : groupName;
                    setTitle(title, groupUserCount);
                } else {
                    if (!workplaces.isEmpty()) {
                        String placeName = workplaces.get(0).WORKPLACE_NAME;
                        String title = workplaces.size() > 1 ? placeName + "+" + (workplaces.size() - 1) : placeName;
                        setTitle(title, groupUserCount);
                    } else if (!users.isEmpty()) {
                        String userName = users.get(0).Name;
                        String title = users.size() > 1 ? userName + "+" + (users.size() - 1) : userName;
                        // User selections use the single-user style: a dropdown icon and no person
                        // count.
                        setTitleSpans(title, -1, true);
                    }
                }

            } else {
                // 동료 데이터 보기 : 모드 전환이 없으므로 헤더를 초기화
                holder.viewTypeButton.setVisibility(View.GONE);
                holder.subButton.setVisibility(View.GONE);
                // Non-leaders have only one mode, so the title's drawables and color are reset
                // here every time.
                holder.extraButton.setVisibility(View.GONE);
                // 이름 관련 속성 초기화
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.titleView.setTextColor(IOApp.defaultTextColor);

                setTitle(getString(R.string.schedule_colleague_title), -1);

                mtxTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            updateViewTypeIcon();

        } else {
            updateDateLabel(false);


            holder.sideButton.setVisibility(View.GONE);
            holder.extraButton.setVisibility(View.GONE);
            // 이름 관련 속성 초기화
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            holder.viewTypeButton.setVisibility(View.GONE);
            holder.subButton.setVisibility(View.VISIBLE);
            holder.subButton.setImageResource(R.drawable.svg_btn_popup_cancel);
            holder.rightButton.setImageResource(R.drawable.xml_btn_popup_done);
            setTitle("    " + getString(R.string.schedule_modify_title), -1);

            // The right button becomes the done button, and its enabled state follows
            // modifiedCount.
            doneButton = holder.rightButton;
            updateSaveButton();


        }

    }

    /**
     * Blocks edits to a cell tied to a leave request whose progress is anything but "WAIT". For
     * such a cell it shows a dialog about the selected person, when one is selected, and returns
     * false. Null cells and cells without a leave request id pass.
     */
    public final boolean checkEditable(ScheduleData scheduleData) {
        if (scheduleData != null && !TextUtils.isEmpty(scheduleData.LEAVE_REQUEST_ID) && !"WAIT".equals(scheduleData.LEAVE_REQUEST_PROGRESS)) {
            // 처리된 휴가 신청건은 수정 불가
            ScheduleRowData userRow = scheduleAdapter.getSelectedRow();
            if (userRow != null) {
                UserLegacy userInfo = new UserLegacy();
                userInfo.Name = userRow.USER_NAME;
                userInfo.UserId = userRow.USER_ID;
                userInfo.ProfileImage = userRow.USER_REG_IMG;

                userInfo.Group = userRow.GROUP_NAME;
                userInfo.GroupID = userRow.GROUP_ID;
                userInfo.IS_LEADER = userRow.IS_LEADER;
                userInfo.RoleType = userRow.ROLE_TYPE;

                userInfo.Place = userRow.WORKPLACE_NAME;
                userInfo.PlaceID = userRow.WORKPLACE_ID;

                if (activity instanceof ScheduleV2Activity) {
                    ((ScheduleV2Activity) activity).lockToPortrait();
                }
                ScheduleEditFailedDialog editable = new ScheduleEditFailedDialog(context, userInfo, scheduleData);
                editable.setListener(() -> onEditFailedClosed());
                editable.show();
            }
            return false;
        }
        return true;
    }

    private void onEditFailedClosed() {
        if (activity instanceof ScheduleV2Activity) {
            ((ScheduleV2Activity) activity).restoreLandscape();
        }
    }

    /**
     * Keyboard actions act on the adapter's selected cell. Each editing action first passes
     * checkEditable, then writes a modyData, marks the row for revalidation, redraws the cell and
     * advances the selection.
     */
    @Override
    public void onTemplateAction(G.TMP_MODE mode, SCHTempletData data) {
        Logger.debug("####", "TKeyboardClick " + mode.name());
        switch (mode) {
            case DEL:
                // Delete works only in edit mode. It reuses the cell's modyData after clean(), or
                // creates one and counts it, then marks the cell as having no schedule.
                if (viewMode == VIEW_MODE.EDIT) {
                    ScheduleData scheduleData = scheduleAdapter.getSelectedData();

                    if (!checkEditable(scheduleData)) {
                        // 처리된 휴가 신청건
                        return;
                    }
                    if (scheduleData != null) {
                        if (scheduleData.modyData == null) {
                            modifiedCount++;
                            scheduleData.modyData = new ScheduleData();
                        } else {
                            scheduleData.modyData.clean();
                        }

                        scheduleData.modyData.SCH_DATE = scheduleData.SCH_DATE;
                        scheduleData.modyData.SCH_TYPE = G.SCHEDULE.NOSCHEDULE.toString();
                        ScheduleDataExtKtKt.bindSchedule(scheduleData.modyData, scheduleData.index, context);

                        scheduleAdapter.getSelectedRow().isValidChecked = false;
                        scheduleAdapter.notifyCellChanged(scheduleData);
                        scheduleAdapter.selectNextCell();
                        updateSaveButton();
                    }

                }
                break;
            case SELECT:
                // Applies the chosen template to the selected cell's modyData, creating it and
                // counting it on the first change.
                if (data != null) {
                    ScheduleData scheduleData = scheduleAdapter.getSelectedData();

                    if (!checkEditable(scheduleData)) {
                        // 처리된 휴가 신청건
                        return;
                    }
                    if (scheduleData.modyData == null) {
                        scheduleData.modyData = new ScheduleData();
                        modifiedCount++;
                    }

                    scheduleData.modyData.update(data);
                    // The date is set after update, so the cell keeps its own date whatever update
                    // copied from the template.
                    scheduleData.modyData.SCH_DATE = scheduleData.SCH_DATE;
                    ScheduleDataExtKtKt.bindSchedule(scheduleData.modyData, scheduleData.index, context);
                    scheduleAdapter.getSelectedRow().isValidChecked = false;
                    scheduleAdapter.notifyCellChanged(scheduleData);
                    scheduleAdapter.selectNextCell();
                    updateSaveButton();
                }
                break;
            case EDIT:
                if (activity instanceof ScheduleV2Activity) {
                    ((ScheduleV2Activity) activity).lockToPortrait();
                }
                Bundle param = new Bundle();

                // The edit dialog gets the pending copy when the cell has one, otherwise the
                // original cell, together with the selected person's details.
                ScheduleData editSchedule = scheduleAdapter.getSelectedData();
                if (!checkEditable(editSchedule)) {
                    // 처리된 휴가 신청건
                    return;
                }
                if (editSchedule != null && editSchedule.modyData != null) {
                    param.putSerializable("EXTRA_KEY_DATA", editSchedule.modyData);
                } else {
                    param.putSerializable("EXTRA_KEY_DATA", editSchedule);
                }
                ScheduleRowData userRow = scheduleAdapter.getSelectedRow();
                if (userRow != null) {
                    final UserLegacy userData = new StaffLegacy();
                    userData.Name = userRow.USER_NAME;
                    userData.UserId = userRow.USER_ID;
                    userData.ProfileImage = userRow.USER_REG_IMG;

                    userData.Group = userRow.GROUP_NAME;
                    userData.GroupID = userRow.GROUP_ID;
                    userData.IS_LEADER = userRow.IS_LEADER;
                    userData.RoleType = userRow.ROLE_TYPE;


                    userData.Place = userRow.WORKPLACE_NAME;
                    userData.PlaceID = userRow.WORKPLACE_ID;

                    param.putSerializable("EXTRA_KEY_USER_DATA", userData);
                }
                param.putBoolean("EXTRA_KEY_FROM_LEADER", fromLeader);

                param.putSerializable("EXTRA_KEY_DATE", scheduleAdapter.getSelectedRow());

                if (userRow.LEAVE_TYPE_LIST != null && !userRow.LEAVE_TYPE_LIST.isEmpty()) {
                    param.putSerializable("EXTRA_KEY_CODE_LIST", userRow.LEAVE_TYPE_LIST);
                }

                ScheduleCustomDialogFragment scheduleDialog = new ScheduleCustomDialogFragment();
                scheduleDialog.setArguments(param);
                scheduleDialog.setDismissHandler(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        if (activity instanceof ScheduleV2Activity) {
                            ((ScheduleV2Activity) activity).restoreLandscape();
                        }
                    }
                });

                WorkplaceUtils.showDialog(getChildFragmentManager(), scheduleDialog);
                break;
            case PLACE:
                Bundle data2 = new Bundle();
                data2.putString("EXTRA_KEY_DATA", templateKeyboard.getPlaceId());
                data2.putString("EXTRA_KEY_USER_DATA", templateKeyboard.getUserId());
                SelectDialogFragment2 dialogFragment = SelectDialogFragment2.newInstance(data2);
                // The request code matches the 8822 branch of onActivityResult, which passes the
                // chosen place back to the keyboard.
                dialogFragment.setTargetFragment(null, 8822);
                WorkplaceUtils.showFragment(getChildFragmentManager(), dialogFragment);
                break;
            case SETTING:
                if (activity instanceof ScheduleV2Activity) {
                    ((ScheduleV2Activity) activity).lockToPortrait();
                }
                // The template info dialog gets the leader flag and the keyboard's template group
                // and user; landscape is restored when it closes.
                final Bundle bundle = new Bundle();
                bundle.putBoolean("EXTRA_KEY_FROM_LEADER", fromLeader);
                TemplateInfoDialogFragment fragment = new TemplateInfoDialogFragment();
                fragment.setArguments(bundle);
                bundle.putSerializable("EXTRA_KEY_GROUP_DATA", templateKeyboard.getTmpGroup());
                bundle.putString("EXTRA_KEY_USER_DATA", templateKeyboard.getUserId());
                fragment.setCloseCallback(() -> {
                    if (activity instanceof ScheduleV2Activity) {
                        ((ScheduleV2Activity) activity).restoreLandscape();
                    }
                    return Unit.INSTANCE;
                });
                WorkplaceUtils.showDialog(getChildFragmentManager(), fragment);
                break;
        }
    }

    private void onProfileIconResult(Bundle bundle) {
        if (activity instanceof ScheduleV2Activity) {
            ((ScheduleV2Activity) activity).restoreLandscape();
        }
    }

    private void onProfileNameResult(Bundle bundle) {
        if (activity instanceof ScheduleV2Activity) {
            ((ScheduleV2Activity) activity).restoreLandscape();
        }
    }

    /**
     * Validates one row per network call. It finds the first changed row not yet checked, tags it
     * for a leader-mode schedule check and posts its JSON; onValidCheckResult marks it checked and
     * calls this again. When no unchecked row remains, progress stops and the confirmation opens.
     * Three changed rows take up to three round trips.
     */
    public void validateAndSubmit() {
        ArrayList<ScheduleRowData> modifiedRows = collectModifiedRows(false);
        for (ScheduleRowData row : modifiedRows) {
            if (!row.isValidChecked) {
                // 1명 검증 미완료시 네트워크 콜 시작
                startProgress();
                // These two fields travel with the row's JSON to the validation request.
                // The serialized row is sent as is, escapes included.
                row.IS_LEADER_MODE = "1";
                row.VALID_TYPE = "SCHEDULE";


                // The row is a copy built by collectModifiedRows, so both tags go only into the
                // request and never reach the adapter rows.
                IORestClient.getService().rxScheduleValidCheck(NET.createJsonBody(WorkplaceUtils.toJson(row)))
                        .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> onValidCheckResult(row, response),
                                throwable -> hideLoadingOnError(throwable),
                                ScheduleExcelFragment::onEmptyComplete
                        );
                // Returns after starting one request; the chain continues from its response.
                return;
            }
        }
        stopProgress();
        showChangeConfirm();
    }

    public static void onEmptyComplete() throws Exception {
    }

    /**
     * Only stops progress; the row stays unchecked, so the next submit validates it again.
     */
    private void hideLoadingOnError(Throwable throwable) throws Exception {
        stopProgress();
    }

    /**
     * Fetches the toolbar right button if no done button was captured, then enables it only while
     * at least one cell has changed.
     */
    public void updateSaveButton() {
        if (doneButton == null) {
            doneButton = ((ScheduleV2Activity) activity).getToolbarHolder().rightButton;
        }
        doneButton.setEnabled(modifiedCount > 0);
    }

    /**
     * Leaders show the view type icon on their own view type button. Other users show it on the
     * right button, which opens the view type dialog for them.
     */
    public void updateViewTypeIcon() {
        if (fromLeader) {
            ((ScheduleV2Activity) activity).getToolbarHolder().viewTypeButton.setImageResource(viewType.icon);
        } else {
            ((ScheduleV2Activity) activity).getToolbarHolder().rightButton.setImageResource(viewType.icon);
        }
    }

    /**
     * Builds one new row per person with at least one pending change, holding that person's
     * modyData objects in cell order. bodyOnly keeps just the user id, group id and cells for the
     * update body; otherwise the name, image, group name, leader flag and validation state are
     * copied for validation and the invalid dialog.
     */
    public ArrayList<ScheduleRowData> collectModifiedRows(boolean bodyOnly) {
        ArrayList<ScheduleRowData> list = new ArrayList<>();
        int itemCount = scheduleAdapter.getItemCount() - 1;
        // 최하단 summary 데이터는 수정사항이 없으므로 포함시키지 않음.
        for (int x = 0; x < itemCount; x++) {
            ScheduleRowData user = scheduleAdapter.getRowData(x);
            if (user == null) {
                continue;
            }
            ScheduleRowData newUserSchedule = null;

            // People with no pending change produce no row, so an unchanged table gives an empty
            // list.
            for (ScheduleData item : user.SCH_LIST) {
                if (item.modyData != null) {
                    if (newUserSchedule == null) {
                        newUserSchedule = new ScheduleRowData();
                        newUserSchedule.USER_ID = user.USER_ID;
                        newUserSchedule.GROUP_ID = user.GROUP_ID;

                        newUserSchedule.SCH_LIST = new ArrayList<>();

                        if (!bodyOnly) {
                            newUserSchedule.USER_NAME = user.USER_NAME;
                            newUserSchedule.USER_REG_IMG = user.USER_REG_IMG;
                            newUserSchedule.GROUP_NAME = user.GROUP_NAME;
                            newUserSchedule.IS_LEADER = user.IS_LEADER;
                            newUserSchedule.isValidChecked = user.isValidChecked;
                        }
                    }
                    newUserSchedule.SCH_LIST.add(item.modyData);
                }
            }
            if (newUserSchedule != null) {
                list.add(newUserSchedule);
            }
        }

        return list;
    }

    /**
     * Resets the counter and drops every pending modyData in the rows up to, but not including,
     * the adapter's last position; the number of cells cleared is only logged.
     */
    public void clearModifiedData() {
        modifiedCount = 0;
        int itemCount = scheduleAdapter.getItemCount() - 1;
        int resetCount = 0;
        for (int x = 0; x < itemCount; x++) {
            ScheduleRowData user = scheduleAdapter.getRowData(x);
            if (user == null) {
                continue;
            }
            for (ScheduleData item : user.SCH_LIST) {
                if (item.modyData != null) {
                    resetCount++;
                    item.modyData = null;
                }
            }
        }
        Logger.debug("####", "deleteModyData " + resetCount);
    }
}
