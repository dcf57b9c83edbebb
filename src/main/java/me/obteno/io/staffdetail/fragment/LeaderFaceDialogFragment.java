/*
 * Shows one staff member's punch-in and punch-out record for a single day, lets the user step to
 * another day or pick one, and reloads that day from the server. onCreate reads the user key and
 * starting day from the arguments and fixes maxDate to the end of today by ServerClock;
 * setupLayout binds the views and draws the date header; onResume calls reload. loadHistory starts
 * an Rx request whose result arrives on the main thread in onHistoryNext, and bindBody then fills
 * the profile, the schedule line and both punch blocks from the first attendance record.
 * selectedDate, userData and maxDate are shared by the click handler, the date header and the
 * request.
 */
package me.obteno.io.staffdetail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import me.obteno.io.net.IORestClient;

import logging.Logger;
import me.obteno.io.ui.util.IOToast;

import me.obteno.io.IOApp;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.G;
import me.obteno.io.net.data.StaffState;
import me.obteno.io.scheduleV2.dialog.DaySelectDialog;
import me.obteno.io.scheduleV2.dialog.RangeChangeListener;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.attendance.AttendanceData;

import org.joda.time.DateTime;

import app.util.ServerClock;
import datetime.DateFormats;

import base.BaseDialogFragment;

/**
 * 팀장 출퇴근 화면
 */
