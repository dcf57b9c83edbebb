/*
 * A form view for one attendance day that shows a check-in side and a check-out side, each with a
 * time, a place and a memo, and saves each side to the server on its own. setData must run first:
 * it parses the record's saved times into current and default dates and derives min and max bounds
 * from the record and its neighbouring days. When no time is saved it falls back to the scheduled
 * hours, then the user's working hours, then server time. A picked time tightens the opposite
 * side's bound, and every change calls refreshButtons to decide which save buttons are enabled.
 * validateAndSubmit checks the fields before submitPunch sends the request, and a successful
 * response writes the saved values back into the shared attendance record. The time dialogs use
 * activity and saving uses baseTool, so both setters must be called before those actions.
 */
package me.obteno.io.custom.view;

import kotlin.Unit;


import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.text.AppUtils;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import me.obteno.io.architecture.common.dialog.IOCalendarTimeBottomDialog;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.PunchInfo;
import me.obteno.io.shared.attendance.AttendanceData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.ui.base.FeatureScreen;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import logging.Logger;
import me.obteno.io.cps.R;

public class IOPunchTimeSetView extends LinearLayout implements View.OnClickListener
{
    /**
     * Time and place displays. Their emptiness, checked through isTextEmpty, drives validation,
     * the activated state and button enabling.
     */
    public IOTextView inTimeView;
    public IOTextView outTimeView;
    public IOTextView inPlaceView;
    public IOTextView outPlaceView;
    /**
     * Save buttons. refreshButtons enables each one only when its side has a time, a place and a
     * non-blank memo.
     */
    public TextView   saveInButton;
    public TextView   saveOutButton;
    public EditText   inMemoEdit;
    public EditText   outMemoEdit;

    /**
     * setIndex makes this visible for any non-zero index, and nothing in this class hides it
     * again.
     */
    public View indexContainer;

    /**
     * The record on display. setData sets it, and onSubmitResponse updates its times, places and
     * check id after each successful save.
     */
    public AttendanceData  attendance;
    /**
     * Receives clicks on the place views, each tagged with this view, picked times, and
     * saveInButton after any successful save.
     */
    public View.OnClickListener listener       = null;
    /**
     * Set only by lockEditing. When true, refreshButtons gates the out save on the displayed in
     * time and place instead of a saved in time.
     */
    public boolean         locked          = false;
    /**
     * Stored by setIndex. In this class it only decides whether the index container is shown.
     */
    public int        index           = 0;
    public AppCompatActivity activity = null;
    public FeatureScreen  baseTool = null;

    /**
     * Current in and out times, changed by the pickers and sent by submitPunch. Every fallback
     * chain in setData ends with server time, so these are set once setData returns normally.
     */
    public DateTime mInDate       = null;
    public DateTime mOutDate      = null;
    /**
     * Times already saved on the server. A non-null default makes submitPunch send a modification
     * instead of a manual check-in or check-out.
     */
    public DateTime mInDefaultDate   = null;
    public DateTime mOutDefaultDate  = null;
    /**
     * Bounds used by the pickers and by validateAndSubmit. In max follows the out time, out min
     * follows the in time, in min comes from the previous day's quitting time and out max from the
     * next day's attendance time.
     */
    public DateTime mInMax           = null;
    public DateTime mInMin           = null;
    public DateTime mOutMax          = null;
    public DateTime mOutMin          = null;

    /**
     * Selected workplace ids, sent as WORKPLACE_ID when non-empty. setData fills one only while it
     * is still empty, so an id chosen earlier survives a reload.
     */
    public String              mInPlaceId      = "";
    public String              mOutPlaceId     = "";

    /**
     * Holds the running save so that onDetachedFromWindow can dispose of it.
     */
    private Disposable mSubmitDisposable = null;

