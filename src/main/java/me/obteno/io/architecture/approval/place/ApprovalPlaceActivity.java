/*
 * Hosts the place approval screen, choosing from the EXTRA_KEY_APPROVAL_MODE intent extra between
 * the pending layout with the injected pending page and the completed layout with the injected
 * completed page. onCreate reads the mode and, for pending, the workplace; initView then uses both
 * to set the toolbar title, wire the workplace info row and show the matching page. Pages ask the
 * activity to close through onFragmentChanged. Pending mode confirms that close with a dialog, and
 * completed mode finishes at once.
 */
package me.obteno.io.architecture.approval.place;


import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.workplace.dialog.WorkplaceDetailDialog;

import approval.FragmentChangeListener;

import app.resources2.StringIds;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.cps.R;

@AndroidEntryPoint(IODaggerBaseActivity.class)
public class ApprovalPlaceActivity extends Hilt_ApprovalPlaceActivity implements FragmentChangeListener {

    @Inject public PendingPlaceMainFragment pendingFragment;
    @Inject public CompletePlaceMainFragment completeFragment;

    public RelativeLayout menuLayout;

    public WorkplaceLegacy workplace;

    public int approvalMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base activity's own
        // onCreate runs.
        super.setScreenId(9503000);

        super.onCreate(savedInstanceState);

        // mode 0 is the pending approval screen, any other value the completed one
        approvalMode = getIntent().getIntExtra("EXTRA_KEY_APPROVAL_MODE", 1);
        // A missing mode extra defaults to 1, so such an intent opens the completed screen. Only
        // pending mode reads the workplace extra.
        if(approvalMode == 0) {
            if(getIntent().hasExtra("EXTRA_KEY_PLACE_DATA"))
                workplace = (WorkplaceLegacy) getIntent().getSerializableExtra("EXTRA_KEY_PLACE_DATA");

            setContentView(R.layout.activity_approval_place);
        }
        else
            setContentView(R.layout.activity_approval);
    }

    @Override
    public void initView() {
        bindLayoutClick();
        // workplace is read here only in pending mode, the one mode in which onCreate loads it.
        if(approvalMode == 0) {
            setToolbarTitle(workplace.WORKPLACE_NAME);
            showFragment(pendingFragment);
        } else
            showFragment(completeFragment);
    }

    @Override
    public void initData() {}

    /**
     * The pages report -1 (the completed page's toolbar button) to close the screen.
     */
    @Override
    public void onFragmentChanged(int fragmentId, Object data) {
        // Any other page id is ignored.
        if (fragmentId == -1)
            onCloseRequested();
    }

    public void onCloseRequested() {
        // Only pending mode asks first. The dialog calls closeActivity when the user confirms.
        if(approvalMode == 0)
            new ConfirmDialog(
                    mContext,
                    getString(R.string.dialog_exit_title),
                    getString(R.string.dialog_exit_approval_message),
                    null,
                    this::closeActivity
            ).show();
        else
            finish();
    }

    public final void closeActivity() {
        finish();
    }

    private void bindLayoutClick() {
        menuLayout = findViewById(R.id.workplace_info_layout);
        // findViewById returns null when the inflated layout has no workplace_info_layout, so no
        // click listener is set in that case.
        if(menuLayout != null)
            menuLayout.setOnClickListener(this::onLayoutClicked);
    }

    private void onLayoutClicked(View view) {
        showWorkplaceDialog();
    }

    public void showWorkplaceDialog() {
        // Shows whatever workplace onCreate loaded. In completed mode that field is never
        // assigned.
        new WorkplaceDetailDialog(
                mContext,
                workplace
        ).show();
    }
}
