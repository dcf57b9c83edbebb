/*
 * Shows a confirm dialog that can offer a skip-for-today toggle keyed by storageKey. Ticking the
 * toggle and confirming saves today's date under that key in PreferenceStore. The overridden show
 * reads the date back and, when it parses to today, runs the confirm callback without showing
 * anything. Without a key the toggle is hidden and the dialog always shows.
 */
package me.obteno.io.scheduleV2.dialog;

import app.di.ResourceIds2;
import app.di.ResourceIdsD;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import prefs.PreferenceStore;
import app.datetime.DateTimeUtils;

import org.joda.time.DateTime;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class DateCheckDialog extends BaseDialog implements View.OnClickListener {

    public String title;
    public CharSequence message;
    public TextView titleView, contentView, toggleView, confirmButton, cancelButton;
    public Runnable confirmCallback;
    /**
     * Must be set through setStorageKey before show, since both show and applyContent read it
     * then; an empty or null key turns the skip feature off.
     */
    public String storageKey;
    public DateTime checkedDate;
    public boolean checked = false;//是否勾選當天不再提醒

    /** 確認視窗後續回呼 */
    public DateCheckDialog(Context context, String title, final Runnable runnable) {

        super(context, ResourceIdsD.resourceIdSixth);

        this.title = title;
        this.confirmCallback = runnable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialogDateCheck);

        //預設為當天
        checkedDate = DateTimeUtils.getTodayStart();
        // checkedDate is fixed to the start of today when the dialog is created, and it is the
        // value saved on confirm.
        applyContent();
    }

    /** 調整此 Dialog 顯示之物件 */
    public void applyContent() {

        bindViews();

        //只有在有指定 storageKey 時才顯示不再提醒
        if (!TextUtils.isEmpty(storageKey)) {
            // The toggle gets a listener only when a key exists, so checked can become true only
            // with a key set.
            toggleView.setOnClickListener(this);
        }
        else {

            toggleView.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //填入標題文字
        if (!TextUtils.isEmpty(title)) {

            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        else {

            titleView.setVisibility(View.GONE);
        }

        //填入說明文字
        if (!TextUtils.isEmpty(message)) {

            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message);
        }
        else {

            contentView.setVisibility(View.GONE);
        }
    }

    /** 綁定 View */
    private void bindViews() {

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.message);
        toggleView = findViewById(R.id.skipToday);
        confirmButton = findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel);
    }

    /** 指定本次顯示是否不再提醒使用的 Key 值 */
    public DateCheckDialog setStorageKey(String key) {

        this.storageKey = key;
        return this;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.confirm) {

            //確認時一併儲存操作
            if (!TextUtils.isEmpty(storageKey) && checked) {

                // Stored with DOT_DATE, the same formatter show uses to parse it back, so the two
                // must stay in step.
                PreferenceStore.getInstance().putString(storageKey, DateTimeUtils.DOT_DATE.print(checkedDate));
            }

            dismiss();

            if (confirmCallback != null) {
                confirmCallback.run();
            }
        }
        else if (id == R.id.cancel) {

            // Cancel neither stores the date nor runs the callback.
            dismiss();
        }
        else if (id == R.id.skipToday) {

            if (!TextUtils.isEmpty(storageKey)) {

                // Each tap flips checked and mirrors it in the view's activated state.
                checked = !checked;
                view.setActivated(checked);
            }
        }
    }

    @Override
    public void show() {

        //有註冊不再提醒則檢查上次儲存日期, 是今天就略過視窗直接執行確認回呼
        if (!TextUtils.isEmpty(storageKey)) {

            String checkedDateStr = PreferenceStore.getInstance().getString(storageKey);
            if (!TextUtils.isEmpty(checkedDateStr)) {

                DateTime checkedDate = DateTimeUtils.parseDate(checkedDateStr, DateTimeUtils.DOT_DATE);
                // A date from any other day, or a null parse result, falls through to showing the
                // dialog.
                if (checkedDate != null && DateTimeUtils.isToday(checkedDate)) {

                    if (confirmCallback != null) {

                        // The callback runs in place of the dialog, so callers get the same
                        // follow-up either way.
                        confirmCallback.run();
                    }
                    return;
                }
            }
        }

        super.show();
    }
}
