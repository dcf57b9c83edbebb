/*
 * Shows a current workplace and another workplace side by side and reports the user's confirm or
 * cancel choice to a SelectionListener. onCreate sets the layout and then calls populate, which
 * finds the views, wires both buttons to onClick and fills in the texts. The current workplace
 * comes from primaryWorkplace when one was passed in, otherwise from the logged-in account. The
 * other workplace always comes from secondaryWorkplace.
 */
package app.ui.workplace2;

import app.resources2.StringIds;
import app.text.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.obteno.io.data.Account;
import me.obteno.io.shared.user.LoginUser;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.base.BaseDialog;

import app.callbacks.SelectionListener;
import me.obteno.io.cps.R;

public class WorkplaceDialog extends BaseDialog implements View.OnClickListener {
    public LoginUser currentUser;
    public SelectionListener selectionListener;

    public WorkplaceLegacy primaryWorkplace;
    public WorkplaceLegacy secondaryWorkplace;

    public TextView titleView;
    public TextView currentWorkplaceView;
    public TextView otherWorkplaceView;
    public TextView confirmButton;
    public TextView cancelButton;

    public String hintText = "";

    /**
     * Pair form: populate shows primaryWorkplace as the current workplace, and the title uses the
     * pair title string.
     */
    public WorkplaceDialog(Context context, WorkplaceLegacy primaryWorkplace, WorkplaceLegacy secondaryWorkplace, SelectionListener selectionListener) {
        super(context, R.style.dialogTheme);
        this.primaryWorkplace = primaryWorkplace;
        this.secondaryWorkplace = secondaryWorkplace;
        this.selectionListener = selectionListener;
        hintText = context.getString(R.string.workplacePairTitle);
    }

    /**
     * Single form: primaryWorkplace stays null, so populate falls back to the logged-in user's
     * place for the current line.
     */
    public WorkplaceDialog(Context context, WorkplaceLegacy secondaryWorkplace, SelectionListener selectionListener) {
        super(context, R.style.dialogTheme);
        this.secondaryWorkplace = secondaryWorkplace;
        this.selectionListener = selectionListener;
        hintText = context.getString(R.string.userWorkplaceTitle);
    }

    private void bindViews() {
        titleView = findViewById(R.id.titleText);
        currentWorkplaceView = findViewById(R.id.currentWorkplaceText);
        otherWorkplaceView = findViewById(R.id.otherWorkplaceText);
        confirmButton = findViewById(R.id.confirmButton);
        cancelButton = findViewById(R.id.cancelButton);
    }

    /**
     * Must run after setContentView, since bindViews looks the views up in the inflated layout;
     * the button fields are null until bindViews has run.
     */
    public void populate() {
        bindViews();
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // An empty hint leaves the title from the layout unchanged.
        if (!TextUtils.isEmpty(hintText)) {
            titleView.setText(hintText);
        }

        if (primaryWorkplace == null) {
            currentUser = Account.getLoginUser();
            // Each line is the name followed by its code passed through AppUtils.wrapParentheses;
            // an empty name shows the emptyWorkplace string instead, even when a code is set.
            if (!TextUtils.isEmpty(currentUser.Place)) {
                String place = currentUser.Place + AppUtils.wrapParentheses(currentUser.PlaceCode);
                currentWorkplaceView.setText(place);
            } else {
                currentWorkplaceView.setText(R.string.emptyWorkplace);
            }
        } else {
            if (!TextUtils.isEmpty(primaryWorkplace.WORKPLACE_NAME)) {
                String place = primaryWorkplace.WORKPLACE_NAME + AppUtils.wrapParentheses(primaryWorkplace.WORKPLACE_CODE);
                currentWorkplaceView.setText(place);
            } else {
                currentWorkplaceView.setText(R.string.emptyWorkplace);
            }
        }

        // secondaryWorkplace is read without a null check, so both constructors need a non-null
        // value.
        if (!TextUtils.isEmpty(secondaryWorkplace.WORKPLACE_NAME)) {
            String place = secondaryWorkplace.WORKPLACE_NAME + AppUtils.wrapParentheses(secondaryWorkplace.WORKPLACE_CODE);
            otherWorkplaceView.setText(place);
        } else {
            otherWorkplaceView.setText(R.string.emptyWorkplace);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workplaceDialog);
        populate();
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view match neither branch and do nothing.
        int id = view.getId();
        // The listener receives "1" for confirm and "0" for cancel
        if (id == R.id.confirmButton) {
            // Dismissal is requested before the listener is called.
            dismiss();
            if (selectionListener != null) {
                selectionListener.onSelected("1");
            }
        } else if (id == R.id.cancelButton) {
            dismiss();
            if (selectionListener != null) {
                selectionListener.onSelected("0");
            }
        }
    }

}
