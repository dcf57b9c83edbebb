/*
 * Shows when a punch was recorded, built either from an Intent carrying a DateTime or from a
 * date-time string. render chooses by whether that string is empty: the DateTime path uses the
 * result title and message resources and formats with the weekday name, while the string path uses
 * the punch-time resources and formats the text.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.resources2.StringIds;

import app.datetime.DateTimeUtils;

import me.obteno.io.ui.base.BaseDialog;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class PunchResultDialog extends BaseDialog {

    /**
     * Null unless the string constructor was used; whether it is empty decides which path render
     * takes.
     */
    public String punchText = null;
    public DateTime punchDate;

    public TextView titleView, subtitleView, dateView;
    public TextView closeButton;

    public PunchResultDialog(Context ctx, Intent intent) {
        super(ctx);

        // A null Intent leaves punchDate null.
        if (null != intent) {
            punchDate = (DateTime) intent.getSerializableExtra("EXTRA_KEY_PUNCH_DATE");
        }
    }

    public PunchResultDialog(Context context, String punchDatetime) {
        super(context);
        this.punchText = punchDatetime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.punch_result_dialog);

        bindViews();

        render();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_res_header);
        subtitleView = (TextView) findViewById(R.id.tv_res_message);
        dateView = (TextView) findViewById(R.id.tv_res_date);

        closeButton = (TextView) findViewById(R.id.btn_ok);
    }

    public void render() {

        // Closing only dismisses the dialog.
        closeButton.setOnClickListener(v -> onCloseClick(v));

        String datetime;
        // An empty string passed to the string constructor also falls back to the DateTime path.
        if (TextUtils.isEmpty(this.punchText)) {
            titleView.setText(R.string.title_result);
            subtitleView.setText(R.string.msg_punch_result);
            datetime = DateTimeUtils.formatWithWeekdayName(punchDate, DateTimeUtils.LOCALIZED_FULL_DATE_TIME);

        } else {
            titleView.setText(R.string.title_punch_time);
            subtitleView.setText(R.string.msg_punch_time);
            datetime = DateTimeUtils.formatLocalizedDateTime(this.punchText, DateTimeUtils.LOCALIZED_FULL_DATE_TIME);
        }
        dateView.setText(datetime);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

}
