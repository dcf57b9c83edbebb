/*
 * Shows one approval request's address next to the workplace address and highlights only the parts
 * that differ. newInstance stores the request, the mode and the workplace in the arguments, and
 * initContent reads them back. If the arguments, the request or the mode are missing, initContent
 * finishes the host activity. refreshUi binds the views. onHide then fills them once while
 * needsRefresh is set, and clears the flag when it is done.
 */
package me.obteno.io.architecture.approval.place;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import dagger.hilt.android.AndroidEntryPoint;

import app.text.AppUtils;

import approval.place.ApprovalPlaceBaseFragment;

import app.resources2.StringIds;

import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.cps.R;

@AndroidEntryPoint(ApprovalPlaceBaseFragment.class)
public class ApprovalPlaceAddressFragment extends Hilt_ApprovalPlaceAddressFragment {

    public WorkplaceLegacy workplace;

    public Group workplaceDetailGroup;
    public Group userDetailGroup;

    public TextView titleText;
    public TextView workplaceAddrText;
    public TextView workplaceDetailText;
    public TextView userAddrText;
    public View userAddrRow;
    public TextView userDetailText;
    public View userDetailRow;

    /**
     * approvalMode uses the activity's convention: 0 is pending and any other value is completed.
     */
    public static ApprovalPlaceAddressFragment newInstance(WorkplaceLegacy place, ApprovalLegacy data, int approvalMode) {
        ApprovalPlaceAddressFragment fragment = new ApprovalPlaceAddressFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_KEY_DATA", data);
        args.putInt("EXTRA_KEY_MODE", approvalMode);
        args.putSerializable("EXTRA_KEY_PLACE_DATA", place);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        // Views are bound after the base refreshUi, which is expected to have set rootView.
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        titleText = rootView.findViewById(R.id.approval_address_title);
        workplaceAddrText = rootView.findViewById(R.id.workplace_address);
        workplaceDetailText = rootView.findViewById(R.id.workplace_address_detail);
        userAddrText = rootView.findViewById(R.id.user_address);
        userAddrRow = rootView.findViewById(R.id.user_address_row);
        userDetailText = rootView.findViewById(R.id.user_address_detail);
        userDetailRow = rootView.findViewById(R.id.user_address_detail_row);
        workplaceDetailGroup = rootView.findViewById(R.id.workplace_detail_group);
        userDetailGroup = rootView.findViewById(R.id.user_detail_group);
    }

    @Override
    public void initContent() {
        Bundle b = getArguments();
        if(b != null){
            // Only the request and the mode are checked here. The workplace is read without a null
            // check, and onHide later dereferences it.
            if(b.getSerializable("EXTRA_KEY_DATA") != null && b.getSerializable("EXTRA_KEY_MODE") != null){
                approvalData = (ApprovalLegacy) b.getSerializable("EXTRA_KEY_DATA");
                mode = b.getInt("EXTRA_KEY_MODE");
                workplace = (WorkplaceLegacy) b.getSerializable("EXTRA_KEY_PLACE_DATA");
            }
            else
                requireActivity().finish();
        }
        else
            requireActivity().finish();
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.APPROVAL_PLACE_ADDRESS;
    }

    @Override
    public void onHide() {
        // The guard makes the filling run once. After that it runs again only when needsRefresh is
        // set to true again.
        if(needsRefresh) {
            workplaceAddrText.setText(workplace.WORKPLACE_ADDR);
            // An empty workplace detail hides the whole detail group rather than showing a blank
            // line.
            if(TextUtils.isEmpty(workplace.WORKPLACE_ADDR_DETAIL))
                workplaceDetailGroup.setVisibility(View.GONE);
            else
                workplaceDetailText.setText(workplace.WORKPLACE_ADDR_DETAIL);

            // The user address row is shown and highlighted only when it differs from the
            // workplace address; either side may be null.
            if (!AppUtils.equalsNullable(workplace.WORKPLACE_ADDR, approvalData.USER_ADDR)) {
                // The activated state marks the user address as the differing value. For example,
                // with workplace "A" and user "B" the row shows "B" highlighted, while with "A"
                // and "A" the row is hidden.
                userAddrText.setActivated(true);
                userAddrText.setText(approvalData.USER_ADDR);
            } else
                userAddrRow.setVisibility(View.GONE);

            // Three outcomes: an empty user detail hides the group, a differing detail is shown
            // highlighted, and a detail equal to the workplace detail hides only its row.
            if(TextUtils.isEmpty(approvalData.USER_ADDR_DETAIL))
                userDetailGroup.setVisibility(View.GONE);
            else if (!AppUtils.equalsNullable(workplace.WORKPLACE_ADDR_DETAIL, approvalData.USER_ADDR_DETAIL)) {
                userDetailText.setActivated(true);
                userDetailText.setText(approvalData.USER_ADDR_DETAIL);
            }
            else
                userDetailRow.setVisibility(View.GONE);

            // Mode 0 takes the pending title, and every other mode takes the completed title.
            if(mode == 0)
                titleText.setText(R.string.approval_address_title_pending);
            else
                titleText.setText(R.string.approval_address_title_complete);

            needsRefresh = false;
        }
    }
}
