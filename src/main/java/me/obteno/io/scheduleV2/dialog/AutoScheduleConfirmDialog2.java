/*
 * Shows a dialog that summarizes schedule constraints, either as a read-only card or as a
 * confirmation step with OK and Cancel. onCreate inflates the layout, binds the view fields and
 * then calls refreshContent. refreshContent walks constraints.list, shows the day or week row that
 * matches each item's KEY and formats its VALUE into that row, then styles the dialog by whether
 * onConfirm is set. In the confirm form, mode picks the bottom message and OK label, and for every
 * mode except -1 a memo must be typed before OK is enabled. onOkClick dismisses, copies the memo
 * into constraints.MSG when mode is not -1, and runs onConfirm.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.VerticalImageSpan;
import logging.Logger;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.data.G;
import me.obteno.io.shared.schedule.Constraint;
import me.obteno.io.shared.schedule.ConstraintData;

import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class AutoScheduleConfirmDialog2 extends BaseDialog {

    @BindView(R.id.btn_close) ImageView mBtnClose;
    @BindView(R.id.tx_title) TextView mtxTitle;
    @BindView(R.id.tx_desc) TextView mtxDesc;

    @BindView(R.id.tx_day_title) TextView mtxDayTile;
    @BindView(R.id.tx_week_title) TextView mtxWeekTitle;
    @BindView(R.id.day_layer) LinearLayout mDayLayer;
    @BindView(R.id.row_d_01) TableRow mRowDay01;
    @BindView(R.id.tx_day_01) TextView mtxDay01;
    @BindView(R.id.row_d_02) TableRow mRowDay02;
    @BindView(R.id.tx_day_02) TextView mtxDay02;
    @BindView(R.id.row_d_03) TableRow mRowDay03;
    @BindView(R.id.tx_day_03) TextView mtxDay03;
    @BindView(R.id.row_d_04) TableRow mRowDay04;
    @BindView(R.id.tx_day_04) TextView mtxDay04;
    @BindView(R.id.row_d_05) TableRow mRowDay05;
    @BindView(R.id.tx_day_05) TextView mtxDay05;
    @BindView(R.id.week_layer) LinearLayout mWeekLayer;
    @BindView(R.id.row_w_01) TableRow mRowWeek01;
    @BindView(R.id.tx_week_01) TextView mtxWeek01;
    @BindView(R.id.row_w_02) TableRow mRowWeek02;
    @BindView(R.id.tx_week_02) TextView mtxWeek02;
    @BindView(R.id.row_w_03) TableRow mRowWeek03;
    @BindView(R.id.tx_week_03) TextView mtxWeek03;
    @BindView(R.id.row_w_04) TableRow mRowWeek04;
    @BindView(R.id.tx_week_04) TextView mtxWeek04;
    @BindView(R.id.tx_week) TextView mtxWeek;

    @BindView(com.bumptech.glide.R.id.bottom) LinearLayout mBottom;
    @BindView(R.id.tx_bottom) TextView mtxBottom;

    @BindView(R.id.et_memo) EditText mMemo;

    @BindView(R.id.button_layer) LinearLayout mButtonLayer;
    @BindView(R.id.tx_bottom_reason) TextView mReason;
    @BindView(R.id.btn_cancel) TextView mBtnCancel;
    @BindView(R.id.btn_ok) TextView mBtnOK;

    @BindView(R.id.card_body) CardView mBody;

    @BindView(R.id.line01) View mLine01;
    @BindView(R.id.line02) View mLine02;

    /**
     * Picks the bottom text and OK label (1, -1 or anything else) and whether a memo is required
     * (all modes but -1); in the read-only form, -2 hides the description.
     */
    public int mode;
    /**
     * Read by refreshContent to fill the rows. In the read-only form its MSG may be shown as the
     * reason, and in the confirm form with mode other than -1 MSG receives the memo on OK.
     */
    public ConstraintData   constraints;
    /**
     * Null switches refreshContent to the read-only form. It is read when the content is built in
     * onCreate, so a caller that sets this public field must do so before the dialog is first
     * shown.
     */
    public Runnable onConfirm;

    /**
     * Builds the read-only form: onConfirm stays null, so no OK or Cancel buttons are shown.
     */
    public AutoScheduleConfirmDialog2(Context context ,int mode ,ConstraintData constraints) {
        super(context);
        this.onConfirm = null;
        this.mode        = mode;
        this.constraints = constraints;
    }

    /**
     * Builds the confirm form; the Runnable runs after OK has dismissed the dialog.
     */
    public AutoScheduleConfirmDialog2(Context context , int mode , ConstraintData constraints ,Runnable onConfirm) {
        super(context);

        this.mode        = mode;
        this.constraints = constraints;
        this.onConfirm   = onConfirm;
    }

    /**
     * Cancel, the outside tap and the close button only dismiss; none of them runs onConfirm or
     * changes constraints.
     */
    private void onCancelClick(View v){
        this.dismiss();
    }
    private void onOutsideClick(View v){
        this.dismiss();
    }
    private void onCloseClick(View v){
        this.dismiss();
    }
    /**
     * Dismisses before writing MSG and running onConfirm, so the callback sees the memo text
     * already stored. The memo is copied only for modes other than -1, the same modes in which it
     * is visible and required; in mode -1, MSG keeps its prior value.
     */
    private void onOkClick(View v){
        this.dismiss();
        if (this.mode != -1){
            constraints.MSG = mMemo.getText().toString();
        }
        onConfirm.run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_schedul_confirm2);
        ButterKnife.bind(this);
        refreshContent();
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
            Logger.log("####","FLAG_WATCH_OUTSIDE_TOUCH");
        }else {
            Logger.log("####","touch");
        }

        return super.onTouchEvent(event);
    }

    /**
     * Puts the white dot drawable at the start of a row title and makes its text white, for the
     * read-only form.
     */
    public final void styleWhiteTitle (TextView textView){
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xml_dot_white, 0, 0, 0);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * Each call adds one more TextWatcher to the memo, while the click listeners are replaced
     * rather than added.
     */
    public void refreshContent() {
        Logger.log("####","#######################  "+this.mode);
        mBtnCancel.setOnClickListener(view -> onCancelClick(view));
        // Parses stored durations written as hours, a colon and minutes; for example "08:30"
        // becomes a period of 8 hours and 30 minutes.
        PeriodFormatter minBookFormatter = new PeriodFormatterBuilder()
                .printZeroAlways()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendLiteral(":")
                .appendMinutes()
                .toFormatter();
        Context context = this.getContext();
        // Reprints a parsed period with the localized hour and minute suffixes instead of the
        // colon. 8 hours 30 minutes prints as "08", the hour suffix, "30", the minute suffix; zero
        // minutes still print as "00" because of printZeroAlways.
        PeriodFormatter localizedFormatter = new PeriodFormatterBuilder()
                .printZeroAlways()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendSuffix(context.getString(R.string.schedule_working_time_hour))
                .appendMinutes()
                .appendSuffix(context.getString(R.string.schedule_working_time_min))
                .toFormatter();
        // Layers and rows are only ever made visible here, so a key that never appears leaves its
        // row as the layout sets it. If two items share a KEY, the later item's text overwrites
        // the earlier one.
        if (constraints != null){
            if (constraints.list != null){
                for (Constraint item : constraints.list){
                    // The catch covers each item on its own, so a missing VALUE entry or an
                    // unparseable duration skips only that item. The row was already made visible
                    // before the failing step, so it stays shown with unchanged text.
                    try {
                        if (G.ACONSTRAINT.SCH_CKI.toString().equals(item.KEY)){
                            mDayLayer.setVisibility(View.VISIBLE);
                            mRowDay01.setVisibility(View.VISIBLE);
                            // VALUE holds two entries joined as first~second; for example "09:00"
                            // and "18:00" give "09:00~18:00". Fewer than two entries throw, and
                            // the catch below handles it.
                            String value = item.VALUE.get(0) + "~"+ item.VALUE.get(1);

                            mtxDay01.setText(value);

                        } else if (G.ACONSTRAINT.SCH_CKO.toString().equals(item.KEY)){
                            mDayLayer.setVisibility(View.VISIBLE);
                            mRowDay02.setVisibility(View.VISIBLE);
                            String value = item.VALUE.get(0) + "~"+ item.VALUE.get(1);
                            mtxDay02.setText(value);

                        } else if (G.ACONSTRAINT.SCH_DAY_MIN_WKT.toString().equals(item.KEY)){
                            mDayLayer.setVisibility(View.VISIBLE);
                            mRowDay03.setVisibility(View.VISIBLE);
                            // The colon text is parsed and reprinted with suffixes; for example
                            // "07:00" becomes "07" plus the hour suffix and "00" plus the minute
                            // suffix. The three other duration rows below use the same conversion.
                            String value = localizedFormatter.print(minBookFormatter.parsePeriod(item.VALUE.get(0)));
                            mtxDay03.setText(value);

                        } else if (G.ACONSTRAINT.SCH_DAY_MAX_WKT.toString().equals(item.KEY)){
                            mDayLayer.setVisibility(View.VISIBLE);
                            mRowDay04.setVisibility(View.VISIBLE);
                            String value = localizedFormatter.print(minBookFormatter.parsePeriod(item.VALUE.get(0)));
                            mtxDay04.setText(value);

                        } else if (G.ACONSTRAINT.SCH_NO_DO_DAY.toString().equals(item.KEY)){
                            mDayLayer.setVisibility(View.VISIBLE);
                            mRowDay05.setVisibility(View.VISIBLE);
                            // Builds a comma-separated list of localized weekday names; an empty
                            // or null first VALUE leaves the row text blank.
                            String value = "";
                            if (!TextUtils.isEmpty(item.VALUE.get(0))){
                                // weekdays are stored separated by '|'
                                String days[] = item.VALUE.get(0).split("\\|");

                                // Empty pieces, such as the middle one in "A||B", are skipped. The
                                // separator is added only once some text exists, so the list never
                                // starts with a comma.
                                for (String day : days){
                                    if (!TextUtils.isEmpty(day)){
                                        if (!TextUtils.isEmpty(value)){
                                            value = value + ", ";
                                        }
                                        if (G.WEEKDAY.MON.equalsName(day)) {
                                            value = value + getContext().getString(R.string.working_hours_mon);
                                        } else if (G.WEEKDAY.TUE.equalsName(day)) {
                                            value = value + getContext().getString(R.string.working_hours_tue);
                                        } else if (G.WEEKDAY.WED.equalsName(day)) {
                                            value = value + getContext().getString(R.string.working_hours_wed);
                                        } else if (G.WEEKDAY.THU.equalsName(day)) {
                                            value = value + getContext().getString(R.string.working_hours_thu);
                                        } else if (G.WEEKDAY.FRI.equalsName(day)) {
                                            value = value + getContext().getString(R.string.working_hours_fri);
                                        } else if (G.WEEKDAY.SAT.equalsName(day)) {
                                            value = value + getContext().getString(R.string.working_hours_sat);
                                        } else if (G.WEEKDAY.SUN.equalsName(day)) {
                                            value = value + getContext().getString(R.string.working_hours_sun);
                                        }
                                    }
                                }
                            }
                            mtxDay05.setText(value);

                        } else if (G.ACONSTRAINT.SCH_WEEK_MIN_WKT.toString().equals(item.KEY)){
                            mWeekLayer.setVisibility(View.VISIBLE);
                            mRowWeek01.setVisibility(View.VISIBLE);
                            String value = localizedFormatter.print(minBookFormatter.parsePeriod(item.VALUE.get(0)));
                            mtxWeek01.setText(value);

                        } else if (G.ACONSTRAINT.SCH_WEEK_MAX_WKT.toString().equals(item.KEY)){
                            mWeekLayer.setVisibility(View.VISIBLE);
                            mRowWeek02.setVisibility(View.VISIBLE);
                            String value = localizedFormatter.print(minBookFormatter.parsePeriod(item.VALUE.get(0)));
                            mtxWeek02.setText(value);

                        } else if (G.ACONSTRAINT.SCH_WEEK_MIN_WKD.toString().equals(item.KEY)){
                            mWeekLayer.setVisibility(View.VISIBLE);
                            mRowWeek03.setVisibility(View.VISIBLE);
                            // Day counts are shown as the raw first VALUE followed by the
                            // localized day suffix, without any parsing.
                            String value = item.VALUE.get(0) + getContext().getString(R.string.schedule_working_time_day);
                            mtxWeek03.setText(value);

                        } else if (G.ACONSTRAINT.SCH_WEEK_MAX_WKD.toString().equals(item.KEY)){
                            mWeekLayer.setVisibility(View.VISIBLE);
                            mRowWeek04.setVisibility(View.VISIBLE);
                            String value = item.VALUE.get(0) + getContext().getString(R.string.schedule_working_time_day);
                            mtxWeek04.setText(value);

                        }
                    }catch (RuntimeException e){
                        Logger.logException(e);
                    }
                }
            }
        }

        // The memo starts hidden and is shown again below only in the confirm form, for modes
        // other than -1.
        mMemo.setVisibility(View.GONE);

        // without a confirm action the dialog is shown read-only
        if (this.onConfirm == null) {

            // In the read-only form the buttons and the bottom area are hidden, and the card takes
            // the app theme color with white text throughout.
            mButtonLayer.setVisibility(View.GONE);
            mBottom.setVisibility(View.GONE);

            this.mBody.setCardBackgroundColor(IOApp.themeColor);
            mtxTitle.setTextColor(Color.WHITE);
            mtxDayTile.setTextColor(Color.WHITE);
            mtxWeekTitle.setTextColor(Color.WHITE);
            mtxDesc.setTextColor(Color.WHITE);

            mtxDay01.setTextColor(Color.WHITE);
            mtxDay02.setTextColor(Color.WHITE);
            mtxDay03.setTextColor(Color.WHITE);
            mtxDay04.setTextColor(Color.WHITE);
            mtxDay05.setTextColor(Color.WHITE);

            mtxWeek01.setTextColor(Color.WHITE);
            mtxWeek02.setTextColor(Color.WHITE);
            mtxWeek03.setTextColor(Color.WHITE);
            mtxWeek04.setTextColor(Color.WHITE);
            mtxWeek.setTextColor(Color.WHITE);

            mLine01.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_318ee8));
            mLine02.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_318ee8));

            // The row title views are not bound fields, so they are looked up by ID here.
            styleWhiteTitle(findViewById(R.id.tx_day_title_01));
            styleWhiteTitle(findViewById(R.id.tx_day_title_02));
            styleWhiteTitle(findViewById(R.id.tx_day_title_03));
            styleWhiteTitle(findViewById(R.id.tx_day_title_04));
            styleWhiteTitle(findViewById(R.id.tx_day_title_05));
            styleWhiteTitle(findViewById(R.id.tx_week_title_01));
            styleWhiteTitle(findViewById(R.id.tx_week_title_02));
            styleWhiteTitle(findViewById(R.id.tx_week_title_03));
            styleWhiteTitle(findViewById(R.id.tx_week_title_04));

            // A tap outside the window cancels; the click listener on the card's parent below also
            // dismisses on taps around the card inside the window.
            this.setCanceledOnTouchOutside(true);

            // The reason appears only when no week row was made visible and MSG is non-empty.
            if (mWeekLayer.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(constraints.MSG)){
                mReason.setVisibility(View.VISIBLE);
                mReason.setText(constraints.MSG);
            }else {
                mReason.setVisibility(View.GONE);
            }

            if (mBody != null && mBody.getParent() != null){
                ((ViewGroup)mBody.getParent()).setOnClickListener(view -> onOutsideClick(view));
            }

            mBtnClose.setVisibility(View.VISIBLE);
            mBtnClose.setOnClickListener(view -> onCloseClick(view));

            // Mode -2 hides the description, and only in the read-only form.
            if (this.mode == -2){
                mtxDesc.setVisibility(View.GONE);
            }

        }else {
            // In the confirm form an outside tap does not close the dialog.
            this.setCanceledOnTouchOutside(false);
            mButtonLayer.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.VISIBLE);

            String msg = "";
            // Any mode other than 1 and -1, including -2, falls to the last branch.
            if (this.mode == 1){
                msg = getContext().getString(R.string.schedule_auto_dialog_sub01);
                mBtnOK.setText(R.string.schedule_auto_dialog_save_btn);
            }else if (this.mode == -1){
                msg = getContext().getString(R.string.schedule_auto_dialog_sub03);
                mBtnOK.setText(R.string.schedule_modify_btn_request);
            }else {
                msg = getContext().getString(R.string.schedule_auto_dialog_sub02);
                mBtnOK.setText(R.string.schedule_modify_btn_request);
            }

            mBtnOK.setOnClickListener(view -> onOkClick(view));

            // For these modes the message is set as plain text, and OK stays disabled until the
            // memo holds at least one character; clearing the memo disables OK again.
            if (this.mode != -1){
                mtxBottom.setText(msg);
                mBtnOK.setEnabled(false);
                mMemo.setVisibility(View.VISIBLE);
                mMemo.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mBtnOK.setEnabled(mMemo.length() > 0);
                    }
                });
            }else {
                // leading spaces leave room for the icon span
                String content = "  "+msg;
                SpannableString ss = new SpannableString(content);
                // The icon covers only index 0 to 1, the first space; the second space stays as a
                // gap before the message.
                ss.setSpan(new VerticalImageSpan(getContext(), R.drawable.ic_s_advice, 17), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mtxBottom.setText(ss);
            }
        }
    }
}
