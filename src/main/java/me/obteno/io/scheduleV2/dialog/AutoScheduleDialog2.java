/*
 * Shows a fixed notice dialog with an icon, title and description from resources, plus an optional
 * date line, and closes it with its close button. The constructor reads the date from the Intent's
 * "EXTRA_KEY_DATE" string extra. onCreate binds the views before populateContent fills them.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

public class AutoScheduleDialog2 extends BaseDialog {
    @BindView(R.id.btn_close) ImageView mBtnClose;
    @BindView(R.id.tx_title) TextView mTitle;
    @BindView(R.id.tx_desc) TextView mtxContent;
    @BindView(R.id.tx_date) TextView mtxDate;
    @BindView(com.bumptech.glide.R.id.icon) ImageView mIcon;
    public String date;

    public AutoScheduleDialog2(Context context , Intent data) {
        super(context);

        // A null Intent, or one without the extra, leaves date null; populateContent treats that
        // as empty and hides the date line.
        if (data != null){
            this.date = data.getStringExtra("EXTRA_KEY_DATE");
        }
    }

    private void onCloseClick(View v){
        this.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_schedule);
        ButterKnife.bind(this);
        populateContent();
    }
    public void populateContent() {
        mBtnClose.setOnClickListener(view -> onCloseClick(view));
        mIcon.setImageResource(R.drawable.ic_m_approval_line);
        mTitle.setText(R.string.dialog_title_auto_approval);
        mtxContent.setText(R.string.dialog_auto_schedule_desc);
        if (TextUtils.isEmpty(this.date)){
            mtxDate.setVisibility(View.GONE);
        }else {
            mtxDate.setVisibility(View.VISIBLE);
            mtxDate.setText(this.date);
        }
    }
}
