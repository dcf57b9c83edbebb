/*
 * Shows one staff member's schedules as a 42-day calendar grid, with an edit mode in which
 * template keyboard actions and dialog results stage changes day by day. setCalendarDate fixes the
 * visible range and the grid bounds, reloadSchedule clears calendarList, requestSchedule fetches
 * the range, handleScheduleResponse builds one CalendarData per day, and processSchedule then
 * refreshes the adapter and the templates. Staged edits live in each cell's sData.modyData and are
 * counted by modifyCount, which drives the save button and the cancel prompt. Leaders save through
 * a server validity check and a confirmation, which ends in sendScheduleUpdate posting the staged
 * rows as JSON; for the user's own calendar, showScheduleDialog is opened with calendarList
 * instead. fromLeader and otherUser, set in onCreate, decide which toolbar buttons, menus and
 * constraint checks apply.
 */
package me.obteno.io.scheduleV2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import common.UserSession;
import me.obteno.core.config.user.UserConfig;
import me.obteno.io.data.Account;
import me.obteno.io.data.AppNavigator;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;

import logging.Logger;
import me.obteno.io.ui.util.IOToast;
import util.WorkplaceUtils;

import me.obteno.domain.usecase.user.CheckBasicWorkScheduleEditPermission;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment;
import me.obteno.io.architecture.approvalV2.detail.ApprovalOTDialogFragment;
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy;
import app.schedule.mapping.ScheduleValidMapperKt;
import me.obteno.io.architecture.ext.ScheduleDataExtKtKt;
import me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeDialogFragment;
import me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryDialogFragment;
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleCustomDialogFragment;
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleEditFailedDialog;
import me.obteno.io.scheduleV2.dialog.ScheduleInvalidDialog;
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleRequestDialogFragment;
import me.obteno.io.ui.base.FeatureScreen;
import me.obteno.io.architecture.scheduleV3.template.TemplateInfoDialogFragment;
import me.obteno.io.architecture.util.Analysis;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.cps.R;
import app.ui.dialog.SelectionDialog;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.custom.view.MainToolbarHolder;
import me.obteno.io.data.G;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.CodeData;
import me.obteno.io.net.data.ConstraintResult;
import me.obteno.io.net.data.Schedule2List;
import me.obteno.io.net.data.ScheduleRowData;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.net.data.baseHead;
import me.obteno.io.scheduleV2.ScheduleV2Activity;
import me.obteno.io.scheduleV2.adapter.ScheduleCalendarAdapter;
import me.obteno.io.scheduleV2.data.CalendarData;
import me.obteno.io.scheduleV2.dialog.AutoScheduleConfirmDialog2;
import me.obteno.io.scheduleV2.dialog.AutoScheduleDialog2;
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleDialogFragment;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.scheduleV2.dialog.RangeChangeListener;
import me.obteno.io.scheduleV2.dialog.DateSelectDialog;
import me.obteno.io.scheduleV2.dialog.EditDateSelectDialog;
import me.obteno.io.scheduleV2.view.TemplateKeyboardView;
import me.obteno.io.shared.otw.OTW_REQUEST;
import me.obteno.io.shared.schedule.Constraint;
import me.obteno.io.shared.schedule.SCHTempletData;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.util.FuncSet;
import me.obteno.io.shared.schedule.work_policy.WorkPolicy;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.util.ServerClock;
import dates.DateFormats;
import app.datetime.DateTimeUtils;

import prefs.PreferenceStore;

import templet.manager.TempletManager;

import base.BaseFragment;

import kotlin.Unit;

/**
 * The host activity must be a ScheduleV2Activity, because many methods cast activity to it to
 * reach the toolbar holder, the template keyboard and the edit button. The fragment is also the
 * click listener for toolbar buttons and the receiver of template keyboard actions through
 * onTemplateAction.
 */
@AndroidEntryPoint(BaseFragment.class)
public class ScheduleCalendarFragment extends Hilt_ScheduleCalendarFragment implements View.OnClickListener, TemplateKeyboardView.TemplateActionListener {
    /**
     * VIEW browses one month at a time. EDIT stages changes over the startDate..endDate range with
     * the template keyboard shown. Assigning viewMode does nothing on screen until updateMode is
     * called, so every switch pairs the two.
     */
    public enum VIEW_MODE {
        VIEW, EDIT
    }

    /**
     * Injected use case that checkEditPermission runs for manager-role leaders, to decide whether
     * the toolbar option button is shown.
     */
    @Inject
    public CheckBasicWorkScheduleEditPermission editPermissionChecker;

