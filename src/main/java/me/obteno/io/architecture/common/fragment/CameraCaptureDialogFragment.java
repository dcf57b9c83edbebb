/*
 * Dialog that previews the camera, takes one picture on a button press and hands a string made
 * from it to a ResultListener before dismissing. onCreate reads the title and camera mode from the
 * arguments. initView binds the views, registers camera callbacks and builds a PublishSubject
 * pipeline. When a picture is taken, its bytes go into that subject. They are encoded on an io
 * thread, and finishWithResult then runs on the main thread. The camera starts in onResume, stops
 * in onPause and is released in onDestroy.
 */
package me.obteno.io.architecture.common.fragment;

import base.AppDialog;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;


import app.image.ImageUtils;

import logging.Logger;
import app.callback.ResultListener;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView2;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

import app.resources2.StringIds;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.util.AnalysisLegacy;
import me.obteno.io.cps.R;

public class CameraCaptureDialogFragment extends AppDialog implements View.OnClickListener {


    public IOSubToolBarV2View toolbar;
    public CameraView2 cameraView;
    public FrameLayout previewContainer;
    public TextView titleView;
    public ImageButton captureButton;
    public ResultListener callback;
    /**
     * Created in initView. The camera listener pushes each picture's raw bytes into it, which
     * starts the encode pipeline.
     */
    public PublishSubject<byte[]> captureSubject;

    /**
     * Filled by encodePhoto and read by finishWithResult. If no encode has succeeded, the empty
     * string is what onMessage gets.
     */
    public String encodedImage = "";
    public String title = null;
    /**
     * Set from EXTRA_KEY_MODE. It picks the front camera and is passed negated to the image
     * scaler. It also decides whether finishWithResult hides progress and whether a back press
     * calls onDone.
     */
    public boolean useFrontCamera = false;

    private void bindViews(View v) {
        toolbar = v.findViewById(R.id.toolbarContainer);
        cameraView = v.findViewById(R.id.cameraView);
        titleView = v.findViewById(R.id.cameraTitleTextView);
        captureButton = v.findViewById(R.id.captureButton);
        captureButton.setOnClickListener(this);
        previewContainer = v.findViewById(R.id.previewContainer);
    }


    public CameraCaptureDialogFragment() {
    }

    /**
     * A null bundle leaves the arguments unset, so onCreate keeps the defaults: no title and the
     * back camera.
     */
    public static CameraCaptureDialogFragment newInstance(Bundle bundle) {
        CameraCaptureDialogFragment fragment = new CameraCaptureDialogFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.CAMERA_CAPTURE_DIALOG;
    }

