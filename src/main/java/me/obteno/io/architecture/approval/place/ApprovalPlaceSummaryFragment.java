/*
 * Shows the summary page of a place approval: the approval status with any reject reasons, the
 * request date and requester, and the workplace details. initContent copies the approval, mode,
 * user, workplace and approval-user objects out of the fragment arguments, and closes the host
 * activity if the arguments or the approval or mode entries are absent. refreshUi then looks up
 * the views and runs the three bind methods, which read those fields directly. The profile image
 * opens a profile dialog for the approval user when that user has an id.
 */
package me.obteno.io.architecture.approval.place;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import dagger.hilt.android.AndroidEntryPoint;

import app.text.AppUtils;

import approval.place.ApprovalPlaceBaseFragment;

import app.image.ImageUtils;

import app.datetime.DateTimeUtils;

import app.resources2.StringIds;

import me.obteno.io.architecture.approval.place.view.RejectReasonView;
import me.obteno.io.architecture.common.dialog.ProfileDialog;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.architecture.common.view.IOUserInfoView;
import me.obteno.io.data.G;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.ApprovalUserLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.cps.R;

@AndroidEntryPoint(ApprovalPlaceBaseFragment.class)
public class ApprovalPlaceSummaryFragment extends Hilt_ApprovalPlaceSummaryFragment {

    /**
     * View references; initViews sets them from rootView on each refreshUi, so they are valid only
     * after that call.
     */
    public TextView requestDateText;
    public IOUserInfoView userInfoView;
    public LinearLayout rejectReasonContainer;
    public TextView placeText;
    public TextView workplaceNameText;
    public TextView workplaceCodeText;
    public Group workplaceCodeGroup;
    public TextView retailerNameText;
    public ImageView retailerLogoImage;
    public ImageView statusIcon;
    public TextView statusText;
    public Group rejectGroup;
    public Group retailerGroup;
    public TextView cityText;
    public Group cityGroup;
    public TextView addressText;
    public IProfileView profileView;
    /**
     * Set by initContent from the arguments; the bind methods read them without null checks, so
     * initContent must have filled them before refreshUi runs.
     */
    public UserLegacy userData;
    public WorkplaceLegacy workplaceData;
    public ApprovalUserLegacy approvalUserData;

    /**
     * Packs every object into the argument bundle under the same keys initContent reads back, so
     * they survive fragment re-creation; the objects must be Serializable for putSerializable.
     */
    public static ApprovalPlaceSummaryFragment newInstance(UserLegacy userData, WorkplaceLegacy place, ApprovalLegacy data, ApprovalUserLegacy approvalUserData, int mode) {
        ApprovalPlaceSummaryFragment f = new ApprovalPlaceSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_DATA", data);
        bundle.putInt("EXTRA_KEY_MODE", mode);
        bundle.putSerializable("EXTRA_KEY_USER_DATA", userData);
        bundle.putSerializable("EXTRA_KEY_PLACE_DATA", place);
        bundle.putSerializable("EXTRA_KEY_APPROVAL_USER_DATA", approvalUserData);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initContent() {
        // No arguments at all means the page cannot be built, so the whole host activity is
        // finished instead of showing an empty summary.
        Bundle bundle = getArguments();
        if (bundle == null) {
            requireActivity().finish();
            return;
        }

        // Only the approval and mode are required; user, workplace and approval-user entries may
        // come back null here.
        if (bundle.getSerializable("EXTRA_KEY_DATA") == null || bundle.getSerializable("EXTRA_KEY_MODE") == null) {
            requireActivity().finish();
            return;
        }

        // approvalData and mode are not declared in this class, so these assignments fill state
        // the inherited base fragment holds.
        approvalData = (ApprovalLegacy) bundle.getSerializable("EXTRA_KEY_DATA");
        mode = bundle.getInt("EXTRA_KEY_MODE");
        userData = (UserLegacy) bundle.getSerializable("EXTRA_KEY_USER_DATA");
        approvalUserData = (ApprovalUserLegacy) bundle.getSerializable("EXTRA_KEY_APPROVAL_USER_DATA");
        workplaceData = (WorkplaceLegacy) bundle.getSerializable("EXTRA_KEY_PLACE_DATA");
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.APPROVAL_PLACE_SUMMARY;
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        initViews(rootView);
        bindApprovalStatus();
        bindRequestInfo();
        bindWorkplaceInfo();
    }

    /**
     * Falls back to the place_empty string when the user has no place, and hides whole
     * label-and-value groups for a missing code, retailer or city rather than showing blank rows.
     */
    public final void bindWorkplaceInfo() {
        if (!TextUtils.isEmpty(userData.Place)) {
            placeText.setText(userData.Place);
        } else {
            placeText.setText(R.string.place_empty);
        }
        workplaceNameText.setText(workplaceData.WORKPLACE_NAME);
        // An empty or null code hides the code group, so the label disappears along with the
        // value.
        if (!TextUtils.isEmpty(workplaceData.WORKPLACE_CODE)) {
            workplaceCodeText.setText(workplaceData.WORKPLACE_CODE);
        } else {
            workplaceCodeGroup.setVisibility(View.GONE);
        }
        // The logo is nested under the retailer name: with no retailer name the group is hidden
        // and the logo is never loaded, even if a logo URL is set.
        if (!TextUtils.isEmpty(workplaceData.RETAILER_NAME)) {
            retailerNameText.setText(workplaceData.RETAILER_NAME);
            // Visibility is set explicitly in both branches so the logo's state always matches the
            // current data.
            if (!TextUtils.isEmpty(workplaceData.RETAILER_LOGO)) {
                retailerLogoImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, workplaceData.RETAILER_LOGO, retailerLogoImage);
            } else {
                retailerLogoImage.setVisibility(View.GONE);
            }
        } else {
            retailerGroup.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(workplaceData.CITY_NAME)) {
            cityText.setText(workplaceData.CITY_NAME);
        } else {
            cityGroup.setVisibility(View.GONE);
        }
        addressText.setText(workplaceData.WORKPLACE_ADDR);
    }

