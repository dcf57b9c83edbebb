/*
 * Shows a workplace's address, read from an Intent, with a close button. Both constructors take a
 * WorkplaceLegacy serialized under "EXTRA_KEY_PLACE_DATA" and copy its name and address. onCreate
 * inflates the layout, binds the views and calls render, which sets the address and, only when
 * showHeader is true, the result title and workplace message.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resources2.StringIds;

import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class WorkplaceDialog extends BaseDialog {

    /**
     * False by default, so the title and subtitle keep their layout text unless the three-argument
     * constructor asks for a header.
     */
    public boolean showHeader = false;

    public String workplaceName;
    public String workplaceAddr;

    public TextView titleView;
    public TextView subtitleView;
    public TextView addressView;

    public TextView closeButton;


    public WorkplaceDialog(Context ctx, Intent intent) {
        super(ctx);

        if (null != intent) {
            WorkplaceLegacy place = (WorkplaceLegacy) intent.getSerializableExtra("EXTRA_KEY_PLACE_DATA");
            // A null Intent leaves both fields null, so the address view ends up with empty text.
            this.workplaceName = place.WORKPLACE_NAME;
            this.workplaceAddr = place.WORKPLACE_ADDR;
        }
    }

    public WorkplaceDialog(Context ctx, Intent intent, boolean showHeader) {
        super(ctx);

        this.showHeader = showHeader;

        if (null != intent) {
            WorkplaceLegacy place = (WorkplaceLegacy) intent.getSerializableExtra("EXTRA_KEY_PLACE_DATA");
            this.workplaceName = place.WORKPLACE_NAME;
            this.workplaceAddr = place.WORKPLACE_ADDR;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.workplace_dialog);

        bindViews();

        render();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_res_header);
        subtitleView = (TextView) findViewById(R.id.tv_res_message);
        addressView = (TextView) findViewById(R.id.tv_res_address);

        closeButton = (TextView) findViewById(R.id.btn_ok);
    }

    public void render() {

        // Closing only dismisses the dialog.
        closeButton.setOnClickListener(v -> onCloseClick(v));

        if (this.showHeader) {
            titleView.setText(R.string.title_result);
            subtitleView.setText(R.string.msg_workplace);
        }

        // The address view is given the workplace address.
        addressView.setText(workplaceAddr);

    }

    private void onCloseClick(View view) {

        dismiss();
    }

}
