package me.obteno.io.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.otaliastudios.cameraview.CameraView2;

import me.obteno.io.cps.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 人脸辨识
 */
public class FaceValidationFragment_ViewBinding implements Unbinder {
  public FaceValidationFragment target;

  public View takeFaceView;
  public View faceGuideView;
  public View regProfileView;
  public View reTakeImageView;

  @UiThread
  public FaceValidationFragment_ViewBinding(final FaceValidationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_take_face, "field 'mBtnTakeFace' and method 'TakeFace'");
    target.mBtnTakeFace = Utils.castView(view, R.id.btn_take_face, "field 'mBtnTakeFace'", ImageButton.class);
    // Keeps the raw view so unbind can detach its click listener after the target field has been
    // cleared.
    takeFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TakeFace();
      }
    });
    target.mDebugChangeFacingCamera = Utils.findRequiredViewAsType(source, R.id.debug_change_facing_camera, "field 'mDebugChangeFacingCamera'", TextView.class);
    target.mCamera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCamera'", CameraView2.class);
    view = Utils.findRequiredView(source, R.id.face_guideline, "field 'mFaceGuide' and method 'CleanTestImage'");
    target.mFaceGuide = Utils.castView(view, R.id.face_guideline, "field 'mFaceGuide'", ImageView.class);
    // The face guideline image also acts as a button. Tapping it calls CleanTestImage, so this
    // view must stay clickable in the layout.
    faceGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CleanTestImage();
      }
    });
    target.mFaceSteel = Utils.findRequiredViewAsType(source, R.id.face_steel, "field 'mFaceSteel'", ImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tx_title_face, "field 'mDesc'", TextView.class);
    target.mDescSub = Utils.findRequiredViewAsType(source, R.id.tx_title_face_sub, "field 'mDescSub'", TextView.class);
    target.mCameraLayer = Utils.findRequiredViewAsType(source, R.id.camera_layer, "field 'mCameraLayer'", FrameLayout.class);
    target.mTimerLayer = Utils.findRequiredViewAsType(source, R.id.timer_layer, "field 'mTimerLayer'", LinearLayout.class);
    target.miTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'miTimer'", ImageView.class);
    target.mTimerCount = Utils.findRequiredViewAsType(source, R.id.timer_count, "field 'mTimerCount'", TextView.class);
    // One lookup serves both the field and the click binding, so the same view instance gets both.
    view = Utils.findRequiredView(source, R.id.btn_registration, "field 'mBtnRegProfile' and method 'ApiProcess'");
    target.mBtnRegProfile = Utils.castView(view, R.id.btn_registration, "field 'mBtnRegProfile'", TextView.class);
    regProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ApiProcess();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_re_take, "field 'mReTakeImage' and method 'reStartCamera'");
    target.mReTakeImage = Utils.castView(view, R.id.tx_re_take, "field 'mReTakeImage'", TextView.class);
    reTakeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reStartCamera();
      }
    });
    target.mAddFaceLayer = Utils.findRequiredViewAsType(source, R.id.add_face_layer, "field 'mAddFaceLayer'", ConstraintLayout.class);
    target.mAddFaceBefore = Utils.findRequiredViewAsType(source, R.id.profile_before, "field 'mAddFaceBefore'", ImageView.class);
    target.mAddFaceAfter = Utils.findRequiredViewAsType(source, R.id.profile_after, "field 'mAddFaceAfter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the target first, so a second unbind call throws instead of nulling fields that are
    // already gone.
    FaceValidationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnTakeFace = null;
    target.mDebugChangeFacingCamera = null;
    target.mCamera = null;
    target.mFaceGuide = null;
    target.mFaceSteel = null;
    target.mDesc = null;
    target.mDescSub = null;
    target.mCameraLayer = null;
    target.mTimerLayer = null;
    target.miTimer = null;
    target.mTimerCount = null;
    target.mBtnRegProfile = null;
    target.mReTakeImage = null;
    target.mAddFaceLayer = null;
    target.mAddFaceBefore = null;
    target.mAddFaceAfter = null;

    // Listeners are removed from the saved views because the anonymous listeners still hold the
    // fragment. Dropping them lets the fragment be collected while the views live on.
    takeFaceView.setOnClickListener(null);
    takeFaceView = null;
    faceGuideView.setOnClickListener(null);
    faceGuideView = null;
    regProfileView.setOnClickListener(null);
    regProfileView = null;
    reTakeImageView.setOnClickListener(null);
    reTakeImageView = null;
  }
}
