/*
 * Shows a message with an optional title and subtitle, a header text chosen by an integer type, a
 * button that closes the dialog and an action button. The three constructors differ in which of
 * title, subtitle, action callback and dismiss listener they set. populate, run from onCreate
 * after bindViews, turns those fields into view state and click handlers. The close button
 * notifies dismissListener when one is set, and the action button runs actionListener and closes
 * the dialog only when one is set.
 */
package app.ui.dialog;

import app.di.ResourceIds2;
import app.resources2.StringIds;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class MessageDialog extends BaseDialog {

    public TextView messageView;

    public ImageView icon;

    public TextView titleView;

    public TextView negativeButton;

    public TextView extraView;

    public TextView confirmButton;

    public TextView actionButton;

    public String title;

    public String message;

    public String subtitle;

    public int type;

    public ActionCallback actionListener;

    public DismissListener dismissListener = null;

    public MessageDialog(Context context , String title , String message , int type , ActionCallback callback)
    {
        super(context);
        this.title = title;
        this.message = message;
        this.type = type;
        this.actionListener = callback;
    }

    public MessageDialog(Context context, String message, int type , DismissListener listener) {
        super(context);
        this.actionListener = null;
        this.message = message;
        this.type = type;
        dismissListener = listener;
    }

    public MessageDialog(Context context, String title, String message, String subtitle, int type, ActionCallback actionCallback, DismissListener dismissListener) {
        super(context);
        this.title = title;
        this.message = message;
        this.subtitle = subtitle;
        this.type = type;
        this.actionListener = actionCallback;
        this.dismissListener = dismissListener;
    }

    private void bindViews() {
        this.icon = (ImageView) findViewById(R.id.iv_message_icon);
        this.messageView = (TextView) findViewById(R.id.tv_message);
        // The view with id tv_header receives the header text that populate picks by type.
        this.confirmButton = (TextView) findViewById(R.id.tv_header);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.extraView = (TextView) findViewById(R.id.tv_subtitle);
        // The view with id btn_confirm is the closing button wired up in populate.
        this.negativeButton = (TextView) findViewById(R.id.btn_confirm);
        this.actionButton = (TextView) findViewById(R.id.btn_action);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onDismissClick(View v) {
        // This handler is only registered when dismissListener is non-null.
        this.dismissListener.onDismiss();
        dismiss();
    }

    private void onActionClick(View v) {
        // With no action callback, a click does nothing and the dialog stays open.
        if(actionListener != null)
        {
            actionListener.onAction();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_message);

        bindViews();

        populate();
    }

    public void populate() {
        // The close handler is chosen once, here, so a dismiss listener can only arrive through a
        // constructor.
        if (this.dismissListener == null) {
            this.negativeButton.setOnClickListener(v -> onCloseClick(v));
        } else {
            this.negativeButton.setOnClickListener(v -> onDismissClick(v));
        }

        titleView.setText(title);
        if(!TextUtils.isEmpty(title))
        {
            titleView.setText(title);
        }
        else{
            titleView.setVisibility(View.GONE);
        }

        messageView.setText(message);
        // The subtitle view is only changed when there is text; otherwise it keeps the visibility
        // set in the layout.
        if(!TextUtils.isEmpty(subtitle))
        {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(subtitle);
        }

        // Type 4 is the only type that hides the action button.
        if(this.type != 4)
        {
            actionButton.setVisibility(View.VISIBLE);
        }
        else{
            actionButton.setVisibility(View.GONE);
        }

        actionButton.setOnClickListener(v -> onActionClick(v));

        // Types 0, 1, 3 and 4 each pick their own header string. Any other value, including 2,
        // falls through to the attention header. Every branch sets the same icon.
        if (this.type == 0) {
            icon.setBackgroundResource(R.drawable.ic_message);
            confirmButton.setText(R.string.msg_header_confirm);

        } else if (this.type == 1) {
            icon.setBackgroundResource(R.drawable.ic_message);
            confirmButton.setText(R.string.msg_header_info);

        } else if (this.type == 3){
            icon.setBackgroundResource(R.drawable.ic_message);
            confirmButton.setText(R.string.msg_header_colour);
        } else if (this.type == 4){
            icon.setBackgroundResource(R.drawable.ic_message);
            confirmButton.setText(R.string.msg_header_plain);
        } else {
            icon.setBackgroundResource(R.drawable.ic_message);
            confirmButton.setText(R.string.msg_header_attention);
        }
    }
}