    /**
     * The seven weekday header labels, in column order. refreshUi fills them once, starting from
     * firstDayOfWeek.
     */
    @BindViews({R.id.col01, R.id.col02, R.id.col03, R.id.col04, R.id.col05, R.id.col06, R.id.col07})
    List<TextView> txWeekList;

    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.mLayerDate)
    LinearLayout mLayerDate;
    @BindView(R.id.mLayerWeekly)
    LinearLayout mLayerWeekly;
    @BindView(R.id.mtxYear)
    TextView mtxYear;
    @BindView(R.id.mtxSelectDate)
    TextView mtxSelectDate;
    /**
     * Holds the day cells. The adapter is created on it in onBeforeShow, and its recycled view
     * pool is pre-filled in refreshUi.
     */
    @BindView(R.id.recyclerView)
    IRecyclerView mRecyclerView;

    /**
     * Starts in VIEW. updateMode, updateTitleBar, onBackPressed and several click cases all branch
     * on this value.
     */
    public VIEW_MODE viewMode = VIEW_MODE.VIEW;
    /**
     * Replaced in onCreate by the stored personalization value when that value names a valid
     * constant, and changed later only through showViewTypeDialog.
     */
    public G.SCH_VIEW_TYPE viewType = G.SCH_VIEW_TYPE.TEMPLATE;
    /**
     * One entry per day of the grid; a position in this list equals the adapter position and the
     * ScheduleData.index bound to that cell. It is only cleared by reloadSchedule, right before a
     * full load appends 42 fresh cells.
     */
    public final ArrayList<CalendarData> calendarList = new ArrayList<>();

    /**
     * btnEdit is captured when the edit view is clicked and is toggled by updateMode. btnSave is
     * the toolbar's right button, taken lazily by updateSaveButton or in edit mode by
     * updateTitleBar.
     */
    public ImageButton btnEdit, btnSave;
    /**
     * Taken from the host in refreshUi, or replaced by the clicked view when edit mode is entered.
     * processSchedule calls refresh on it without a null check, so it has to be set before a load
     * completes.
     */
    public TemplateKeyboardView templateKeyboard;
    /**
     * Created once in onBeforeShow. Its subjects are disposed in onDestroyView and re-created by
     * initSubjects the next time the view is shown.
     */
    public ScheduleCalendarAdapter adapter;
    /**
     * Non-null once ButterKnife has bound the views; onBeforeShow uses that to bind only once.
     */
    public Unbinder unbinder;

    /**
     * selectedDate is the month being browsed. calendarStart and calendarEnd bound the grid and
     * are always 41 days apart. today comes from the server clock in onCreate and marks the
     * current cell.
     */
    public DateTime selectedDate, calendarStart, calendarEnd, today;

    /**
     * The month being shown in view mode, or the chosen range in edit mode. isInRange depends on
     * them, so setCalendarDate has to run before a response is handled.
     */
    public DateTime startDate = null, endDate = null;
    /**
     * The person whose calendar this is. onCreate fills it with the login user when no staff is
     * passed, so it is non-null afterwards.
     */
    public StaffLegacy staff = null;

    /**
     * Null until the first load. Leaders get every leave type from the server; other users get
     * only those whose APRV_USE is yes.
     */
    public List<CodeData> leaveTypeList = null;

    /**
     * firstDayOfWeek is the stored one-based first day. lastDayOfWeek is the day before it,
     * wrapping from 1 to 7.
     */
    public final int firstDayOfWeek, lastDayOfWeek;
    /**
     * Number of cells that hold a staged change. It is raised the first time a cell gets modyData
     * and reset by clearChanges or by choosing a new edit range. A value above zero enables the
     * save button and makes cancel ask for confirmation.
     */
    public int modifyCount = 0;

    /**
     * Set from arguments in onCreate. It means a leader is managing staff's schedule, which
     * enables direct editing, validity checks and group templates.
     */
    public boolean fromLeader = false;
    /**
     * True when a non-leader opens someone else's calendar. Editing entry, constraint checks and
     * the request menus are turned off for that case.
     */
    public boolean otherUser = false;
    /**
     * Set by resetToViewMode after something was saved or changed. onBackPressed then reports
     * RESULT_OK to the target fragment so it can refresh.
     */
    public boolean needActivityResult = false;
    public boolean viewCreated = false; // set once the view holder cache and week header are built

    {
        // Example: a stored value of 2 gives lastDayOfWeek 1, and a stored value of 1 gives 7.
        firstDayOfWeek = PreferenceStore.getInstance().getInt("DB_KEY_FIRST_DAY_OF_WEEK");
        if (firstDayOfWeek == 1) {
            lastDayOfWeek = 7;
        } else {
            lastDayOfWeek = firstDayOfWeek - 1;
        }
    }

    /**
     * The source range chosen in the edit range dialog. After the next full load, processSchedule
     * sees both values set and calls requestSchedule(true), which copies that range's schedules
     * into the edit range from startDate onward.
     */
    public DateTime reloadEnd, reloadStart;

    /**
     * Static accessors, so that anonymous classes and lambdas can read the fragment's state
     * through an explicit instance. getHostActivity and getLayerActivity return the same activity.
     */
    public static boolean isFromLeader(ScheduleCalendarFragment fragment) {
        return fragment.fromLeader;
    }

    public static boolean isOtherUser(ScheduleCalendarFragment fragment) {
        return fragment.otherUser;
    }

    public static IOBaseActivity getHostActivity(ScheduleCalendarFragment fragment) {
        return fragment.activity;
    }

    public static TemplateKeyboardView getKeyboardView(ScheduleCalendarFragment fragment) {
        return fragment.templateKeyboard;
    }

    public static Context getHostContext(ScheduleCalendarFragment fragment) {
        return fragment.context;
    }

    public static IOBaseActivity getLayerActivity(ScheduleCalendarFragment fragment) {
        return fragment.activity;
    }

    /**
     * The intent's extras become the fragment arguments that onCreate reads. A null intent leaves
     * no arguments, so onCreate falls back to the login user and the current server time.
     */
    public static ScheduleCalendarFragment newInstance(Intent intent) {
        ScheduleCalendarFragment fragment = new ScheduleCalendarFragment();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    /**
     * Looks up the toolbar right button only when btnSave is still null. The button is enabled
     * exactly while at least one cell holds a staged change.
     */
    public void updateSaveButton() {
        if (btnSave == null) {
            MainToolbarHolder toolbarV2 = ((ScheduleV2Activity) super.activity).getToolbarHolder();
            btnSave = toolbarV2.rightButton;
        }
        btnSave.setEnabled(modifyCount > 0);
    }

    /**
     * Shows the icon of the current viewType on the toolbar sub button.
     */
    public void updateViewTypeIcon() {
        if (fromLeader) {
            ((ScheduleV2Activity) super.activity).getToolbarHolder().subButton.setImageResource(viewType.icon);
        } else {
            ((ScheduleV2Activity) super.activity).getToolbarHolder().subButton.setImageResource(viewType.icon);
        }
    }

    /**
     * Leaves edit mode without setting needActivityResult. Because updateMode(VIEW) clears the
     * staged changes and reloads the month, the edits are dropped.
     */
    private void cancelEditMode() {
        viewMode = VIEW_MODE.VIEW;
        updateMode();
    }

    /**
     * Same switch as cancelEditMode, but it also flags that the caller must be told about a change
     * when back is pressed. It is used after a save, a request or a basic work update.
     */
    public void resetToViewMode() {
        needActivityResult = true;
        viewMode = VIEW_MODE.VIEW;
        updateMode();
    }

    /**
     * Applies the rows returned by the schedule send dialog. Each entry's index must be an adapter
     * position, since it is used to find the cell whose modyData is replaced with a bound copy of
     * the entry.
     */
    private void applyScheduleChanges(ScheduleRowData row) {
        ScheduleData scheduleData = null;
        for (ScheduleData schedule : row.SCH_LIST) {
            scheduleData = adapter.getItemAt(schedule.index).sData;
            // A cell is counted only the first time it gets a staged change, so sending the same
            // day twice still counts one modification.
            if (scheduleData.modyData == null) {
                modifyCount++;
            }
            scheduleData.setModyData(ScheduleDataExtKtKt.bindSchedule(schedule, scheduleData.index, super.context));
        }
        // With exactly one entry only that cell is redrawn; otherwise the whole grid is refreshed.
        // In both cases the last processed cell becomes selected.
        if (row.SCH_LIST.size() == 1 && scheduleData != null) {
            adapter.notifySelectedChanged(scheduleData);
            adapter.selectPosition(scheduleData.index);
        } else {
            adapter.refresh();
            if (scheduleData != null) {
                adapter.selectPosition(scheduleData.index);
            }
        }
        updateSaveButton();
    }

    /**
     * Checks auto-approval constraints on several days before running runnable. Leaders and people
     * viewing another user's calendar skip the check, and runnable runs straight away.
     */
    public final void checkAutoConstraints(ArrayList<ScheduleData> scheduleDataList, Runnable runnable) {
        if (!fromLeader && !otherUser) {
            ConstraintResult totalResult = new ConstraintResult();
            for (ScheduleData data : scheduleDataList) {
                ConstraintResult result = UserSession.checkConstraint(data);
                // isAuto is ORed and isResultOk is ANDed across the days. Example: two auto days
                // where one fails gives isAuto true and isResultOk false, so the confirm dialog is
                // shown.
                totalResult.isAuto = totalResult.isAuto || result.isAuto;
                totalResult.isResultOk = (totalResult.isResultOk && result.isResultOk);
                // Each auto day is flagged "1" or "0" according to its own result, even when the
                // whole batch is stopped.
                if (result.isAuto) {
                    if (result.isResultOk) {
                        data.IS_AUTO_APRV_CDT_STSF = "1";
                    } else {
                        data.IS_AUTO_APRV_CDT_STSF = "0";
                    }
                }
                // Constraints from all days are merged into one list without duplicates, so the
                // dialog names each violated rule once.
                if (result.data != null && result.data.list != null && !result.data.list.isEmpty()) {
                    for (Constraint d : result.data.list) {
                        if (!totalResult.hasConstraint(d)) {
                            totalResult.addConstraint(d);
                        }
                    }
                }
            }
            // A failed auto batch is shown in a dialog and this method returns. runnable is handed
            // to the dialog only when totalResult.anywayGo is set, so the change can still go
            // ahead from there; otherwise the changes are not applied.
            if (totalResult.isAuto && !totalResult.isResultOk) {
                if (totalResult.anywayGo) {
                    new AutoScheduleConfirmDialog2(super.context, 1, totalResult.data, runnable).show();
                } else {
                    new AutoScheduleConfirmDialog2(super.context, 1, totalResult.data).show();
                }
                return;
            }
        }
        // Reached when there is no auto rule, when every auto check passed, or in leader and
        // other-user mode. A null runnable is allowed.
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Single-day form of checkAutoConstraints. A failing auto day is flagged "0" before the dialog
     * appears, and a passing one is flagged "1" before runnable runs.
     */
    public final void checkAutoConstraint(ScheduleData data, Runnable runnable) {
        if (!fromLeader && !otherUser) {
            ConstraintResult result = UserSession.checkConstraint(data);
            if (result.isAuto) {
                if (!result.isResultOk) {
                    data.IS_AUTO_APRV_CDT_STSF = "0";
                    if (result.anywayGo) {
                        new AutoScheduleConfirmDialog2(super.context, 1, result.data, runnable).show();
                    } else {
                        new AutoScheduleConfirmDialog2(super.context, 1, result.data).show();
                    }
                    return;
                } else {
                    data.IS_AUTO_APRV_CDT_STSF = "1";
                }
            }
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Inclusive on both ends, compared in milliseconds. startDate and endDate must already be set
     * by setCalendarDate, or this throws on null.
     */
    public final boolean isInRange(DateTime date) {
        return (startDate.getMillis() <= date.getMillis() && date.getMillis() <= endDate.getMillis());
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_schedule_calendar;
    }

    /**
     * Binds the host's template keyboard to the current staff, leave types, leader flag and
     * listener on every call. The one-time setup below runs only before viewCreated is set.
     */
    @Override
    public void refreshUi() {
        if (super.activity instanceof ScheduleV2Activity) {
            templateKeyboard = ((ScheduleV2Activity) super.activity).getTKeyboard();
            templateKeyboard.bindStaff(staff, leaveTypeList);
            templateKeyboard.setLeader(fromLeader);
            templateKeyboard.setListener(this);
        }
        if (!viewCreated) {
            Logger.debug("Calendar", "makeViewHolderCache s");
            RecyclerView.RecycledViewPool pool = mRecyclerView.getRecycledViewPool();
            // The pool for the adapter's view type (queried with position -1) is capped at six,
            // and six holders are created up front. The first layout can then take holders from
            // the pool instead of inflating each one.
            pool.setMaxRecycledViews(adapter.getItemViewType(-1), 6);
            pool.putRecycledView(adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(-1)));
            pool.putRecycledView(adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(-1)));
            pool.putRecycledView(adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(-1)));
            pool.putRecycledView(adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(-1)));
            pool.putRecycledView(adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(-1)));
            pool.putRecycledView(adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(-1)));
            Logger.debug("Calendar", "makeViewHolderCache e " + pool.getRecycledViewCount(adapter.getItemViewType(-1)));
            viewCreated = true;
            // Weekday headers start at firstDayOfWeek, one based, and wrap around the G.WEEKDAY
            // values. With firstDayOfWeek 2 and seven values, the labels are indices 1..6 then 0.
            int dayOfWeek = firstDayOfWeek - 1;
            G.WEEKDAY[] weekdays = G.WEEKDAY.values();
            for (int i = 0; i < txWeekList.size(); i++) {
                TextView textView = txWeekList.get(i);
                if (textView != null) {
                    if (dayOfWeek >= weekdays.length) {
                        dayOfWeek = 0;
                    }
                    G.WEEKDAY weekday = weekdays[dayOfWeek];
                    textView.setText(weekday.getStrId());
                    dayOfWeek++;
                }
            }
            // The first month load starts here, once the headers and holders exist. Later calls
            // only give the list focus.
            showMonth(selectedDate);
        } else {
            mRecyclerView.requestFocus();
        }
    }

    /**
     * Runs each time the fragment is about to be shown. View binding and adapter creation happen
     * only once; later calls re-register toolbar clicks and restart the adapter's subjects.
     */
    @Override
    public void onBeforeShow() {
        Logger.debug("####", tag + " setLayout " + (unbinder == null) + " " + (adapter == null) + " / " + mRecyclerView + "  // " + viewCreated + " // " + calendarList.hashCode());
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // The toolbar buttons send their clicks to onClick, where the toolbar_right_btn and
        // toolbar_right_sub_btn cases handle them.
        MainToolbarHolder holder = ((ScheduleV2Activity) activity).getToolbarHolder();
        if (holder != null) {
            holder.rightButton.setOnClickListener(this);
            holder.subButton.setOnClickListener(this);
            holder.profileView.setOnClickListener(this);
        }
        // setHasFixedSize tells RecyclerView that content changes do not alter its size. Row
        // height is computed after the first layout with a positive bottom, and the listener then
        // removes itself so this happens once.
        if (adapter == null) {
            adapter = new ScheduleCalendarAdapter(super.context, mRecyclerView, this, fromLeader, otherUser);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bottom > 0) {
                        ScheduleCalendarFragment.this.adapter.computeRowHeight();
                        mRecyclerView.removeOnLayoutChangeListener(this);
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
            adapter.setViewType(viewType);
        } else {
            // Restores what onDestroyView disposed when the fragment is shown again with its
            // existing adapter.
            adapter.initSubjects();
        }
    }

    /**
     * Resets every toolbar element first, then configures it by role and mode. This keeps a mode
     * switch from leaving icons of the previous mode visible.
     */
    public void updateTitleBar() {
        Logger.debug("Calendar", "setTitle........................" + viewMode.name());
        MainToolbarHolder holder = ((ScheduleV2Activity) super.activity).getToolbarHolder();
        holder.extraLayer.setVisibility(View.GONE);
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.rightButton.setVisibility(View.GONE);
        holder.subButton.setVisibility(View.VISIBLE);
        holder.extraButton.setVisibility(View.GONE);
        // The host's edit view is shown only for the user's own calendar and only when schedule
        // requests are enabled. Other users' calendars always hide it.
        View myBtnEdit = ((ScheduleV2Activity) requireActivity()).getBtnEdit();
        if (fromLeader) {
            holder.profileView.setVisibility(View.VISIBLE);
        } else {
            if (otherUser) {
                holder.profileView.setVisibility(View.VISIBLE);
                myBtnEdit.setVisibility(View.GONE);
            } else {
                holder.profileView.setVisibility(View.GONE);
                if (!FuncSet.useSchReq()) {
                    myBtnEdit.setVisibility(View.GONE);
                } else {
                    myBtnEdit.setVisibility(View.VISIBLE);
                }
            }
            holder.titleView.setTextColor(IOApp.defaultTextColor);
        }
        // In view mode the month navigation layer is visible and the right button is an options or
        // close button.
        if (viewMode == VIEW_MODE.VIEW) {
            holder.leftLayer.setVisibility(View.VISIBLE);
            holder.rightButton.setEnabled(true);
            if (fromLeader) {
                holder.rightButton.setImageResource(R.drawable.ic_navi_option);
                // Admin leaders always get the options button. Manager leaders get it only after
                // the asynchronous permission check succeeds. Other leaders keep it hidden,
                // because it was set to GONE above.
                if (UserConfig.INSTANCE.isAdminRole()) {
                    holder.rightButton.setVisibility(View.VISIBLE);
                } else {
                    if (UserConfig.INSTANCE.isManagerRole()) {
                        checkEditPermission();
                    }
                }
                if (fromLeader || otherUser) {
                    updateProfileLayer(holder);
                }
            } else {
                // For another user's calendar the right button is a close icon, and onClick turns
                // it into back navigation. For the own calendar it opens the more menu.
                holder.rightButton.setVisibility(View.VISIBLE);
                if (otherUser) {
                    holder.rightButton.setImageResource(R.drawable.svg_btn_close_bk_n);
                    updateProfileLayer(holder);
                } else {
                    holder.rightButton.setImageResource(R.drawable.svg_btn_option_bk_n);
                    holder.titleView.setText(R.string.schedule_title);
                }
            }
            updateViewTypeIcon();
        } else {
            // Edit mode hides month navigation, turns the sub button into cancel and the right
            // button into done. That done button becomes btnSave, enabled only while there are
            // staged changes.
            holder.leftLayer.setVisibility(View.GONE);
            holder.subButton.setVisibility(View.VISIBLE);
            holder.subButton.setImageResource(R.drawable.svg_btn_popup_cancel);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setImageResource(R.drawable.xml_btn_popup_done);

            String title = "    " + getString(R.string.schedule_modify_title);
            holder.titleView.setText(title);
            btnSave = holder.rightButton;
            if (fromLeader) {
                updateProfileLayer(holder);
            } else {
                holder.titleView.setText(title);
            }
            updateSaveButton();
        }
    }

    /**
     * Handler for a failed save request. The error is shown and the progress indicator stops,
     * while the staged edits stay in place.
     */
    private void onUpdateScheduleError(Throwable throwable) throws Exception {
        Logger.debug("Calendar", "apiCallUpdateSchedule throwable " + throwable.getMessage());
        IORestClient.handleError(tag, throwable, super.context);
        stopProgress();
    }

    public static void onUpdateComplete() throws Exception {
        Logger.debug("Calendar", "apiCallUpdateSchedule onComplete");
    }

    /**
     * Handler for a failed schedule load. The error is shown and the progress indicator stops;
     * calendarList keeps whatever was built before the failure.
     */
    private void onScheduleError(Throwable throwable) throws Exception {
        IORestClient.handleError(tag, throwable, super.context);
        stopProgress();
    }

    /**
     * Runs on the main thread inside doOnNext, before processSchedule runs. It mutates
     * calendarList, leaveTypeList and staff.
     */
    private void handleScheduleResponse(boolean isReloading, Schedule2List schedule) throws Exception {
        ArrayList<ScheduleData> list = null;
        if (schedule != null && schedule.body != null && schedule.body.list != null) {
            if (!schedule.body.list.isEmpty()) {
                // Only the first row is read, because requestSchedule asks for exactly one user.
                ScheduleRowData rowData = schedule.body.list.get(0);
                rowData.init(0, super.context);
                // When the row belongs to staff, the leader flag and role from the server refresh
                // the cached staff; updateProfileLayer uses that leader flag for the badge.
                if (rowData.USER_INFO.UserId.equals(staff.UserId)) {
                    staff.IS_LEADER = rowData.USER_INFO.IS_LEADER;
                    staff.RoleType = rowData.USER_INFO.RoleType;
                }
                list = rowData.SCH_LIST;
                // Leaders may assign any leave type. Others only see types whose APRV_USE is yes,
                // which limits what the keyboard and the leave menu offer.
                if (fromLeader) {
                    leaveTypeList = rowData.LEAVE_TYPE_LIST;
                } else {
                    leaveTypeList = new ArrayList<CodeData>();
                    for (CodeData d : rowData.LEAVE_TYPE_LIST) {
                        if (WorkplaceUtils.isYes(d.APRV_USE)) {
                            leaveTypeList.add(d);
                        }
                    }
                }
            }
            // A full rebuild happens on a normal load; a reload only applies its rows to the
            // existing grid.
            if (!isReloading) {
                // Walks day by day from calendarStart to calendarEnd inclusive. Since calendarEnd
                // is calendarStart plus 41 days, this builds 42 cells, whose positions are the
                // cellIndex values.
                DateTime date = new DateTime(calendarStart);
                CalendarData calendarData;
                int firstEditableIndex = -1;
                int cellIndex = 0;
                do {
                    calendarData = new CalendarData();
                    calendarData.dateStr = date.toString(DateFormats.DATE_FORMAT);
                    calendarData.date = date;
                    calendarData.day = String.valueOf(date.getDayOfMonth());
                    calendarData.isToday = DateTimeUtils.isSameDay(today, calendarData.date);
                    calendarData.isThisMonth = isInRange(calendarData.date);
                    if (list != null) {
                        for (ScheduleData data : list) {
                            // The first schedule whose SCH_DATE equals the cell's date string is
                            // attached and removed from the list. Later cells then scan fewer
                            // entries, and a second entry for the same date is ignored.
                            if (calendarData.dateStr.equals(data.SCH_DATE)) {
                                calendarData.sData = data;
                                // For the own calendar, any pending schedule or leave request
                                // locks the day. For leaders and other users, only a leave request
                                // that is not in the WAIT state locks it.
                                if (!fromLeader && !otherUser) {
                                    calendarData.hasRequest = (!TextUtils.isEmpty(data.REQUEST_ID) || !TextUtils.isEmpty(calendarData.sData.LEAVE_REQUEST_ID));
                                } else {
                                    calendarData.hasRequest = (!TextUtils.isEmpty(data.LEAVE_REQUEST_ID) && !"WAIT".equals(data.LEAVE_REQUEST_PROGRESS));
                                }
                                list.remove(data);
                                break;
                            }
                        }
                    }
                    // Days without data get an empty ScheduleData bound with their index. That
                    // guarantees every cell has sData, which clearChanges and buildScheduleRows
                    // rely on.
                    if (calendarData.sData == null) {
                        calendarData.sData = new ScheduleData();
                        calendarData.sData.SCH_DATE = calendarData.dateStr;
                        ScheduleDataExtKtKt.bindSchedule(calendarData.sData, cellIndex, super.context);
                    }
                    // A day can be edited only inside the visible month or range and without a
                    // locking request. The first such cell becomes the initial selection, or -1
                    // when there is none.
                    calendarData.isEditable = (calendarData.isThisMonth && !calendarData.hasRequest);
                    if (firstEditableIndex == -1 && calendarData.isEditable) {
                        firstEditableIndex = cellIndex;
                    }
                    cellIndex++;
                    date = date.plusDays(1);

                    calendarList.add(calendarData);
                } while (date.getMillis() <= calendarEnd.getMillis());

                adapter.updateItems(calendarList);
                adapter.setSelectedIndex(firstEditableIndex);

            } else {
                // The reload range is cleared first, so processSchedule does not chain another
                // reload after this one.
                reloadStart = null;
                reloadEnd = null;
                // Finds the cell on startDate and then copies the fetched days into consecutive
                // cells from there, counting each copy as a modification. Example: start cell 10
                // with three fetched days fills cells 10, 11 and 12; a locked cell is skipped, but
                // the index still advances.
                for (int i = 0; list != null && i < calendarList.size(); i++) {
                    if (DateTimeUtils.isSameDay(calendarList.get(i).date, startDate)) {
                        for (ScheduleData sData : list) {
                            CalendarData data = calendarList.get(i);
                            if (!data.hasRequest) {
                                try {
                                    data.sData.setModyData(ScheduleDataExtKtKt.bindSchedule(sData, i, super.context));
                                    modifyCount++;
                                } catch (IndexOutOfBoundsException ex) {
                                    Logger.exception(ex);
                                }
                            }
                            i++;
                        }
                        break;
                    }
                }
            }
        }
    }

    private void onScheduleComplete() throws Exception {
        Logger.debug("Calendar", tag + " onComplete");
    }

    /**
     * calendarList is emptied before a full load because handleScheduleResponse appends to it.
     */
    public void reloadSchedule() {
        calendarList.clear();
        requestSchedule(false);
    }

    /**
     * With isReloading false it fetches the visible grid; with true it fetches the copy source
     * range, and both reloadStart and reloadEnd must be set.
     */
    public void requestSchedule(final boolean isReloading) {
        startProgress();
        IOService iService = IORestClient.getService();
        HashMap<String, String> params = IORestClient.getParams();
        if (isReloading) {
            params.put("START_DATE", reloadStart.toString(DateFormats.DATE_FORMAT));
            params.put("END_DATE", reloadEnd.toString(DateFormats.DATE_FORMAT));
        } else {
            params.put("START_DATE", calendarStart.toString(DateFormats.DATE_FORMAT));
            params.put("END_DATE", calendarEnd.toString(DateFormats.DATE_FORMAT));
        }
        // The own calendar is requested for the login user; leader and other-user views request
        // staff.
        if (!fromLeader && !otherUser) {
            params.put("USER_LIST", Account.getLoginUser().UserId);
        } else {
            params.put("USER_LIST", staff.UserId);
        }
        params.put("INCLUDE_LEADER", "1");
        params.put("INCLUDE_RESIGN", "1");

        // handleScheduleResponse runs in doOnNext on the main thread before processSchedule. An
        // exception it throws reaches the error consumer instead of the success consumer, as
        // RxJava routes it.
        iService.rxSchedule3Staff(params)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Schedule2List>() {
                    @Override
                    public void accept(Schedule2List schedule) throws Exception {
                        handleScheduleResponse(isReloading, schedule);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Schedule2List>() {
                    @Override
                    public void accept(Schedule2List schedule) throws Exception {
                        Logger.verbose("Calendar", tag + " doOnNext" + schedule.toString());
                        processSchedule(schedule, isReloading);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onScheduleError(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        onScheduleComplete();
                    }
                });
    }

    /**
     * Stages the edit on the selected cell. The first edit stores the new data and counts it; a
     * later edit merges into the existing modyData for the same date. Selection then moves to the
     * next editable cell, so repeated template taps fill consecutive days.
     */
    private void applyScheduleEdit(ScheduleData sData, ScheduleData data) {
        if (sData.modyData == null) {
            sData.modyData = data;
            modifyCount++;
        } else {
            sData.modyData.update(data, sData.SCH_DATE);
        }
        ScheduleDataExtKtKt.bindSchedule(sData.modyData, sData.index, super.context);
        adapter.notifySelectedChanged(sData);
        adapter.selectNextEditable();
        updateSaveButton();
    }

    /**
     * Only a successful response leaves edit mode, which clears the staged edits and reloads the
     * month. A failed response shows the server error and keeps the edits.
     */
    private void onUpdateScheduleNext(baseHead head) throws Exception {
        Logger.debug("Calendar", "apiCallUpdateSchedule next " + head.toString());
        stopProgress();
        if (IORestClient.isSuccess(head)) {
            resetToViewMode();
            IOToast.makeFromResource(super.context, R.string.schedule_toast_modifyt_done).show();
        } else {
            IORestClient.showError(head, super.context);
        }
    }

    /**
     * Save path for the user's own calendar: the whole grid goes to the request dialog, and its
     * callback either completes as a sent request or jumps to a month.
     */
    public void showScheduleDialog() {
        WorkplaceUtils.showDialog(getChildFragmentManager(), ScheduleRequestDialogFragment.Companion.newInstance(calendarList, (sent, date) -> {
            // A sent request is result 8834; a date picked in the check popup shows its month.
            if (sent) {
                onActivityResult(8834, Activity.RESULT_OK, null);
            } else if (date != null) {
                showMonth(date);
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * A failed validity check shows the server's reasons and keeps edit mode. A passing check goes
     * on to the save confirmation.
     */
    private void handleValidCheck(ScheduleCheckValidResponseLegacy validCheckResponse) throws Exception {
        if (!ScheduleValidMapperKt.toScheduleValidCheckResult(validCheckResponse).isValidOK()) {
            WorkplaceUtils.showDialog(getChildFragmentManager(), ScheduleInvalidDialog.newInstance(validCheckResponse.body, staff, "SCHEDULE"));
        } else {
            confirmSave();
        }
    }

    public static void onValidCheckError(Throwable throwable) throws Exception {
    }

    private void onValidCheckComplete() throws Exception {
        stopProgress();
    }

    /**
     * Leader save path. The single staged row is marked for leader-mode schedule validation before
     * being sent.
     */
    public void requestValidCheck() {
        ScheduleRowData sData = buildScheduleRows().get(0);
        sData.IS_LEADER_MODE = "1";
        sData.VALID_TYPE = "SCHEDULE";
        startProgress();
        // The JSON is sent as serialised, so escapes inside string values stay intact.
        IORestClient.getService()
                .rxScheduleValidCheck(NET.createJsonBody(WorkplaceUtils.toJson(sData)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScheduleCheckValidResponseLegacy>() {
                    @Override
                    public void accept(ScheduleCheckValidResponseLegacy responseScheduleValidCheck) throws Exception {
                        handleValidCheck(responseScheduleValidCheck);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onValidCheckError(throwable);
                        IORestClient.handleError(tag, throwable, getHostContext(ScheduleCalendarFragment.this));
                        stopProgress();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        onValidCheckComplete();
                    }
                });
    }

    /**
     * Handles template keyboard actions. Only DEL checks the mode itself; EDIT and SELECT depend
     * on an editable selected cell.
     */
    @Override
    public void onTemplateAction(G.TMP_MODE tMode, SCHTempletData templateData) {
        Logger.debug("Calendar", "TKeyboardClick " + tMode.name());
        switch (tMode) {
            case SETTING: {
                Bundle param = new Bundle();
                param.putBoolean("EXTRA_KEY_FROM_LEADER", fromLeader);
                TemplateInfoDialogFragment templateF = new TemplateInfoDialogFragment();
                templateF.setArguments(param);
                // The group and user are added to the same Bundle that was passed to setArguments.
                param.putSerializable("EXTRA_KEY_GROUP_DATA", templateKeyboard.getTmpGroup());
                param.putString("EXTRA_KEY_USER_DATA", templateKeyboard.getUserId());
                WorkplaceUtils.showDialog(getChildFragmentManager(), templateF);
                break;
            }
            // Clears the selected editable day by staging a NOSCHEDULE entry for its date. An
            // existing staged change is emptied and reused, so it is not counted again.
            case DEL: {
                if (viewMode == VIEW_MODE.EDIT) {
                    ScheduleData scheduleData = adapter.getSelectedData();
                    if (scheduleData != null && adapter.isSelectedEditable()) {
                        if (scheduleData.modyData == null) {
                            modifyCount++;
                            scheduleData.modyData = new ScheduleData();
                        } else {
                            scheduleData.modyData.clean();
                        }
                        scheduleData.modyData.SCH_DATE = scheduleData.SCH_DATE;
                        scheduleData.modyData.SCH_TYPE = G.SCHEDULE.NOSCHEDULE.toString();
                        ScheduleDataExtKtKt.bindSchedule(scheduleData.modyData, scheduleData.index, super.context);
                        adapter.notifySelectedChanged(scheduleData);
                        adapter.selectPosition(scheduleData.index);
                        updateSaveButton();

                    }
                }
                break;
            }
            // Opens the place picker for the keyboard's current place. 8822 is the code that
            // onActivityResult handles by passing the picked place back to the keyboard.
            case PLACE: {
                Bundle param = new Bundle();
                param.putString("EXTRA_KEY_DATA", templateKeyboard.getPlaceId());
                param.putString("EXTRA_KEY_USER_DATA", templateKeyboard.getUserId());
                SelectDialogFragment2 selectDialogFragment = SelectDialogFragment2.newInstance(param);
                selectDialogFragment.setTargetFragment(null, 8822);
                WorkplaceUtils.showDialogNow(getChildFragmentManager(), selectDialogFragment);
                break;
            }
            case EDIT: {
                Bundle param = new Bundle();
                ScheduleData scheduleData = adapter.getSelectedData();
                if (scheduleData != null && adapter.isSelectedEditable()) {
                    // The custom editor starts from the staged change when there is one, otherwise
                    // from the saved schedule, together with the whole grid and range.
                    if (scheduleData.modyData != null) {
                        param.putSerializable("EXTRA_KEY_DATA", scheduleData.modyData);
                    } else {
                        param.putSerializable("EXTRA_KEY_DATA", scheduleData);
                    }
                    param.putSerializable("EXTRA_KEY_USER_DATA", staff);
                    param.putBoolean("EXTRA_KEY_FROM_LEADER", fromLeader);
                    param.putSerializable("EXTRA_KEY_DATE2", calendarList);
                    param.putSerializable("EXTRA_KEY_DATE_START", startDate);
                    param.putSerializable("EXTRA_KEY_DATE_END", endDate);

                    // Leave types are passed only to leaders' editor and only when the list is
                    // non-empty; a copy is put into the bundle.
                    if (fromLeader && leaveTypeList != null && !leaveTypeList.isEmpty()) {
                        param.putSerializable("EXTRA_KEY_CODE_LIST", new ArrayList<>(leaveTypeList));
                    }
                    ScheduleCustomDialogFragment scheduleCustomDialogFragment = new ScheduleCustomDialogFragment();
                    scheduleCustomDialogFragment.setArguments(param);
                    WorkplaceUtils.showDialog(getChildFragmentManager(), scheduleCustomDialogFragment);
                }
                break;
            }
            // Applying a template builds a new ScheduleData for the selected date. The auto
            // constraint check must pass or be overridden before applyScheduleEdit stages it.
            case SELECT: {
                if (templateData != null && adapter.isSelectedEditable()) {
                    ScheduleData sData = adapter.getSelectedData();
                    ScheduleData myData = new ScheduleData();
                    myData.update(templateData, sData.SCH_DATE);
                    checkAutoConstraint(myData, new Runnable() {
                        @Override
                        public void run() {
                            applyScheduleEdit(sData, myData);
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks before saving; only the confirm action calls sendScheduleUpdate.
     */
    public void confirmSave() {
        new ConfirmDialog(super.context, getString(R.string.schedule_dialog_change_title), getString(R.string.schedule_dialog_change_title_desc2), "", new Runnable() {
            @Override
            public void run() {
                sendScheduleUpdate();
            }
        }).show();
    }

    /**
     * Posts every staged change as one form parameter. Progress stays on until
     * onUpdateScheduleNext or onUpdateScheduleError stops it.
     */
    public void sendScheduleUpdate() {
        Logger.debug("Calendar", tag + "]apiCallUpdateSchedule ");
        startProgress();
        IOService iService = IORestClient.getService();
        HashMap<String, String> params = IORestClient.getParams();
        ArrayList<ScheduleRowData> rowList = buildScheduleRows();
        // The rows are wrapped in an object under the key LIST, for example {"LIST":[row]}.
        String json = "{\"LIST\":" + WorkplaceUtils.toJson(rowList) + "}";
        Logger.debug("Calendar", "json -> " + json);
        if (TextUtils.isEmpty(json)) {
            stopProgress();
        } else {
            params.put("SCHEDULE", json);
            iService.rxSchedule2Update(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<baseHead>() {
                        @Override
                        public void accept(baseHead baseHead) throws Exception {
                            onUpdateScheduleNext(baseHead);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onUpdateScheduleError(throwable);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            onUpdateComplete();
                        }
                    });
        }
    }

    /**
     * Updates the title and avatar only when the displayed name differs from staff's name.
     * Repeated title bar updates then do not reload the profile image.
     */
    public void updateProfileLayer(MainToolbarHolder holder) {
        if (staff != null && !holder.titleView.getText().toString().equals(staff.Name)) {
            holder.titleView.setText(staff.Name);
            holder.profileView.setImageWithBadge(staff.ProfileImage, staff.IS_LEADER);
        }
    }

    /**
     * Results come back by request code: 8817 templates, 8824 sent schedule rows, 8822 picked
     * place, 8834 request sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("Calendar", tag + "]onActivityResult " + requestCode + " / " + resultCode + " / " + (data != null));
        if (requestCode == 8817) {
            if (resultCode == Activity.RESULT_OK) {
                // In view mode a template result resets and reloads. In edit mode the staged state
                // is patched so that edits are not lost.
                if (viewMode == VIEW_MODE.VIEW) {
                    resetToViewMode();
                } else if (data != null) {
                    if (data.hasExtra("EXTRA_KEY_TEMPLET_DATA")) {
                        ArrayList<SCHTempletData> sList = (ArrayList<SCHTempletData>) data.getSerializableExtra("EXTRA_KEY_TEMPLET_DATA");
                        if (sList != null && !sList.isEmpty()) {
                            for (SCHTempletData tempData : sList) {
                                for (int i = 0; i < calendarList.size(); i++) {
                                    ScheduleData sData = calendarList.get(i).sData;
                                    // The staged change is checked in place of the saved schedule
                                    // when there is one, since that is what the cell shows and
                                    // what will be saved.
                                    if (sData != null && sData.modyData != null) {
                                        sData = sData.modyData;
                                    }
                                    if (sData != null && tempData.TMPL_ID.equals(sData.TMPL_ID)) {
                                        // A flag of 1 renames and recolours cells that use the
                                        // template. A flag of 2 detaches the template from those
                                        // cells entirely.
                                        if (tempData.UPDATE_FALG == 1) {
                                            sData.TMPL_NAME = tempData.TMPL_NAME;
                                            sData.TMPL_COLOR = tempData.TMPL_COLOR;
                                            sData.tmpColor = WorkplaceUtils.parseColor(sData.TMPL_COLOR);
                                        } else if (tempData.UPDATE_FALG == 2) {
                                            sData.TMPL_NAME = null;
                                            sData.TMPL_COLOR = null;
                                            sData.TMPL_ID = null;
                                            sData.TMPL_TYPE = null;
                                            sData.hasTmp = false;
                                            sData.tmpColor = WorkplaceUtils.parseColor(null);
                                        }
                                    }
                                }
                            }
                            adapter.notifyAllCells();
                        }
                        templateKeyboard.refresh();
                    } else {
                        // A result without template data rebuilds the edit range through
                        // setCalendarDate.
                        setCalendarDate(startDate, endDate);
                    }
                } else {
                    templateKeyboard.refresh();
                }
            }
        } else if (requestCode == 8824 && data != null) {
            Logger.debug("Calendar", tag + "]onActivityResult SCHEDULE_SEND ");
            ScheduleRowData sRow = (ScheduleRowData) data.getSerializableExtra("EXTRA_KEY_SCHEDULE");
            if (sRow != null && sRow.SCH_LIST != null && !sRow.SCH_LIST.isEmpty()) {
                // Rows from the send dialog go through the batch constraint check before
                // applyScheduleChanges stages them.
                checkAutoConstraints(sRow.SCH_LIST, new Runnable() {
                    @Override
                    public void run() {
                        applyScheduleChanges(sRow);
                    }
                });
            }
        } else if (requestCode == 8822 && data != null) {
            WorkplaceLegacy place = ((WorkplaceLegacy) data.getSerializableExtra("EXTRA_KEY_DATA"));
            if (templateKeyboard != null) {
                templateKeyboard.setPlaceData(place);
            }
        } else if (requestCode == 8834) {
            resetToViewMode();
            if (data != null && WorkplaceUtils.isYes(data.getStringExtra("EXTRA_KEY_APPROVAL_IS_AUTO"))) {
                new AutoScheduleDialog2(super.context, data).show();
            } else {
                IOToast.makeFromResource(super.context, R.string.schedule_toast_request_done).show();
            }
        }
    }

    /**
     * In edit mode back is consumed and becomes the cancel flow. Otherwise the target fragment is
     * told about changes before normal back handling.
     */
    @Override
    public boolean onBackPressed() {
        if (viewMode == VIEW_MODE.EDIT) {
            confirmCancel();
            return true;
        }
        if (needActivityResult && getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        return super.onBackPressed();
    }

    /**
     * Asks for confirmation only when there are staged changes. With none, it switches to view
     * mode directly, which reloads the month.
     */
    public void confirmCancel() {
        if (modifyCount > 0) {
            new ConfirmDialog(super.context, getString(R.string.dialog_schedule_cancel_confirm_title), getString(R.string.dialog_schedule_cancel_confirm_desc), null, new Runnable() {
                @Override
                public void run() {
                    cancelEditMode();
                }
            }).show();
        } else {
            viewMode = VIEW_MODE.VIEW;
            updateMode();
        }
    }

    /**
     * Drops every staged change. This relies on each cell having sData, which
     * handleScheduleResponse guarantees.
     */
    public void clearChanges() {
        modifyCount = 0;
        for (int i = 0; i < calendarList.size(); i++) {
            calendarList.get(i).sData.modyData = null;
        }
    }

    /**
     * Runs the suspend use case from Java with a hand-made Continuation. Any result that is not a
     * Boolean, such as a failure wrapper, is treated as no permission.
     */
    public final void checkEditPermission() {
        CheckBasicWorkScheduleEditPermission.RequestValues params = new CheckBasicWorkScheduleEditPermission.RequestValues(staff.UserId);
        editPermissionChecker.javaInvoke(params, new Continuation<Boolean>() {
            @Override
            @NonNull
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                Boolean result = o instanceof Boolean ? (Boolean) o : Boolean.FALSE;
                final MainToolbarHolder holder = ((ScheduleV2Activity) getLayerActivity(ScheduleCalendarFragment.this)).getToolbarHolder();
                // The button visibility change is posted to the UI thread, because the
                // continuation may resume on another thread.
                requireActivity().runOnUiThread(() -> {
                    if (result) {
                        holder.rightButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.rightButton.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    /**
     * Central click handler for calendar cells, header controls, toolbar buttons and the per-cell
     * waiting buttons.
     */
    @OnClick()
    @Override
    public void onClick(View v) {
        CalendarData vHolder;
        switch (v.getId()) {
            case R.id.col01:
            case R.id.col02:
            case R.id.col03:
            case R.id.col04:
            case R.id.col05:
            case R.id.col06:
            case R.id.col07:
                // The cell's tag is read and then cleared, so the same tap is not handled twice.
                vHolder = (CalendarData) v.getTag();
                v.setTag(null);
                if (vHolder != null) {
                    // A pending schedule request takes priority over a leave request. Either way a
                    // prompt is shown first, and the approval detail opens only on confirm.
                    if (!TextUtils.isEmpty(vHolder.sData.REQUEST_ID)) {
                        new ConfirmDialog(super.context, getString(R.string.schedule_dialog_waiting_title), () -> showScheduleApproval(vHolder))
                                .setConfirmTextRes(R.string.see_detail)
                                .show();
                    } else if (!TextUtils.isEmpty(vHolder.sData.LEAVE_REQUEST_ID)) {
                        // Leaders see the edit-failed dialog for non-waiting leave requests and
                        // nothing for waiting ones. Other users get the leave approval prompt.
                        if (fromLeader) {
                            if (!"WAIT".equals(vHolder.sData.LEAVE_REQUEST_PROGRESS)) {
                                new ScheduleEditFailedDialog(super.context, staff, vHolder.sData).show();
                            }
                        } else {
                            new ConfirmDialog(super.context, getString(R.string.msg_has_leave_request_title), () -> showLeaveApproval(vHolder))
                                    .setConfirmTextRes(R.string.see_detail)
                                    .show();
                        }
                    }
                }
                break;
            case R.id.btn_edit:
                btnEdit = (ImageButton) v;
                break;
            case R.id.btn_left:
                // Moves back only while the previous month is still after MIN_DATE. Forward moves
                // have no limit.
                if (selectedDate.minusMonths(1).getMillis() > DateFormats.MIN_DATE.getMillis()) {
                    showMonth(selectedDate = selectedDate.minusMonths(1));
                }
                break;
            case R.id.btn_right:
                showMonth(selectedDate = selectedDate.plusMonths(1));
                break;
            case R.id.tx_year:
                // Month selection is blocked in edit mode, because changing month would replace
                // the grid under the staged edits.
                if (viewMode == VIEW_MODE.EDIT) {
                    break;
                }
                DateSelectDialog dateSelectDialog = new DateSelectDialog(super.context, new RangeChangeListener() {
                    @Override
                    public void onRangeChanged(DateTime date, DateTime date2) {
                        selectedDate = date;
                        showMonth(selectedDate);
                    }
                });
                dateSelectDialog.setTabHidden(true);
                dateSelectDialog.setDisplayDate(selectedDate);
                dateSelectDialog.show();
                break;
            case R.id.tx_select_date:
                if (viewMode == VIEW_MODE.EDIT) {
                    // The first listener sets the new edit range, zeroes the count and reloads.
                    // The second stores the copy source range, which processSchedule reads once
                    // that load finishes.
                    EditDateSelectDialog selectDateRangeDialog = new EditDateSelectDialog(super.context, startDate, endDate, new RangeChangeListener() {
                        @Override
                        public void onRangeChanged(DateTime date, DateTime date2) {
                            modifyCount = 0;
                            setCalendarDate(date, date2);
                        }
                    }, new RangeChangeListener() {
                        @Override
                        public void onRangeChanged(DateTime date, DateTime date2) {
                            reloadStart = date;
                            reloadEnd = date2;
                        }
                    });
                    selectDateRangeDialog.show();
                }
                break;
            case R.id.toolbar_right_sub_btn:
                // In edit mode the sub button acts as cancel; otherwise it opens the view type
                // picker.
                if (viewMode == VIEW_MODE.EDIT) {
                    confirmCancel();
                    return;
                }
                if (fromLeader) {
                    showViewTypeDialog();
                    return;
                }
                showViewTypeDialog();
                break;
            case R.id.toolbar_body:
                break;
            case R.id.template_keyboard:
                // Edit mode cannot be entered on another user's calendar.
                if (otherUser) return;
                // Leaders enter edit mode at once with the clicked keyboard bound to the list and
                // adapter.
                if (fromLeader) {
                    if (FuncSet.useMaternity()) {
                        templateKeyboard.setVisibleMaternity(true);
                    }
                    templateKeyboard = (TemplateKeyboardView) v;
                    templateKeyboard.setTopView(mRecyclerView);
                    adapter.setTemplateKeyboard(templateKeyboard);
                    templateKeyboard.bindStaff(staff, leaveTypeList);
                    viewMode = VIEW_MODE.EDIT;
                    updateMode();
                    return;
                }
                // The own calendar offers edit, plus a leave request when leave types exist and an
                // overtime request when overtime requests apply. With edit as the only option, the
                // menu is skipped.
                List<SelectionDialog.ListItem> sItems = new ArrayList<>();
                sItems.add(new SelectionDialog.ListItem("EDIT", getString(R.string.schedule_modify_title), R.drawable.svg_icon_select_schedule));

                if (leaveTypeList != null && !leaveTypeList.isEmpty()) {
                    sItems.add(new SelectionDialog.ListItem("LEAVE", getString(R.string.request_leave), R.drawable.svg_icon_select_leave));
                }
                if (FuncSet.useOTW() && FuncSet.useOTWReq() && FuncSet.isOTWTarget()) {
                    sItems.add(new SelectionDialog.ListItem("OVER_TIME", getString(R.string.request_overtime), R.drawable.svg_icon_select_over_time));
                }
                if (sItems.size() == 1) {
                    templateKeyboard = (TemplateKeyboardView) v;
                    templateKeyboard.setTopView(mRecyclerView);
                    adapter.setTemplateKeyboard(templateKeyboard);
                    templateKeyboard.bindStaff(staff, leaveTypeList);
                    if (FuncSet.useMaternity()) {
                        templateKeyboard.setVisibleMaternity(true);
                    }
                    viewMode = VIEW_MODE.EDIT;
                    updateMode();
                    return;
                }
                final View tView = v;
                SelectionDialog dialog = new SelectionDialog(super.context, item -> handleTemplateMenu(tView, item), 2);
                dialog.setItems(sItems);
                dialog.show();
                break;
            case R.id.btn_next:
            case R.id.btn_profile:
            case R.id.item_body:
                int pos = (int) v.getTag();
                break;
            case R.id.btn_waiting:
                ScheduleData sData = (ScheduleData) v.getTag();
                if (sData != null) {
                    // Request details can be opened only from the own calendar. A pending schedule
                    // request is checked before a leave request.
                    if (fromLeader || otherUser) {
                        return;
                    }
                    if (sData.REQUEST_SCHEDULE_WAIT_INFO != null) {
                        WorkplaceUtils.showDialog(getChildFragmentManager(), ApprovalScheduleDialogFragment.Companion.newInstance(sData.REQUEST_ID, G.ApprovalMode.STAFF, false));
                    } else if (!TextUtils.isEmpty(sData.LEAVE_REQUEST_ID)) {
                        WorkplaceUtils.showDialog(getChildFragmentManager(), ApprovalLeaveDialogFragment.Factory.newInstance(new ApprovalLegacy(sData.LEAVE_REQUEST_ID), G.ApprovalMode.STAFF, () -> Unit.INSTANCE));
                    }
                }
                break;
            case R.id.btn_ot_waiting:
                OTW_REQUEST oData = (OTW_REQUEST) v.getTag();
                if (!TextUtils.isEmpty(oData.REQUEST_ID)) {
                    WorkplaceUtils.showDialog(getChildFragmentManager(), ApprovalOTDialogFragment.Companion.newInstance(new ApprovalLegacy(oData.REQUEST_ID), G.ApprovalMode.STAFF));
                }
                break;
            case R.id.iv_profile:
                ProfileDialogFragment fragment = ProfileDialogFragment.newInstance(staff);
                WorkplaceUtils.showDialog(getChildFragmentManager(), fragment);
                break;
            case R.id.toolbar_right_btn:
                // In edit mode the right button saves: leaders through validation, the own user
                // through the request dialog. Another user's calendar does nothing here.
                if (viewMode == VIEW_MODE.EDIT) {
                    if (fromLeader) {
                        requestValidCheck();
                    } else if (!otherUser) {
                        showScheduleDialog();
                    }
                } else {
                    // In view mode leaders get the basic work menu, other-user views close, and
                    // the own calendar gets the more menu.
                    if (fromLeader) {
                        Analysis.EScheduleTracker.INSTANCE.track(Analysis.ESchedule.Action.DWSchedule, Analysis.ESchedule.SubAction.MoreMenu);
                        showBasicWorkMenu();
                    } else {
                        if (otherUser) {
                            activity.onBackPressed();
                            return;
                        } else {
                            List<SelectionDialog.ListItem> items = new ArrayList<>();

                            // Flexible work time is offered only under a Flexible work policy, and
                            // colleague schedules only when sharing is enabled.
                            if (FuncSet.getWorkPolicy() instanceof WorkPolicy.Flexible) {
                                items.add(new SelectionDialog.ListItem(R.id.btn_flexible_work_time, getString(R.string.flexible_work_time), R.drawable.svg_icon_flexible));
                            }
                            items.add(new SelectionDialog.ListItem(R.id.btn_history, getString(R.string.schedule_menu_02), R.drawable.svg_icon_more_schedule));
                            items.add(new SelectionDialog.ListItem(R.id.btn_approval, getString(R.string.schedule_menu_05), R.drawable.svg_icon_more_schedulecheck));
                            items.add(new SelectionDialog.ListItem(R.id.btn_leave, getString(R.string.schedule_menu_03), R.drawable.svg_icon_more_leavedetail));


                            if (FuncSet.useSchShare()) {
                                items.add(new SelectionDialog.ListItem(R.id.btn_colleague, getString(R.string.schedule_colleague_title), R.drawable.svg_icon_more_staffschedule));
                            }

                            SelectionDialog menuDialog = new SelectionDialog(super.context, item -> handleMoreMenu(item), 1);
                            menuDialog.setItems(items);
                            menuDialog.show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * A single-entry menu; choosing it opens the basic work schedule editor for staff.
     */
    public void showBasicWorkMenu() {
        List<SelectionDialog.ListItem> items = new ArrayList<>();
        items.add(new SelectionDialog.ListItem(1, getString(R.string.profile_title_default_work_info)));
        SelectionDialog dialog = new SelectionDialog(super.context, item -> showBasicWorkSchedule(item));
        dialog.setItems(items);
        dialog.show();
    }

    /**
     * Callback after basic work data was saved: it reloads in view mode and flags a result for
     * back navigation.
     */
    private Unit onBasicWorkUpdated(List tmpList) {
        resetToViewMode();
        IOToast.makeFromText(super.context, getString(R.string.msg_update_user_success)).show();
        return null;
    }

    private void showBasicWorkSchedule(SelectionDialog.ListItem item) {
        BasicWorkScheduleDialogFragment dialogFragment = BasicWorkScheduleDialogFragment.Companion.newInstance(null, staff, ScheduleCalendarFragment.class.getSimpleName(), (l) -> onBasicWorkUpdated(l));
        WorkplaceUtils.showDialog(getChildFragmentManager(), dialogFragment);
    }

    /**
     * Result of the own user's keyboard menu: leave and overtime open their screens, and EDIT does
     * the same setup as the direct edit path.
     */
    private void handleTemplateMenu(View v, SelectionDialog.ListItem item) {
        switch (item.getKey()) {
            case "LEAVE":
                AppNavigator.openLeave(super.context, false);
                break;
            case "OVER_TIME":
                AppNavigator.openOvertime(super.context, false);
                break;
            case "EDIT":
                templateKeyboard = (TemplateKeyboardView) v;
                templateKeyboard.setTopView(mRecyclerView);

                adapter.setTemplateKeyboard(templateKeyboard);
                templateKeyboard.bindStaff(staff, leaveTypeList);
                if (FuncSet.useMaternity()) {
                    templateKeyboard.setVisibleMaternity(true);
                }
                viewMode = VIEW_MODE.EDIT;
                updateMode();
                break;
            default:
                break;
        }
    }

    /**
     * Runtime failures while opening the dialog are logged instead of crashing the click.
     */
    private void showLeaveApproval(CalendarData vHolder) {
        try {
            ApprovalLegacy data = new ApprovalLegacy(vHolder.sData.LEAVE_REQUEST_ID);
            WorkplaceUtils.showDialog(getChildFragmentManager(), ApprovalLeaveDialogFragment.Factory.newInstance(data, G.ApprovalMode.STAFF, () -> Unit.INSTANCE));
        } catch (RuntimeException e) {
            Logger.exception(e);
        }
    }

    private void showScheduleApproval(CalendarData vHolder) {
        try {
            {
                WorkplaceUtils.showDialog(getChildFragmentManager(), ApprovalScheduleDialogFragment.Companion.newInstance(vHolder.sData.REQUEST_ID, G.ApprovalMode.STAFF, false));
            }
        } catch (RuntimeException e) {
            Logger.exception(e);
        }
    }

    /**
     * Handles the own calendar's more menu, keyed by the item ids set in onClick.
     */
    private void handleMoreMenu(SelectionDialog.ListItem selectItem) {
        switch (selectItem.getId()) {
            case R.id.btn_flexible_work_time:
                WorkplaceUtils.showDialog(getChildFragmentManager(), FlexibleWorkTimeDialogFragment.Factory.newInstance(selectedDate));
                break;
            case R.id.btn_history:
                WorkplaceUtils.showDialog(getChildFragmentManager(), ScheduleChangeHistoryDialogFragment.Companion.newInstance());
                break;
            case R.id.btn_approval:
                AppNavigator.openUserApprovalHistoryForResult(activity, 0);
                break;
            case R.id.btn_leave:
                AppNavigator.openLeave(super.context, false);
                break;
            case R.id.btn_colleague:
                // Colleague schedules are opened by passing the browsed date and staff to the host
                // activity with code 8831.
                Intent data = new Intent();
                data.putExtra("EXTRA_KEY_DATE", selectedDate);
                data.putExtra("EXTRA_KEY_STAFF_DATA", staff);
                activity.onActivityResult(8831, Activity.RESULT_OK, data);
                break;
            default:
                break;
        }
    }

    /**
     * Reads arguments and resolves whose calendar is shown before any view exists. Nothing is
     * loaded here except leader group templates.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        today = ServerClock.Companion.now();
        Bundle params = getArguments();
        if (params != null) {
            fromLeader = params.getBoolean("EXTRA_KEY_FROM_LEADER", fromLeader);
            if (params.containsKey("EXTRA_KEY_STAFF_DATA")) {
                staff = (StaffLegacy) params.getSerializable("EXTRA_KEY_STAFF_DATA");
            }
            if (params.containsKey("EXTRA_KEY_DATE")) {
                selectedDate = (DateTime) params.getSerializable("EXTRA_KEY_DATE");
            }
        }
        if (selectedDate == null) {
            selectedDate = ServerClock.Companion.now();
        }
        Logger.debug("Calendar", tag + " onCreate " + calendarList.size());
        UserLegacy user = Account.getLoginUser();
        // Leaders default to themselves and load their group's templates.
        if (fromLeader) {
            if (staff == null) {
                staff = new StaffLegacy(user);
            }
            TempletManager.getInstance().loadGroupTemplets((FeatureScreen) activity, staff.GroupID, null);
        } else {
            if (staff == null) {
                staff = new StaffLegacy(user);
            } else {
                // A non-leader viewing staff other than the login user is in read-only other-user
                // mode.
                otherUser = !staff.UserId.equals(user.UserId);
            }
        }
        String viewTypeName = PreferenceStore.getInstance().getString("DB_KEY_PERSONALIZATION_SCHEDULE_VIEW_TYPE");
        if (!TextUtils.isEmpty(viewTypeName)) {
            // A stored name that is not a valid constant makes Enum.valueOf throw
            // IllegalArgumentException; the default view type is kept then.
            try {
                viewType = Enum.valueOf(G.SCH_VIEW_TYPE.class, viewTypeName);
            } catch (NullPointerException | IllegalArgumentException ex) {
                Logger.error(ex.toString());
            }
        }
    }

    /**
     * Shows the whole month containing date.
     */
    public void showMonth(@NonNull DateTime date) {
        setCalendarDate(date, null);
    }

    /**
     * A null endDate means month mode: the range becomes the first to the last day of that month.
     * Example: a date on the 17th of a 30-day month gives the 1st through the 30th.
     */
    public void setCalendarDate(@NonNull DateTime startDate, DateTime endDate) {
        Logger.debug("Calendar", "setCalendarDate " + startDate + " // " + endDate);
        if (endDate == null) {
            // Dates before MIN_DATE are clamped. Only month mode also moves selectedDate, so month
            // navigation cannot stay before the limit.
            long sMillis = startDate.getMillis();
            if (sMillis < DateFormats.MIN_DATE.getMillis()) {
                this.startDate = DateFormats.MIN_DATE;
                selectedDate = DateFormats.MIN_DATE;
            } else {
                this.startDate = startDate.withDayOfMonth(1);
            }
            this.endDate = this.startDate.withDayOfMonth(this.startDate.dayOfMonth().getMaximumValue());
        } else {
            long sMillis = startDate.getMillis();
            if (sMillis < DateFormats.MIN_DATE.getMillis()) {
                this.startDate = DateFormats.MIN_DATE;
            } else {
                this.startDate = startDate;
            }
            this.endDate = endDate;
        }
        // The grid starts at the week start of startDate and always spans 42 days, six full weeks,
        // so any month fits.
        calendarStart = WorkplaceUtils.getWeekStart(this.startDate);
        calendarEnd = calendarStart.plusDays(41);
        updateTitleText();
        reloadSchedule();
    }

    /**
     * View mode shows the month title. Edit mode shows the range and its length in days,
     * inclusive.
     */
    public void updateTitleText() {
        if (viewMode == VIEW_MODE.VIEW) {
            mtxYear.setText(DateFormats.MONTH_TITLE.print(startDate));
        } else {
            // Example: the 1st to the 30th at the same time of day is 29 whole days, so 30 is
            // shown. A one-day range shows only the start date.
            Duration duration = new Duration(startDate, endDate);
            int day = (int) (duration.getStandardDays() + 1);
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(startDate.toString(DateFormats.DAY_FORMAT));
            if (day != 1) {
                stringBuilder.append(" ~ ");
                stringBuilder.append(endDate.toString(DateFormats.RANGE_END_FORMAT));
            }
            stringBuilder.append("(").append(day).append(getContext().getString(R.string.schedule_detail_day)).append(")");
            mtxSelectDate.setText(stringBuilder);
        }
    }

    private void notifyDataChanged() {
        adapter.notifyAllCells();
    }

    /**
     * Applies viewMode to the screen. Switching to VIEW always drops staged edits and reloads the
     * selected month.
     */
    public void updateMode() {
        Logger.debug("Calendar", "setMode " + viewMode.name());
        if (viewMode == VIEW_MODE.VIEW) {
            // Progress started here is stopped by the paths in processSchedule once the reload
            // completes.
            startProgress();
            mtxSelectDate.setVisibility(View.GONE);
            mLayerDate.setVisibility(View.VISIBLE);
            updateTitleBar();
            clearChanges();
            adapter.setEditMode(null, false);
            if (templateKeyboard != null) {
                templateKeyboard.hideAnimated(null);
            }
            if (btnEdit != null) {
                btnEdit.setVisibility(View.VISIBLE);
            }
            showMonth(selectedDate);
        } else {
            adapter.setEditMode(super.activity, true);
            if (btnEdit != null) {
                btnEdit.setVisibility(View.GONE);
            }
            mtxSelectDate.setVisibility(View.VISIBLE);
            mLayerDate.setVisibility(View.GONE);
            updateTitleText();
            updateTitleBar();
            if (templateKeyboard != null) {
                // Cells are redrawn after the keyboard has expanded, when the list has its new
                // height.
                templateKeyboard.expandAnimated(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataChanged();
                    }
                });
            }
        }
    }

    /**
     * Runs after handleScheduleResponse has already updated calendarList.
     */
    public final void processSchedule(Schedule2List schedule, final boolean isReloading) {
        super.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IORestClient.isSuccess(schedule)) {
                    // A copy reload has just staged the copied days, so the grid and save button
                    // are refreshed.
                    if (isReloading) {
                        adapter.refresh();
                        updateSaveButton();
                        stopProgress();
                    } else {
                        // A pending copy range chains a second request. In edit mode updateMode
                        // re-applies edit state, and since it does not reload in EDIT this does
                        // not loop.
                        if (reloadStart != null && reloadEnd != null) {
                            requestSchedule(true);
                        } else {
                            adapter.refresh();
                            if (viewMode == VIEW_MODE.EDIT) {
                                updateMode();
                            }
                        }

                        // For the user's own calendar, the user's templates are loaded first and
                        // the calendar is refreshed after that succeeds; the template load hides
                        // the loading when it ends.
                        if (!isFromLeader(ScheduleCalendarFragment.this) && !isOtherUser(ScheduleCalendarFragment.this)) {

                            TempletManager.getInstance().loadUserTemplets((FeatureScreen) getHostActivity(ScheduleCalendarFragment.this), staff.UserId, new Runnable() {
                                @Override
                                public void run() {
                                    refreshCalendar();
                                }
                            });
                        } else {
                            refreshCalendar();
                            stopProgress();
                        }
                    }
                } else {
                    IORestClient.showError(schedule, getHostContext(ScheduleCalendarFragment.this));
                    stopProgress();
                }
            }

            private void refreshCalendar() {
                TemplateKeyboardView tView = getKeyboardView(ScheduleCalendarFragment.this);
                tView.refresh();
            }
        });
    }

    /**
     * Lists every view type with the current one pre-selected. The choice is stored as the
     * personalization preference that onCreate reads.
     */
    public void showViewTypeDialog() {
        Logger.debug("####", tag + " toggleTimeViewMode " + calendarList.size() + " // " + calendarList.hashCode());

        List<SelectionDialog.ListItem> sItems = new ArrayList<>();
        for (G.SCH_VIEW_TYPE m : G.SCH_VIEW_TYPE.values()) {
            sItems.add(new SelectionDialog.ListItem(m.name(), getString(m.label)));
        }
        SelectionDialog dialog = new SelectionDialog(super.context, new SelectionDialog.ItemListener() {
            @Override
            public void onItemSelected(SelectionDialog.ListItem item) {
                String name = item.getKey();
                // Choosing the current type again changes nothing.
                if (!TextUtils.equals(viewType.name(), name)) {
                    PreferenceStore.getInstance().putString("DB_KEY_PERSONALIZATION_SCHEDULE_VIEW_TYPE", name);
                    viewType = Enum.valueOf(G.SCH_VIEW_TYPE.class, name);
                    updateViewTypeIcon();
                    adapter.setViewType(viewType);
                }
            }
        });
        dialog.setItemsWithSelection(sItems, viewType.ordinal());
        dialog.show();
    }

    /**
     * Builds the single save row for staff with only the staged days, in grid order. With nothing
     * staged, SCH_LIST is empty.
     */
    public ArrayList<ScheduleRowData> buildScheduleRows() {
        ArrayList<ScheduleRowData> dataList = new ArrayList<>();
        ScheduleRowData sData = new ScheduleRowData();

        sData.USER_ID = staff.UserId;
        sData.GROUP_ID = staff.GroupID;
        sData.SCH_LIST = new ArrayList<>();

        for (int i = 0; i < calendarList.size(); i++) {
            if (calendarList.get(i).sData.modyData != null) {
                sData.SCH_LIST.add(calendarList.get(i).sData.modyData);
            }
        }
        dataList.add(sData);
        return dataList;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug("Calendar", "onCreateView " + tag + " " + (rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Disposes the adapter's subjects before the view goes away; onBeforeShow restarts them with
     * initSubjects.
     */
    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.disposeSubjects();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
