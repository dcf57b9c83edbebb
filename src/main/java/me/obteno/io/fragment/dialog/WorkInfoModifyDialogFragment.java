/*
 * Edits one staff member's workplace, working hours, break time and weekly days off, then sends
 * the change to the server. onCreate requires a StaffLegacy in the arguments, and populateFields
 * copies it into the views and into startTime, endTime and breakTime, ticking a "no …" checkbox
 * for each empty value. Each edit re-runs updateOkButtonState, which compares the views with
 * staff. OK writes the view values into staff, snapshotting the old ones in savedStaff, and
 * submitUpdate posts them. onUpdateUserResult then passes staff to the target fragment, or
 * restoreStaff rolls it back when the request fails.
 */
package me.obteno.io.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.obteno.io.data.Account;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import me.obteno.io.net.IORestClient;

import util.WorkplaceUtils;
import me.obteno.io.ui.util.IOToast;
import logging.Logger;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.G;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.net.data.baseHead;
import me.obteno.io.scheduleV2.dialog.BlueDialog;
import me.obteno.io.scheduleV2.dialog.DateRangeListener;
import me.obteno.io.scheduleV2.dialog.ITimePickerDialog;
import me.obteno.io.scheduleV2.fragment.SelectDialogFragment2;
import me.obteno.io.shared.user.LoginUser;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.util.ServerClock;
import pn.DateFormats;

import we.BaseDialogFragment;

/**
 * 修改員工工作資料（工作地點、上班時間、休息時間、休假日）的對話框
 */