    /**
     * Returns false if registering the listener or setting up gestures throws a RuntimeException.
     * initView treats that as the camera being unavailable.
     */
    private boolean setupCameraView() {
        Logger.i("####","setCameraView");
        try {
            cameraView.addCameraListener(new CameraListener() {

                @Override public void onCameraOpened(CameraOptions options) {
                    Logger.i("####","onCameraOpened " + (options == null ? " options null.." : options));
                }

                @Override public void onCameraError(CameraException exception) {
                    super.onCameraError(exception);
                    Logger.error("[camera]" + exception.getMessage());
                    AnalysisLegacy.sendLog(AnalysisLegacy.LogType.CAMERA, "onCameraError " + exception.toString());
                }

                @Override
                public void onCameraClosed() {
                    Logger.i("####","onCameraClosed");

                }

                @Override
                public void onAutoFocusStart(PointF point) {
                    Logger.i("####","onFocusStart");
                }

                @Override
                public void onAutoFocusEnd(boolean successful, PointF point) {
                    Logger.i("####","onFocusEnd");
                }

                @Override
                public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
                    Logger.i("####","onExposureCorrectionChanged");
                }

                @Override
                public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
                    Logger.i("####","onZoomChanged");
                }

                @Override
                public void onOrientationChanged(int orientation) {
                    Logger.i("####","onOrientationChanged");
                }

                @Override
                public void onPictureTaken(PictureResult result) {
                    Logger.i("####","onPictureTaken");
                    // Sends the raw picture bytes into captureSubject, which runs encodePhoto and
                    // then onPhotoReady.
                    captureSubject.onNext(result.getData());
                }

                @Override
                public void onVideoTaken(VideoResult video) {

                }
            });
            // A tap on the preview starts autofocus at that point, shown by the default focus
            // marker.
            cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
            cameraView.setAutoFocusMarker(new DefaultAutoFocusMarker());
        } catch (RuntimeException e) {
            Logger.exception(e);
            return false;
        }
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Logger.i("####",tag + "/setLayout ");
        bindViews(rootView);
        toolbar.setRightClickListener(this);
        // If setup fails, a toast is shown and the host activity finishes with RESULT_CANCELED.
        if (!setupCameraView()) {
            IOToast.makeFromResource(context, R.string.camera_unavailable).show();
            activity.setResult(Activity.RESULT_CANCELED, null);
            activity.finish();
        }
        if (!TextUtils.isEmpty(title)) {
            // The title is parsed as HTML, so markup in EXTRA_KEY_TITLE is rendered rather than
            // shown as text.
            titleView.setText(Html.fromHtml(title));
        }
        if (useFrontCamera) {
            cameraView.setFacing(Facing.FRONT);
        }
        CameraCaptureDialogFragment fragment = this;
        // Each picture is encoded on an io thread, then onPhotoReady runs on the main thread. A
        // failed encode calls onPhotoError on the main thread, and retry resubscribes so the next
        // capture is still handled. The subscription ends when the view is destroyed.
        captureSubject = PublishSubject.create();
        captureSubject.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(Schedulers.io())
                .doOnNext(fragment::encodePhoto)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(fragment::onPhotoError)
                .retry()
                .subscribe(fragment::onPhotoReady, fragment::onPhotoError, () -> {
                });
    }

    @Override
    public void initListener() {

    }

    /**
     * Runs on an io thread and stores the scaler's return value for finishWithResult. The second
     * argument is true only for the back camera.
     */
    public final void encodePhoto(byte[] data) {
        encodedImage = ImageUtils.scaleImageBytesToFile(data, !useFrontCamera);
    }

    /**
     * The bytes are not used here. The result was already stored in encodedImage by encodePhoto.
     */
    public final void onPhotoReady(byte[] data){
        finishWithResult();
    }

    /**
     * Hides the progress shown by the capture click and calls onDone without a result, so the
     * caller learns the capture ended.
     */
    public final void onPhotoError(Throwable e){
        Logger.exception(e);
        hideProgress();
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Delivers encodedImage through onMessage, then dismisses. Progress is hidden here only in
     * back-camera mode.
     */
    public final void finishWithResult(){
        if (callback != null) {
            callback.onMessage(encodedImage);
        }
        if (!useFrontCamera) {
            hideProgress();
        }
        dismiss();
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override public boolean onBackPressed() {
        // In front-camera mode, backing out notifies the callback with onDone before the default
        // back handling.
        if (useFrontCamera && callback != null) {
            callback.onDone();
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IOSubToolBarV2View.RIGHT_ICON_ID) {
            // The toolbar's right icon closes the dialog without calling the callback.
            dismiss();
        } else if (id == R.id.captureButton) {
            Logger.i("####","TakeFace");
            // Loading shows before capture; a thrown capture is handled like a failed photo.
            showProgress();
            try {
                cameraView.capturePicture();
            } catch (RuntimeException e) {
                onPhotoError(e);
            }
        }
    }

    /**
     * Keys that are absent leave the field defaults in place. A missing EXTRA_KEY_MODE value also
     * reads as false.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("EXTRA_KEY_TITLE")) {
                title = args.getString("EXTRA_KEY_TITLE");
            }
            if (args.containsKey("EXTRA_KEY_MODE")) {
                useFrontCamera = args.getBoolean("EXTRA_KEY_MODE", false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i("####","onCreateView " + tag + " " + (rootView != null));
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        // cameraView is only bound in initView, so each lifecycle hook checks for null before
        // touching the camera.
        if (cameraView != null) {
            cameraView.start();
        }
    }

    @Override
    public void onPause() {
        if (cameraView != null) {
            cameraView.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (cameraView != null) {
            cameraView.destroy();
        }
        super.onDestroy();
    }

}
