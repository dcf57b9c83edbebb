/*
 * Shows a read-only summary of one workplace in a dialog and closes it when OK is tapped. The
 * constructor stores the workplace, and onCreate inflates the layout and then calls populate.
 * populate binds the views with ButterKnife, so it must run after setContentView, because the
 * lookups search the inflated content. The code, retailer and region rows are hidden as whole
 * Groups when their text is empty.
 */
package me.obteno.io.architecture.approval.place.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import app.image.ImageUtils;

public class WorkplaceSummaryDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.btn_ok)
    TextView mBtnOK;

    @BindView(R.id.workplace_name)
    TextView name;

    @BindView(R.id.code)
    TextView code;

    @BindView(R.id.group_code)
    Group codeGroup;

    @BindView(R.id.retailer)
    TextView retailer;

    @BindView(R.id.tx_title)
    TextView title;

    @BindView(R.id.group_retailer)
    Group retailerGroup;


    @BindView(R.id.icon_retailer)
    ImageView retailerIcon;

    @BindView(R.id.region)
    TextView region;

    @BindView(R.id.group_region)
    Group regionGroup;

    @BindView(R.id.address)
    TextView address;

    /**
     * Read by populate without a null check, so it must be set before onCreate runs.
     */
    public WorkplaceLegacy workplace;


    public WorkplaceSummaryDialog(@NonNull Context context, WorkplaceLegacy workplace) {
        super(context, R.style.MyDialog);
        this.workplace = workplace;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_workplace_summary);
        populate();
    }

    public void populate() {
        ButterKnife.bind(this);
        mBtnOK.setOnClickListener(this);

        name.setText(workplace.WORKPLACE_NAME);
        // Both null and "" count as empty here, and either hides the whole group_code Group
        // instead of leaving a blank value.
        if (!TextUtils.isEmpty(workplace.WORKPLACE_CODE)) {
            code.setText(workplace.WORKPLACE_CODE);
        } else {
          codeGroup.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(workplace.RETAILER_NAME)) {
            retailer.setText(workplace.RETAILER_NAME);
            // The logo is only looked at when a retailer name exists; with no name the whole
            // retailer group is hidden, whatever the logo holds.
            if (!TextUtils.isEmpty(workplace.RETAILER_LOGO)) {
                retailerIcon.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, workplace.RETAILER_LOGO, retailerIcon);
            } else {
                retailerIcon.setVisibility(View.GONE);
            }
        } else {
            retailerGroup.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(workplace.CITY_NAME)) {
            region.setText(workplace.CITY_NAME);
        } else {
            regionGroup.setVisibility(View.GONE);
        }

        // Unlike the rows above, the address has no empty check, so an empty value leaves a blank
        // text view.
        address.setText(workplace.WORKPLACE_ADDR);
    }

    @Override
    public void onClick(View v) {
        // Only btn_ok is given this listener in populate, so any other id is ignored.
        if (v.getId() == R.id.btn_ok) {
            dismiss();
        }
    }
}
