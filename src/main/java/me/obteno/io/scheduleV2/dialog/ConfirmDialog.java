/*
 * Shows a confirm dialog with optional title, message, detail and note texts, and two buttons that
 * each dismiss and then run their own Runnable. Constructors fill the texts, and fluent setters
 * set button text resources and the cancel callback. applyContent reads all of these once from
 * onCreate, so they must be set before the dialog is first shown. Back press also runs the cancel
 * callback.
 */
package me.obteno.io.scheduleV2.dialog;

import app.di.ResourceIds2;
import app.di.ResourceIdsD;

import app.resources2.StringIds;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    public String titleText, detailText, noteText;
    public CharSequence messageText;
    public TextView titleView, messageView, detailView, noteView;
    public Runnable confirmCallback, cancelCallback;
    public IOTextView confirmButton, cancelButton;
    /**
     * -1 means keep the button text from the layout; any other value is used as a string resource
     * id.
     */
    public int confirmTextRes = -1, cancelTextRes = -1, extraRes = -1;
    /**
     * When true, the custom typeface is applied to the cancel button only.
     */
    public boolean useCustomTypeface = false;

    /** 確認視窗後續回呼 */
    public ConfirmDialog(Context context, String title, CharSequence message, final Runnable callback) {

        super(context, ResourceIdsD.resourceIdSixth);

        this.titleText = title;
        this.messageText = message;
        this.confirmCallback = callback;
    }

    /** 確認視窗後續回呼 (加入 detailText) */
    public ConfirmDialog(Context context, String title, CharSequence message, String detailText, final Runnable callback) {

        super(context, ResourceIdsD.resourceIdSixth);

        this.titleText = title;
        this.messageText = message;
        this.detailText = detailText;
        this.confirmCallback = callback;
    }

    /** 確認視窗後續回呼 (加入 noteText) */
    public ConfirmDialog(Context context, String title, CharSequence message, String detailText, String noteText, final Runnable callback) {

        super(context, ResourceIdsD.resourceIdSixth);

        this.titleText = title;
        this.messageText = message;
        this.detailText = detailText;
        this.noteText = noteText;
        this.confirmCallback = callback;
    }

    /** 確認視窗後續回呼 (Spanned 版) */
    public ConfirmDialog(Context context, String title, Spanned message, final Runnable callback) {

        super(context, ResourceIdsD.resourceIdSixth);

        this.titleText = title;
        this.messageText = message;
        this.confirmCallback = callback;
    }

    /** 確認視窗後續回呼 (無說明版本) */
    public ConfirmDialog(Context context, String title, final Runnable callback) {

        super(context, ResourceIdsD.resourceIdSixth);

        // messageText stays null here, so applyContent hides the message view.
        this.titleText = title;
        this.confirmCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogConfirm);

        applyContent();
    }

    /**
     * 調整此 Dialog 顯示之物件
     */
    public void applyContent() {

        // Views are looked up here, so applyContent works only after setContentView in onCreate.
        bindViews();

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //設定自訂按鈕文字
        if (confirmTextRes != -1) {
            confirmButton.setText(confirmTextRes);
        }

        //設定取消按鈕文字
        if (cancelTextRes != -1) {

            cancelButton.setText(cancelTextRes);
            // Closing by touching outside is switched on only when a custom cancel text is set.
            setCanceledOnTouchOutside(true);
        }

        //設定字體
        if (useCustomTypeface) {
            cancelButton.setITypeface(hostContext.getString(R.string.typefaceName));
        }

        //填入標題文字
        if (!TextUtils.isEmpty(titleText)) {

            // TextUtils.isEmpty treats null and empty alike, so any text left unset hides its view
            // instead of leaving a blank row.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
        else {

            titleView.setVisibility(View.GONE);
        }

        //填入說明文字
        if (!TextUtils.isEmpty(messageText)) {

            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageText);
        }
        else {

            messageView.setVisibility(View.GONE);
        }

        //填入明細文字
        if (!TextUtils.isEmpty(detailText)) {

            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detailText);
        }
        else {

            detailView.setVisibility(View.GONE);
        }
        //填入備註文字
        if (!TextUtils.isEmpty(noteText)) {

            noteView.setVisibility(View.VISIBLE);
            noteView.setText(noteText);
        }
        else {

            noteView.setVisibility(View.GONE);
        }
    }

    /**
     * 綁定 View
     */
    private void bindViews() {

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        detailView = findViewById(R.id.detail);
        noteView = findViewById(R.id.note);
        confirmButton = findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.confirm) {

            // Dismisses before running the callback, so the dialog is already closing when the
            // callback acts, for example by opening another dialog.
            dismiss();

            if (confirmCallback != null) {
                confirmCallback.run();
            }
        }
        else if (id == R.id.cancel) {

            // Cancel mirrors confirm: dismiss first, then run the optional callback.
            dismiss();

            if (cancelCallback != null) {
                cancelCallback.run();
            }
        }
    }

    /** 定義取消時後續回傳 */
    public ConfirmDialog setCancelCallback(Runnable callback) {

        // Runs after dismiss when the cancel button is tapped, and before the default handling on
        // back press.
        this.cancelCallback = callback;
        return this;
    }

    /**
     * 指定取消按鈕文字
     */
    public ConfirmDialog setCancelTextRes(int textRes) {

        this.cancelTextRes = textRes;
        return this;
    }

    /**
     * 指定確認按鈕文字
     */
    public ConfirmDialog setConfirmTextRes(int textRes) {

        this.confirmTextRes = textRes;
        return this;
    }

    /**
     * 指定確認按鈕文字及額外資源
     */
    public ConfirmDialog setConfirmTextWithExtra(int textRes, int extraRes) {

        this.confirmTextRes = textRes;
        this.extraRes = extraRes;
        return this;
    }

    @Override
    public void onBackPressed() {

        // Back press counts as cancel: the callback runs before the default back handling.
        if (cancelCallback != null) {
            cancelCallback.run();
        }

        super.onBackPressed();
    }
}
