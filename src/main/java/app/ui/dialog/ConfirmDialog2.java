/*
 * Shows a modal question with a title and two labelled buttons, each running its optional Runnable
 * when tapped. setCancelable(false) blocks back-press and outside-touch dismissal, and neither
 * button handler calls dismiss, so the dialog closes only when a Runnable or other code dismisses
 * it.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class ConfirmDialog2 extends BaseDialog {

    public TextView titleView;
    public TextView positiveButton;
    public TextView negativeButton;

    public String positiveText;
    public String negativeText;
    public String titleText;
    public Runnable onPositive;
    public Runnable onNegative;

    /**
     * Texts and callbacks are only stored here; they reach the views in populateViews during
     * onCreate, so changing these fields after the dialog is shown does not update it.
     */
    public ConfirmDialog2(Context context, String positive, String negative, String title, Runnable onPositive, Runnable onNegative) {

        super(context);

        this.positiveText = positive;
        this.negativeText = negative;
        this.titleText = title;
        this.onPositive = onPositive;
        this.onNegative = onNegative;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r3);
        bindViews();
        setCancelable(false);
        populateViews();
    }


    private void bindViews() {
        titleView = findViewById(R.id.Il);
        positiveButton = findViewById(R.id.W0);
        negativeButton = findViewById(R.id.I1);
    }

    /**
     * A null Runnable makes the button do nothing.
     */
    private void onPositiveClick(View view) {
        if (onPositive != null)
            onPositive.run();
    }

    private void onNegativeClick(View view) {
        if (onNegative != null)
            onNegative.run();
    }

    public void populateViews() {
        titleView.setText(titleText);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        positiveButton.setOnClickListener(view -> onPositiveClick(view));
        negativeButton.setOnClickListener(view -> onNegativeClick(view));
    }

}
