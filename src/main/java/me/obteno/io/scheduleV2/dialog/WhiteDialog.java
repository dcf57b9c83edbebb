/*
 * Shows a cancellable dialog with a description text on a card, which closes from its close
 * button, the back key or a touch outside. onCreate sets the layout and then calls initViews.
 * initViews binds the views through ButterKnife, wires the close button, registers the dismiss
 * callback when one is set, and fills in the text.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

public class WhiteDialog extends BaseDialog {
    
    @BindView(R.id.card_body)
    CardView mBody;
    @BindView(R.id.tx_desc)
    TextView txDesc;
    @BindView(R.id.btn_close)
    ImageView mBtnClose;

    public String description;
    /**
     * Read in initViews, so it must be assigned before the dialog is first created; assigning it
     * later registers no dismiss listener.
     */
    public Runnable dismissListener = null;
    
    public WhiteDialog(Context context, String description) {
        super(context, R.style.MyDatePicker);
        this.description = description;
    }
    
    public void initViews() {
        ButterKnife.bind(this);
        mBtnClose.setOnClickListener(this::onCloseClicked);
        if (dismissListener != null){
            setOnDismissListener(this::onDismissed);
        }
        // A null or empty description keeps whatever text the layout itself defines.
        if (TextUtils.isEmpty(description) == false) txDesc.setText(description);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdjustPadding(false);
        setContentView(R.layout.dialog_white);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();

    }

    @Override
    public void onBackPressed(){
        dismiss();
    }

    private void onDismissed(DialogInterface dialog){
        if (dismissListener != null){
            dismissListener.run();
        }
    }
    
    private void onCloseClicked(View v) {
        dismiss();
    }
    
}