    /**
     * Status 1 counts as approved; every other value, including 0 or unknown codes, takes the
     * rejected branch with the red profile background and the reason list.
     */
    public final void bindApprovalStatus() {
        // Approved state hides both the reject group and the reason container, so no stale reason
        // rows show.
        if (approvalData.APPROVAL_STATUS == 1) {
            statusIcon.setImageResource(R.drawable.icon_sign_ok);
            profileView.setBackgroundResource(R.drawable.profile_bg_lawngreen);
            statusText.setActivated(true);
            rejectGroup.setVisibility(View.GONE);
            rejectReasonContainer.setVisibility(View.GONE);
        } else {
            statusIcon.setImageResource(R.drawable.icon_sign_no);
            profileView.setBackgroundResource(R.drawable.profile_bg_red_f34235);
            statusText.setActivated(false);
            rejectGroup.setVisibility(View.VISIBLE);
            rejectReasonContainer.setVisibility(View.VISIBLE);
            rejectReasonContainer.removeAllViews();
            if (!TextUtils.isEmpty(approvalData.REJECT_REASON_CODE)) {
                // The code string is pipe-separated, so "A|B" yields two rows, one per code, each
                // looked up with getStrID and passed to setData as an int; an empty or null string
                // adds no coded rows.
                String[] rejectCode = approvalData.REJECT_REASON_CODE.split("\\|");
                for (String strCode : rejectCode) {
                    int reason = G.APPROVAL_REJECT.getStrID(strCode);
                    RejectReasonView rejectView = new RejectReasonView(context);
                    rejectView.setData(reason);
                    // Rows are appended after the container is cleared above, so running this
                    // again on the same views does not add the reasons a second time.
                    rejectReasonContainer.addView(rejectView);
                }
            }

            // A free-text memo is added as one extra row after the coded reasons, so it always
            // appears last.
            if (!TextUtils.isEmpty(approvalData.APPROVAL_MEMO)) {
                RejectReasonView rejectView = new RejectReasonView(context);
                rejectView.setData(approvalData.APPROVAL_MEMO);
                rejectReasonContainer.addView(rejectView);
            }
        }
        // The status text shows the approval time, converted from the ISO date-time layout to the
        // dotted date, weekday and minute layout; the same conversion is used for the request
        // date.
        statusText.setText(DateTimeUtils.convertDateString(approvalData.APPROVAL_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE));
        // The profile badge is always passed "0" here, whatever the approval state.
        profileView.setImageWithBadge(approvalUserData.ProfileImage, "0");
    }

    public final void bindRequestInfo() {
        requestDateText.setText(DateTimeUtils.convertDateString(approvalData.REQUEST_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE));
        userInfoView.setData(ProfileDialog.toProfileInfo(userData));
    }

    /**
     * Besides lookups, this wires the profile click, so the listener is reattached each time
     * refreshUi rebuilds the references.
     */
    private void initViews(View view) {
        statusIcon = view.findViewById(R.id.imageView_approval_status);
        statusText = view.findViewById(R.id.textView_approval_status);
        profileView = view.findViewById(R.id.imageView_profile);
        profileView.setOnClickListener(view1 -> onProfileClicked(view1));
        rejectReasonContainer = view.findViewById(R.id.ll_container_reasons);
        rejectGroup = view.findViewById(R.id.group_reject_reason);
        requestDateText = view.findViewById(R.id.textView_request_date);
        userInfoView = view.findViewById(R.id.view_request_user_info);
        placeText = view.findViewById(R.id.textView_place);
        workplaceNameText = view.findViewById(R.id.textView_workplace_name);
        workplaceCodeText = view.findViewById(R.id.textView_workplace_code);
        workplaceCodeGroup = view.findViewById(R.id.group_workplace_code);
        retailerNameText = view.findViewById(R.id.textView_retailer_name);
        retailerLogoImage = view.findViewById(R.id.imageView_retailer_logo);
        retailerGroup = view.findViewById(R.id.group_retailer);
        cityText = view.findViewById(R.id.textView_city);
        cityGroup = view.findViewById(R.id.group_city);
        addressText = view.findViewById(R.id.textView_address);
    }

    private void onProfileClicked(View view) {
        showProfileDialog();
    }

    /**
     * Opens the dialog only when the approval user exists and has a non-empty UserId; otherwise
     * the click does nothing. The dialog is shown through the child fragment manager, so it
     * belongs to this fragment.
     */
    public void showProfileDialog() {
        if (approvalUserData != null && !TextUtils.isEmpty(approvalUserData.UserId)) {
            ProfileDialogFragment dialogFragment = ProfileDialogFragment.newInstance(approvalUserData);
            AppUtils.showFragmentIfAbsent(getChildFragmentManager(), dialogFragment);
        }
    }
}
