/*
 * Shows a confirmation dialog with an optional icon, up to two text lines and two buttons. Callers
 * set the texts and actions through the constructor or the public fields before the dialog is
 * shown. onCreate binds the views and calls render, which applies the fields. Each button runs its
 * optional action and then dismisses the dialog.
 */
package me.obteno.io.custom.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

/**
 * Implement buttons's actions
 */
public class ConfirmDialog extends BaseDialog {

    @BindView(R.id.tx_desc_01)
    TextView mtxContent1;

    @BindView(R.id.tx_desc_02)
    TextView mtxContent2;

    @BindView(R.id.btn_left)
    TextView mBtnLeft;

    @BindView(R.id.btn_right)
    TextView mBtnRight;

    @BindView(R.id.dialog_icon)
    ImageView mTitleIcon;

    public String content1;
    public String content2;
    public String rightText;
    /**
     * Not set by the constructor. The left button keeps its layout text unless this field is
     * filled before render.
     */
    public String leftText;
    /**
     * 0 hides the icon, and any other value is shown as a drawable resource.
     */
    public int iconRes = 0;

    /**
     * -1 keeps the layout's gravity. Any other value is applied in render.
     */
    public int content1Gravity = -1;
    public int content2Gravity = -1;

    public Runnable rightAction;
    public Runnable leftAction;

    public ConfirmDialog(Context context, String content1, String content2, String rightText, Runnable rightAction, Runnable leftAction) {
        super(context);
        this.content1 = content1;
        this.content2 = content2;
        this.rightText = rightText;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        // Binding must precede render, because every view field is null until bound.
        ButterKnife.bind(this);

        render();
    }

    public void render() {
        mBtnRight.setOnClickListener(this::onRightClick);
        mBtnLeft.setOnClickListener(this::onLeftClick);
        if (iconRes != 0) {
            mTitleIcon.setImageResource(iconRes);
            mTitleIcon.setVisibility(View.VISIBLE);
        } else {
            mTitleIcon.setVisibility(View.GONE);
        }

        if (content1Gravity != -1) {
            mtxContent1.setGravity(content1Gravity);
        }

        if (content2Gravity != -1) {
            mtxContent2.setGravity(content2Gravity);
        }


        if (!TextUtils.isEmpty(leftText))
            mBtnLeft.setText(leftText);


        if (!TextUtils.isEmpty(rightText))
            mBtnRight.setText(rightText);

        // An empty or null content hides its text line instead of showing blank space.
        if (!TextUtils.isEmpty(content1)) {
            mtxContent1.setText(content1);
            mtxContent1.setVisibility(View.VISIBLE);
        } else
            mtxContent1.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(content2)) {
            mtxContent2.setText(content2);
            mtxContent2.setVisibility(View.VISIBLE);
        } else
            mtxContent2.setVisibility(View.GONE);
    }

    private void onRightClick(View v) {
        // A null action still dismisses the dialog. The action runs first, so it executes while
        // the dialog is still showing.
        if (rightAction != null) rightAction.run();
        dismiss();
    }

    private void onLeftClick(View v) {
        if (leftAction != null) leftAction.run();
        dismiss();
    }
}