    /**
     * Marks each time and place display as activated exactly when it shows text. It runs at the
     * end of every refreshButtons.
     */
    public final void updateActivated()
    {
        inTimeView.setActivated(!inTimeView.isTextEmpty());
        inPlaceView.setActivated(!inPlaceView.isTextEmpty());
        outTimeView.setActivated(!outTimeView.isTextEmpty());
        outPlaceView.setActivated(!outPlaceView.isTextEmpty());
    }

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and listener
     * setup happen once whatever the entry point.
     */
    public IOPunchTimeSetView(Context context)
    {
        this(context, null, 0);
    }

    public IOPunchTimeSetView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public IOPunchTimeSetView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Inflates the layout into this LinearLayout, routes all six clickable children to onClick,
     * and re-checks the buttons on every memo edit, because saving requires a non-blank memo.
     */
    public final void initViews(Context context, AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.view_punch_time_set, this);
        inTimeView = findViewById(R.id.in_time);
        outTimeView = findViewById(R.id.out_time);

        inPlaceView = findViewById(R.id.in_place);
        outPlaceView = findViewById(R.id.out_place);

        indexContainer = findViewById(R.id.index_container);

        saveInButton = findViewById(R.id.save_in);
        inMemoEdit = findViewById(R.id.in_memo);

        saveOutButton = findViewById(R.id.save_out);
        outMemoEdit = findViewById(R.id.out_memo);

        inTimeView.setOnClickListener(this);
        outTimeView.setOnClickListener(this);

        inPlaceView.setOnClickListener(this);
        outPlaceView.setOnClickListener(this);

        saveInButton.setOnClickListener(this);
        saveOutButton.setOnClickListener(this);

