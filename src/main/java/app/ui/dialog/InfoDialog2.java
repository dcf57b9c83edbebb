/*
 * Shows a fixed informational layout with a single close button. onCreate inflates the layout,
 * binds the views, and then hides the second button and its divider so that only the close button
 * remains.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class InfoDialog2 extends BaseDialog {

    public View divider;
    public TextView extraText;

    public TextView closeButton;

    public InfoDialog2(Context ctx) {
        super(ctx);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.info_dialog2);

        bindViews();
        setupViews();
    }

    private void bindViews() {
        closeButton = (TextView) findViewById(R.id.btn_ok);
        // The second button slot is bound only so that setupViews can hide it.
        extraText = (TextView) findViewById(R.id.btn_cancel);

        divider = findViewById(R.id.v_btn_divider);
    }

    public void setupViews() {
        extraText.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // Closing only dismisses; no callback is reported.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
