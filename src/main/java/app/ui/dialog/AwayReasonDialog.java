/*
 * Asks the user why they are away by choosing meal, break or other, with a free-text field shown
 * only for other, and hands the choice to an AwayReasonListener. The option layouts' own view ids
 * serve as the selection key: a tap stores the id in selectedId and updateSelection redraws the
 * highlight, input visibility and confirm state. Confirm maps that id to a G.AWAY value's string
 * and passes it with the typed text, then dismisses.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.StringIds;

import me.obteno.io.data.G;
import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

public class AwayReasonDialog extends BaseDialog implements View.OnClickListener {

    public EditText  reasonInput;
    public LinearLayout mealOption;
    public LinearLayout breakOption;
    public LinearLayout otherOption;
    public TextView cancelButton;
    public TextView confirmButton;

    public AwayReasonListener listener;

    /**
     * Holds the view id of the chosen option; -1 until onCreate selects the meal option.
     */
    public int selectedId = -1;

    public AwayReasonDialog(Context context, AwayReasonListener listener) {
        super(context);
        this.listener = listener;
        this.hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c3);

        bindViews();

        cancelButton.setOnClickListener(this::onCancelClick);

        // Without a listener confirm only dismisses, since onConfirmClick calls the listener
        // without a null check.
        if (listener != null) {
            confirmButton.setOnClickListener(this::onConfirmClick);
        } else {
            confirmButton.setOnClickListener(this::onDismissClick);
        }

        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the untrimmed text, so a space-only entry enables confirm while
                // onConfirmClick still rejects it with a toast.
                if (!TextUtils.isEmpty(editable.toString())) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        selectedId = R.id.Xa;

        updateSelection();
    }

    private void bindViews() {
        reasonInput = findViewById(R.id.v6);
        mealOption = findViewById(R.id.Xa);
        mealOption.setOnClickListener(this);
        breakOption = findViewById(R.id.Fa);
        breakOption.setOnClickListener(this);
        otherOption = findViewById(R.id.db);
        otherOption.setOnClickListener(this);
        cancelButton = findViewById(R.id.W0);
        confirmButton = findViewById(R.id.I1);
    }

    public final void onDismissClick(View view) {
        dismiss();
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public final void onConfirmClick(View view) {

        String pickedReason = null;

        if (selectedId == R.id.Xa) {
            pickedReason = G.AWAY.MEAL.toString();
        } else if (selectedId == R.id.Fa) {
            pickedReason = G.AWAY.BREAK.toString();
        } else if (selectedId == R.id.db) {
            pickedReason = G.AWAY.OTHER.toString();
        }

        // The typed text is read whatever option is chosen, so text entered under other is still
        // sent after switching to meal or break, where the input is only hidden.
        String reason = "";
        if (reasonInput != null)
            reason = reasonInput.getText().toString();

        // Only the other option demands a message; blank or whitespace-only text shows a toast and
        // keeps the dialog open.
        if (TextUtils.isEmpty(reason.trim()) && selectedId == R.id.db) {
            IOToast.makeFromResource(hostContext, R.string.gq).show();
            return;
        }

        listener.onReasonChosen(this, pickedReason, reason);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        selectedId = view.getId();
        updateSelection();
    }

    public void updateSelection() {

        // Only the children of each option are marked, not the option layout itself
        mealOption.dispatchSetActivated(selectedId == R.id.Xa);
        breakOption.dispatchSetActivated(selectedId == R.id.Fa);
        otherOption.dispatchSetActivated(selectedId == R.id.db);

        // Meal and break always allow confirm; other allows it only once the field has text, and
        // the text watcher keeps this in step while typing.
        if (selectedId == R.id.db) {
            reasonInput.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(reasonInput.getText().toString())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        } else {
            reasonInput.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
        }
    }

    public interface AwayReasonListener {
        void onReasonChosen(AwayReasonDialog dialog, String reason, String message);
    }
}
