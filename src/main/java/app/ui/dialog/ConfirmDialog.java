/*
 * Shows a confirmation dialog with an optional icon, title and message and two buttons, each of
 * which runs its action and then dismisses. The constructor only stores text and actions. onCreate
 * inflates the layout, binds the views and calls render, which applies the stored values, so
 * fields changed after creation show only if render runs again.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class ConfirmDialog extends BaseDialog {

    public String title;
    public String message;
    public String negativeText;
    public String positiveText;
    public Runnable negativeAction;
    public Runnable positiveAction;
    /**
     * 0 means no icon, and render then hides the icon view.
     */
    public int iconRes = 0;
    /**
     * For both gravities, -1 keeps the gravity set in the layout.
     */
    public int titleGravity = -1;
    public int messageGravity = -1;

    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;

    public TextView negativeButton;
    public TextView positiveButton;

    public ConfirmDialog(Context ctx, String title, String message,
                         String positiveButtonText, Runnable positiveAction,
                         Runnable negativeAction) {
        super(ctx);

        this.title = title;
        this.message = message;
        this.positiveText = positiveButtonText;
        this.negativeAction = negativeAction;
        this.positiveAction = positiveAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.confirm_dialog);

        bindViews();
        render();
    }

    private void bindViews() {
        iconView = (ImageView) findViewById(R.id.img_res_header);

        titleView = (TextView) findViewById(R.id.tv_res_header);
        messageView = (TextView) findViewById(R.id.tv_res_message);

        negativeButton = (TextView) findViewById(R.id.btn_negative);
        positiveButton = (TextView) findViewById(R.id.btn_positive);
    }

    public void render() {
        // Listeners are attached on every render call, replacing earlier ones.
        positiveButton.setOnClickListener(v -> onPositiveClick(v));
        negativeButton.setOnClickListener(v -> onNegativeClick(v));

        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (titleGravity != -1) {
            titleView.setGravity(titleGravity);
        }
        if (messageGravity != -1) {
            messageView.setGravity(messageGravity);
        }

        // Empty or null button text keeps the label from the layout.
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }


        // An empty title or message hides its view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

    }

    private void onPositiveClick(View view) {

        // Actions are optional; with a null action the click still dismisses. The negative button
        // follows the same order: action first, then dismiss.
        if (positiveAction != null)
            positiveAction.run();

        dismiss();
    }

    private void onNegativeClick(View view) {


        if (negativeAction != null)
            negativeAction.run();

        dismiss();
    }

}