public class LeaderFaceDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in setupLayout and set to null again by the
     * binding's unbind, so they are null outside that window.
     */
    @BindView(R.id.tx_name) TextView mtxProfileName;
    @BindView(R.id.tx_group) TextView mtxProfileGroup;
    @BindView(R.id.iv_profile) IProfileView mivProfile;

    @BindView(R.id.btn_left) ImageView mBtnLeftDay;
    @BindView(R.id.btn_right) ImageView mBtnRightDay;
    @BindView(R.id.tx_date) TextView mtxDate;

    @BindView(R.id.tx_schedule) TextView mtxSchedule;
    @BindView(R.id.tx_pos) TextView mtxPos;

    @BindView(R.id.group_punchin) Group layerPunchIn;
    @BindView(R.id.title_punchin) TextView mtxPunchInTitle;
    @BindView(R.id.tx_punchin) TextView mtxPunchIn;
    @BindView(R.id.tx_punchin_workplace) TextView mtxPunchInWorkplace;
    @BindView(R.id.v_punch_in)View mIvPunchIn;
    @BindView(R.id.iv_in) IRectProfileView mivIn;

    @BindView(R.id.group_punchout) Group layerPunchOut;
    @BindView(R.id.title_punchout) TextView mtxPunchOutTitle;
    @BindView(R.id.tx_punchout) TextView mtxPunchOut;
    @BindView(R.id.tx_punchout_workplace) TextView mtxPunchOutWorkplace;
    @BindView(R.id.v_punch_out)View mIvPunchOut;
    @BindView(R.id.iv_out) IRectProfileView mivOut;

    @BindView(R.id.sub_toolbar) IOSubToolBarV2View mToolBar;


    /**
     * The day whose record is shown. It comes from the EXTRA_KEY_DATE argument, is moved by the
     * arrows and the picker, and is printed with DATE_FORMAT for the request.
     */
    public DateTime selectedDate = null;
    /**
     * Sent as the first argument of rxFaceHistory and read from the EXTRA_KEY_USER_DATA argument.
     */
    public String userData = null;

    /**
     * Navigation bound, set to 23:59:59.000 of the server's current day. It is computed once in
     * onCreate, so it does not move while the dialog stays open.
     */
    public DateTime maxDate;

    /**
     * Holds the current history subscription, so a new load can dispose a request still in flight
     * before its result overwrites the newer day.
     */
    private Disposable historyRequest;

    @Override
    public void onInit() {
    }

    @Override
    public void setupLayout() {
        Logger.info("####", tag + "/setLayout");
        // Binding must happen before the next two lines, because both touch bound views. The
        // returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, rootView);
        // Passing this sends toolbar clicks through onClick into OnClick, where the toolbar_right
        // case dismisses the dialog.
        mToolBar.setToolbarListener(this);
        refreshDateView();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_leader_face;
    }

    /**
     * The loading indicator is hidden only by the error or complete callbacks, never by
     * onHistoryNext. bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, and
     * observeOn delivers the callbacks on the main thread because they update views.
     */
    public void loadHistory() {
        if (historyRequest != null) {
            // A disposed request sends neither error nor complete. The request started just below
            // is what later hides the loading indicator.
            historyRequest.dispose();
        }
        showLoading();
        historyRequest = IORestClient.getApiService().rxFaceHistory(userData, DateFormats.DATE_FORMAT.print(selectedDate))
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((state) -> onHistoryNext(state)
                        , (e) -> onHistoryError(e)
                        , () -> onHistoryComplete());
    }

    /**
     * Only a success state reaches bindBody. A failed state shows the server error and leaves the
     * views as they were, and onHistoryComplete still clears the loading indicator.
     */
    private void onHistoryNext(StaffState state) throws Exception {
        Logger.debug("####", "[" + tag + "]" + "doOnNext " + state.toString());
        if(IORestClient.isSuccess(state)) {
            bindBody(state.body);
        } else {
            IORestClient.showError(state, activity);
        }
    }

    /**
     * An error ends the stream, so onHistoryComplete will not run. The loading indicator therefore
     * has to be hidden here as well.
     */
    private void onHistoryError(Throwable e) throws Exception {
        IORestClient.handleError(tag, e, activity);
        hideLoading();
    }

    private void onHistoryComplete() throws Exception {
        Logger.info("####", "[" + tag + "]" + "onComplete");
        hideLoading();
    }

    /**
     * With null args no arguments are set. onCreate then finds neither the user key nor the date,
     * shows a toast and dismisses.
     */
    public static LeaderFaceDialogFragment newInstance(Bundle args) {
        LeaderFaceDialogFragment fragment = new LeaderFaceDialogFragment();
        if (args != null)
            fragment.setArguments(args);
        return fragment;
    }

    public void reload() {
        loadHistory();
    }

    /**
     * The annotation wires only the arrows and the date text. toolbar_right arrives through
     * onClick, from the toolbar listener set in setupLayout.
     */
    @OnClick({R.id.btn_left, R.id.btn_right, R.id.tx_date})
    public void OnClick(View v) {
        switch(v.getId()) {
            case R.id.btn_left:
                // Moves one calendar day back and keeps the time of day. The left arrow has no
                // lower bound.
                selectedDate = selectedDate.minusDays(1);
                refreshDateView();
                reload();
                break;
            case R.id.btn_right:
                // The right arrow is disabled by refreshDateView once selectedDate reaches
                // maxDate, so stepping forward stops at today.
                selectedDate = selectedDate.plusDays(1);
                refreshDateView();
                reload();
                break;
            case R.id.tx_date:
                // The picker opens on the current day with maxDate as its limit. A start that is
                // not before maxDate is ignored and selectedDate stays unchanged, but the header
                // is redrawn either way.
                new DaySelectDialog(activity, new RangeChangeListener() {
                    @Override
                    public void onRangeChanged(DateTime start, DateTime end) {
                        if(start.isBefore(maxDate)) {
                            selectedDate = start.toDateTime();
                            reload();
                        }
                        refreshDateView();
                    }
                }).setDefaultDate(selectedDate).setMaxDateMillis(maxDate.getMillis()).show();
                break;
            case R.id.toolbar_right:
                dismiss();
                break;
        }
    }

    /**
     * Example: if selectedDate is any time today, it is at or before today's 23:59:59 bound.
     * isAtOrAfter is then false only when the time is earlier than the bound, so the arrow stays
     * enabled until selectedDate reaches that bound or passes it.
     */
    public void refreshDateView() {
        mtxDate.setText(DateFormats.formatDate(selectedDate, DateFormats.DISPLAY_DATE_FORMAT));
        mBtnRightDay.setEnabled(!DateFormats.isAtOrAfter(selectedDate, maxDate));
    }

    /**
     * A null body changes nothing, so the previous day's values stay on screen. Only the first
     * attendance record is read, and the name, group and photo are set even when there is no
     * record.
     */
    public void bindBody(StaffState.BODY body) {
        if(body != null) {
            mtxProfileName.setText(body.USER_NAME);
            mtxProfileGroup.setText(body.GROUP_NAME);
            mivProfile.setImage(body.USER_REG_IMG, "0");

            if(body.attendanceDatas == null || body.attendanceDatas.isEmpty()) {
                // 선택한 날짜에 출퇴근 데이터 없음
                mtxSchedule.setVisibility(View.GONE);
                mtxPos.setVisibility(View.GONE);
                layerPunchIn.setVisibility(View.GONE);
                mIvPunchIn.setVisibility(View.GONE);
                mtxPunchIn.setVisibility(View.GONE);
                layerPunchOut.setVisibility(View.GONE);
                mIvPunchOut.setVisibility(View.GONE);
                mtxPunchOut.setVisibility(View.GONE);
            } else {
                AttendanceData data = body.attendanceDatas.get(0);

                // The label and its trailing space are added only when SCH_TYPE does not match
                // WORK. It is the matching one of HOLIDAY, LEAVE, STUDY or ETC, and NOSCHEDULE for
                // anything else.
                StringBuilder scBuilder = new StringBuilder();
                if( !(G.SCHEDULE.WORK.equalsName(data.getSCH_TYPE())) ) {
                    if( G.SCHEDULE.HOLIDAY.equalsName(data.getSCH_TYPE()) ) {
                        scBuilder.append(getString(G.SCHEDULE.HOLIDAY.getStrId()));
                        scBuilder.append(" ");
                    } else if( G.SCHEDULE.LEAVE.equalsName(data.getSCH_TYPE()) ) {
                        scBuilder.append(getString(G.SCHEDULE.LEAVE.getStrId()));
                        scBuilder.append(" ");
                    } else if( G.SCHEDULE.STUDY.equalsName(data.getSCH_TYPE()) ) {
                        scBuilder.append(getString(G.SCHEDULE.STUDY.getStrId()));
                        scBuilder.append(" ");
                    } else if( G.SCHEDULE.ETC.equalsName(data.getSCH_TYPE()) ) {
                        scBuilder.append(getString(G.SCHEDULE.ETC.getStrId()));
                        scBuilder.append(" ");
                    } else {
                        scBuilder.append(getString(G.SCHEDULE.NOSCHEDULE.getStrId()));
                        scBuilder.append(" ");
                    }
                }
                // TIME_FORMAT yields only a time of day, so both times are moved onto SCH_DATE's
                // date before they are compared. Example: in 22:00 and out 06:00 give an out
                // earlier than in, so out moves one day later and is printed with NEXT_DAY_FORMAT.
                // Equal times count as ending the next day.
                if(!TextUtils.isEmpty(data.getSCH_ATTENDANCE_TIME())) {
                    try {
                        DateTime d = DateFormats.DATE_FORMAT.parseDateTime(data.getSCH_DATE());
                        DateTime in = DateFormats.TIME_FORMAT.parseDateTime(data.getSCH_ATTENDANCE_TIME()).withDate(d.getYear(), d.getMonthOfYear(), d.getDayOfMonth());
                        DateTime out = DateFormats.TIME_FORMAT.parseDateTime(data.getSCH_QUITTING_TIME()).withDate(d.getYear(), d.getMonthOfYear(), d.getDayOfMonth());
                        // 퇴근 시간이 출근 시간보다 같거나 이르면 다음날 퇴근
                        if (out.isBefore(in) || out.equals(in)) {
                            out = out.plusDays(1);
                            scBuilder.append(DateFormats.SHORT_TIME_FORMAT.print(in)).append(" ~ ").append(DateFormats.NEXT_DAY_FORMAT.print(out));
                        } else {
                            scBuilder.append(DateFormats.SHORT_TIME_FORMAT.print(in)).append(" ~ ").append(DateFormats.SHORT_TIME_FORMAT.print(out));
                        }
                    }catch (Exception e) {
                        Logger.error(e);
                        scBuilder.append(data.getSCH_ATTENDANCE_TIME()).append(" ~ ").append(data.getSCH_QUITTING_TIME());
                    }
                }
                // The line is shown even when the builder is empty, for example a WORK type with
                // no attendance time.
                mtxSchedule.setVisibility(View.VISIBLE);
                mtxSchedule.setText(scBuilder);

                //Workplace Name 표시
                if(!TextUtils.isEmpty(data.getSCH_WORKPLACE_NAME())) {
                    mtxPos.setVisibility(View.VISIBLE);
                    mtxPos.setText(data.getSCH_WORKPLACE_NAME());
                } else {
                    mtxPos.setVisibility(View.GONE);
                }

                // The actual punch times are reformatted from FULL_FORMAT to TIME_FORMAT. An empty
                // result is treated below as no punch.
                String punchIn = DateFormats.formatTime(data.getATTENDANCE_TIME(), DateFormats.FULL_FORMAT, DateFormats.TIME_FORMAT);
                String punchOut = DateFormats.formatTime(data.getQUITTING_TIME(), DateFormats.FULL_FORMAT, DateFormats.TIME_FORMAT);

                // The block is shown if either the photo or the time is present. With a photo but
                // no time, the title is deactivated, mIvPunchIn is shown, and the time text is
                // made INVISIBLE rather than GONE, so it keeps its space in the layout.
                if(TextUtils.isEmpty(data.getATTENDANCE_AUTH_IMG()) && TextUtils.isEmpty(punchIn)) {
                    //둘 다 없으면 출근 공란
                    layerPunchIn.setVisibility(View.GONE);
                    mIvPunchIn.setVisibility(View.GONE);
                    mtxPunchIn.setVisibility(View.GONE);
                } else {
                    layerPunchIn.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(punchIn)) {
                        mtxPunchInTitle.setActivated(false);
                        mIvPunchIn.setVisibility(View.VISIBLE);
                        mtxPunchIn.setVisibility(View.INVISIBLE);
                    } else {
                        mtxPunchInTitle.setActivated(true);
                        mIvPunchIn.setVisibility(View.INVISIBLE);
                        mtxPunchIn.setVisibility(View.VISIBLE);
                        mtxPunchIn.setText(punchIn);
                    }

                    // Workplace precedence is the temporary workplace name, wrapped in the
                    // temp_workplace label, then getInPlace, then "-" with deactivated styling.
                    if(TextUtils.isEmpty(data.getATTENDANCE_TEMP_WORKPLACE_NAME())) {
                        if(TextUtils.isEmpty(data.getInPlace())) {
                            mtxPunchInWorkplace.setActivated(false);
                            mtxPunchInWorkplace.setText("-");
                        } else {
                            mtxPunchInWorkplace.setActivated(true);
                            mtxPunchInWorkplace.setText(data.getInPlace());
                        }
                    } else{
                        mtxPunchInWorkplace.setActivated(true);
                        mtxPunchInWorkplace.setText(getString(R.string.temp_workplace) + "(" + data.getATTENDANCE_TEMP_WORKPLACE_NAME() + ")");
                    }
                    // The photo is set whenever the block is visible, including when only the time
                    // exists and the image value is empty.
                    mivIn.setImage(data.getATTENDANCE_AUTH_IMG(),"0");
                }

                // The punch-out block is hidden only when there is neither a quitting photo nor a
                // time.
                if(TextUtils.isEmpty(data.getQUITTING_AUTH_IMG()) && TextUtils.isEmpty(punchOut)) {
                    layerPunchOut.setVisibility(View.GONE);
                    mIvPunchOut.setVisibility(View.GONE);
                    mtxPunchOut.setVisibility(View.GONE);
                } else {
                    // Follows the same visibility and activation rules as the punch-in block,
                    // using the quitting fields.
                    layerPunchOut.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(punchOut)) {
                        mtxPunchOutTitle.setActivated(false);
                        mIvPunchOut.setVisibility(View.VISIBLE);
                        mtxPunchOut.setVisibility(View.INVISIBLE);
                    } else {
                        mtxPunchOutTitle.setActivated(true);
                        mIvPunchOut.setVisibility(View.INVISIBLE);
                        mtxPunchOut.setVisibility(View.VISIBLE);
                        mtxPunchOut.setText(punchOut);
                    }
                    // Same precedence as for punch-in: temporary workplace, then getOutPlace, then
                    // "-".
                    if(TextUtils.isEmpty(data.getQUITTING_TEMP_WORKPLACE_NAME())) {
                        if(TextUtils.isEmpty(data.getOutPlace())) {
                            mtxPunchOutWorkplace.setActivated(false);
                            mtxPunchOutWorkplace.setText("-");
                        } else {
                            mtxPunchOutWorkplace.setActivated(true);
                            mtxPunchOutWorkplace.setText(data.getOutPlace());
                        }
                    } else{
                        mtxPunchOutWorkplace.setActivated(true);
                        mtxPunchOutWorkplace.setText(getString(R.string.temp_workplace) + "(" + data.getQUITTING_TEMP_WORKPLACE_NAME() + ")");
                    }
                    mivOut.setImage(data.getQUITTING_AUTH_IMG(),"0");
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * This is the entry point for the toolbar listener. It shares the switch in OnClick with the
     * annotated views.
     */
    @Override
    public void onClick(View v) {
        OnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // app is assigned before super.onCreate, so it is already set while the base class runs
        // its onCreate.
        app = IOApp.M;
        super.onCreate(savedInstanceState);
        maxDate = ServerClock.Companion.now().withTime(23, 59, 59, 0);
        Bundle args = getArguments();
        if(args != null) {
            userData = args.getString("EXTRA_KEY_USER_DATA");
            // The date arrives as a Serializable and is cast back to DateTime. A missing key
            // leaves selectedDate null.
            if(args.containsKey("EXTRA_KEY_DATE"))
                selectedDate = (DateTime)args.getSerializable("EXTRA_KEY_DATE");
        }
        // Without both values no request can be built. The user is told to retry and the dialog is
        // dismissed.
        if(userData == null || selectedDate == null) {
            IOToast.makeFromResource(activity, R.string.dialog_fail_re_try).show();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info("####", "onCreateView " + tag + " " + (rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Every resume reloads, so coming back to the dialog refetches the day currently selected.
        super.onResume();
        reload();
    }
}
