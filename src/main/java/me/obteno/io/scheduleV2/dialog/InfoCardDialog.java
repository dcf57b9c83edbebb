/*
 * Dialog that shows a message inside a card and can be closed by the close button, the back key or
 * a touch outside. An optional Runnable runs when the dialog is dismissed.
 */
package me.obteno.io.scheduleV2.dialog;

import app.di.ResourceIds2;
import app.di.ResourceIdsD;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class InfoCardDialog extends BaseDialog {
    public CardView card;
    public ImageView closeButton;
    public TextView messageText;
    public String message;
    /**
     * Must be assigned before the dialog is created, because setupContent registers the dismiss
     * listener only when this is non-null at that moment.
     */
    public Runnable onDismissAction = null;

    public InfoCardDialog(Context context, String message) {
        super(context, R.style.CardDialogTheme);
        this.message = message;
    }

    private void bindViews() {
        card = findViewById(R.id.card_view);
        messageText = findViewById(R.id.tv_message);
        closeButton = findViewById(R.id.btn_close);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdjustPadding(false);
        setContentView(R.layout.dialog_info_card);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupContent();
    }

    /**
     * Binds the views first, because the listener and the text calls below need them. A null or
     * empty message leaves the text the layout provides.
     */
    public void setupContent() {
        bindViews();
        closeButton.setOnClickListener(this::onCloseClicked);
        if (onDismissAction != null) {
            setOnDismissListener(this::onDismissed);
        }
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
    }

    /**
     * Checks for null again, so clearing the action after creation turns the callback into a
     * no-op.
     */
    private void onDismissed(DialogInterface dialogInterface) {
        if (onDismissAction != null) {
            onDismissAction.run();
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

}
