/*
 * Shows the face photo of the user who sent an approval request, and opens a full preview when the
 * photo is tapped. newInstance stores the request and the mode in the arguments, and initContent
 * reads them back or finishes the host activity if they are missing. refreshUi binds the image
 * view, sets its click handler and loads the request image as a rounded picture. onHide only
 * clears needsRefresh, because all drawing happens in refreshUi.
 */
package me.obteno.io.architecture.approval.place;

import image.preview.ImagePreviewFragment;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dagger.hilt.android.AndroidEntryPoint;

import app.text.AppUtils;

import approval.place.ApprovalPlaceBaseFragment;

import app.image.ImageUtils;

import java.util.ArrayList;

import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.cps.R;

@AndroidEntryPoint(ApprovalPlaceBaseFragment.class)
public class ApprovalPlaceFaceFragment extends Hilt_ApprovalPlaceFaceFragment {

    public ImageView faceImage;

    public static ApprovalPlaceFaceFragment newInstance(ApprovalLegacy data, int approvalMode) {
        ApprovalPlaceFaceFragment fragment = new ApprovalPlaceFaceFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_KEY_DATA", data);
        args.putInt("EXTRA_KEY_MODE", approvalMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        bindViews(rootView);
        // Runs on every refreshUi call and reloads REQUEST_USER_IMG into the freshly bound view.
        ImageUtils.loadRoundedImage(context, approvalData.REQUEST_USER_IMG, faceImage);
    }

    private void bindViews(View view) {
        faceImage = view.findViewById(R.id.face_image);
        faceImage.setOnClickListener(this::onFaceImageClicked);
    }

    @Override
    public void initContent() {
        Bundle b = getArguments();
        if(b != null){
            // Both keys must be present, or the whole screen closes rather than showing an empty
            // page.
            if(b.getSerializable("EXTRA_KEY_DATA") != null && b.getSerializable("EXTRA_KEY_MODE") != null){
                approvalData = (ApprovalLegacy) b.getSerializable("EXTRA_KEY_DATA");
                mode = b.getInt("EXTRA_KEY_MODE");
            }
            else
                requireActivity().finish();
        }
        else
            requireActivity().finish();
    }

    private void onFaceImageClicked(View view) {
        openImagePreview();
    }

    @Override
    public void onHide() {
        // No views depend on the flag here, so it is simply cleared.
        if(needsRefresh)
            needsRefresh = false;
    }

    public void openImagePreview() {
        // No preview opens for a null request or an empty image path.
        if(approvalData != null && !TextUtils.isEmpty(approvalData.REQUEST_USER_IMG)) {
            // The preview gets a one-item list with the tap index 0, so it opens on this single
            // image.
            ArrayList<ImageData> previewData = new ArrayList<>();
            previewData.add(new ImageData(approvalData.REQUEST_USER_IMG));
            Bundle args = new Bundle();
            args.putInt("EXTRA_KEY_TAP_INDEX", 0);
            args.putSerializable("EXTRA_KEY_DATA_LIST", previewData);
            args.putInt("EXTRA_KEY_STORAGE_LOCATION", 0);
            args.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", 1);
            ImagePreviewFragment fragment = ImagePreviewFragment.newInstance(args);
            fragment.setTargetFragment(null, 8840);
            // The helper is given the child fragment manager and the preview fragment so that a
            // second tap does not stack another preview.
            AppUtils.showDialogIfAbsent(getChildFragmentManager(), fragment);
        }
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.APPROVAL_PLACE_FACE;
    }
}
