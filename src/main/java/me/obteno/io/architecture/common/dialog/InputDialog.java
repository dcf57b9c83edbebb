/*
 * Shows a text-input dialog whose title, subtitle, confirm label, initial text, hint, length limit
 * and extra text watchers are stored by the constructors and setters, then applied once when
 * onCreate binds the layout's views. Confirm stays disabled until the input holds non-blank text
 * that differs from the initial text, and then passes that text to the InputListener. Cancel
 * always dismisses; confirm also dismisses unless the layout is inputDialogNoAutoDismiss.
 */
package me.obteno.io.architecture.common.dialog;


import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

/**
 * 文本输入弹窗
 */
public class InputDialog extends BaseDialog implements View.OnClickListener {

    public String title;
    public String subtitle;
    public String confirmLabel;
    public String initialText;
    public String hintText;
    public InputFilter[] inputFilters;
    public TextView titleView;
    public TextView subtitleView;
    public TextView cancelButton;
    public TextView confirmButton;
    public EditText inputField;
    public InputListener listener;
    /**
     * A replacement layout must provide all five ids that bindViews looks up, since setupViews
     * uses each view without a null check.
     */
    public int layoutResId = R.layout.inputDialog;
    /**
     * Attached in setupViews after the built-in watcher, so these run after the confirm state has
     * been updated.
     */
    public List textWatchers = new ArrayList<>();

    /**
     * 创建输入弹窗
     *
     * @param context     上下文
     */
    public InputDialog(Context context, String title, String confirmLabel, InputListener listener) {
        super(context, R.style.dialogTheme);
        this.title = title;
        this.confirmLabel = confirmLabel;
        this.listener = listener;
    }

    /**
     * 创建带layout的输入弹窗
     *
     * @param context     上下文
     */
    public InputDialog(Context context, int layout, String title) {
        // Leaves the listener null, so confirming reports nothing until setListener is called.
        super(context, R.style.dialogTheme);
        this.title = title;
        this.layoutResId = layout;
    }

    public InputDialog(Context context, String title, String subtitle, String confirmLabel, InputListener listener) {
        super(context, R.style.dialogTheme);
        this.title = title;
        this.subtitle = subtitle;
        this.confirmLabel = confirmLabel;
        this.listener = listener;
    }

    public InputDialog(Context context, String dialogTitle, InputListener listener) {
        super(context, R.style.dialogTheme);
        this.title = dialogTitle;
        this.listener = listener;
    }

    public InputDialog setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    public InputDialog setInitialText(String initialText) {
        this.initialText = initialText;
        return this;
    }

    public InputDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public InputDialog setMaxLength(int maxLength) {
        // Replaces any earlier filter rather than adding to it: setMaxLength(20) followed by
        // setMaxLength(10) leaves only a 10-character limit.
        this.inputFilters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        return this;
    }

    /**
     * 添加文本变化监听器，可用于自定义校验逻辑（如长度限制、格式校验等）
     */
    public InputDialog addTextWatcher(TextWatcher watcher) {
        if (watcher != null) {
            textWatchers.add(watcher);
        }
        return this;
    }

    public void setInputText(String text) {
        // Needs inputField bound by onCreate; clearing and then inserting fires every registered
        // watcher, so the confirm state is recomputed.
        inputField.getText().clear();
        inputField.getText().insert(0, text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All stored settings reach the views only here, so every setter except setListener must
        // run before the dialog is first created.
        setContentView(layoutResId);
        setupViews();
    }

    private void bindViews() {
        titleView = findViewById(R.id.dialogTitle);
        subtitleView = findViewById(R.id.dialogSubtitle);
        inputField = findViewById(R.id.dialogInput);
        confirmButton = findViewById(R.id.dialogConfirm);
        cancelButton = findViewById(R.id.dialogCancel);
    }

    /**
     * Read by the built-in watcher to compare the edited text with the configured initial text.
     */
    public static String getInitialText(InputDialog dialog) {
        return dialog.initialText;
    }

    public void setupViews() {
        bindViews();
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(confirmLabel)) {
            confirmButton.setText(confirmLabel);
        }

        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 设置副标题
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // 设置初始文本
        if (!TextUtils.isEmpty(initialText)) {
            inputField.setText(initialText);
        }

        // 设置提示文本
        if (!TextUtils.isEmpty(hintText)) {
            inputField.setHint(hintText);
        }

        // 设置输入过滤器
        if (inputFilters != null && inputFilters.length > 0) {
            inputField.setFilters(inputFilters);
        }

        // Starts disabled even when initial text was set, because that setText ran before the
        // watcher below was registered.
        confirmButton.setEnabled(false);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With initial text "abc", typing "abcd" enables confirm, while restoring "abc" or
                // leaving only spaces disables it.
                confirmButton.setEnabled(!s.toString().isBlank() && !TextUtils.equals(getInitialText(InputDialog.this), s));
            }
        });

        // 注册自定义文本变化监听器
        if (!textWatchers.isEmpty()) {
            for (Object textWatcher : textWatchers) {
                inputField.addTextChangedListener((TextWatcher) textWatcher);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The listener is read at click time, so a listener set after the dialog is shown is still
        // used.
        if (viewId == R.id.dialogConfirm) {
            if (listener != null) {
                listener.onConfirm(inputField.getText().toString());
            }
            // 该布局下确认后不自动关闭
            if (layoutResId != R.layout.inputDialogNoAutoDismiss) {
                dismiss();
            }
        } else if (viewId == R.id.dialogCancel) {
            dismiss();
        }
    }

    /**
     * 输入监听器接口
     */
    public interface InputListener {
        void onConfirm(String inputContent);
    }
}
