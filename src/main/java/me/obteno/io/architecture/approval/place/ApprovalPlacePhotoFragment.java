/*
 * Lets a reviewer look at up to four place photos from an approval request and mark each one
 * passed or not. An activity-scoped PhotoViewModel keeps the IMG_ID values of photos that are not
 * marked passed. refreshUi binds the list, creates the adapter for the current mode and attaches
 * that shared view model. onHide, guarded by needsRefresh, fills the adapter with IMG_1 to IMG_4
 * and adds all four ids. Taps open a preview. Pass taps go through a confirmation dialog and then
 * togglePass, which keeps the adapter row and the view model set in step.
 */
package me.obteno.io.architecture.approval.place;

import image.preview.ImagePreviewFragment;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.hilt.android.AndroidEntryPoint;

import app.text.AppUtils;

import approval.place.ApprovalPlaceBaseFragment;

import photo.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

import viewmodel.PhotoViewModel;

import app.resources2.StringIds;

import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.PlaceImageData;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.cps.R;

@AndroidEntryPoint(ApprovalPlaceBaseFragment.class)
public class ApprovalPlacePhotoFragment extends Hilt_ApprovalPlacePhotoFragment implements PhotoAdapter.OnPhotoClickListener {

    public PhotoAdapter adapter;
    public PhotoViewModel viewModel;

    public IRecyclerView photoList;
    public ImageView topButton;

    public static ApprovalPlacePhotoFragment newInstance(ApprovalLegacy data, int approvalMode) {
        ApprovalPlacePhotoFragment fragment = new ApprovalPlacePhotoFragment();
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

        // Scoping to the activity means every fragment of the same activity that asks for
        // PhotoViewModel gets this same instance and sees the same id set.
        viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);

        // A new adapter is built on each refreshUi, so photos set on an earlier adapter are not
        // carried over.
        adapter = new PhotoAdapter(context, this, mode);
        photoList.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        photoList.setLayoutManager(layoutManager);

        // The list is handed this button, which goes with the scroll to top control bound from the
        // layout.
        photoList.setTopButton(topButton);
    }

    private void bindViews(View view) {
        photoList = view.findViewById(R.id.photo_list);
        topButton = view.findViewById(R.id.top_button);
    }

    @Override
    public void initContent() {
        Bundle b = getArguments();
        if (b != null) {
            if (b.getSerializable("EXTRA_KEY_DATA") != null && b.getSerializable("EXTRA_KEY_MODE") != null) {
                approvalData = (ApprovalLegacy) b.getSerializable("EXTRA_KEY_DATA");
                mode = b.getInt("EXTRA_KEY_MODE");
            }
            else
                 requireActivity().finish();
        }
        else
            requireActivity().finish();
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.APPROVAL_PLACE_PHOTO;
    }

    @Override
    public void onHide() {
        if (needsRefresh) {
            List<PlaceImageData> imageData = new ArrayList<>();
            // The order IMG_1 to IMG_4 sets the adapter positions, which onPhotoClick and
            // onPhotoPassClick later use through getPhoto.
            imageData.add(approvalData.IMG_1);
            imageData.add(approvalData.IMG_2);
            imageData.add(approvalData.IMG_3);
            imageData.add(approvalData.IMG_4);

            adapter.setPhotos(imageData);

            // Every id is added here whatever each photo's pass state is. togglePass later removes
            // the ids of photos marked passed.
            viewModel.addImageId(approvalData.IMG_1.IMG_ID);
            viewModel.addImageId(approvalData.IMG_2.IMG_ID);
            viewModel.addImageId(approvalData.IMG_3.IMG_ID);
            viewModel.addImageId(approvalData.IMG_4.IMG_ID);

            needsRefresh = false;
        }
    }

    @Override
    public void onPhotoClick(int pos) {
        // getPhoto may return null for a position, and in that case the tap does nothing.
        PlaceImageData photoData = adapter.getPhoto(pos);
        if (photoData != null)
            openImagePreview(photoData.IMG_PATH);
    }

    @Override
    public void onPhotoPassClick(int pos) {
        PlaceImageData photoData = adapter.getPhoto(pos);
        if (photoData != null) {
            // Marking the last unmarked photo as passed is refused and the hint is shown instead.
            // For example, with three of four photos passed, tapping the fourth gives
            // getUnpassedCount() == 1.
            if (!photoData.isPass() && adapter.getUnpassedCount() == 1) {
                showPassHint();
                return;
            }

            String title;
            String content;

            // The dialog text depends on the current state: a passed photo offers to undo the
            // pass, and any other photo offers to pass it.
            if (photoData.isPass()) {
                title = getString(R.string.approval_photo_unpass_title);
                content = getString(R.string.approval_photo_unpass_message);
            }
            else {
                title = getString(R.string.approval_photo_pass_title);
                content = getString(R.string.approval_photo_pass_message);
            }

            new ConfirmDialog(
                    getContext(),
                    title,
                    content,
                    () -> togglePass(photoData, pos)
            ).show();
        }
    }

    public final void showPassHint() {
        new InfoDialog(context, InfoDialog.DIALOG_TYPE.DEFAULT_BLUE)
                .setMessageAndSub(
                        context.getString(R.string.approval_photo_min_title),
                        context.getString(R.string.approval_photo_min_message),
                        R.drawable.ic_info_dialog
                )
                .show();
    }

    public final void togglePass(PlaceImageData data, int position) {
        // After the flip the row is redrawn. The id leaves the view model set when the photo
        // becomes passed and returns when it stops being passed.
        data.setPass(!data.isPass());
        adapter.notifyItemChanged(position);

        if (data.isPass())
            viewModel.removeImageId(data.IMG_ID);
        else
            viewModel.addImageId(data.IMG_ID);
    }

    public final void openImagePreview(String path) {
        // An empty path opens nothing. Otherwise the preview gets a one-image list, the same way
        // the face page does.
        if(!TextUtils.isEmpty(path)) {
            ArrayList<ImageData> previewData = new ArrayList<>();
            previewData.add(new ImageData(path));
            Bundle args = new Bundle();
            args.putInt("EXTRA_KEY_TAP_INDEX", 0);
            args.putSerializable("EXTRA_KEY_DATA_LIST", previewData);
            args.putInt("EXTRA_KEY_STORAGE_LOCATION", 0);
            args.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", 1);
            ImagePreviewFragment fragment = ImagePreviewFragment.newInstance(args);
            fragment.setTargetFragment(null, 8840);
            AppUtils.showDialogIfAbsent(getChildFragmentManager(), fragment);
        }
    }
}
