package me.obteno.io.scheduleV2.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Locale;

import me.obteno.io.cps.R;
import me.obteno.io.ui.base.BaseDialog;

/**
 * A time picker: the start hour and minute and, where the layout has them, the end hour and minute
 * (the rest time layout, dialog_itime_picker_rest, has the start only). OK hands the times, "HH:mm",
 * to the listener (the end null without its pickers) and closes.
 */
public class ITimePickerDialog extends BaseDialog {

    public interface TimeListener {
        void onTimeSelected(String startTime, String endTime);
    }

    public NumberPicker mPstH;
    public NumberPicker mPstM;
    public NumberPicker mPenH;
    public NumberPicker mPenM;
    public View mBtnOK;
    public View mBtnClose;

    private final TimeListener listener;
    private int layoutId = R.layout.dialog_itime_picker;
    private String startTime;
    private String endTime;

    public ITimePickerDialog(Activity activity, TimeListener listener) {
        super(activity);
        this.listener = listener;
    }

    public ITimePickerDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public ITimePickerDialog setTimes(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        mPstH = findViewById(R.id.picker_st_h);
        mPstM = findViewById(R.id.picker_st_m);
        mPenH = findViewById(R.id.picker_en_h);
        mPenM = findViewById(R.id.picker_en_m);
        mBtnOK = findViewById(R.id.btn_ok);
        mBtnClose = findViewById(R.id.btn_cancel);
        setUp(mPstH, mPstM, startTime);
        if (mPenH != null && mPenM != null) {
            setUp(mPenH, mPenM, endTime);
        }
        mBtnOK.setOnClickListener(v -> {
            String end = mPenH != null && mPenM != null ? format(mPenH, mPenM) : null;
            listener.onTimeSelected(format(mPstH, mPstM), end);
            dismiss();
        });
        if (mBtnClose != null) {
            mBtnClose.setOnClickListener(v -> dismiss());
        }
    }

    /** The pickers on "HH:mm" (or "HH:mm:ss"); without a time, on 00:00. */
    private static void setUp(NumberPicker hour, NumberPicker minute, String time) {
        hour.setMinValue(0);
        hour.setMaxValue(23);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        if (time != null && time.length() >= 5) {
            hour.setValue(Integer.parseInt(time.substring(0, 2)));
            minute.setValue(Integer.parseInt(time.substring(3, 5)));
        }
    }

    private static String format(NumberPicker hour, NumberPicker minute) {
        return String.format(Locale.US, "%02d:%02d", hour.getValue(), minute.getValue());
    }
}
