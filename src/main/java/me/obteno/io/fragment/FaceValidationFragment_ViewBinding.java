/*
 * Looks up the fragment's views in an inflated layout by resource ID, stores them in the
 * fragment's fields, and attaches debounced click listeners to four of them that call takeFace,
 * cleanTestImage, startFaceVerification and resetCapture on the fragment. The constructor must run
 * on the UI thread with the layout already inflated. unbind reverses the work: it nulls every
 * field it filled and detaches the four listeners. It can succeed only once per instance.
 */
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
  /**
   * Fragment whose fields are filled. It becomes null after unbind, and unbind checks that to
   * detect a second call.
   */
  public FaceValidationFragment target;

  /**
   * Kept only so unbind can remove the click listener from the btn_take_face view; the same view
   * is stored in the fragment as backButton.
   */
  public View takeFaceView;
  /**
   * Holds the face_guideline view, which is stored in the fragment as retakeButton, so its
   * listener can be detached later.
   */
  public View faceGuideView;
  /**
   * Holds the btn_registration view (the fragment's verifyButton) for listener removal in unbind.
   */
  public View regProfileView;
  /**
   * Holds the tx_re_take view (the fragment's cancelButton) for listener removal in unbind.
   */
  public View reTakeImageView;

  @UiThread
  public FaceValidationFragment_ViewBinding(final FaceValidationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no view with this ID. The quoted description only
    // names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.btn_take_face, "field 'backButton' and method 'takeFace'");
    // castView checks the found view against ImageButton, so changing the widget type in the
    // layout without changing the field type breaks binding here.
    target.backButton = Utils.castView(view, R.id.btn_take_face, "field 'backButton'", ImageButton.class);
    takeFaceView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so takeFace is
    // not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeFace();
      }
    });
    // Views that need no click handling are found and type-checked in a single call.
    target.switchCameraText = Utils.findRequiredViewAsType(source, R.id.debug_change_facing_camera, "field 'switchCameraText'", TextView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView2.class);
    view = Utils.findRequiredView(source, R.id.face_guideline, "field 'retakeButton' and method 'cleanTestImage'");
    target.retakeButton = Utils.castView(view, R.id.face_guideline, "field 'retakeButton'", ImageView.class);
    // The face guideline image also acts as a button. Tapping it calls cleanTestImage, so this
    // view must stay clickable in the layout.
    faceGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanTestImage();
      }
    });
    // Several views here are not named after their IDs (face_steel becomes previewImage, timer
    // becomes tipImage), so the ID, not the field name, decides which widget is bound.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.face_steel, "field 'previewImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tx_title_face, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.tx_title_face_sub, "field 'subtitleText'", TextView.class);
    target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.camera_layer, "field 'overlayLayout'", FrameLayout.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.timer_layer, "field 'countDownLayout'", LinearLayout.class);
    target.tipImage = Utils.findRequiredViewAsType(source, R.id.timer, "field 'tipImage'", ImageView.class);
    target.countDownText = Utils.findRequiredViewAsType(source, R.id.timer_count, "field 'countDownText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_registration, "field 'verifyButton' and method 'startFaceVerification'");
    target.verifyButton = Utils.castView(view, R.id.btn_registration, "field 'verifyButton'", TextView.class);
    regProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFaceVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_re_take, "field 'cancelButton' and method 'resetCapture'");
    target.cancelButton = Utils.castView(view, R.id.tx_re_take, "field 'cancelButton'", TextView.class);
    reTakeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetCapture();
      }
    });
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.add_face_layer, "field 'resultLayout'", ConstraintLayout.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_before, "field 'profileImageView'", ImageView.class);
    target.faceImageView = Utils.findRequiredViewAsType(source, R.id.profile_after, "field 'faceImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceValidationFragment target = this.target;
    // A second unbind throws here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the instance is marked as unbound even if a
    // later step fails.
    this.target = null;

    target.backButton = null;
    target.switchCameraText = null;
    target.cameraView = null;
    target.retakeButton = null;
    target.previewImage = null;
    target.titleText = null;
    target.subtitleText = null;
    target.overlayLayout = null;
    target.countDownLayout = null;
    target.tipImage = null;
    target.countDownText = null;
    target.verifyButton = null;
    target.cancelButton = null;
    target.resultLayout = null;
    target.profileImageView = null;
    target.faceImageView = null;

    // Detaching the listeners drops their references to the fragment, so views that outlive the
    // fragment do not keep it reachable.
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
