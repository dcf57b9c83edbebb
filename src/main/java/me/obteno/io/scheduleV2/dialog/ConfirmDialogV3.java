/*
 * Shows a confirmation dialog with an optional title and description, and runs a callback when the
 * user confirms. When a preference key is set, the user can tick a do-not-show-today toggle.
 * Confirming with it ticked stores today's date under that key, and later calls to show() that
 * find today's date there skip the dialog and run the callback at once. onCreate binds the views,
 * captures today and then lets initViews wire the click handlers.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

import prefs.PreferenceStore;

import org.joda.time.DateTime;

import dates.DateFormats;

public class ConfirmDialogV3 extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tx_title)
    TextView txTitme;

    @BindView(R.id.tx_desc)
    TextView txDesc;

    @BindView(R.id.do_not_show_today)
    TextView txDoNotShowToday;

    @BindView(R.id.btn_ok)
    TextView mBtnOK;

    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    public String title;
    /**
     * Has no setter and is not a constructor argument, so assign it before the first show; only
     * initViews reads it.
     */
    public CharSequence description;
    public String prefKey;
    /**
     * Flipped by each tap on the do-not-show-today view and read only when OK is pressed.
     */
    public boolean doNotShowAgain = false;
    public DateTime today;
    public Runnable onConfirm;

    public ConfirmDialogV3(Context context, String title, Runnable action) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.onConfirm = action;
    }

    public ConfirmDialogV3 setPrefKey(String prefKey) {
        this.prefKey = prefKey;
        return this;
    }

    public void initViews() {
        ButterKnife.bind(this);

        // Without a key there is nowhere to store the date, so the toggle is hidden instead of
        // wired.
        if (!TextUtils.isEmpty(prefKey)) {
            txDoNotShowToday.setOnClickListener(this);
        } else {
            txDoNotShowToday.setVisibility(View.GONE);
        }
        mBtnOK.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            txTitme.setVisibility(View.VISIBLE);
            txTitme.setText(title);
        } else {
            txTitme.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(description)) {
            txDesc.setVisibility(View.VISIBLE);
            txDesc.setText(description);
        } else {
            txDesc.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok: {
                if (!TextUtils.isEmpty(prefKey)) {
                    if (doNotShowAgain) {
                        // The day is stored with DAY_FORMAT so that show() can parse it back with
                        // the same format and compare it with today.
                        PreferenceStore.getInstance().putString(prefKey, DateFormats.DAY_FORMAT.print(today));
                    }
                }
                dismiss();
                // The callback runs only after the dialog has been dismissed.
                if (onConfirm != null) onConfirm.run();
                break;
            }
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
            case R.id.do_not_show_today: {
                if (!TextUtils.isEmpty(prefKey)) {
                    // The activated state mirrors the flag so the view can show itself as ticked.
                    v.setActivated(doNotShowAgain = !doNotShowAgain);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_v3);
        // Captured once per creation, so the date saved on OK is the day the dialog was built, not
        // the day OK is tapped.
        today = DateFormats.today();
        initViews();
    }

    @Override
    public void show() {
        if (!TextUtils.isEmpty(prefKey)) {
            String time = PreferenceStore.getInstance().getString(prefKey);

            if (!TextUtils.isEmpty(time)) {
                DateTime lastTime = DateFormats.parse(time, DateFormats.DAY_FORMAT);
                // If parsing gives null, the dialog is shown as usual.
                if (lastTime != null && DateFormats.isToday(lastTime)) {
                    if (onConfirm != null) onConfirm.run();
                    return;
                }
            }
        }
        super.show();
    }
}
