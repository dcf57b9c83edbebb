/*
 * Captures one face photo from the camera, writes a scaled copy to a file, and then acts on it
 * according to authMode: sign-up, adding a face, password renewal, re-registering a face, adding a
 * place, a face-only check, or punching in and out. Photos travel through photoSubject. The file
 * is written on an io thread, then processCapturedImage runs on the main thread, starts an
 * IOFaceTask and receives its verdict in authCallback, which calls handleFaceMatchResult. For
 * punch modes, onCreate can also start a Wi-Fi/GPS lookup whose server replies move nextStep.
 * punchIn and punchOut poll nextStep once a second, and finishPunch turns the final step into a
 * result for the host activity or a place-picker dialog. faceFilePath, faceMatched, authDesc,
 * nextStep and workplace are shared by all of these paths and are reset only at the points noted
 * below.
 */
package me.obteno.io.fragment;

import crypto.AesCipher;
import crypto.Sha256Utils;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.fragment.BaseFragment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView2;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.text.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.core.config.app.AppConfig;
import me.obteno.io.architecture.data.WifiGPS;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM;
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE;
import me.obteno.io.architecture.staff.StaffFragment;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.data.Account;
import me.obteno.io.data.G.AUTH_MODE;
import me.obteno.io.data.IOGPSWifi;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.data.WorkplaceManager;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.PunchInfo;
import me.obteno.io.net.data.ReFaceList;
import me.obteno.io.net.data.RequestResult;
import me.obteno.io.net.data.WifiInfo;
import me.obteno.io.net.data.accountInfo;
import me.obteno.io.net.data.baseHead;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.shared.user.LoginUser;
import me.obteno.io.shared.workplace.WifiData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.util.AnalysisLegacy;
import me.obteno.io.util.FuncSet;
import me.obteno.io.util.face.IOFaceException;
import me.obteno.io.util.face.IOFaceTask;

import app.punch.PlaceListDialogFragment;

import okhttp3.MultipartBody;

import util.Analysis;

import logging.Logger;
import app.image.ImageUtils;
import app.datetime.ServerTimeSync;
import me.obteno.io.cps.R;

/**
 * Relies on members inherited from BaseFragment: activity, context, rootView, tag, the progress
 * helpers and bindUntilEvent. Every network call and delay below is bound to a fragment lifecycle
 * event, so it is dropped once that event fires.
 */
public class FaceValidationFragment extends BaseFragment {

