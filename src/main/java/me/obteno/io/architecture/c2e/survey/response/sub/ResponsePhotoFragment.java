/*
 * Lets the user attach up to four photos to a survey answer, taken with the camera or picked from
 * the gallery, and keeps their original file paths in the answer's FILE_LIST. A camera or gallery
 * click registers the fragment as the activity's result handler and opens the picker. onResult
 * then pushes the result into resultSubject, whose pipeline starts progress, appends the picked
 * paths, refreshes the counter and image grid, and notifies the listener. Tapping a thumbnail
 * opens a preview dialog whose callback rebuilds FILE_LIST from the list view's images and feeds
 * the same pipeline. The views, gridHelper and resultSubject are created in initListeners, and
 * initData and every result path depend on them.
 */
package me.obteno.io.architecture.c2e.survey.response.sub;


import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import datachange.DataChangeListener;

import com.trello.rxlifecycle2.android.FragmentEvent;


import text.AttendanceFormatter;
import app.text.ViewRecycler;

import app.listener.ItemClickListener;

import app.image.ImagePicker;

import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import app.imagepicker2.ImagePreviewDialog;

import app.resources2.StringIds;

import logging.Logger;
import me.obteno.io.custom.view.ImageViewBox;
import me.obteno.io.custom.view.ImageListView;
import me.obteno.io.data.ActivityResultData;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.ui.base.ActivityResultHandler;
import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResponsePhotoFragment extends Hilt_ResponsePhotoFragment implements View.OnClickListener, ActivityResultHandler, ItemClickListener {
    public LinearLayout layoutContainer;
    public TextView countText;
    public ImageListView imageList;
    public ImageView galleryButton;
    public ImageView cameraButton;
    public ImageView clearButton;

    /**
     * Carries activity results into the pipeline built in initListeners; both onResult and the
     * preview dialog callbacks push into it, so it is null until initListeners has run.
     */
    public PublishSubject<ActivityResultData> resultSubject;
    /**
     * Recycles thumbnail item views of ImageListView.ITEM_LAYOUT_ID; it is parented to
     * layoutContainer and handed to imageList on each setImageList call.
     */
    public ViewRecycler gridHelper;

    public SurveyData surveyData;
    /**
     * Read from the arguments in onCreate; its FILE_LIST of path strings is what the counter, the
     * grid and the gallery limit are all computed from.
     */
    public SurveyAnswer.Answer answer;
    public DataChangeListener listener;

    /**
     * Kept so collectImages can stop adding paths once the subscription has been disposed.
     */
    public Disposable disposable = null;

    private void bindViews(View parentView) {
        layoutContainer = parentView.findViewById(R.id.layout_container);
        galleryButton = parentView.findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(this);
        cameraButton = parentView.findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(this);
        clearButton = parentView.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        countText = parentView.findViewById(R.id.count_text);
        imageList = parentView.findViewById(R.id.image_list);
    }

    public static ResponsePhotoFragment newInstance(Bundle arguments) {
        ResponsePhotoFragment fragment = new ResponsePhotoFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * The limit of four is fixed here: for 4 the text is "4 / 4", clear is enabled and both
     * pickers are disabled; for 0 the text is "0 / 4" and clear is disabled.
     */
    private void updateCount(int count) {
        String text = count + " / 4";
        countText.setText(text);
        clearButton.setEnabled(count > 0);
        if (count == 4) {
            galleryButton.setEnabled(false);
            cameraButton.setEnabled(false);
        } else {
            galleryButton.setEnabled(true);
            cameraButton.setEnabled(true);
        }
    }

    @Override
    public void onItemClick(ImageViewBox view, int position) {
        // Only recounts FILE_LIST and notifies the listener; the grid itself is not rebuilt here.
        updateCount(answer.FILE_LIST.size());
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    @Override
    public void initData() {
        // A null or empty list shows "0 / 4" and leaves the grid unpopulated; otherwise the grid
        // is filled from the saved paths.
        if (answer.FILE_LIST == null || answer.FILE_LIST.isEmpty()) {
            updateCount(0);
        } else {
            updateCount(answer.FILE_LIST.size());
            imageList.setImageList(answer.FILE_LIST, gridHelper);
        }
    }

    @Override
    public void initListeners() {
        bindViews(rootView);

        // gridHelper and the bound views are used by initData and updateCount, so those depend on
        // this method having run first.
        gridHelper = new ViewRecycler(context, new int[]{ImageListView.ITEM_LAYOUT_ID});
        gridHelper.setParent(layoutContainer);
        // For a camera-only question the gallery button is hidden, so the camera is the only way
        // to add photos.
        if (AttendanceFormatter.isOne(surveyData.IS_CAMERA_ONLY)) {
            galleryButton.setVisibility(View.GONE);
        }
        imageList.setListener(this);
        imageList.setOnClickListener(this);

        resultSubject = PublishSubject.create();
        // Each result runs handleStart, collectImages and onResultSuccess in order on the main
        // thread, and bindUntilEvent ends the stream when the fragment reaches DESTROY; an error
        // goes to onResultError instead.
        disposable = resultSubject
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(data -> handleStart(data))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(data -> collectImages(data))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> onResultSuccess(data), e -> onResultError(e), () -> {});
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.RESPONSE_PHOTO;
    }

    /**
     * Reached only from the confirm dialog's confirm action; after it the counter shows "0 / 4"
     * and both pickers are enabled again.
     */
    public final void clearImages() {
        answer.FILE_LIST.clear();
        updateCount(answer.FILE_LIST.size());
        imageList.clearImages();
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /**
     * Starts the progress indicator that onResultSuccess or onResultError stops.
     */
    public final void handleStart(ActivityResultData notUsed) {
        startProgress();
    }

    public final void collectImages(ActivityResultData data) {
        // ImagePicker turns the request code, result code and intent into image entries. Entries
        // with an empty original path are skipped, and a RuntimeException on one entry is logged
        // without stopping the rest. No four-item check is made here; the gallery is given the
        // current count and 4 when it is opened.
        ArrayList<ImageData> list = ImagePicker.getImages(activity, data.requestCode, data.resultCode, data.data);
        for (ImageData imageData : list) {
            try {
                String path = imageData.IMG_ORIGINAL;
                if (!TextUtils.isEmpty(path)) {
                    // Stop adding once the subscription has been torn down
                    if (disposable != null && disposable.isDisposed()) {
                        return;
                    }
                    answer.FILE_LIST.add(path);
                }
            } catch (RuntimeException e) {
                Logger.error(e);
            }
        }
    }

    public final void onResultSuccess(ActivityResultData notUsed) {
        stopProgress();
        updateCount(answer.FILE_LIST.size());
        // The grid is rebuilt from the whole FILE_LIST, not only from the paths just added.
        imageList.setImageList(answer.FILE_LIST, gridHelper);
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public final void onResultError(Throwable ignored) {
        // Only the progress indicator is stopped; any paths collectImages added before the failure
        // stay in FILE_LIST.
        stopProgress();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each picker branch registers this fragment as the activity's handler before launching,
        // so that the activity's result reaches onResult here.
        if (id == R.id.camera_button) {
            ((IODaggerBaseActivity) activity).setActivityResultHandler(this);
            ImagePicker.openCamera(activity);
        } else if (id == R.id.gallery_button) {
            ((IODaggerBaseActivity) activity).setActivityResultHandler(this);
            // Passes the current count and the maximum of 4, e.g. with 1 photo already attached
            // the gallery may return up to 3 more.
            ImagePicker.openGallery(activity, answer.FILE_LIST.size(), 4);
        } else if (id == R.id.clear_button) {
            // Images are cleared only from the dialog's confirm lambda, after the user agrees to
            // delete.
            new ConfirmDialog(
                getContext(),
                getString(R.string.dlg_are_you_sure_to_delete),
                "",
                null, () -> {
                    this.clearImages();
                }
            ).show();
            if (view instanceof ImageViewBox) {
                int tapIndex = (int) view.getTag();
                Bundle args = new Bundle();
                args.putInt("EXTRA_KEY_TAP_INDEX", tapIndex);
                args.putSerializable("EXTRA_KEY_DATA_LIST", imageList.getImageDataList());
                args.putInt("EXTRA_KEY_STORAGE_LOCATION", 1);
                args.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", 4);
                args.putBoolean("EXTRA_KEY_ALLOW_ADD", false);
                ImagePreviewDialog dialog = ImagePreviewDialog.newInstance(args, new ImagePreviewDialog.ResultCallback2() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        answer.FILE_LIST.clear();
                        ArrayList<ImageData> imageList = ResponsePhotoFragment.this.imageList.getImageDataList();
                        for (ImageData imageData : imageList) {
                            answer.FILE_LIST.add(imageData.IMG_ORIGINAL);
                        }
                        ResponsePhotoFragment.this.imageList.getImageDataList().clear();
                        resultSubject.onNext(new ActivityResultData(requestCode, resultCode, data));
                    }
                });
                dialog.setTargetFragment(null, 8840);
                AttendanceFormatter.showDialogIfAbsent(activity.getSupportFragmentManager(), dialog);
            }
        } else if (view instanceof ImageViewBox) {
            // A thumbnail's tag holds its index, which the preview opens at; adding is disabled
            // and the maximum is 4, matching updateCount.
            int tapIndex = (int) view.getTag();
            Bundle args = new Bundle();
            args.putInt("EXTRA_KEY_TAP_INDEX", tapIndex);
            args.putSerializable("EXTRA_KEY_DATA_LIST", imageList.getImageDataList());
            args.putInt("EXTRA_KEY_STORAGE_LOCATION", 1);
            args.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", 4);
            args.putBoolean("EXTRA_KEY_ALLOW_ADD", false);
            ImagePreviewDialog dialog = ImagePreviewDialog.newInstance(args, new ImagePreviewDialog.ResultCallback2() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // FILE_LIST is rebuilt from the list view's current images, then the list
                    // view's data is cleared and the result goes through the pipeline, whose
                    // onResultSuccess refills the grid from FILE_LIST.
                    answer.FILE_LIST.clear();
                    ArrayList<ImageData> imageList = ResponsePhotoFragment.this.imageList.getImageDataList();
                    for (ImageData imageData : imageList) {
                        answer.FILE_LIST.add(imageData.IMG_ORIGINAL);
                    }
                    ResponsePhotoFragment.this.imageList.getImageDataList().clear();
                    resultSubject.onNext(new ActivityResultData(requestCode, resultCode, data));
                }
            });
            dialog.setTargetFragment(null, 8840);
            AttendanceFormatter.showDialogIfAbsent(activity.getSupportFragmentManager(), dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys match those that ResponseSubFragment's show methods put in the arguments.
        Bundle data = getArguments();
        if (data != null) {
            surveyData = (SurveyData) data.getSerializable("EXTRA_KEY_SURVEY_DATA");
            answer = (SurveyAnswer.Answer) data.getSerializable("EXTRA_KEY_SURVEY_ANSWER_DATA");
        }
    }

    @Override
    public void onDestroy() {
        ((IODaggerBaseActivity) activity).setActivityResultHandler(null);
        super.onDestroy();
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result into the pipeline, then unregisters, so each picker launch delivers
        // one result here.
        resultSubject.onNext(new ActivityResultData(requestCode, resultCode, data));
        ((IODaggerBaseActivity) activity).setActivityResultHandler(null);
    }
}