public class WorkInfoModifyDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.sub_toolbar)
    IOSubToolBarV2View mToolBar;
    @BindView(R.id.tx_place)
    TextView mtxPlace;
    @BindView(R.id.tx_rest_time)
    TextView mtxRestTime;
    @BindView(R.id.btn_ok)
    LinearLayout mBtnOk;
    @BindView(R.id.tx_working_hours_start)
    TextView mtxWorkingStart;

    @BindView(R.id.btn_week_mon)
    TextView mWeekMon;
    @BindView(R.id.btn_week_tue)
    TextView mWeekTue;
    @BindView(R.id.btn_week_wed)
    TextView mWeekWed;
    @BindView(R.id.btn_week_thu)
    TextView mWeekThu;
    @BindView(R.id.btn_week_fri)
    TextView mWeekFri;
    @BindView(R.id.btn_week_sat)
    TextView mWeekSat;
    @BindView(R.id.btn_week_sun)
    TextView mWeekSun;
    @BindView(R.id.cb_no_place)
    CheckBox mchNoPlace;
    @BindView(R.id.cb_no_rest_time)
    CheckBox mchNoRest;
    @BindView(R.id.cb_no_work_time)
    CheckBox mchNoWorkTime;
    @BindView(R.id.tx_working_hours_end)
    TextView mtxWorkingEnd;

    /**
     * Picked times; only their time of day is printed or compared. When a value is missing they
     * are set to midnight of the server's current date, and ticking a "no …" checkbox also resets
     * them to midnight.
     */
    public DateTime startTime;
    public DateTime endTime;
    public DateTime breakTime;
    /**
     * Must be non-null once onCreate returns. OK edits it in place, and restoreStaff puts the old
     * values back if the update fails.
     */
    public StaffLegacy staff =null;

    /**
     * Workplace id chosen through the place picker (request code 8822). It is cleared to empty
     * when "no place" is ticked.
     */
    public String placeId="";

    /**
     * Snapshot of six staff values in the fixed order dayOff, start, end, break, Place, PlaceID.
     * restoreStaff reads the same indices, and it is null when there is nothing to roll back.
     */
    private String[] savedStaff;

    /**
     * Attached to the four time and place text views, so any text change, whether typed, picked or
     * set by code, re-evaluates whether OK is enabled.
     */
    public TextWatcher timeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) { updateOkButtonState(); }
    };

    /**
     * The bundle should carry EXTRA_KEY_STAFF_DATA; without it, or with a null bundle, onCreate
     * throws IllegalArgumentException.
     */
    public static WorkInfoModifyDialogFragment newInstance(Bundle bundle) {
        WorkInfoModifyDialogFragment f = new WorkInfoModifyDialogFragment();
        if(bundle != null) {
            f.setArguments(bundle);
        }
        return f;
    }

    //========================================================
    // extends BaseDialogFragment
    //========================================================

    @Override public int getFragmentId() { return R.layout.dialog_fragment_modify_work_info; }


    @Override public void onLayoutReady() {  }

    @Override
    public void setupViews() {
        Logger.debug("####",tag+"/setLayout");

        // Views must be bound before the listener and watcher calls below dereference them.
        unbinder = ButterKnife.bind(this, rootView);

        // Toolbar clicks are routed to this fragment's onClick, where R.id.toolbar_right dismisses
        // the dialog.
        mToolBar.setListener(this);

        mtxWorkingStart.addTextChangedListener(timeWatcher);
        mtxWorkingEnd.addTextChangedListener(timeWatcher);
        mtxRestTime.addTextChangedListener(timeWatcher);
        mtxPlace.addTextChangedListener(timeWatcher);
    }

    /**
     * 接收選擇工作地點的結果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.debug("####",tag + " onActivityResult " + requestCode+" "+resultCode);
        // Only a result carrying EXTRA_KEY_DATA with request code 8822, the place picker started
        // from onClick, is handled; resultCode is not looked at. Setting the place text fires
        // timeWatcher, so the OK state refreshes.
        if (intent != null && intent.hasExtra("EXTRA_KEY_DATA")) {
            if (requestCode == 8822) {
                WorkplaceLegacy wkplace = (WorkplaceLegacy) intent.getSerializableExtra("EXTRA_KEY_DATA");
                this.mtxPlace.setText(wkplace.WORKPLACE_NAME);
                placeId=wkplace.WORKPLACE_ID;
            }
        }

    }

    @Override public boolean onBackPressed() { return super.onBackPressed(); }


    /**
     * 按下 checkBox、星期、時間、地點、OK 或取消按鈕時會呼叫。
     */
    @Override
    @OnClick({R.id.tx_working_hours_start, R.id.tx_working_hours_end, R.id.tx_rest_time, R.id.cb_no_work_time, R.id.cb_no_rest_time, R.id.cb_no_place, R.id.tx_place, R.id.btn_week_mon, R.id.btn_week_tue, R.id.btn_week_wed, R.id.btn_week_thu, R.id.btn_week_fri, R.id.btn_week_sat, R.id.btn_week_sun, R.id.btn_ok})
    public void onClick(View v) {
        int vId=v.getId();
        switch (vId) {
            case R.id.btn_ok: {
                // Work length is the absolute minute gap between start and end, so 09:00–18:00
                // gives 540 whichever order they are in. The break's minute of day is read as a
                // length, so a 01:30 break gives 90. With 09:00–10:00 (60) and a 01:30 break (90),
                // the dialog is shown and nothing is saved. A zero on either side, as after
                // ticking "no work time" or "no rest", skips the check.
                int workMinute = (int) Math.abs(new Duration(startTime,endTime).getStandardMinutes());
                int breakMinute = breakTime.getMinuteOfDay();

                Logger.debug("####"," onclick "+workMinute);

                if((workMinute != 0 && breakMinute != 0 && breakMinute >= workMinute)) {
                    new BlueDialog(context,
                            getString(R.string.toast_profile_rest_time_title),
                            getString(R.string.toast_profile_rest_time)).show();
                    return;
                }
                // With no host activity nothing is written or sent.
                if (activity != null) {
                    // Each active weekday's name is appended with a trailing "|" in
                    // Monday-to-Sunday order. No active day yields an empty string, which
                    // submitUpdate then leaves out of the request.
                    StringBuilder restDayBuilder = new StringBuilder();
                    if (mWeekMon.isActivated()) {
                        restDayBuilder.append(G.WEEKDAY.MON.toString() + "|");
                    }
                    if (mWeekTue.isActivated()) {
                        restDayBuilder.append(G.WEEKDAY.TUE.toString() + "|");
                    }
                    if (mWeekWed.isActivated()) {
                        restDayBuilder.append(G.WEEKDAY.WED.toString() + "|");
                    }
                    if (mWeekThu.isActivated()) {
                        restDayBuilder.append(G.WEEKDAY.THU.toString() + "|");
                    }
                    if (mWeekFri.isActivated()) {
                        restDayBuilder.append(G.WEEKDAY.FRI.toString() + "|");
                    }
                    if (mWeekSat.isActivated()) {
                        restDayBuilder.append(G.WEEKDAY.SAT.toString() + "|");
                    }
                    if (mWeekSun.isActivated()) {
                        restDayBuilder.append(G.WEEKDAY.SUN.toString() + "|");
                    }
                    // The snapshot is taken before staff is mutated, so a failed request can
                    // restore exactly these values; the index order must match restoreStaff.
                    savedStaff = new String[]{staff.dayOff, staff.workingHoursStart, staff.workingHoursEnd, staff.BREAK_TIME, staff.Place, staff.PlaceID};
                    staff.dayOff = restDayBuilder.toString();

                    // 沒輸入開始上班時間
                    if (mtxWorkingStart.length() > 0) {
                        // Only the start text's length is tested; when it is non-empty both start
                        // and end are stored in TIME_FORMAT from the fields set by the picker.
                        staff.workingHoursStart = DateFormats.TIME_FORMAT.print(startTime);
                        staff.workingHoursEnd = DateFormats.TIME_FORMAT.print(endTime);
                    } else {
                        staff.workingHoursStart = "";
                        staff.workingHoursEnd =  "";
                    }

                    // The break is stored only when its text view shows something; otherwise it is
                    // cleared to empty, even though breakTime still holds a value.
                    staff.BREAK_TIME =mtxRestTime.length() > 0 ? DateFormats.TIME_FORMAT.print(breakTime) : "";

                    // 沒輸入Place
                    if (mtxPlace.length() > 0) {
                        // The place name comes from the view and the id from placeId, which
                        // onActivityResult sets together, keeping the pair consistent.
                        staff.Place = mtxPlace.getText().toString();
                        staff.PlaceID=  placeId;
                    } else {
                        staff.Place = "";
                        staff.PlaceID = "";
                    }
                    // Sends the staff values just written above.
                    submitUpdate();
                }

                break;
            }

            // This id is not in the @OnClick list, so it reaches here only through another caller
            // such as the toolbar listener set in setupViews.
            case R.id.toolbar_right: {
                dismiss();
                break;
            }

            case R.id.btn_week_mon:
            case R.id.btn_week_tue:
            case R.id.btn_week_wed:
            case R.id.btn_week_thu:
            case R.id.btn_week_fri:
            case R.id.btn_week_sat:
            case R.id.btn_week_sun: {
                // The activated flag is the day-off selection. No text changes here, so the
                // watcher won't fire and the OK state is recomputed directly.
                v.setActivated(!v.isActivated());
                updateOkButtonState();
                break;
            }
            case R.id.cb_no_place: {
                // Ticking clears the name and id and disables the view. Unticking only re-enables
                // it, leaving the text empty until a place is picked again.
                if (mchNoPlace.isChecked()) {
                    mtxPlace.setText(null);
                    mtxPlace.setEnabled(false);
                    placeId="";
                } else {
                    mtxPlace.setEnabled(true);
                }

                break;
            }
            case R.id.cb_no_rest_time: {
                if (mchNoRest.isChecked()) {
                    // Midnight makes breakMinute zero, which turns off the rest-versus-work check
                    // on OK.
                    breakTime = breakTime.withTime(0, 0, 0, 0);
                    mtxRestTime.setText(null);
                    mtxRestTime.setEnabled(false);
                } else {
                    mtxRestTime.setEnabled(true);
                }
                break;
            }
            case R.id.cb_no_work_time: {
                if (mchNoWorkTime.isChecked()) {
                    // Both at midnight make the work duration zero, which also turns off the rest
                    // check on OK.
                    startTime = startTime.withTime(0, 0, 0, 0);
                    endTime = endTime.withTime(0, 0, 0, 0);
                    mtxWorkingStart.setText(null);
                    mtxWorkingStart.setEnabled(false);
                    mtxWorkingEnd.setText(null);
                    mtxWorkingEnd.setEnabled(false);
                } else {
                    mtxWorkingStart.setEnabled(true);
                    mtxWorkingEnd.setEnabled(true);
                }
                break;
            }
            case R.id.tx_working_hours_end:
            case R.id.tx_working_hours_start:{
                Logger.debug("####","GO_TIME ITimePickerDialog: start");
                // One picker serves both the start and end views. Its callback replaces both times
                // and both texts, and those text changes fire timeWatcher.
                ITimePickerDialog picker=new ITimePickerDialog(activity, new DateRangeListener() {
                    @Override
                    public void onDateRangeSet(DateTime startTime, DateTime endTime) {
                        WorkInfoModifyDialogFragment.this.startTime = startTime;
                        WorkInfoModifyDialogFragment.this.endTime = endTime;
                        mtxWorkingStart.setText(DateFormats.DISPLAY_FORMAT.print(WorkInfoModifyDialogFragment.this.startTime));
                        mtxWorkingEnd.setText(DateFormats.DISPLAY_FORMAT.print(WorkInfoModifyDialogFragment.this.endTime));
                    }
                });
                // The current times seed the picker, which are midnight values when none were set.
                picker.setTimes(startTime,  endTime).show();//顯示在  dialog 上

                break;
            }

            case R.id.tx_place: {
                // SelectDialogFragment2 gets this fragment as target with request code 8822, and
                // its choice comes back through onActivityResult above.
                Bundle args = new Bundle();
                args.putString("EXTRA_KEY_USER_DATA", "");
                SelectDialogFragment2  selectDialogFragment2=SelectDialogFragment2.newInstance(args);
                selectDialogFragment2.setTargetFragment(WorkInfoModifyDialogFragment.this, 8822);//向 SelectDialogFragment2 取值
                WorkplaceUtils.showFragment(getFragmentManager(),selectDialogFragment2);
                break;
            }
            case R.id.tx_rest_time:{ //BREAK_TIME:type=String 午休 break_time
                // The rest picker uses only the start value. If formatting returns null or leaves
                // the text empty, "no rest" is ticked and its branch is run by calling onClick,
                // because setChecked alone does not invoke the click listener.
                new ITimePickerDialog(activity, new DateRangeListener() {
                    @Override
                    public void onDateRangeSet(DateTime startTime, DateTime endTime) {
                        breakTime = startTime;
                        if (DateFormats.formatTimeText(mtxRestTime,breakTime)== null
                                || mtxRestTime.length() == 0) {
                            mchNoRest.setChecked(true);
                            onClick(mchNoRest);
                        }
                    }
                })
                        .setLayout(R.layout.dialog_itime_picker_rest)
                        .setTimes(breakTime, null)
                        .show();
                break;
            }

            default: {
                break;
            }
        }

    }

    //========================================================
    // populate
    //========================================================

    @Override
    public void populateFields()  {

        // If either time fails to parse, both fall back to midnight and both texts stay empty, so
        // the check further down ticks "no work time".
        startTime = DateFormats.parseTime(staff.workingHoursStart, DateFormats.TIME_FORMAT);
        endTime = DateFormats.parseTime(staff.workingHoursEnd, DateFormats.TIME_FORMAT);
        if(startTime != null && endTime != null) {
            mtxWorkingStart.setText(DateFormats.DISPLAY_FORMAT.print(startTime));
            mtxWorkingEnd.setText(DateFormats.DISPLAY_FORMAT.print(endTime));
        } else {
            startTime = ServerClock.Companion.now().withTime(0, 0, 0, 0);
            endTime = ServerClock.Companion.now().withTime(0, 0, 0, 0);
        }

        // An unparsable or missing break leaves the text empty, which later ticks "no rest".
        breakTime = DateFormats.parseTime(staff.BREAK_TIME, DateFormats.TIME_FORMAT);
        if (breakTime != null) {
            DateFormats.showTimeText(mtxRestTime,staff.BREAK_TIME);
        } else {
            breakTime = ServerClock.Companion.now().withTime(0, 0, 0, 0);
        }


        // An empty stored place ticks "no place" and runs its branch, disabling the view and
        // clearing placeId.
        if(!TextUtils.isEmpty(staff.Place)) {
            mtxPlace.setText(staff.Place);
            placeId=staff.PlaceID;
        } else {
            mchNoPlace.setChecked(true);
            onClick(mchNoPlace);
        }

        // 如果上班時間是空，系統直接勾選沒有固定上班時間
        if(mtxWorkingStart.length() == 0 || mtxWorkingEnd.length() == 0) {
            mchNoWorkTime.setChecked(true);
            onClick(mchNoWorkTime);
        }

        // 如果休息時間是空，系統直接勾選沒有休息時間
        if(mtxRestTime.length() == 0) {
            mchNoRest.setChecked(true);
            onClick(mchNoRest);
        }

        // Splitting "MON|TUE|" style text on "|" can give empty pieces, which are skipped, and
        // names matching no weekday are ignored.
        if(!TextUtils.isEmpty(staff.dayOff)) {
            String[] restDays = staff.dayOff.split("\\|");
            for (String item : restDays) {
                if (!TextUtils.isEmpty(item)) {
                    if (G.WEEKDAY.MON.equalsName(item)) { mWeekMon.setActivated(true);
                    } else if (G.WEEKDAY.TUE.equalsName(item)){ mWeekTue.setActivated(true);
                    } else if (G.WEEKDAY.WED.equalsName(item)){ mWeekWed.setActivated(true);
                    } else if (G.WEEKDAY.THU.equalsName(item)){ mWeekThu.setActivated(true);
                    } else if (G.WEEKDAY.FRI.equalsName(item)){ mWeekFri.setActivated(true);
                    } else if (G.WEEKDAY.SAT.equalsName(item)){ mWeekSat.setActivated(true);
                    } else if (G.WEEKDAY.SUN.equalsName(item)){ mWeekSun.setActivated(true);
                    }
                }
            }
        }

        // Sets the initial OK state once every view reflects staff.
        updateOkButtonState();
    }

    //========================================================
    // rx
    //========================================================

    private void onUpdateUserResult(baseHead head) throws Exception {
        // On success, the cached login user is updated when staff is that user, staff goes to the
        // target fragment with request code 8817, and the dialog closes with a toast. Otherwise
        // the server error is shown and staff is rolled back so the dialog can be retried.
        Logger.debug("####", "rxUpdateUser next "+head.toString());
        hideProgress();
        if(IORestClient.isSuccess(head)) {
            LoginUser loginUser = Account.getLoginUser();
            // UserId must be non-null here. PlaceAddr and the lunch fields are copied as staff
            // holds them, since this dialog does not edit them.
            if(staff.UserId.equals(loginUser.UserId)) {
                loginUser.PlaceID = staff.PlaceID;
                loginUser.Place = staff.Place;
                loginUser.PlaceAddr = staff.PlaceAddr;
                loginUser.workingHoursStart = staff.workingHoursStart;
                loginUser.workingHoursEnd = staff.workingHoursEnd;
                loginUser.dayOff = staff.dayOff;
                loginUser.lunchStart = staff.lunchStart;
                loginUser.lunchEnd = staff.lunchEnd;
                Account.setLoginUser(loginUser);
            }
            Intent data = new Intent();
            data.putExtra("EXTRA_KEY_STAFF_DATA", staff);
            this.targetFragment.onActivityResult(8817, Activity.RESULT_OK, data);
            dismiss();
            IOToast.makeFromResource(context, R.string.toast_profile_update_done).show();
        } else {
            IORestClient.showError(head, context);
            restoreStaff();
        }
    }

    private void restoreStaff() {
        // Does nothing if no snapshot exists, for example on a second call. Clearing savedStaff
        // afterwards keeps stale values from being reapplied.
        if (savedStaff == null) return;
        staff.dayOff = savedStaff[0];
        staff.workingHoursStart = savedStaff[1];
        staff.workingHoursEnd = savedStaff[2];
        staff.BREAK_TIME = savedStaff[3];
        staff.Place = savedStaff[4];
        staff.PlaceID = savedStaff[5];
        savedStaff = null;
        // staff holds the old values again while the views keep the user's edits, so the
        // recomputed state leaves OK enabled for another try.
        updateOkButtonState();
    }

    private void onUpdateUserError(Throwable e) throws Exception {
        // A transport or stream error takes the same rollback path as a failed response.
        IORestClient.logError("rxUpdateUser ", e, context);
        hideProgress();
        restoreStaff();
    }

    private void onUpdateUserComplete() throws Exception {
        Logger.debug("####", "rxUpdateUser onComplete");
        hideProgress();
    }

    //========================================================
    // lifecycle
    //========================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        appMode = IOApp.M;
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null && extras.containsKey("EXTRA_KEY_STAFF_DATA")) {
            staff = (StaffLegacy) extras.getSerializable("EXTRA_KEY_STAFF_DATA");
        }

        // Fails fast, since populateFields, updateOkButtonState and onClick all dereference staff.
        if(staff == null) {
            throw new IllegalArgumentException("WorkInfoModifyDialogFragment must have StaffData...");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug("####","onCreateView "+tag+" "+(rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //----------------------------------------------
    // util
    //----------------------------------------------

    public final void updateOkButtonState() {
        // A null dayOff is treated as empty, so every weekday button is expected to be inactive.
        String oldOfDay = staff.dayOff != null ? staff.dayOff : "";
        // True when every view matches staff, meaning nothing changed. Texts are compared with the
        // stored strings (the break via formatBreakTime), and each weekday's activation is
        // compared with whether its name occurs anywhere in the stored dayOff.
        boolean isModify = mtxWorkingStart.getText().toString().equals(WorkplaceUtils.orEmpty(staff.workingHoursStart))  &&
                mtxWorkingEnd.getText().toString().equals(WorkplaceUtils.orEmpty(staff.workingHoursEnd)) &&
                mtxRestTime.getText().toString().equals(WorkplaceUtils.orEmpty(DateFormats.formatBreakTime(context,staff.BREAK_TIME))) &&
                mtxPlace.getText().toString().equals(WorkplaceUtils.orEmpty(staff.Place)) &&
                oldOfDay.contains(G.WEEKDAY.MON.toString()) == mWeekMon.isActivated() &&
                oldOfDay.contains(G.WEEKDAY.TUE.toString()) == mWeekTue.isActivated() &&
                oldOfDay.contains(G.WEEKDAY.WED.toString()) == mWeekWed.isActivated() &&
                oldOfDay.contains(G.WEEKDAY.THU.toString()) == mWeekThu.isActivated() &&
                oldOfDay.contains(G.WEEKDAY.FRI.toString()) == mWeekFri.isActivated() &&
                oldOfDay.contains(G.WEEKDAY.SAT.toString()) == mWeekSat.isActivated() &&
                oldOfDay.contains(G.WEEKDAY.SUN.toString()) == mWeekSun.isActivated();
     boolean setBtnOkEnable=!isModify;



        Logger.debug("####","setBtnOkEnable "+(setBtnOkEnable)+
                "   ["+mtxWorkingStart.getText().toString()+"]"+ staff.workingHoursStart+"/   "+
                "["+mtxWorkingEnd.getText().toString()+"]"+ staff.workingHoursEnd+"/   "+
                "["+mtxRestTime.getText().toString()+"]"+ staff.BREAK_TIME+"/   "+
                "["+mtxPlace.getText().toString()+"]"+ staff.Place+"/   "+
                "["+mWeekSun.isActivated()+"]"+ staff.dayOff+"/");

        // OK is clickable only when at least one value differs from staff.
        mBtnOk.setEnabled(setBtnOkEnable);



    }

    /**
     * USER_ID is always sent; every other key is added only when its staff value is non-empty, so
     * a cleared value is left out of the request rather than sent empty.
     */
    public void submitUpdate() {
        showProgress();
        IOService srv = IORestClient.getService();
        HashMap<String, Object> params = IORestClient.newParams();
        params.put("USER_ID", staff.UserId);

        if(!TextUtils.isEmpty(staff.PlaceID)) {
            params.put("WORKPLACE_ID", staff.PlaceID);
        }
        if(!TextUtils.isEmpty(staff.workingHoursStart)) {
            params.put("ATTENDANCE_TIME", staff.workingHoursStart);
        }
        if(!TextUtils.isEmpty(staff.workingHoursEnd)) {
            params.put("QUITTING_TIME", staff.workingHoursEnd);
        }
        if(!TextUtils.isEmpty(staff.dayOff)) {
            params.put("HOLIDAYS", staff.dayOff);
        }
        if(!TextUtils.isEmpty(staff.BREAK_TIME)) {
            params.put("BREAK_TIME", staff.BREAK_TIME);
        }

        // The subscription is disposed at fragment DESTROY, and callbacks run on the main thread
        // because they touch views.
        srv.rxUpdateUser(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateUserResult, this::onUpdateUserError, this::onUpdateUserComplete);
    }
}
