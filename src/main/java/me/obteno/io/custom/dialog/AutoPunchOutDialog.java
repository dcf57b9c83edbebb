/*
 * Shows an automatic punch-out notice with a title, a description and a formatted date. There are
 * two modes: a punch date taken from an intent, or a system message string. onCreate inflates the
 * layout and binds views, then updateContent picks the texts by whether systemMessage is empty.
 * The OK button only dismisses the dialog.
 */
package me.obteno.io.custom.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

import org.joda.time.DateTime;

import dates.DateFormats;

public class AutoPunchOutDialog extends BaseDialog {

    @BindView(R.id.tx_desc_01)
    TextView mtxContent1;

    @BindView(R.id.tx_desc_02)
    TextView mtxContent2;

    @BindView(R.id.tx_date)
    TextView mtxDate;

    @BindView(R.id.btn_ok)
    TextView mBtnOK;

    public DateTime punchDate;
    public String systemMessage = null;

    public AutoPunchOutDialog(Context context, Intent intent) {
        super(context);
        // A null intent, or a missing EXTRA_KEY_PUNCH_DATE, leaves punchDate null.
        if (intent != null) {
            this.punchDate = (DateTime) intent.getSerializableExtra("EXTRA_KEY_PUNCH_DATE");
        }
    }

    public AutoPunchOutDialog(Context context, String systemMsg) {
        super(context);
        this.systemMessage = systemMsg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_punch_out);

        // Views must be bound before updateContent, which writes into all four of them.
        ButterKnife.bind(this);

        updateContent();
    }

    public void updateContent() {
        mBtnOK.setOnClickListener(this::onOkClick);
        String date = "";
        // An empty or null systemMessage selects the punch-date texts. Otherwise systemMessage is
        // treated as a date string and reformatted to DATE_TIME_FORMAT.
        if (TextUtils.isEmpty(systemMessage)) {
            mtxContent1.setText(R.string.dialog_title_auto_approval);
            mtxContent2.setText(R.string.dialog_auto_punch_out_desc);
            date = DateFormats.format(punchDate, DateFormats.DATE_TIME_FORMAT);
        } else {
            mtxContent1.setText(R.string.dialog_title_auto_punch_out_system_title);
            mtxContent2.setText(R.string.dialog_auto_punch_out_system_desc);
            date = DateFormats.reformat(systemMessage, DateFormats.DATE_TIME_FORMAT);
        }
        mtxDate.setText(date);
    }

    private void onOkClick(View v) {
        dismiss();
    }
}