    /**
     * Read from the TEST_MODE argument. When true, processCapturedImage only restarts the camera
     * and never verifies, and cleanTestImage swaps the retake button image.
     */
    public boolean testMode = false;
    /**
     * Set by authCallback and read when building requests (STATUS "1"/"0"), when finishing
     * capture, and for the EXTRA_KEY_IS_FACE_MATCH extra. processCapturedImage sets it back to
     * false before each attempt.
     */
    public boolean faceMatched = false;
    /**
     * Timed mode: shows a countdown that starts when the camera opens and ends capture when it
     * reaches zero. It also stops authCallback from counting failed attempts.
     */
    public boolean countMode = false;
    public ImageButton backButton;
    public TextView switchCameraText;
    public CameraView2 cameraView;
    public ImageView retakeButton;
    public ImageView previewImage;
    public TextView titleText;
    public TextView subtitleText;
    public FrameLayout overlayLayout;
    public LinearLayout countDownLayout;
    public ImageView tipImage;
    public TextView countDownText;
    public TextView verifyButton;
    public TextView cancelButton;
    public ConstraintLayout resultLayout;
    public ImageView profileImageView;
    public ImageView faceImageView;
    public LoginUser loginUser;
    public WifiGPS gpsHelper = null;
    /**
     * Path of the scaled photo. It is written by onPhotoTaken on the io thread and cleared by
     * resetCapture. Empty means there is no usable photo, and processCapturedImage treats that as
     * a failure.
     */
    public String faceFilePath = "";
    /**
     * Defaults to PUNCHIN when the arguments carry no EXTRA_KEY_AUTH_MODE.
     */
    public AUTH_MODE authMode = AUTH_MODE.PUNCHIN;
    /**
     * faceId and companyId are handed to IOFaceTask. onCreate fills them from the logged-in
     * account or the passed user, and leaves them empty for JOIN and ADD_FACE.
     */
    public String faceId = "";
    public String companyId = "";
    public String extraData = "";
    /**
     * Sent as REASON only by punchOut, and only when it is non-empty.
     */
    public String reason;
    /**
     * Forwarded unchanged to the place list dialog as EXTRA_KEY_LIST_MODE.
     */
    public int listMode = 1;
    /**
     * Location/punch state. -1 means the location is still unresolved and the punch methods keep
     * polling. 6 means a workplace is chosen and check-in or check-out may be sent. 11 means
     * several candidates, so finishPunch opens the place list. Any other value is passed by
     * finishPunch straight to activity.onFragmentResult as the result code.
     */
    public int nextStep = -1;
    /**
     * Place data that is built by the GPS/Wi-Fi scan and then filled in from the server's
     * workplace match. It is sent back to the activity as EXTRA_KEY_PLACE_DATA.
     */
    public WorkplaceLegacy workplace;
    /**
     * When non-null and FuncSet.zallaLinTarget() holds, its TEMP_WORKPLACE_* fields are added to
     * the check-in and check-out requests.
     */
    public TEMP_WORKPLACE zallaLin;
    /**
     * Entries returned by the temporary-workplace GPS check. They are forwarded as
     * EXTRA_KEY_TEMP_WORKPLACE_LIST when finishPunch reports a step other than 6 or 11.
     */
    public ArrayList zallaLinList;
    /**
     * Shared by the three network error handlers and never reset here. Each UnknownHostException
     * increments it, and a retry is scheduled only while it is below 10, so across all three
     * handlers at most 9 delayed retries happen.
     */
    public int unknownHostRetryCount = 0;
    /**
     * Carries the captured JPEG bytes from onPictureTaken into the processing chain built in
     * initListeners.
     */
    public PublishSubject photoSubject;
    /**
     * Dismiss action for the error dialogs. onCreate sets it only for ADD_PLACE and for FACE_ONLY
     * in count mode, where it ends capture with the current faceMatched. In other modes it stays
     * null.
     */
    public Runnable retryRunnable = null;
    /**
     * Subscription of the one-second countdown. It is created once in onCameraOpened and disposed
     * by takeFace, sendResult and onDestroy.
     */
    public Disposable countDownDisposable = null;
    /**
     * Text describing the face result, sent as AUTH_DESC. A match prefixes it with "[##Match]" and
     * a re-face with "[REFACE]". A failure replaces it with the error message plus the task text.
     */
    public String authDesc;
    /**
     * Counts failed face checks outside count mode and ADD_FACE. Nothing resets it, so once it
     * passes maxRetry every later failure shows the retry-exceeded dialog.
     */
    public int retryCount = 0;
    /**
     * Number of one-second polling ticks spent waiting at step -1. processCapturedImage resets it
     * to zero, and the value 0 also gates the single requestWifiAuth call in the punch methods.
     */
    public int gpsWaitCount = 0;
    /**
     * Accumulates bracketed call-site and error entries through appendErrorLog. It is replaced by
     * a new builder at the start of each capture.
     */
    public StringBuilder errorLog = new StringBuilder();
    /**
     * Chooses MATCH_TYPE in punch requests: "2" when the server matched by Wi-Fi, otherwise "1".
     */
    public boolean wifiMatched = false;
    /**
     * Candidate workplaces from the server. onActivityResult uses the place-list result code as an
     * index into this list.
     */
    public ArrayList wifiDataList;
    /**
     * With 3, attempts one to three get the normal per-error handling and the fourth failure shows
     * the retry-exceeded dialog instead.
     */
    public final int maxRetry = 3;
    // 얼굴 검증 리스너
    public IOFaceTask.ResultListener authCallback = new IOFaceTask.ResultListener() {
        @Override
        public void onResult(boolean result, String faceId, Throwable t) {
            // The second argument carries the task's descriptive text, not an identifier. It is
            // kept in authDesc and cut to its first 1950 characters, so a 2000-character text
            // keeps characters 0 to 1949.
            if (!TextUtils.isEmpty(faceId)) {
                FaceValidationFragment.this.authDesc = faceId;
                if (FaceValidationFragment.this.authDesc.length() > 1950) {
                    try {
                        FaceValidationFragment.this.authDesc = FaceValidationFragment.this.authDesc.substring(0, 1950);
                    } catch (StringIndexOutOfBoundsException ignored) {
                    }
                }
            }

            Logger.info(BaseFragment.defaultTag, "IOFace OnResult " + result + "/ " + faceId + " //" + (t != null ? t.getMessage() : "  t is null.. "));

            // The task can finish after the fragment has been detached. Without this guard,
            // getString and the dialogs below would run without a host.
            if (FaceValidationFragment.this.activity != null && FaceValidationFragment.this.isAdded()) {

                // 재등록 대상이면 얼굴이 검출된 경우 얼굴 재등록을 요청한다
                if (FaceValidationFragment.this.isReFaceNeeded() && FaceValidationFragment.this.authMode != AUTH_MODE.ADD_FACE) {
                    // In the re-face path any result counts as a usable face unless detection
                    // itself failed (no face, too small, too many faces). A NoMatch error still
                    // lets the face be re-registered.
                    FaceValidationFragment.this.faceMatched = true;
                    if (t != null) {
                        IOFaceException.ErrorType errorType = IOFaceTask.errorTypeOf(t);
                        switch (errorType) {
                            case NoFace:
                            case TooSmall:
                            case TooMuchFace:
                                FaceValidationFragment.this.faceMatched = false;
                                break;
                            case NoMatch:
                            default:
                                break;
                        }
                    }

                    // A usable face goes to resetFace. When that succeeds, handleReFaceResponse
                    // calls handleFaceMatchResult(false). The return skips the normal match and
                    // failure handling below.
                    if (FaceValidationFragment.this.faceMatched) {
                        AnalysisLegacy.logRekognition("Reface", FaceValidationFragment.this.authMode.name(), FaceValidationFragment.this.faceMatched);
                        FaceValidationFragment fragment = FaceValidationFragment.this;
                        fragment.authDesc = "[REFACE]" + fragment.authDesc;
                        FaceValidationFragment.this.resetFace();
                        return;
                    }
                }

                // A match needs both a true result and no throwable. A true result that carries an
                // error is treated as a failure.
                if (t == null && result) {
                    FaceValidationFragment fragment = FaceValidationFragment.this;
                    fragment.authDesc = "[##Match]" + fragment.authDesc;
                    FaceValidationFragment.this.faceMatched = true;
                    AnalysisLegacy.logRekognition("Match", FaceValidationFragment.this.authMode.name(), FaceValidationFragment.this.faceMatched);
                    FaceValidationFragment.this.handleFaceMatchResult(false);
                } else {
                    // The failure text replaces any earlier authDesc content, so a "[REFACE]" or
                    // "[##Match]" prefix from a previous attempt does not survive.
                    FaceValidationFragment.this.faceMatched = false;
                    FaceValidationFragment.this.authDesc = IOFaceTask.messageOf(t) + " / " + faceId;
                    AnalysisLegacy.logRekognition(IOFaceTask.messageOf(t), FaceValidationFragment.this.authMode.name(), FaceValidationFragment.this.faceMatched);
                    // Example with maxRetry 3: failures 1 to 3 fall through to the error switch,
                    // and failure 4 stops progress, shows a dialog and returns before the
                    // vibration.
                    if (!FaceValidationFragment.this.countMode && FaceValidationFragment.this.authMode != AUTH_MODE.ADD_FACE) {
                        ++FaceValidationFragment.this.retryCount;
                        if (FaceValidationFragment.this.retryCount > FaceValidationFragment.this.maxRetry) {
                            FaceValidationFragment.this.stopProgress();
                            // In password change the dialog offers either a new capture
                            // (resetCapture) or leaving with fragment result 21.
                            if (FaceValidationFragment.this.authMode == AUTH_MODE.CHANGE_PWD) {
                                (new InfoDialog(FaceValidationFragment.this.context, InfoDialog.DIALOG_TYPE.ICON3)).setMessageAndSub(FaceValidationFragment.this.getString(R.string.retryExceededTitle), FaceValidationFragment.this.getString(R.string.retryExceededPwdMessage), R.drawable.faceAlertIcon).setNegativeButton(R.string.retryButton, (View vx) -> {
                                    FaceValidationFragment.this.resetCapture();
                                }).setPositiveButton(R.string.otherAuthButton, (View vx) -> {
                                    FaceValidationFragment.this.activity.onFragmentResult(21, null);
                                }).setBold(true).show();
                            } else {
                                (new ConfirmDialog(FaceValidationFragment.this.context, FaceValidationFragment.this.getString(R.string.retryExceededTitle), FaceValidationFragment.this.getString(R.string.retryExceededReFaceMessage), () -> {
                                    // Switches this fragment into ADD_FACE, reloads the stored
                                    // user and notifies the host with request code 8831 before
                                    // restarting the camera. The next photo then follows the
                                    // add-face path in processCapturedImage.
                                    FaceValidationFragment.this.authMode = AUTH_MODE.ADD_FACE;
                                    FaceValidationFragment.this.loginUser = Account.getLoginUser();
                                    FaceValidationFragment.this.activity.onActivityResult(8831, Activity.RESULT_OK, null);
                                    FaceValidationFragment.this.resetCapture();
                                })).setCancelCallback(() -> {
                                            FaceValidationFragment.this.resetCapture();
                                        }).setConfirmTextWithExtra(R.string.reFaceButton, R.drawable.reFaceIcon)
                                        .show();
                            }

                            return;
                        }
                    }

                    // Detection problems restart the camera and explain the cause. NoMatch
                    // continues through handleFaceMatchResult with isWrongUser true, so punch
                    // modes still send their request, but with STATUS "0".
                    switch (IOFaceTask.errorTypeOf(t)) {
                        case NoFace:
                            FaceValidationFragment.this.resetCapture();
                            FaceValidationFragment.this.stopProgress();
                            (new InfoDialog(FaceValidationFragment.this.context, InfoDialog.DIALOG_TYPE.ICON)).setMessageAndSub(FaceValidationFragment.this.getString(R.string.noFaceTitle), FaceValidationFragment.this.getString(R.string.faceRetryGuide), R.drawable.faceAlertIcon).setDismissAction(FaceValidationFragment.this.retryRunnable).show();
                            break;
                        case TooMuchFace:
                            FaceValidationFragment.this.resetCapture();
                            FaceValidationFragment.this.stopProgress();
                            (new InfoDialog(FaceValidationFragment.this.context, InfoDialog.DIALOG_TYPE.ICON)).setMessageAndSub(FaceValidationFragment.this.getString(R.string.tooManyFacesTitle), FaceValidationFragment.this.getString(R.string.tooManyFacesMessage), R.drawable.faceAlertIcon).setDismissAction(FaceValidationFragment.this.retryRunnable).show();
                            break;
                        case TooSmall:
                            FaceValidationFragment.this.resetCapture();
                            FaceValidationFragment.this.stopProgress();
                            (new InfoDialog(FaceValidationFragment.this.context, InfoDialog.DIALOG_TYPE.ICON)).setMessageAndSub(FaceValidationFragment.this.getString(R.string.faceTooSmallTitle), FaceValidationFragment.this.getString(R.string.faceTooSmallMessage), R.drawable.faceAlertIcon).setDismissAction(FaceValidationFragment.this.retryRunnable).show();
                            break;
                        case NoMatch:
                            FaceValidationFragment.this.handleFaceMatchResult(true);
                            break;
                        // The session is no longer valid for the face service, so the user is sent
                        // to login without restarting the camera.
                        case NeedLogin:
                            FaceValidationFragment.this.stopProgress();
                            AppNavigator.moveToLogin(FaceValidationFragment.this.context);
                            break;
                        // Any other error type, including a null throwable, is logged with the tag
                        // "unknown case 2" and shows the generic error toast.
                        default:
                            FaceValidationFragment.this.resetCapture();
                            FaceValidationFragment.this.stopProgress();
                            if (t == null) {
                                AnalysisLegacy.sendLog(AnalysisLegacy.LogType.ATTENDANCE, "unknown case 2 : " + IOFaceTask.errorTypeOf(t));
                            } else {
                                AnalysisLegacy.sendLog(AnalysisLegacy.LogType.ATTENDANCE, "unknown case 2 : " + IOFaceTask.errorTypeOf(t) + " / " + t.toString());
                            }

                            IOToast.makeFromResource(FaceValidationFragment.this.context, R.string.commonError).show();
                    }

                    // Every failure that did not return above ends with a one-second vibration. A
                    // missing vibrator service or a vibration failure is only logged.
                    try {
                        Vibrator vi = (Vibrator) FaceValidationFragment.this.context.getSystemService(Context.VIBRATOR_SERVICE);
                        vi.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
                    } catch (Exception e) {
                        Logger.log(e.toString());
                    }
                }

            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them. Arguments
     * come through newInstance instead.
     */
    public FaceValidationFragment() {
    }

    /**
     * Copies every extra of the intent into the fragment arguments that onCreate reads. A null
     * intent leaves the arguments unset, so the field defaults apply.
     */
    public static FaceValidationFragment newInstance(Intent intent) {
        FaceValidationFragment fragment = new FaceValidationFragment();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }

        return fragment;
    }

    /**
     * Static accessor for the inherited host activity of a given fragment.
     */
    public static IOBaseActivity getHostActivity(FaceValidationFragment fragment) {
        return fragment.activity;
    }

    /**
     * Left empty because view lookup happens in bindViews, called from initListeners.
     */
    @Override
    public void initViews() {
    }

    /**
     * Binds views, applies mode-specific visibility, registers the camera listener and builds the
     * photo pipeline. If the listener cannot be registered, the host activity finishes with
     * RESULT_CANCELED.
     */
    @Override
    public void initListeners() {
        this.bindViews(this.rootView);
        if (this.authMode == AUTH_MODE.ADD_PLACE) {
            this.subtitleText.setVisibility(View.VISIBLE);
        }

        if (this.countMode) {
            this.countDownLayout.setVisibility(View.VISIBLE);
            // Shows 10 until the first tick. After that updateCountDown shows 9 minus the tick
            // index.
            this.countDownText.setText(String.valueOf(10));
        }

        if (!this.initCameraListener()) {
            AnalysisLegacy.sendLog(AnalysisLegacy.LogType.ATTENDANCE, "unknown case 1");
            IOToast.makeFromResource(this.context, R.string.commonError).show();
            this.activity.setResult(Activity.RESULT_CANCELED, null);
            this.activity.finish();
        }

        // The preview stays hidden but on top of the stack, and the retake button is raised above
        // the camera surface.
        this.previewImage.bringToFront();
        this.previewImage.setVisibility(View.GONE);
        this.retakeButton.bringToFront();
        // Writing the file runs on an io thread so the JPEG is scaled and saved off the main
        // thread. Processing then hops back to the main thread for UI work. The chain is cut when
        // the view is destroyed, so a late photo is ignored.
        this.photoSubject = PublishSubject.create();
        this.photoSubject
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(Schedulers.io())
                .doOnNext((bytes) -> {
                    FaceValidationFragment.this.onPhotoTaken((byte[]) bytes);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bytes) -> {
                    FaceValidationFragment.this.onImageReady((byte[]) bytes);
                }, (throwable) -> {
                    FaceValidationFragment.this.onCaptureError((Throwable) throwable);
                }, () -> {
                });
        // The front/back camera toggle is offered only in debug builds. Each click flips the
        // facing, and any other facing value is left as is.
        if (AppConfig.INSTANCE.isDebug() || TextUtils.equals("cps", "dev") || TextUtils.equals("cps", "qa")) {
            this.switchCameraText.setVisibility(View.VISIBLE);
            this.switchCameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FaceValidationFragment.this.cameraView.getFacing() == Facing.FRONT) {
                        FaceValidationFragment.this.cameraView.setFacing(Facing.BACK);
                    } else if (FaceValidationFragment.this.cameraView.getFacing() == Facing.BACK) {
                        FaceValidationFragment.this.cameraView.setFacing(Facing.FRONT);
                    }

                }
            });
        } else {

            this.switchCameraText.setVisibility(View.GONE);
        }

    }

    /**
     * The bytes are not needed here because onPhotoTaken has already saved them to faceFilePath.
     */
    public final void onImageReady(byte[] bytes) {
        this.processCapturedImage();
    }

    /**
     * A failed capture or file write only restarts the camera and clears the path.
     */
    public final void onCaptureError(Throwable throwable) {
        this.resetCapture();
    }

    /**
     * True when the account reports a pending re-face, or when the fragment's user has a ReFace
     * flag accepted by AppUtils.isStringOne. With no account flag and no user it returns false.
     */
    public final boolean isReFaceNeeded() {
        if (!Account.hasReFace()) {
            if (this.loginUser == null) {
                return false;
            }

            if (!AppUtils.isStringOne(this.loginUser.ReFace)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void initData() {
    }

    /**
     * The interval emits 0, 1, 2… one second apart, starting one second after the camera opens.
     * For example, tick 3 shows 6, and tick 9 (after ten seconds) reaches 0 and ends capture with
     * the current faceMatched. sendResult then disposes the timer.
     */
    public final void updateCountDown(Long passed) {
        Logger.info("####", "setCountDown " + passed);
        int min = (int) (9L - passed);
        if (min <= 0) {
            IOToast.makeFromResourceWithDuration(this.context, R.string.countDownTimeout, 1).show();
            this.finishCapture(this.faceMatched);
        } else {
            this.countDownText.setText("" + min);
        }

    }

    /**
     * Resets the per-attempt state and records an empty error-log entry for this call site before
     * choosing what to do with the saved photo.
     */
    public final void processCapturedImage() {
        Logger.info("####", "onComplete ImageProcess : " + this.authMode.name() + " testMode " + this.testMode + " file : " + this.faceFilePath + " RWA : " + this.nextStep);
        this.faceMatched = false;
        this.gpsWaitCount = 0;
        this.errorLog = new StringBuilder();
        this.appendErrorLog(null);
        if (this.testMode) {

            this.resetCapture();
            this.stopProgress();
        } else if (TextUtils.isEmpty(this.faceFilePath)) {

            this.resetCapture();
            IOToast.makeFromText(this.context, "[failure]retry please").show();
            this.stopProgress();
        } else {

            // In punch modes only steps -1, 6, 11, 15 and 16 go on to face verification. Any other
            // step means the location lookup has already ended, so it is reported without checking
            // the face. For example, nextStep 9 yields onFragmentResult(9).
            if (this.authMode == AUTH_MODE.PUNCHIN || this.authMode == AUTH_MODE.PUNCHOUT) {
                switch (this.nextStep) {
                    case -1:
                    case 6:
                    case 11:
                    case 15:
                    case 16:
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14:
                    default:

                        this.finishPunch(null);
                        return;
                }
            }

            // Sign-up and add-face only show confirm and cancel buttons here. Verification starts
            // when the user taps verify (onVerifyClicked).
            if (this.authMode == AUTH_MODE.JOIN) {
                this.showJoinPending();
            } else if (this.authMode == AUTH_MODE.ADD_FACE) {
                this.showAddFaceSuccess();
            } else {
                this.startFaceVerification();
            }

        }
    }

    /**
     * Returns false when registering the listener throws a RuntimeException, for example when the
     * camera view was not found.
     */
    public final boolean initCameraListener() {
        Logger.info("####", "setCameraView");

        try {

            this.cameraView.addCameraListener(new CameraListener() {

                @Override
                public void onCameraOpened(@NonNull CameraOptions options) {
                    String optionsText = options == null ? " options null.." : options.toString();
                    Logger.info("####", "onCameraOpened " + optionsText);
                    FaceValidationFragment.this.showCameraLayout(); //버튼 보여준다.
                    // The countdown is started only once per fragment, even if the camera reopens
                    // after pause and resume. Ticks run on the main thread because they update the
                    // text.
                    if (FaceValidationFragment.this.countMode && FaceValidationFragment.this.countDownDisposable == null) {
                        FaceValidationFragment.this.countDownDisposable = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe((aLong) -> {
                            this.onCountDownTick(aLong);
                        }, (throwable) -> {
                        }, () -> {
                            Logger.info("####", "interval doOnComplete");
                        });
                    }

                }

                private void onCountDownTick(Long aLong) {
                    FaceValidationFragment.this.updateCountDown(aLong);

                }

                @Override
                public void onCameraClosed() {
                    Logger.info("####", "onCameraClosed");

                }

                @Override
                public void onCameraError(@NonNull CameraException exception) {
                    super.onCameraError(exception);
                    Logger.error("[camera]" + exception.getMessage());
                    AnalysisLegacy.sendLog(AnalysisLegacy.LogType.CAMERA, "onCameraError " + exception.toString());

                }

                @Override
                public void onPictureTaken(@NonNull PictureResult result) {
                    byte[] jpeg = result.getData();
                    Logger.info("####", "onPictureTaken");
                    FaceValidationFragment.this.cameraView.stop();
                    FaceValidationFragment.this.photoSubject.onNext(jpeg);

                }

                @Override
                public void onVideoTaken(@NonNull VideoResult video) {

                }

                @Override
                public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF fingers[]) {
                    Logger.info("####", "onExposureCorrectionChanged");

                }

                @Override
                public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF fingers[]) {
                    Logger.info("####", "onZoomChanged");

                }

                @Override
                public void onOrientationChanged(int orientation) {
                    Logger.info("####", "onOrientationChanged");

                }

                @Override
                public void onAutoFocusStart(@NonNull PointF point) {
                    Logger.info("####", "onFocusStart");

                }

                @Override
                public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
                    Logger.info("####", "onFocusEnd");

                }
            });
            return true;
        } catch (RuntimeException exception) {
            Logger.exception(exception);
            return false;
        }
    }

    /**
     * Each view is null-checked, so the method runs the same whether or not binding has finished.
     */
    public final void showCameraLayout() {
        if (this.backButton != null) {
            this.backButton.setVisibility(View.VISIBLE);
        }

        if (this.retakeButton != null) {
            this.retakeButton.setVisibility(View.VISIBLE);
        }

        if (this.verifyButton != null) {
            this.verifyButton.setVisibility(View.GONE);
        }

        if (this.cancelButton != null) {
            this.cancelButton.setVisibility(View.GONE);
        }

        if (this.resultLayout != null) {
            this.resultLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Swaps the capture controls for the confirm and cancel buttons and titles the screen for
     * sign-up confirmation.
     */
    public final void showJoinPending() {
        this.backButton.setVisibility(View.GONE);
        this.retakeButton.setVisibility(View.GONE);
        this.verifyButton.setVisibility(View.VISIBLE);
        this.cancelButton.setVisibility(View.VISIBLE);
        this.titleText.setText(R.string.joinConfirmTitle);
        this.stopProgress();
    }

    /**
     * Shows the stored profile image next to the new face so the user can confirm. It needs
     * loginUser to be non-null, and the new face is loaded without image caching.
     */
    public final void showAddFaceSuccess() {
        this.backButton.setVisibility(View.GONE);
        this.retakeButton.setVisibility(View.GONE);
        this.verifyButton.setVisibility(View.VISIBLE);
        this.cancelButton.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.VISIBLE);
        ImageUtils.loadRoundedImage(this.context, this.loginUser.ProfileImage, this.profileImageView);
        ImageUtils.loadRoundedImageUncached(this.context, this.faceFilePath, this.faceImageView);
        this.stopProgress();
        this.activity.showMessage(this.getString(R.string.addFaceConfirmMessage));
    }

    /**
     * For JOIN, ADD_FACE and a pending re-face the task only detects a face instead of matching it
     * against faceId. The verdict always arrives in authCallback.
     */
    public void startFaceVerification() {
        this.startProgress();
        IOFaceTask task = new IOFaceTask(this.faceId, this.companyId);
        task.setDetectOnly(this.authMode == AUTH_MODE.JOIN || this.authMode == AUTH_MODE.ADD_FACE || this.isReFaceNeeded());
        task.setListener(this.authCallback);
        task.execute(new String[]{this.faceFilePath});
    }

    /**
     * Chooses the follow-up request for the current mode. isWrongUser is true only when the face
     * task reported NoMatch. Punch modes proceed even when the face did not match, and a
     * RuntimeException is only logged.
     */
    public final void handleFaceMatchResult(boolean isWrongUser) {
        try {
            switch (this.authMode) {
                case JOIN:
                    this.signUp();
                    break;
                case ADD_FACE:
                    this.addFace();
                    break;
                case CHANGE_PWD:
                    this.requestPwdRenew();
                    break;
                case PUNCHIN:
                    this.punchIn(true);
                    break;
                case PUNCHOUT:
                    this.punchOut(true);
                    break;
                case ADD_PLACE:
                    // A match ends capture with success. On a mismatch the dialog's dismiss action
                    // (retryRunnable) ends capture with failure, and the camera is not restarted.
                    if (this.faceMatched) {
                        this.stopProgress();
                        this.finishCapture(this.faceMatched);
                    } else {
                        this.stopProgress();
                        if (isWrongUser) {
                            (new InfoDialog(this.context, InfoDialog.DIALOG_TYPE.ICON)).setMessageAndSub(this.getString(R.string.faceMismatchTitle), this.getString(R.string.faceRetryGuide), R.drawable.faceAlertIcon).setDismissAction(this.retryRunnable).show();
                        }
                    }
                break;
                case FACE_ONLY:
                    this.stopProgress();
                    this.finishCapture(this.faceMatched);
                    break;
                default:
                    this.resetCapture();
                    this.stopProgress();
                    if (isWrongUser) {
                        (new InfoDialog(this.context, InfoDialog.DIALOG_TYPE.ICON)).setMessageAndSub(this.getString(R.string.faceMismatchTitle), this.getString(R.string.faceRetryGuide), R.drawable.faceAlertIcon).setDismissAction(this.retryRunnable).show();
                    }
            }
        } catch (RuntimeException e) {
            Logger.exception(e);
        }
    }

    /**
     * Stops the countdown so it cannot fire another timeout, then reports to the host. ADD_PLACE
     * uses result codes -1 or 9, and the other modes use 4 or 5.
     */
    public final void sendResult(boolean isSuccess, RequestResult response) {
        // Either the disposal state as a Boolean or a placeholder text, used only for logging.
        Object timerState = this.countDownDisposable != null ? (Object) Boolean.valueOf(this.countDownDisposable.isDisposed()) : "timer is null";
        Logger.info("####", "resultCountDown " + timerState);
        if (this.countDownDisposable != null && !this.countDownDisposable.isDisposed()) {
            this.countDownDisposable.dispose();
        }

        Intent result = new Intent();
        // finishCapture always passes null, so the auto-approval extra is added only when a caller
        // supplies a response.
        if (response != null) {
            result.putExtra("EXTRA_KEY_APPROVAL_IS_AUTO", response.body.IS_AUTO_APPROVAL);
        }

        if (this.authMode == AUTH_MODE.ADD_PLACE) {
            result.putExtra("EXTRA_KEY_PLACE_DATA", this.workplace);
            result.putExtra("EXTRA_KEY_DATA", this.faceFilePath);
            this.activity.onFragmentResult(isSuccess ? -1 : 9, result);
        } else {
            result.putExtra("AUTH_DESC", this.authDesc);
            result.putExtra("FILE", this.faceFilePath);
            this.activity.onFragmentResult(isSuccess ? 4 : 5, result);
        }

    }

    /**
     * Restarts the camera, restores the title, hides the activity message and clears the photo
     * path, so an old file cannot be reused on the next attempt.
     */
    public void resetCapture() {
        if (this.cameraView != null) {
            this.cameraView.start();
        }

        this.titleText.setText(R.string.takeFaceTitle);
        this.activity.hideMessage();
        this.faceFilePath = "";
    }

    public final void finishCapture(boolean isSuccess) {
        this.sendResult(isSuccess, null);
    }

    /**
     * In service mode the place data comes from WorkplaceManager. Otherwise a WifiGPS scan runs
     * and its callbacks set nextStep asynchronously while punchIn or punchOut poll it. ADD_PLACE
     * skips the server match and goes straight to step 6.
     */
    public void startGpsCheck() {
        if (WorkplaceManager.isServiceMode()) {
            Logger.info("####", "WifiGPS mode service");
            this.workplace.Update(WorkplaceManager.getInstance(this.activity).getPlaceData());
            if (this.authMode == AUTH_MODE.ADD_PLACE) {
                this.nextStep = 6;
            } else {
                this.requestWifiAuth();
            }
        } else {
            Logger.info("####", "WifiGPS mode");

            this.gpsHelper = WifiGPS.getInstance();
            this.gpsHelper.setPunchMode(this.authMode == AUTH_MODE.PUNCHIN || this.authMode == AUTH_MODE.PUNCHOUT);
            this.gpsHelper.start(this.activity, new IOGPSWifi.ResultListener() {
                @Override
                public void onResult(List data, double latitude, double longitude) {
                    // GPS mode and best accuracy are copied into workplace before the helper is
                    // released, because requestGpsAuth and the analytics read them later.
                    if (FaceValidationFragment.this.gpsHelper != null) {
                        FaceValidationFragment.this.workplace.GpsMode = String.valueOf(FaceValidationFragment.this.gpsHelper.getGpsMode());
                        FaceValidationFragment.this.workplace.Accuracy = FaceValidationFragment.this.gpsHelper.getBestAccuracy();
                        FaceValidationFragment.this.gpsHelper.release();
                    }

                    Logger.info("####", FaceValidationFragment.this.tag + " OnResult " + (data != null) + " / " + latitude + "/" + longitude + "  / " + FaceValidationFragment.this.workplace.GpsMode + " / " + FaceValidationFragment.this.workplace.Accuracy);
                    // buildPlaceData fills workplace from the scan and reports whether the data is
                    // usable. Unusable data ends the lookup with step 9.
                    boolean validData = IOGPSWifi.buildPlaceData(FaceValidationFragment.this.workplace, data, latitude, longitude);
                    if (validData) {
                        if (FaceValidationFragment.this.authMode == AUTH_MODE.ADD_PLACE) {
                            FaceValidationFragment.this.nextStep = 6;
                        } else {
                            FaceValidationFragment.this.requestWifiAuth();
                        }
                    } else {
                        FaceValidationFragment.this.nextStep = 9;
                    }

                }

                @Override
                public void onError(int errorCode) {
                    Logger.info("####", FaceValidationFragment.this.tag + " OnError " + errorCode);
                    IOGPSWifi.destroyInstance();
                    // Error code 1284 maps to step 12 and any other code to step 10. finishPunch
                    // later reports these steps as result codes.
                    if (errorCode == 1284) {
                        FaceValidationFragment.this.nextStep = 12;
                    } else {
                        FaceValidationFragment.this.nextStep = 10;
                    }

                }
            });
        }

    }

    /**
     * Runs after the one-second delay in handleGpsAuthError. It sends the Wi-Fi check again, and
     * that check can fall back to requestGpsAuth when it finds no match.
     */
    public final void retryWifiAuthOnGpsError() {
        Logger.info("####", "apiGpsAuthList call " + Thread.currentThread().toString());
        this.requestWifiAuth();
    }

    /**
     * Works in two phases. Without a helper it starts a scan, stores the coordinates and accuracy,
     * and calls itself again. The released helper stays assigned, so the second call takes the
     * else branch and sends the coordinates to the server.
     */
    public void requestGpsAuth() {
        if (this.gpsHelper == null) {
            this.gpsHelper = WifiGPS.getInstance();
            this.gpsHelper.setPunchMode(this.authMode == AUTH_MODE.PUNCHIN || this.authMode == AUTH_MODE.PUNCHOUT);
            this.gpsHelper.start(this.activity, new IOGPSWifi.ResultListener() {
                @Override
                public void onResult(List data, double latitude, double longitude) {
                    if (FaceValidationFragment.this.gpsHelper != null) {
                        FaceValidationFragment.this.workplace.WORKPLACE_LAT = latitude;
                        FaceValidationFragment.this.workplace.WORKPLACE_LNG = longitude;
                        FaceValidationFragment.this.workplace.GpsMode = String.valueOf(FaceValidationFragment.this.gpsHelper.getGpsMode());
                        FaceValidationFragment.this.workplace.Accuracy = FaceValidationFragment.this.gpsHelper.getBestAccuracy();
                        FaceValidationFragment.this.gpsHelper.release();
                        FaceValidationFragment.this.requestGpsAuth();
                    }

                }

                @Override
                public void onError(int errorCode) {
                    Logger.info("####", FaceValidationFragment.this.tag + " OnError " + errorCode);
                    IOGPSWifi.destroyInstance();
                    if (errorCode == 1284) {
                        FaceValidationFragment.this.nextStep = 12;
                    } else {
                        FaceValidationFragment.this.nextStep = 10;
                    }

                }
            });
        } else {
            IOService service = IORestClient.getService();
            HashMap parameters = IORestClient.createParams();
            parameters.put("USER_LAT", Double.toString(this.workplace.WORKPLACE_LAT));
            parameters.put("USER_LNG", Double.toString(this.workplace.WORKPLACE_LNG));
            parameters.put("ACCURACY", String.valueOf(this.workplace.Accuracy));
            // The reply goes to handleGpsWifiResponse, and failures go to handleGpsAuthError.
            service.rxGpsAuth(parameters).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((info) -> {
                this.handleGpsWifiResponse((WifiInfo) info);
            }, (e) -> {
                this.handleGpsAuthError((Throwable) e);
            }, () -> {
                Logger.info("####", "apiGpsAuthList onComplete");
            });
        }

    }

    /**
     * A DNS failure is retried after one second until the shared unknownHostRetryCount reaches 10.
     * Any other error, or the last DNS failure, is logged and ends the lookup with step 9.
     */
    private void handleGpsAuthError(Throwable t) {
        if (t instanceof UnknownHostException) {
            ++this.unknownHostRetryCount;
            if (this.unknownHostRetryCount < 10) {
                Observable.empty().compose(this.bindUntilEvent(FragmentEvent.DESTROY)).delay(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
                }, (e) -> {
                    Logger.exception((Throwable) e);
                }, () -> {
                    this.retryWifiAuthOnGpsError();
                });
                return;
            }
        }

        AnalysisLegacy.logGps(this.gpsHelper, this.workplace, "0");
        IORestClient.handleError("apiGpsAuthList", t, this.context);
        this.nextStep = 9;
        this.appendErrorLog(t);
    }

    public final void retryWifiAuthOnGpsFailure() {
        Logger.info("####", "apiGpsAuthList call " + Thread.currentThread().toString());
        this.requestWifiAuth();
    }

    /**
     * With no Wi-Fi match and coordinates of exactly 0.0/0.0, no position is known, so no request
     * is sent and the step becomes 20.
     */
    public void requestZallaLinGpsAuth(final int wifiListCount) {
        if (wifiListCount == 0 && this.workplace.WORKPLACE_LAT == 0.0D && this.workplace.WORKPLACE_LNG == 0.0D) {
            this.nextStep = 20;
        } else {
            IOService service = IORestClient.getService();
            HashMap parameters = IORestClient.createParams();
            parameters.put("USER_LAT", Double.toString(this.workplace.WORKPLACE_LAT));
            parameters.put("USER_LNG", Double.toString(this.workplace.WORKPLACE_LNG));
            // Accuracy is cast to a whole number here, while requestGpsAuth sends it unconverted.
            parameters.put("ACCURACY", String.valueOf((int) this.workplace.Accuracy));
            service.rxZallaLinGpsAuth(parameters).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((info) -> {
                this.handleZallaLinGpsResponse(wifiListCount, (RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM) info);
            }, (e) -> {
                this.handleTempGpsError((Throwable) e);
            }, () -> {
                Logger.info("####", "apiGpsAuthList onComplete");
            });
        }

    }

    public final void handleTempGpsError(Throwable t) {
        if (t instanceof UnknownHostException) {
            ++this.unknownHostRetryCount;
            if (this.unknownHostRetryCount < 10) {
                Observable.empty().compose(this.bindUntilEvent(FragmentEvent.DESTROY)).delay(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
                }, (e) -> {
                    Logger.exception((Throwable) e);
                }, () -> {
                    this.retryWifiAuthOnGpsFailure();
                });
                return;
            }
        }

        IORestClient.handleError("apiGpsAuthList", t, this.context);
        this.nextStep = 9;
        this.appendErrorLog(t);
    }

    /**
     * A non-empty body means temporary workplaces were found and gives step 15. Otherwise the
     * earlier Wi-Fi match count decides: 1 gives 6, more than 1 gives 11, and 0 gives 16. A failed
     * response gives 9.
     */
    private void handleZallaLinGpsResponse(final int wifiListCount, RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM info) {
        Logger.info("####", "apiGpsAuthListForZallaLin next " + info.toString());
        if (IORestClient.isSuccess(info)) {
            if (info.body != null && !info.body.isEmpty()) {
                this.wifiMatched = true;
                this.zallaLinList = info.body;
                this.nextStep = 15;
            } else if (wifiListCount == 1) {
                this.nextStep = 6;
            } else if (wifiListCount > 1) {
                this.nextStep = 11;
            } else {
                this.nextStep = 16;
            }
        } else {
            this.nextStep = 9;
        }

    }

    /**
     * Sends the scanned access-point list together with a hash over that list. The hash is keyed
     * by a nested Sha256Utils.sha256Plus of the session token and a new random salt, and the salt
     * is sent as SALT.
     */
    public void requestWifiAuth() {
        IOService service = IORestClient.getService();
        HashMap parameters = IORestClient.createParams();
        String salt = Account.generateRandomKey();
        Logger.log(this.workplace.apListJsonStr);
        parameters.put("WIFI_LIST", this.workplace.apListJsonStr);
        parameters.put("WIFI_LIST_HASH", Sha256Utils.sha256Plus(this.workplace.apListJsonStr, Sha256Utils.sha256Plus(Account.getSessionToken(), salt)));
        parameters.put("SALT", salt);
        service.rxWifiAuthV2(parameters).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((info) -> {
            this.handleWifiAuthResponse((WifiInfo) info);
        }, (e) -> {
            this.handleWifiAuthError((Throwable) e);
        }, () -> {
            Logger.info("####", "apiWifiAuthList onComplete");
        });
    }

    public final void retryWifiAuth() {
        Logger.info("####", "apiWifiAuthList call " + Thread.currentThread().toString());
        this.requestWifiAuth();
    }

    /**
     * Appends one "[class/method/line/message]" entry taken from a fixed stack-frame index. If the
     * stack is too short, the index error is caught and only the brackets and message are written.
     * A null throwable leaves the message out.
     */
    public final void appendErrorLog(@Nullable Throwable t) {
        this.errorLog.append("[");

        try {
            StackTraceElement st = Thread.currentThread().getStackTrace()[3];
            this.errorLog.append(st.getClassName());
            this.errorLog.append("/");
            this.errorLog.append(st.getMethodName());
            this.errorLog.append("/");
            this.errorLog.append(st.getLineNumber());
            this.errorLog.append("/");
        } catch (RuntimeException ignored) {
        }

        if (t != null) {
            this.errorLog.append(t.getMessage());
        }

        this.errorLog.append("]");
        if (AppConfig.INSTANCE.isDebug()) {
            Logger.info("####", "apiErrorAdd " + this.errorLog.toString());
        }

    }

    /**
     * Same retry rule as handleGpsAuthError, but a DNS failure re-sends the Wi-Fi check. Any other
     * failure ends the lookup with step 9.
     */
    public final void handleWifiAuthError(Throwable t) {
        if (t instanceof UnknownHostException) {
            ++this.unknownHostRetryCount;
            if (this.unknownHostRetryCount < 10) {
                Observable.empty().compose(this.bindUntilEvent(FragmentEvent.DESTROY)).delay(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
                }, (e) -> {
                    Logger.exception((Throwable) e);
                }, () -> {
                    this.retryWifiAuth();
                });
                return;
            }
        }

        IORestClient.handleError("apiWifiAuthList", t, this.context);
        this.nextStep = 9;
        this.appendErrorLog(t);
    }

    /**
     * One matched workplace is copied into workplace and gives step 6. Several are kept for the
     * picker and give step 11. No match, or status 54001 or 54002, falls back to the GPS check.
     * Any other failure gives step 9.
     */
    public final void handleWifiAuthResponse(WifiInfo info) {
        Logger.info("####", "apiWifiAuthList next " + info.toString());
        if (IORestClient.isSuccess(info)) {
            if (info.body.WifiDataList != null && !info.body.WifiDataList.isEmpty()) {
                if (info.body.WifiDataList.size() == 1) {
                    WifiData data = (WifiData) info.body.WifiDataList.get(0);
                    this.workplace.WORKPLACE_ID = data.WORKPLACE_ID;
                    this.workplace.WORKPLACE_NAME = data.WORKPLACE_NAME;
                    this.workplace.wifiCount = data.MATCH_CNT;
                    this.workplace.authWifiList = data.WIFI_LIST;
                    this.workplace.WORKPLACE_ADDR = data.WORKPLACE_ADDR;
                    this.nextStep = 6;
                } else {
                    this.wifiDataList = new ArrayList(info.body.WifiDataList);
                    this.nextStep = 11;
                }
            } else {
                this.requestGpsAuth();
            }
        } else if (!IORestClient.isStatus(info, "54001") && !IORestClient.isStatus(info, "54002")) {
            this.nextStep = 9;
        } else {
            this.requestGpsAuth();
        }

    }

    /**
     * Handles the GPS check reply. A single match is copied into workplace, and every match is
     * kept in wifiDataList. When the temporary-workplace feature applies, the decision passes to
     * requestZallaLinGpsAuth with the match count. Otherwise 1 match gives step 6, several give 11
     * and none gives 7.
     */
    public final void handleGpsWifiResponse(WifiInfo info) {
        Logger.info("####", "apiWifiAuthList next " + info.toString());
        if (IORestClient.isSuccess(info)) {
            int wifiListCount = 0;
            if (info.body.WifiDataList != null && !info.body.WifiDataList.isEmpty()) {
                this.wifiMatched = true;
                wifiListCount = info.body.WifiDataList.size();
                this.wifiDataList = new ArrayList(info.body.WifiDataList);
                if (info.body.WifiDataList.size() == 1) {
                    WifiData data = (WifiData) info.body.WifiDataList.get(0);
                    this.workplace.WORKPLACE_ID = data.WORKPLACE_ID;
                    this.workplace.WORKPLACE_NAME = data.WORKPLACE_NAME;
                    this.workplace.wifiCount = data.MATCH_CNT;
                    this.workplace.authWifiList = data.WIFI_LIST;
                    this.workplace.WORKPLACE_ADDR = data.WORKPLACE_ADDR;
                }
            }

            if (FuncSet.zallaLinTarget()) {
                this.requestZallaLinGpsAuth(wifiListCount);
            } else if (info.body.WifiDataList != null && !info.body.WifiDataList.isEmpty()) {
                if (info.body.WifiDataList.size() == 1) {
                    this.nextStep = 6;
                } else {
                    this.nextStep = 11;
                }
            } else {
                AnalysisLegacy.logGps(this.gpsHelper, this.workplace, "0");
                this.nextStep = 7;
            }
        } else {
            AnalysisLegacy.logGps(this.gpsHelper, this.workplace, "0");
            // Status 54001 or 54002 is not treated as a hard failure: it goes to the
            // temporary-workplace check with a count of 0, or to step 7.
            if (!IORestClient.isStatus(info, "54001") && !IORestClient.isStatus(info, "54002")) {
                this.nextStep = 9;
            } else if (FuncSet.zallaLinTarget()) {
                this.requestZallaLinGpsAuth(0);
            } else {
                this.nextStep = 7;
            }
        }

    }

    /**
     * Drives check-in from nextStep and is re-entered every second while the step is still -1.
     * isFirst is true only for the call that should show progress. Calls are synchronized because
     * several delayed retries may be pending.
     */
    public final synchronized void punchIn(boolean isFirst) {
        if (isFirst) {
            this.startProgress();
        }

        Logger.info("####", "apiPunchIn " + this.workplace.WORKPLACE_ID + " / " + this.nextStep);
        switch (this.nextStep) {
            case -1:
                // Until the helper has scanned at least once, a waiting message is shown. The
                // Wi-Fi check is sent from here only on the first tick, and only if the
                // access-point list is already filled.
                if (this.gpsHelper != null && this.gpsHelper.getScanCount() == 0) {
                    this.showProgressMessage(true, this.getString(R.string.wifiScanWaiting));
                } else if (!TextUtils.isEmpty(this.workplace.apListJsonStr) && this.gpsWaitCount == 0) {
                    this.requestWifiAuth();
                }

                // Ticks 1 to 29 schedule another check one second later. Tick 30 gives up with
                // step 14, so waiting lasts about 29 seconds.
                ++this.gpsWaitCount;
                if (this.gpsWaitCount < 30) {
                    Logger.info("####", "apiPunchIn wait......." + Thread.currentThread().toString());
                    Observable.empty().compose(this.bindUntilEvent(FragmentEvent.DESTROY)).delay(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
                    }, (e) -> {
                        Logger.exception((Throwable) e);
                    }, () -> {
                        this.retryPunchIn();
                    });
                } else {
                    this.nextStep = 14;
                    this.finishPunch(null);
                }
                break;
            case 6:
                IOService service = IORestClient.getService();
                HashMap parameters = IORestClient.createMultipartParams();
                MultipartBody.Part filePart = NET.createFilePart(this.faceFilePath);
                // The photo file must exist even when it is not uploaded. Without it,
                // finishPunch(null) at step 6 shows "(no face)" and restarts the app.
                if (filePart == null) {
                    this.finishPunch(null);
                    return;
                }

                parameters.put("WORKPLACE_ID", NET.createTextBody(this.workplace.WORKPLACE_ID));
                parameters.put("STATUS", NET.createTextBody(this.faceMatched ? "1" : "0"));
                parameters.put("AUTH_DESC", NET.createTextBody(this.authDesc));
                parameters.put("WIFI_LIST", NET.createTextBody(this.workplace.apListJsonStr));
                parameters.put("MATCH_TYPE", NET.createTextBody(this.wifiMatched ? "2" : "1"));
                if (FuncSet.zallaLinTarget() && this.zallaLin != null) {
                    parameters.put("TEMP_WORKPLACE_ID", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_ID));
                    parameters.put("TEMP_WORKPLACE_NAME", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_NAME));
                    parameters.put("TEMP_WORKPLACE_LAT", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_LAT));
                    parameters.put("TEMP_WORKPLACE_LNG", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_LNG));
                    parameters.put("TEMP_WORKPLACE_REASON", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_REASON));
                }

                // The image is attached only when FuncSet requires saved face images. Otherwise
                // the request carries only the text fields.
                if (!FuncSet.isNeedSaveFaceImage()) {
                    filePart = null;
                }

                service.rxCheckIn(parameters, filePart).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((info) -> {
                    this.handlePunchInResponse((PunchInfo) info);
                }, (e) -> {
                    this.handlePunchInError((Throwable) e);
                }, () -> {
                });
                // GPS analytics are logged with "1" only for a matched face. Mismatched punches
                // are still sent without that log.
                if (this.faceMatched) {
                    AnalysisLegacy.logGps(this.gpsHelper, this.workplace, "1");
                }
                break;
            // Any other step, set earlier by the location callbacks, is reported through
            // finishPunch without a request.
            default:
                this.finishPunch(null);
                break;
        }

    }

    public final void retryPunchIn() {
        Logger.info("####", "apiPunchIn call " + Thread.currentThread().toString());
        this.punchIn(false);
    }

    /**
     * Both success and server-side rejection go through finishPunch, which interprets the status
     * code.
     */
    public final void handlePunchInResponse(PunchInfo info) {
        Logger.info("####", "apiPunchIn next " + info.toString());
        this.stopProgress();
        this.finishPunch(info);
    }

    /**
     * A transport error restarts the camera so the user can capture again.
     */
    public final void handlePunchInError(Throwable t) {
        this.resetCapture();
        this.stopProgress();
        IORestClient.handleError("PunchIn", t, this.context);
    }

    /**
     * Same state machine as punchIn. Check-out also needs the CHECK_ID of the current staff state,
     * sends REASON when it is set, and sends its fields in a different order.
     */
    public final synchronized void punchOut(final boolean isFirst) {
        if (isFirst) {
            this.startProgress();
        }

        Logger.info("####", "apiPunchOut " + this.workplace.WORKPLACE_ID + " / " + this.nextStep);
        switch (this.nextStep) {
            case -1:
                if (this.gpsHelper != null && this.gpsHelper.getScanCount() == 0) {
                    this.showProgressMessage(true, this.getString(R.string.wifiScanWaiting));
                } else if (!TextUtils.isEmpty(this.workplace.apListJsonStr) && this.gpsWaitCount == 0) {
                    this.requestWifiAuth();
                }

                ++this.gpsWaitCount;
                if (this.gpsWaitCount < 30) {
                    Logger.info("####", "apiPunchOut wait......." + Thread.currentThread().toString());
                    Observable.empty().compose(this.bindUntilEvent(FragmentEvent.DESTROY)).delay(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
                    }, (e) -> {
                        Logger.exception((Throwable) e);
                    }, () -> {
                        this.retryPunchOut();
                    });
                } else {
                    this.nextStep = 14;
                    this.finishPunch(null);
                }
                break;
            case 6:
                IOService service = IORestClient.getService();
                HashMap parameters = IORestClient.createMultipartParams();
                MultipartBody.Part filePart = NET.createFilePart(this.faceFilePath);
                if (filePart == null) {
                    this.finishPunch(null);
                    return;
                }

                parameters.put("WORKPLACE_ID", NET.createTextBody(this.workplace.WORKPLACE_ID));
                parameters.put("STATUS", NET.createTextBody(this.faceMatched ? "1" : "0"));
                parameters.put("MATCH_TYPE", NET.createTextBody(this.wifiMatched ? "2" : "1"));
                String checkId = null;
                if (StaffFragment.Companion.getUserState() != null) {
                    checkId = StaffFragment.Companion.getUserState().checkId;
                }

                // Without a check id no check-out can be sent. The user sees the generic error
                // with "(0)" and the app restarts.
                if (TextUtils.isEmpty(checkId)) {
                    IOToast.makeFromText(this.context, this.getString(R.string.commonError) + "(0)").show();
                    AppNavigator.restartApp(this.context);
                    return;
                }

                parameters.put("CHECK_ID", NET.createTextBody(checkId));
                parameters.put("WIFI_LIST", NET.createTextBody(this.workplace.apListJsonStr));
                parameters.put("AUTH_DESC", NET.createTextBody(this.authDesc));
                if (!TextUtils.isEmpty(this.reason)) {
                    parameters.put("REASON", NET.createTextBody(this.reason));
                }

                if (FuncSet.zallaLinTarget() && this.zallaLin != null) {
                    parameters.put("TEMP_WORKPLACE_ID", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_ID));
                    parameters.put("TEMP_WORKPLACE_NAME", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_NAME));
                    parameters.put("TEMP_WORKPLACE_LAT", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_LAT));
                    parameters.put("TEMP_WORKPLACE_LNG", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_LNG));
                    parameters.put("TEMP_WORKPLACE_REASON", NET.createTextBody(this.zallaLin.TEMP_WORKPLACE_REASON));
                }

                if (!FuncSet.isNeedSaveFaceImage()) {
                    filePart = null;
                }

                service.rxCheckOut(parameters, filePart).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((info) -> {
                    this.handlePunchOutResponse((PunchInfo) info);
                }, (e) -> {
                    this.handlePunchOutError((Throwable) e);
                }, () -> {
                });
                if (this.faceMatched) {
                    AnalysisLegacy.logGps(this.gpsHelper, this.workplace, "1");
                }
                break;
            default:
                this.finishPunch(null);
                break;
        }

    }

    public final void retryPunchOut() {
        Logger.info("####", "apiPunchOut call " + Thread.currentThread().toString());
        this.punchOut(false);
    }

    public final void handlePunchOutResponse(PunchInfo info) {
        Logger.info("####", "apiPunchOut next " + info.toString());
        this.stopProgress();
        this.finishPunch(info);
    }

    public final void handlePunchOutError(Throwable t) {
        this.resetCapture();
        this.stopProgress();
        IORestClient.handleError("PunchOut", t, this.context);
    }

    /**
     * Request code 8820 comes from the place list opened in finishPunch. A resultCode of -1 ends
     * with step 0. Any other resultCode must be a valid index into wifiDataList: that workplace is
     * copied in and the punch resumes at step 6. Other request codes go to the WifiGPS singleton.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("####", this.tag + "] FonActivityResult " + requestCode + " / " + resultCode + " / " + (data != null));
        if (requestCode == 8820) {
            if (resultCode == -1) {
                this.nextStep = 0;
                this.finishPunch(null);
                return;
            }

            WifiData wifiData = (WifiData) this.wifiDataList.get(resultCode);
            this.workplace.WORKPLACE_ID = wifiData.WORKPLACE_ID;
            this.workplace.WORKPLACE_NAME = wifiData.WORKPLACE_NAME;
            this.workplace.wifiCount = wifiData.MATCH_CNT;
            this.workplace.authWifiList = wifiData.WIFI_LIST;
            this.workplace.WORKPLACE_ADDR = wifiData.WORKPLACE_ADDR;
            this.nextStep = 6;

            // A RuntimeException while resuming the punch restarts the app instead of leaving the
            // screen half-finished.
            try {
                switch (this.authMode) {
                    case PUNCHIN:
                        this.punchIn(true);
                        break;
                    case PUNCHOUT:
                        this.punchOut(true);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                Logger.exception(e);
                AppNavigator.restartApp(this.context);
            }
        } else {
            WifiGPS.getInstance().onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Turns nextStep and an optional server reply into the outcome. Step 11 opens the place list.
     * Any step other than 6 is reported as the result code with the collected extras. Step 6 with
     * a reply interprets its status, and step 6 without a reply restarts the app.
     */
    public final void finishPunch(PunchInfo punchData) {
        Logger.info(BaseFragment.defaultTag, "PunchResult " + (punchData != null) + " / " + this.nextStep);
        if (this.nextStep == 11) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_KEY_AUTH_MODE", this.authMode);
            bundle.putSerializable("EXTRA_KEY_WIFI_LIST", this.wifiDataList);
            bundle.putInt("EXTRA_KEY_LIST_MODE", this.listMode);
            PlaceListDialogFragment dialog = PlaceListDialogFragment.newInstance(bundle);
            dialog.setTargetFragment( null, 8820);
            AppUtils.showDialogIfAbsent(this.getChildFragmentManager(), dialog);
        } else {
            Intent intent;
            if (this.nextStep != 6) {
                intent = new Intent();
                intent.putExtra("EXTRA_KEY_AUTH_MODE", this.authMode);
                intent.putExtra("EXTRA_KEY_PLACE_DATA", this.workplace);
                intent.putExtra("EXTRA_KEY_FACE_FILE_PATH", this.faceFilePath);
                intent.putExtra("EXTRA_KEY_IS_FACE_MATCH", this.faceMatched);
                if (this.wifiDataList != null && !this.wifiDataList.isEmpty()) {
                    intent.putExtra("EXTRA_KEY_WIFI_LIST", this.wifiDataList);
                }

                if (FuncSet.zallaLinTarget() && this.zallaLinList != null) {
                    intent.putExtra("EXTRA_KEY_TEMP_WORKPLACE_LIST", this.zallaLinList);
                }

                this.activity.onFragmentResult(this.nextStep, intent);
            } else if (punchData != null) {
                // Success reports code 4. Status 50003 shows the face-mismatch dialog after
                // restarting the camera. Statuses 60001 to 60004 show the code and restart the
                // app. Anything else shows the server error and restarts capture.
                if (IORestClient.isSuccess(punchData)) {
                    intent = new Intent();
                    intent.putExtra("EXTRA_KEY_AUTH_MODE", this.authMode);
                    intent.putExtra("EXTRA_KEY_PLACE_DATA", this.workplace);
                    this.activity.onFragmentResult(4, intent);
                } else if (IORestClient.isStatus(punchData, "50003")) {
                    this.resetCapture();
                    (new InfoDialog(this.context, InfoDialog.DIALOG_TYPE.ICON)).setMessageAndSub(this.getString(R.string.faceMismatchTitle), this.getString(R.string.faceRetryGuide), R.drawable.faceAlertIcon).setDismissAction(this.retryRunnable).show();
                } else if (IORestClient.isStatus(punchData, "60001")) {
                    IOToast.makeFromText(this.context, this.getString(R.string.commonError) + "(" + punchData.header.STATUS_CODE + ")").show();
                    AppNavigator.restartApp(this.context);
                } else if (IORestClient.isStatus(punchData, "60002")) {
                    IOToast.makeFromText(this.context, this.getString(R.string.commonError) + "(" + punchData.header.STATUS_CODE + ")").show();
                    AppNavigator.restartApp(this.context);
                } else if (IORestClient.isStatus(punchData, "60003")) {
                    IOToast.makeFromText(this.context, this.getString(R.string.commonError) + "(" + punchData.header.STATUS_CODE + ")").show();
                    AppNavigator.restartApp(this.context);
                } else if (IORestClient.isStatus(punchData, "60004")) {
                    IOToast.makeFromText(this.context, this.getString(R.string.commonError) + "(" + punchData.header.STATUS_CODE + ")").show();
                    AppNavigator.restartApp(this.context);
                } else {
                    this.resetCapture();
                    IORestClient.showError(punchData, this.context);
                }
            } else {
                IOToast.makeFromText(this.context, this.getString(R.string.commonError) + "(no face)").show();
                AppNavigator.restartApp(this.context);
            }

        }
    }

    /**
     * Runs only when a user was passed in. A missing photo file finishes the activity with result
     * 9. Otherwise the user's sign-up fields are turned into JSON, encrypted, and sent together
     * with the photo.
     */
    public final void signUp() {
        if (this.loginUser != null) {
            this.startProgress();
            IOService service = IORestClient.getService();
            HashMap parameters = IORestClient.createMultipartParams();
            MultipartBody.Part filePart = NET.createFilePart(this.faceFilePath);
            if (filePart == null) {
                IOToast.makeFromText(this.context, this.getString(R.string.commonError) + "(no face)").show();
                this.activity.setResult(9, null);
                this.activity.finish();
            } else {
                SIGNUP_REQUEST_INFO requestInfo = new SIGNUP_REQUEST_INFO();
                requestInfo.EMAIL = this.loginUser.Email;
                requestInfo.PHONE = this.loginUser.Phone;
                requestInfo.PWD = this.loginUser.PlainPass;
                requestInfo.CLIENT_ID = this.loginUser.CompanyID;
                requestInfo.TERMS_AGREE_LIST = this.loginUser.agreeTerms;
                if (this.loginUser.agreeMarketings != null) {
                    requestInfo.MARKETING_AGREE_LIST = this.loginUser.agreeMarketings;
                }

                // The salt is the server-synced current time in milliseconds as decimal text. It
                // is sent in the clear as SALT and also feeds the key derivation.
                String salt = Long.toString(ServerTimeSync.getNow().getMillis());
                parameters.put("SALT", NET.createTextBody(salt));

                try {
                    // Every backslash is removed from the JSON text before encryption, including
                    // any that appear inside field values. The AES key is derived from a constant
                    // string and the salt.
                    String infoJson = AppUtils.toJsonString(requestInfo).replace("\\", "");
                    String key = AesCipher.deriveKey("INFO_SECRET_KEY_PLACEHOLDER_0000", salt);
                    String info = new AesCipher(key, "IV_PLACEHOLDER16").encrypt(infoJson);
                    parameters.put("INFO", NET.createTextBody(info));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    IOToast.makeFromText(IOApp.getLocalizedContext(), ex.toString()).show();
                    return;
                }

                service.rxSignUp(parameters, filePart).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((accountInfo) -> {
                    this.handleJoinResponse((accountInfo) accountInfo);
                }, (e) -> {
                    this.handleJoinError((Throwable) e);
                }, () -> {
                });
            }
        }
    }

    /**
     * Success clears both the plain and hashed password from the user object and finishes with
     * RESULT_OK, putting the photo path in IS_JOIN. Status 52009 finishes with result 9. Any other
     * status shows the error and reopens the camera.
     */
    public final void handleJoinResponse(accountInfo accountData) {
        Logger.info("####", "join next " + accountData.toString());
        this.stopProgress();
        if (IORestClient.isSuccess(accountData)) {
            AnalysisLegacy.logSignUp();
            Intent result = new Intent();
            result.putExtra("IS_JOIN", this.faceFilePath);
            this.loginUser.PlainPass = null;
            this.loginUser.HashPass = null;
            this.activity.setResult(Activity.RESULT_OK, result);
            this.activity.finish();
        } else if (IORestClient.isStatus(accountData, "52009")) {
            IOToast.makeFromText(this.context, this.getString(R.string.signUpRejected)).show();
            this.activity.setResult(9, null);
            this.activity.finish();
        } else {
            this.resetCapture();
            IORestClient.showError(accountData, this.context);
        }

    }

    public final void handleJoinError(Throwable t) {
        this.resetCapture();
        this.stopProgress();
        IORestClient.handleError("Join", t, this.context);
    }

    /**
     * Works like signUp but encrypts the user id, new password, face status and authDesc. The
     * photo is attached only when FuncSet requires saved face images.
     */
    public final void requestPwdRenew() {
        if (this.loginUser != null) {
            this.startProgress();
            IOService service = IORestClient.getService();
            HashMap parameters = IORestClient.createMultipartParams();
            PWD_RENEW_REQUEST_INFO requestInfo = new PWD_RENEW_REQUEST_INFO();
            requestInfo.USER_ID = this.loginUser.UserId;
            requestInfo.NEW_PWD = this.loginUser.PlainPass;
            requestInfo.STATUS = this.faceMatched ? "1" : "0";
            requestInfo.AUTH_DESC = this.authDesc;
            String salt = Long.toString(ServerTimeSync.getNow().getMillis());
            parameters.put("SALT", NET.createTextBody(salt));

            try {
                String infoJson = AppUtils.toJsonString(requestInfo).replace("\\", "");
                String key = AesCipher.deriveKey("INFO_SECRET_KEY_PLACEHOLDER_0000", salt);
                String info = new AesCipher(key, "IV_PLACEHOLDER16").encrypt(infoJson);
                parameters.put("INFO", NET.createTextBody(info));
            } catch (Exception ex) {
                ex.printStackTrace();
                IOToast.makeFromText(IOApp.getLocalizedContext(), ex.toString()).show();
                return;
            }

            MultipartBody.Part filePart = FuncSet.isNeedSaveFaceImage() ? NET.createFilePart(this.faceFilePath) : null;
            service.rxNewPwd(parameters, filePart).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((head) -> {
                this.handlePwdRenewResponse((baseHead) head);
            }, (e) -> {
                this.handlePwdRenewError((Throwable) e);
            }, () -> {
            });
        }
    }

    /**
     * Success finishes with result 4 after clearing the passwords. Statuses 52004 and 52005 finish
     * with RESULT_CANCELED. Every other status shows a message and falls through to resetCapture.
     */
    public final void handlePwdRenewResponse(baseHead head) {
        Logger.info("####", "apiReNewPwd next " + head.toString());
        this.stopProgress();
        if (IORestClient.isSuccess(head)) {
            this.activity.setResult(4, null);
            this.loginUser.PlainPass = null;
            this.loginUser.HashPass = null;
            this.activity.finish();
            return;
        } else if (IORestClient.isStatus(head, "52001")) {
            IOToast.makeFromText(this.context, this.getString(R.string.commonError) + "(USER_INFO_NOT_FOUND)").show();
        } else if (IORestClient.isStatus(head, "52003")) {
            IOToast.makeFromText(this.context, this.getString(R.string.pwdRenewRejected)).show();
        } else if (IORestClient.isStatus(head, "52004")) {
            this.activity.setResult(Activity.RESULT_CANCELED, null);
            this.activity.finish();
            return;
        } else if (IORestClient.isStatus(head, "52005")) {
            this.activity.setResult(Activity.RESULT_CANCELED, null);
            this.activity.finish();
            return;
        } else if (IORestClient.isStatus(head, "50003")) {
            (new InfoDialog(this.context, InfoDialog.DIALOG_TYPE.ICON)).setMessageAndSub(this.getString(R.string.faceMismatchTitle), this.getString(R.string.faceRetryGuide), R.drawable.faceAlertIcon).show();
        } else {
            IORestClient.showError(head, this.context);
        }

        this.resetCapture();
    }

    public final void handlePwdRenewError(Throwable t) {
        this.resetCapture();
        this.stopProgress();
        IORestClient.handleError("NewPwd", t, this.context);
    }

    /**
     * Uploads the new photo as the user's face. USER_ID is added only for password change and
     * face-only mode, and the other modes send no user id.
     */
    public final void resetFace() {
        this.startProgress();
        IOService service = IORestClient.getService();
        HashMap parameters = IORestClient.createMultipartParams();
        if (this.authMode == AUTH_MODE.CHANGE_PWD || this.authMode == AUTH_MODE.FACE_ONLY) {
            parameters.put("USER_ID", NET.createTextBody(this.loginUser.UserId));
        }

        MultipartBody.Part filePart = NET.createFilePart(this.faceFilePath);
        service.rxResetFace(parameters, filePart).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((head) -> {
            this.handleReFaceResponse((baseHead) head);
        }, (e) -> {
            this.handleReFaceError((Throwable) e);
        }, () -> {
        });
    }

    /**
     * On success the stored account's ReFace flag is set to "0", and the flow continues as if the
     * face had matched. The fragment's own loginUser is not changed here.
     */
    public final void handleReFaceResponse(baseHead info) {
        Logger.info("####", "ApiReface next " + info.toString());
        if (IORestClient.isSuccess(info)) {
            LoginUser loginUser = Account.getLoginUser();
            if (loginUser != null) {
                loginUser.ReFace = "0";
                Account.setLoginUser(loginUser);
            }

            this.handleFaceMatchResult(false);
        } else {
            this.resetCapture();
            this.stopProgress();
            IORestClient.showError(info, this.context);
        }

    }

    public final void handleReFaceError(Throwable t) {
        this.resetCapture();
        Logger.info("####", "ApiReface throwable " + t.getMessage());
        this.stopProgress();
        AnalysisLegacy.sendLog(AnalysisLegacy.LogType.ATTENDANCE, "unknown case 3");
        IOToast.makeFromResource(this.context, R.string.commonError).show();
    }

    /**
     * Uploads the new face with IS_SEPARATE_PROFILE_IMG set to "true".
     */
    public final void addFace() {
        this.startProgress();
        IOService service = IORestClient.getService();
        HashMap parameters = IORestClient.createMultipartParams();
        parameters.put("IS_SEPARATE_PROFILE_IMG", NET.createTextBody("true"));

        MultipartBody.Part filePart = NET.createFilePart(this.faceFilePath);
        service.rxAddFace(parameters, filePart).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((info) -> {
            this.handleAddFaceResponse((ReFaceList) info);
        }, (e) -> {
            this.handleAddFaceError((Throwable) e);
        }, () -> {
        });
    }

    /**
     * When the server returns a face image, the stored user gets the new image path and update
     * time, loading the user first if this fragment has none. Closing the success dialog is
     * handled by FaceValidationDismissListener.
     */
    public final void handleAddFaceResponse(ReFaceList info) {
        Logger.info("####", "ApiAddFace next " + info.toString());
        this.stopProgress();
        if (IORestClient.isSuccess(info)) {
            if (!TextUtils.isEmpty(info.body.FACE_IMG)) {
                if (this.loginUser == null) {
                    this.loginUser = Account.getLoginUser();
                }

                this.loginUser.ProfileImage = info.body.FACE_IMG;
                this.loginUser.FACE_UPDATE_DT = info.body.FACE_UPDATE_DT;
                Account.setLoginUser(this.loginUser);
            }

            Dialog dialog = new InfoDialog(this.getContext(), InfoDialog.DIALOG_TYPE.ICON)
                    .setMessageWithIcon(this.getString(R.string.addFaceSuccess), R.drawable.successIcon);
            dialog.setOnDismissListener(new FaceValidationDismissListener(this));
            dialog.show();
        } else {
            this.resetCapture();
            IORestClient.showError(info, this.context);
        }

    }

    public final void handleAddFaceError(Throwable t) {
        this.stopProgress();
        this.resetCapture();
        AnalysisLegacy.sendLog(AnalysisLegacy.LogType.ATTENDANCE, "unknown case 4");
        IOToast.makeFromResource(this.context, R.string.commonError).show();
    }

    private void bindViews(View rootView) {

        // The captureButton view is kept in backButton, and tapping it takes the photo.
        this.backButton = rootView.findViewById(R.id.captureButton);
        this.backButton.setOnClickListener((View v) -> {
            this.onTakeFaceClicked(v);
        });
        this.switchCameraText = rootView.findViewById(R.id.switchCameraText);
        this.cameraView = rootView.findViewById(R.id.cameraView);
        this.retakeButton = rootView.findViewById(R.id.retakeButton);
        this.retakeButton.setOnClickListener((View v) -> {
            this.onCleanImageClicked(v);
        });
        this.previewImage = rootView.findViewById(R.id.previewImage);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.overlayLayout = rootView.findViewById(R.id.overlayLayout);
        this.countDownLayout = rootView.findViewById(R.id.countDownLayout);
        this.tipImage = rootView.findViewById(R.id.tipImage);
        this.countDownText = rootView.findViewById(R.id.countDownText);
        this.verifyButton = rootView.findViewById(R.id.verifyButton);
        this.verifyButton.setOnClickListener((View v) -> {
            this.onVerifyClicked(v);
        });
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.cancelButton.setOnClickListener((View v) -> {
            this.onCancelClicked(v);
        });
        this.resultLayout = rootView.findViewById(R.id.resultLayout);
        this.profileImageView = rootView.findViewById(R.id.profileImage);
        this.faceImageView = rootView.findViewById(R.id.faceImage);

    }

    public final void onTakeFaceClicked(View v) {
        this.takeFace();
    }

    public final void onCleanImageClicked(View v) {
        this.cleanTestImage();
    }

    public final void onVerifyClicked(View v) {
        this.startFaceVerification();
    }

    public final void onCancelClicked(View v) {
        this.resetCapture();
    }

    /**
     * Only in test mode: it resets the retake button image, and in other modes it does nothing.
     */
    public void cleanTestImage() {
        Logger.info("####", "CleanTestImage");
        if (this.testMode) {
            this.retakeButton.setImageResource(R.drawable.defaultFaceImage);
        }

    }

    /**
     * Disposes the countdown first so a timeout cannot end capture while the picture is being
     * processed. The picture arrives later in onPictureTaken, and failures are only logged.
     */
    public void takeFace() {
        Logger.info("####", "TakeFace");
        this.setProgressVisible(true);

        try {
            if (this.countDownDisposable != null && !this.countDownDisposable.isDisposed()) {
                this.countDownDisposable.dispose();
            }

            this.cameraView.capturePicture();
        } catch (RuntimeException e) {
            Logger.exception(e);
        }

    }

    /**
     * Runs on the io thread. The boolean passed to the scaler is true for sign-up, add-face and
     * add-place. The returned path becomes faceFilePath, which processCapturedImage checks for
     * emptiness.
     */
    public final void onPhotoTaken(byte[] bytes) {
        if (this.authMode == AUTH_MODE.JOIN) {
            Analysis.SignUpTracker.INSTANCE.log(Analysis.SignUp.Action.TakePhoto, null, null);
        }

        this.faceFilePath = ImageUtils.scaleImageBytesToFile(bytes, this.authMode == AUTH_MODE.JOIN || this.authMode == AUTH_MODE.ADD_FACE || this.authMode == AUTH_MODE.ADD_PLACE);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.faceValidation;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Reads the arguments first because the mode decides everything else. Punch modes need a
     * logged-in account and start the location lookup when no workplace was passed, or go straight
     * to step 6 when one was. FACE_ONLY outside count mode and CHANGE_PWD need a user in the
     * arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            this.countMode = args.getBoolean("EXTRA_KEY_COUNT_MODE", this.countMode);
            this.testMode = args.getBoolean("TEST_MODE", this.testMode);
            if (args.containsKey("EXTRA_KEY_USER_DATA")) {
                this.loginUser = (LoginUser) args.getSerializable("EXTRA_KEY_USER_DATA");
            }

            if (args.containsKey("EXTRA_KEY_AUTH_MODE")) {
                this.authMode = (AUTH_MODE) args.getSerializable("EXTRA_KEY_AUTH_MODE");
            }

            if (args.containsKey("EXTRA_KEY_PLACE_DATA")) {
                this.workplace = (WorkplaceLegacy) args.getSerializable("EXTRA_KEY_PLACE_DATA");
            }

            if (args.containsKey("EXTRA_KEY_REASON")) {
                this.reason = args.getString("EXTRA_KEY_REASON");
            }
        }

        // This local builder reuses the field's name and is used only for the diagnostic log.
        StringBuilder loginUser = new StringBuilder();
        loginUser.append("FaceValidationFragment \n");
        loginUser.append("mMode : ");
        loginUser.append(this.authMode != null ? this.authMode.name() : " null ");
        loginUser.append("\n");
        loginUser.append("mUser : ");
        loginUser.append(this.loginUser != null ? this.loginUser.toString() : " null ");
        loginUser.append("\n");
        loginUser.append("mPlaceData : ");
        loginUser.append(this.workplace != null ? this.workplace.toString() : " null ");
        loginUser.append("\n");
        Logger.info("####", loginUser.toString());
        // authMode must be non-null here, because a switch on a null enum throws
        // NullPointerException.
        switch (this.authMode) {
            case PUNCHIN:
            case PUNCHOUT:
                LoginUser loginUser1 = Account.getLoginUser();
                if (loginUser1 == null) {
                    AppNavigator.moveToLogin(this.context);
                } else {
                    this.faceId = loginUser1.FaceId;
                    this.companyId = loginUser1.CompanyID;
                    if (this.workplace == null) {
                        this.nextStep = -1;
                        this.workplace = new WorkplaceLegacy();
                        this.startGpsCheck();
                    } else {
                        this.nextStep = 6;
                    }
                }
                break;
            case ADD_FACE:
            default:
                break;
            case ADD_PLACE:
                this.nextStep = 6;
                loginUser1 = Account.getLoginUser();
                if (loginUser1 == null) {
                    AppNavigator.moveToLogin(this.context);
                } else {
                    this.faceId = loginUser1.FaceId;
                    this.companyId = loginUser1.CompanyID;
                    this.retryRunnable = new Runnable() {
                        @Override
                        public void run() {
                            FaceValidationFragment.this.finishCapture(FaceValidationFragment.this.faceMatched);
                        }
                    };
                }
                break;
            case FACE_ONLY:
                if (this.countMode) {
                    loginUser1 = Account.getLoginUser();
                    if (loginUser1 == null) {
                        AppNavigator.moveToLogin(this.context);
                    } else {
                        this.faceId = loginUser1.FaceId;
                        this.companyId = loginUser1.CompanyID;
                        this.retryRunnable = new Runnable() {
                            @Override
                            public void run() {
                                FaceValidationFragment.this.finishCapture(FaceValidationFragment.this.faceMatched);
                            }
                        };
                    }
                } else {
                    this.faceId = this.loginUser.FaceId;
                    this.companyId = this.loginUser.CompanyID;
                }
                break;
            case CHANGE_PWD:
                this.faceId = this.loginUser.FaceId;
                this.companyId = this.loginUser.CompanyID;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("####", "onCreateView " + this.tag + " " + (this.rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The camera is released while paused and restarted in onResume, which also brings the preview
     * back after returning from other screens.
     */
    @Override
    public void onPause() {
        if (this.cameraView != null) {
            this.cameraView.stop();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.cameraView != null) {
            this.cameraView.start();
        }

    }

    /**
     * Releases the location helper, the camera, the countdown and the shared IOGPSWifi instance
     * before the base class tears down the rest.
     */
    @Override
    public void onDestroy() {
        if (this.gpsHelper != null) {
            this.gpsHelper.release();
        }

        if (this.cameraView != null) {
            this.cameraView.destroy();
        }

        if (this.countDownDisposable != null && !this.countDownDisposable.isDisposed()) {
            this.countDownDisposable.dispose();
        }

        IOGPSWifi.destroyInstance();
        super.onDestroy();
    }

    /**
     * Gson model for the sign-up payload. It is serialized to JSON, stripped of backslashes and
     * encrypted into the INFO field.
     */
    public static final class SIGNUP_REQUEST_INFO implements Serializable {
        private static final long serialVersionUID = 4652781027386425389L;
        @Expose
        @SerializedName("EMAIL")
        public String EMAIL;
        @Expose
        @SerializedName("PHONE")
        public String PHONE;
        @Expose
        @SerializedName("PWD")
        public String PWD;
        @Expose
        @SerializedName("CLIENT_ID")
        public String CLIENT_ID;
        @Expose
        @SerializedName("TERMS_AGREE_LIST")
        public List<String> TERMS_AGREE_LIST;
        @Expose
        @SerializedName("MARKETING_AGREE_LIST")
        public List<String> MARKETING_AGREE_LIST;

        public SIGNUP_REQUEST_INFO() {
        }
    }

    /**
     * Gson model for the password renewal payload, encrypted into INFO in the same way as the
     * sign-up model.
     */
    public static final class PWD_RENEW_REQUEST_INFO implements Serializable {
        private static final long serialVersionUID = 6473536397154853636L;
        @Expose
        @SerializedName("USER_ID")
        public String USER_ID;
        @Expose
        @SerializedName("NEW_PWD")
        public String NEW_PWD;
        @Expose
        @SerializedName("STATUS")
        public String STATUS;
        @Expose
        @SerializedName("AUTH_DESC")
        public String AUTH_DESC;

        public PWD_RENEW_REQUEST_INFO() {
        }
    }
}