        // Only afterTextChanged does any work: editing a memo can flip its side's save button. The
        // out memo below is handled the same way.
        inMemoEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                refreshButtons();
            }
        });

        outMemoEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                refreshButtons();
            }
        });

        // This first pass runs before any record is attached. The out check stops at the missing
        // saved in time before it reads attendance.
        refreshButtons();
    }

    /**
     * Loads one day's record. preDate and postDate are the neighbouring days, used only for the in
     * minimum and the out maximum. userReq supplies fallback working hours, and an empty hour in
     * it is overwritten with 00:00.
     */
    public void setData(AttendanceData ioData, UserLegacy userReq, AttendanceData preDate, AttendanceData postDate)
    {
        Logger.log("setData " + ioData.getSCH_DATE() +" / " + ioData.getATTENDANCE_TIME() + " / " + ioData.getQUITTING_TIME());
        attendance = ioData;
        if (!TextUtils.isEmpty(ioData.getATTENDANCE_TIME()))
        {
            // A saved time is tried in the minute format first and then, on
            // IllegalArgumentException, in the ISO format. Seconds are zeroed so that
            // refreshButtons compares whole minutes against the default.
            try {
                mInDate = DateTimeUtils.DATE_MINUTE.parseDateTime(ioData.getATTENDANCE_TIME()).withSecondOfMinute(0);
                mInDefaultDate = mInDate;
                // A saved in time is also the earliest allowed out time.
                mOutMin = mInDate;
            } catch (IllegalArgumentException e) {
                mInDate = DateTimeUtils.ISO_DATE_TIME.parseDateTime(ioData.getATTENDANCE_TIME()).withSecondOfMinute(0);
                mInDefaultDate = mInDate;
                mOutMin = mInDate;
            }
        }
        else
            inTimeView.setText(null);

        // A place chosen earlier is kept. Otherwise the record's in place is used, and when the
        // record has none, both place ids are reset.
        if (TextUtils.isEmpty(mInPlaceId))
        {
            if (!TextUtils.isEmpty(ioData.getInPlace()))
            {
                mInPlaceId = ioData.getInPlaceID();
                inPlaceView.setText(ioData.getInPlace());
            }
            else
            {
                inPlaceView.setText(null);
                mOutPlaceId = mInPlaceId = "";
            }
        }
        // Out values are read only when an in time is saved, so a day without a check-in leaves
        // the out side at its fallbacks.
        if (mInDefaultDate != null)
        {
            if (!TextUtils.isEmpty(ioData.getQUITTING_TIME()))
            {
                try {
                    mOutDate = DateTimeUtils.DATE_MINUTE.parseDateTime(ioData.getQUITTING_TIME()).withSecondOfMinute(0);
                    mOutDefaultDate = mOutDate;
                    // A saved out time caps the in time.
                    mInMax = mOutDate;
                } catch (IllegalArgumentException e) {
                    mOutDate = DateTimeUtils.ISO_DATE_TIME.parseDateTime(ioData.getQUITTING_TIME()).withSecondOfMinute(0);
                    mOutDefaultDate = mOutDate;
                    mInMax = mOutDate;
                }
            }
            else
                outTimeView.setText(null);

            if (TextUtils.isEmpty(mOutPlaceId))
            {
                if (!TextUtils.isEmpty(ioData.getOutPlace()))
                {
                    mOutPlaceId = ioData.getOutPlaceID();
                    outPlaceView.setText(ioData.getOutPlace());
                }
                else if (!TextUtils.isEmpty(ioData.getInPlace()) && !TextUtils.isEmpty(ioData.getInPlaceID()))
                {
                    outPlaceView.setText(ioData.getInPlace());
                    mOutPlaceId = ioData.getInPlaceID();
                }
            }
        }
        // The previous day's quitting time is the earliest allowed in time.
        if (preDate != null && !TextUtils.isEmpty(preDate.getQUITTING_TIME()))
        {
            try {
                mInMin = DateTimeUtils.DATE_MINUTE.parseDateTime(preDate.getQUITTING_TIME()).withSecondOfMinute(0);
            } catch (IllegalArgumentException e) {
                mInMin = DateTimeUtils.ISO_DATE_TIME.parseDateTime(preDate.getQUITTING_TIME()).withSecondOfMinute(0);
            }
        }
        // The next day's attendance time is the latest allowed out time. Without it mOutMax stays
        // null, and validation skips that bound.
        if (postDate != null && !TextUtils.isEmpty(postDate.getATTENDANCE_TIME()))
        {
            try {
                mOutMax = DateTimeUtils.DATE_MINUTE.parseDateTime(postDate.getATTENDANCE_TIME()).withSecondOfMinute(0);
            } catch (IllegalArgumentException e) {
                mOutMax = DateTimeUtils.ISO_DATE_TIME.parseDateTime(postDate.getATTENDANCE_TIME()).withSecondOfMinute(0);
            }
        }

        // Without a neighbour or a saved out time, the in range covers the schedule day, from
        // SCH_DATE plus 00:00:00 up to SCH_DATE plus 23:59:59. The out side gets no such defaults.
        if (mInMin == null)
        {
            try {
                mInMin = DateTimeUtils.ISO_DATE_TIME.parseDateTime(ioData.getSCH_DATE()+" 00:00:00");
            } catch (IllegalArgumentException e) { Logger.error(e); }
        }

        if (mInMax == null)
        {
            try {
                mInMax = DateTimeUtils.ISO_DATE_TIME.parseDateTime(ioData.getSCH_DATE()+" 23:59:59");
            } catch (IllegalArgumentException e) { Logger.error(e); }
        }


        // An unsaved in time falls back, in order, to the scheduled attendance time, the user's
        // workingHoursStart, then server time. Each hour-minute string gets ":00" seconds: a
        // schedule of 09:00 becomes SCH_DATE followed by " 09:00:00". A failed parse only logs and
        // moves on to the next fallback.
        if (mInDate == null)
        {
            if (!TextUtils.isEmpty(ioData.getSCH_ATTENDANCE_TIME()))
            {
                Logger.log("make SCH default date " + ioData.getSCH_DATE() + " "+ioData.getSCH_ATTENDANCE_TIME()+":00");

                try {
                    mInDate = DateTimeUtils.ISO_DATE_TIME.parseDateTime(ioData.getSCH_DATE()+" "+ioData.getSCH_ATTENDANCE_TIME()+":00");
                } catch (IllegalArgumentException e) { Logger.error(e); }
            }
            if (mInDate == null)
            {
                Logger.log("make FIX default date " + ioData.getSCH_DATE() + " "+userReq.workingHoursStart+":00");

                // This writes into userReq itself, so the caller's object keeps 00:00 afterwards.
                if (TextUtils.isEmpty(userReq.workingHoursStart))
                    userReq.workingHoursStart = "00:00";

                try {
                    mInDate = DateTimeUtils.ISO_DATE_TIME.parseDateTime(ioData.getSCH_DATE()+" "+userReq.workingHoursStart+":00");
                } catch (IllegalArgumentException e) { Logger.error(e); }
            }
            if (mInDate == null)
                mInDate = ServerTimeSync.getNow();
        }
        // The same fallback chain applies to the out time, using the scheduled quitting time and
        // workingHoursEnd.
        if (mOutDate == null)
        {
            if (!TextUtils.isEmpty(ioData.getSCH_QUITTING_TIME()))
            {
                Logger.log("make SCH default date " + ioData.getSCH_DATE() + " " + ioData.getSCH_QUITTING_TIME()+":00");

                try {
                    mOutDate = DateTimeUtils.ISO_DATE_TIME.parseDateTime(ioData.getSCH_DATE()+" "+ioData.getSCH_QUITTING_TIME()+":00");
                } catch (IllegalArgumentException e) { Logger.error(e); }
            }
            if (mOutDate == null)
            {
                Logger.log("make FIX default date " + ioData.getSCH_DATE() + " "+userReq.workingHoursEnd+":00");

                if (TextUtils.isEmpty(userReq.workingHoursEnd))
                    userReq.workingHoursEnd = "00:00";

                try {
                    mOutDate = DateTimeUtils.ISO_DATE_TIME.parseDateTime(ioData.getSCH_DATE()+" "+userReq.workingHoursEnd+":00");
                } catch (IllegalArgumentException e) { Logger.error(e); }
            }

            if (mOutDate == null)
                mOutDate = ServerTimeSync.getNow();
        }

        Logger.debug("####", "setData " + ioData.getATTENDANCE_TIME() + "/"+ioData.getQUITTING_TIME()+ " pre : " + (preDate != null ? preDate.getSCH_DATE()+" "+preDate.getATTENDANCE_TIME() + "/"+preDate.getQUITTING_TIME() : " null ")
                + " post : " + (postDate != null ? postDate.getSCH_DATE()+" "+postDate.getATTENDANCE_TIME() + "/"+postDate.getQUITTING_TIME() : " null ")
                + " mInDefaultDate : " + (mInDefaultDate != null ? mInDefaultDate.toString() : " null ")
                + " mInDate : " + (mInDate != null ? mInDate.toString() : " null ")
                + " mOutDefaultDate : " + (mOutDefaultDate != null ? mOutDefaultDate.toString() : " null ")
                + " mOutDate : " + (mOutDate != null ? mOutDate.toString() : " null ")
                + " InMin : " + (mInMin != null ? mInMin.toString() : " null ")
                + " InMax : " + (mInMax != null ? mInMax.toString() : " null ")
                + " OutMin : " + (mOutMin != null ? mOutMin.toString() : " null ")
                + " OutMax : " + (mOutMax != null ? mOutMax.toString() : " null "));

        // Only saved times are shown. A fallback time stays hidden until it is picked, and the
        // empty time display keeps that side's save disabled.
        updateTimeTexts(mInDefaultDate, mOutDefaultDate);
        refreshButtons();
    }

    /**
     * Dispatches by child id. Save buttons validate their side, time views open the picker, and
     * place views are tagged with this view so the listener can reach the form from the tapped
     * child.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.save_in) {
            // "1" selects the in side and "2" the out side throughout validation, submission and
            // response handling.
            validateAndSubmit("1", inTimeView, inPlaceView, mInDate, mInMin, mInMax);
        } else if (id == R.id.save_out) {
            validateAndSubmit("2", outTimeView, outPlaceView, mOutDate, mOutMin, mOutMax);
        } else if (id == R.id.in_time) {
            // The lambda parameter hides the field of the same name. The current in-time and its
            // bounds are passed to the dialog.
            IOCalendarTimeBottomDialog dialog = IOCalendarTimeBottomDialog.Companion.getFACTORY().create(activity, activity.getString(R.string.in_time_title), mInDate, mInMin, mInMax, mInDate -> {
                onInTimePicked(view, mInDate);
                return null;
            });
            AppUtils.showFragmentIfAbsent(activity.getSupportFragmentManager(), dialog);
        } else if (id == R.id.out_time) {
            // The out picker opens only once an in time exists to bound it, and it gets no
            // maximum; mOutMax is still checked on save.
            if (mOutMin != null) {
                IOCalendarTimeBottomDialog dialog = IOCalendarTimeBottomDialog.Companion.getFACTORY().create(activity, activity.getString(R.string.out_time_title), mOutDate, mOutMin, null, mOutDate -> {
                    onOutTimePicked(view, mOutDate);
                    return null;
                });
                AppUtils.showFragmentIfAbsent(activity.getSupportFragmentManager(), dialog);
            }
        } else if (id == R.id.in_place) {
            view.setTag(this);
            if (listener != null)
                listener.onClick(view);
        } else if (id == R.id.out_place) {
            view.setTag(this);
            if (listener != null)
                listener.onClick(view);
        }
    }

    /**
     * Shows an alert instead of saving when the side's time or place text is empty, or when
     * targetDate lies before minDate or after maxDate. A null bound is not checked. The comparison
     * is in whole minutes, so a target equal to a bound passes, while minDate 09:00 with
     * targetDate 08:59 gives -1 minute and is refused.
     */
    public final void validateAndSubmit(String inOutType, IOTextView dateView, IOTextView placeView, DateTime targetDate, DateTime minDate, DateTime maxDate) {
        Logger.debug("####", "save..  " + " mInDefaultDate : " + (mInDefaultDate != null ? mInDefaultDate.toString() : " null ")
                + " mInDate : " + (mInDate != null ? mInDate.toString() : " null ")
                + " mOutDefaultDate : " + (mOutDefaultDate != null ? mOutDefaultDate.toString() : " null ")
                + " mOutDate : " + (mOutDate != null ? mOutDate.toString() : " null ")
                + " InMin : " + (mInMin != null ? mInMin.toString() : " null ")
                + " InMax : " + (mInMax != null ? mInMax.toString() : " null ")
                + " OutMin : " + (mOutMin != null ? mOutMin.toString() : " null ")
                + " OutMax : " + (mOutMax != null ? mOutMax.toString() : " null "));

        String message = null;
        if (dateView.isTextEmpty() || placeView.isTextEmpty()) {
            message = getContext().getString(R.string.time_or_place_required);
        } else {
            boolean result = false;
            if (minDate != null)
                result = new Duration(minDate, targetDate).getStandardMinutes() < 0;
            // The max bound is checked only when the min check passed, so one message covers a
            // breach of either bound.
            if (!result && maxDate != null)
                result = new Duration(targetDate, maxDate).getStandardMinutes() < 0;
            if (result) {
                message = getContext().getString(inOutType.equals("1") ? R.string.in_time_out_of_range : R.string.out_time_out_of_range);
            }
        }
        if (!TextUtils.isEmpty(message)) {
            InfoDialog dialog = new InfoDialog(getContext(), InfoDialog.DIALOG_TYPE.ICON);
            dialog.setSubGravity(Gravity.LEFT).setMessageAndSub(message, null, R.drawable.alert_icon).show();
        } else {
            submitPunch(inOutType);
        }
    }

    /**
     * Returns without doing anything when no activity or record is attached. baseTool must already
     * be set, or setLoading fails. A side with a saved default is sent as a modification, and an
     * unsaved side as a manual check-in or check-out. mInDate and mOutDate must be non-null here.
     */
    public final void submitPunch(String inOutType) {
        if (activity == null || attendance == null) return;
        baseTool.setLoading(true, true);
        IOService service = IORestClient.getService();
        HashMap<String, String> params = IORestClient.newParams();
        params.put("USER_ID", attendance.getUserId());
        params.put("DATE", attendance.getSCH_DATE());
        params.put("INOUT_TYPE", inOutType);
        // CHECK_ID is sent once the record has one. onSubmitResponse stores any newly returned id
        // for the next save.
        if (!TextUtils.isEmpty(attendance.getCHECK_ID()))
            params.put("CHECK_ID", attendance.getCHECK_ID());

        Flowable<PunchInfo> flowable;
        if (inOutType.equals("1")) {
            if (!TextUtils.isEmpty(mInPlaceId))
                params.put("WORKPLACE_ID", mInPlaceId);
            params.put("ATTENDANCE_TIME", mInDate.toString(DateTimeUtils.ISO_DATE_TIME));
            // The memo is sent as typed. The save button is enabled only while it is non-blank.
            params.put("MODIFY_MEMO", inMemoEdit.getText().toString());
            flowable = (mInDefaultDate != null) ? service.rxModifyPunch(params) : service.rxManualCheckIn(params);
        } else {
            if (!TextUtils.isEmpty(mOutPlaceId))
                params.put("WORKPLACE_ID", mOutPlaceId);
            params.put("QUITTING_TIME", mOutDate.toString(DateTimeUtils.ISO_DATE_TIME));
            params.put("MODIFY_MEMO", outMemoEdit.getText().toString());
            flowable = (mOutDefaultDate != null) ? service.rxModifyPunch(params) : service.rxManualCheckOut(params);
        }
        // Results are handled on the main thread because they touch views and show dialogs. The
        // disposable is kept for onDetachedFromWindow.
        mSubmitDisposable = flowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSubmitResponse(inOutType, response),
                        error -> onSubmitError(error), this::onSubmitComplete);
    }

    /**
     * On success, the sent time becomes the saved default, so later saves of that side are
     * modifications. The time, place and id are copied into attendance, and listener is told
     * through saveInButton whichever side was saved. On failure IORestClient handles the body.
     * Loading is hidden in both cases.
     */
    public final void onSubmitResponse(String inOutType, PunchInfo body) {
        Logger.verbose("####", " apiSave " + body.toString());
        if (IORestClient.isSuccess(body)) {
            if (body.body != null && !TextUtils.isEmpty(body.body.CHECK_ID))
                attendance.setCHECK_ID(body.body.CHECK_ID);

            String message;
            if (inOutType.equals("1")) {
                mInDefaultDate = mInDate;
                attendance.setATTENDANCE_TIME(mInDate.toString(DateTimeUtils.ISO_DATE_TIME));
                attendance.setInPlace(inPlaceView.getText().toString());
                attendance.setInPlaceID(mInPlaceId);
                message = getContext().getString(R.string.in_time_saved);
            } else {
                mOutDefaultDate = mOutDate;
                attendance.setQUITTING_TIME(mOutDate.toString(DateTimeUtils.ISO_DATE_TIME));
                attendance.setOutPlace(outPlaceView.getText().toString());
                attendance.setOutPlaceID(mOutPlaceId);
                message = getContext().getString(R.string.out_time_saved);
            }

            // Clearing the memos fires the text watchers, which disable both saves again until a
            // new memo is typed.
            inMemoEdit.setText("");
            outMemoEdit.setText("");

            InfoDialog dialog = new InfoDialog(getContext(), InfoDialog.DIALOG_TYPE.ICON);
            dialog.setMessageAndSub(message, getContext().getString(R.string.punch_saved_detail), R.drawable.check_icon).show();

            refreshButtons();
            if (listener != null)
                listener.onClick(saveInButton);
        } else
            IORestClient.handleFailure(body, getContext());
        baseTool.hideLoading();
    }

    /**
     * Hides loading before handing the throwable to IORestClient with this class's name.
     */
    public final void onSubmitError(Throwable e) {
        baseTool.hideLoading();
        IORestClient.handleError(this.getClass().getSimpleName(), e, getContext());
    }

    /**
     * Only logs. All state changes happen in onSubmitResponse.
     */
    public final void onSubmitComplete() {
        Logger.debug("####", this.getClass().getSimpleName() + " onComplete");
    }

    @Override
    protected void onDetachedFromWindow() {
        // A save still running is dropped with its view; its loading is hidden here instead.
        if (mSubmitDisposable != null && !mSubmitDisposable.isDisposed()) {
            mSubmitDisposable.dispose();
            if (baseTool != null)
                baseTool.hideLoading();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Dialog callback: stores the picked time, makes it the earliest out time, shows only the in
     * text and passes the tapped view to listener. Returns null in place of a Unit value.
     */
    public final Unit onInTimePicked(View view, DateTime mInDate) {
        this.mInDate = mInDate;
        mOutMin = mInDate;
        updateTimeTexts(mInDate, null);
        refreshButtons();
        if (listener != null)
            listener.onClick(view);
        return null;
    }

    /**
     * Mirror of onInTimePicked for the out side: the picked out time becomes the in maximum.
     */
    public final Unit onOutTimePicked(View view, DateTime mOutDate) {
        this.mOutDate = mOutDate;
        mInMax = mOutDate;
        updateTimeTexts(null, mOutDate);
        refreshButtons();
        if (listener != null)
            listener.onClick(view);
        return null;
    }

    /**
     * ISO string of the current in time, or an empty string when none is set. getOutTime works the
     * same for the out side.
     */
    public String getInTime() {
        return mInDate == null ? "" : mInDate.toString(DateTimeUtils.ISO_DATE_TIME);
    }

    public DateTime getInTimeDate() {
        return mInDate;
    }

    public String getOutTime() {
        return mOutDate == null ? "" : mOutDate.toString(DateTimeUtils.ISO_DATE_TIME);
    }

    public DateTime getOutTimeDate() {
        return mOutDate;
    }

    /**
     * True when any of the four displays is missing or empty. A fallback time counts as empty
     * because it is never displayed.
     */
    public boolean hasEmptyField() {
        return inTimeView == null || inTimeView.isTextEmpty() ||
                outTimeView == null || outTimeView.isTextEmpty() ||
                inPlaceView == null || inPlaceView.isTextEmpty() ||
                outPlaceView == null || outPlaceView.isTextEmpty();
    }

    /**
     * Hides both save buttons and memos, and sets locked, which changes how refreshButtons gates
     * the out save. Nothing in this class shows them again.
     */
    public void lockEditing() {
        locked = true;
        saveInButton.setVisibility(View.GONE);
        inMemoEdit.setVisibility(View.GONE);
        saveOutButton.setVisibility(View.GONE);
        outMemoEdit.setVisibility(View.GONE);
    }

    /**
     * Stores the picked id, shows its name and re-checks the buttons. setOutPlace does the same
     * for the out side.
     */
    public void setInPlace(String key, String value) {
        mInPlaceId = key;
        if (inPlaceView != null) {
            inPlaceView.setText(value);
        }
        refreshButtons();
    }

    /**
     * Recomputes both save buttons, then the activated states. A side needs a time, a place and a
     * non-blank memo. When its time matches the saved default to the minute, it also needs a place
     * id that differs from the record's. For example, with a saved 09:00 at place A, a current
     * 09:00 at place B enables the save, while 09:00 at A disables it.
     */
    public void refreshButtons() {
        if (saveInButton != null) {
            boolean enabled;
            if (!inTimeView.isTextEmpty() && !inPlaceView.isTextEmpty() && !TextUtils.isEmpty(inMemoEdit.getText().toString().trim())) {
                // an already saved time can only be saved again when the place changed
                if (mInDefaultDate != null && new Duration(mInDefaultDate, mInDate).getStandardMinutes() == 0) {
                    if (attendance != null && mInPlaceId != null && !mInPlaceId.equals(attendance.getInPlaceID()))
                        enabled = true;
                    else
                        enabled = mInPlaceId == null && attendance.getInPlaceID() != null;
                } else
                    enabled = true;
            } else
                enabled = false;
            saveInButton.setEnabled(enabled);
        }

        if (outPlaceView != null && outTimeView != null && saveOutButton != null) {
            // The out save stays disabled until the in side exists. Unlocked, that means a saved
            // in time and an in place on the record; locked, only a displayed in time and place.
            if (locked && (inTimeView == null || inTimeView.isTextEmpty() || inPlaceView == null || inPlaceView.isTextEmpty()) || !locked && (mInDefaultDate == null || TextUtils.isEmpty(attendance.getInPlace()))) {
                saveOutButton.setEnabled(false);
            }
            else {
                boolean enabled;
                if (!outTimeView.isTextEmpty() && !outPlaceView.isTextEmpty() && !TextUtils.isEmpty(outMemoEdit.getText().toString().trim())) {
                    // an already saved time can only be saved again when the place changed
                    if (mOutDefaultDate != null && new Duration(mOutDefaultDate, mOutDate).getStandardMinutes() == 0) {
                        if (attendance != null && mOutPlaceId != null && !mOutPlaceId.equals(attendance.getOutPlaceID()))
                            enabled = true;
                        else
                            enabled = mOutPlaceId == null && attendance.getOutPlaceID() != null;
                    } else
                        enabled = true;
                } else
                    enabled = false;
                saveOutButton.setEnabled(enabled);
            }
        }
        updateActivated();
    }

    public void setActivity(AppCompatActivity baseActivity) {
        activity = baseActivity;
    }

    public void setBaseTool(FeatureScreen baseFragment) {
        baseTool = baseFragment;
    }

    /**
     * Changes only the id. The displayed name is set separately through setInPlaceName.
     */
    public void setInPlaceId(String id) {
        mInPlaceId = id;
        refreshButtons();
    }

    public void setOutPlaceId(String id) {
        mOutPlaceId = id;
        refreshButtons();
    }

    public void setInPlaceName(String name) {
        if (inPlaceView != null)
            inPlaceView.setText(name);
        refreshButtons();
    }

    public void setOutPlaceName(String name) {
        if (outPlaceView != null)
            outPlaceView.setText(name);
        refreshButtons();
    }

    public String getInPlaceId() {
        return mInPlaceId;
    }

    public String getOutPlaceId() {
        return mOutPlaceId;
    }

    /**
     * Index 0 leaves the container's visibility as it is.
     */
    public void setIndex(int index) {
        this.index = index;
        if (this.index != 0) {
            indexContainer.setVisibility(VISIBLE);
        }
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOutPlace(String key, String value) {
        mOutPlaceId = key;
        if (outPlaceView != null)
            outPlaceView.setText(value);
        refreshButtons();
    }

    /**
     * A null argument leaves that display untouched, so each picker callback updates only its own
     * side.
     */
    public void updateTimeTexts(DateTime inDate, DateTime outDate) {
        if (inDate != null)
            inTimeView.setText(DateTimeUtils.formatWithWeekdayName(inDate, DateTimeUtils.LOCALIZED_FULL_DATE_TIME));
        if (outDate != null)
            outTimeView.setText(DateTimeUtils.formatWithWeekdayName(outDate, DateTimeUtils.LOCALIZED_FULL_DATE_TIME));
    }
}
