/*
 * Connects a C2ENoticeDetailFragment to its layout through ButterKnife. The constructor finds each
 * required view under source by id and stores it in the fragment's matching field. It also sends
 * clicks on the profile view and the upload button to the fragment's onClick. unbind reverses this
 * by nulling every field and detaching both listeners, and it can succeed only once per binding.
 */
package me.obteno.io.architecture.c2e.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import me.obteno.io.architecture.c2e.detail.view.AttachView;
import me.obteno.io.architecture.c2e.detail.view.StatisticsView;
import me.obteno.io.architecture.common.view.IOMultiFrameImageView;
import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class C2ENoticeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public C2ENoticeDetailFragment target;

  /**
   * Kept only so unbind can remove the listener set on the profile view; uploadView does the same
   * for the upload button.
   */
  public View profileView;

  public View uploadView;

  @UiThread
  public C2ENoticeDetailFragment_ViewBinding(final C2ENoticeDetailFragment target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field if
    // the id is absent from source or the view has another class, so a layout mismatch fails here
    // rather than as a null field later.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    View view;
    // The profile view is both a field and a click source. It is fetched as a plain View first,
    // kept for unbind, and then cast to IProfileView.
    view = Utils.findRequiredView(source, R.id.profile, "field 'profile' and method 'onClick'");
    target.profile = Utils.castView(view, R.id.profile, "field 'profile'", IProfileView.class);
    profileView = view;
    // The debouncing listener drops a repeated tap that arrives before the first one is handled.
    // It passes the view on to target.onClick, which can tell profile from upload by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.title, "field 'title'", TextView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.create_date, "field 'createDate'", TextView.class);
    target.recallDate = Utils.findRequiredViewAsType(source, R.id.recall_date, "field 'recallDate'", TextView.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", StatisticsView.class);
    target.attach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attach'", AttachView.class);
    target.translatableContent = Utils.findRequiredViewAsType(source, R.id.translatable_content, "field 'translatableContent'", IOTranslatableView.class);
    target.imagesView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imagesView'", IOMultiFrameImageView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    target.layerEmpty = Utils.findRequiredViewAsType(source, R.id.empty_layer, "field 'layerEmpty'", LinearLayout.class);
    // Same pattern as profile: the plain View is kept in uploadView so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", ImageView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginUserProfile = Utils.findRequiredViewAsType(source, R.id.login_user_profile, "field 'loginUserProfile'", IProfileView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.layerCommentView = Utils.findRequiredViewAsType(source, R.id.layer_comment_view, "field 'layerCommentView'", LinearLayout.class);
    target.lineCommentView = Utils.findRequiredView(source, R.id.line_comment_view, "field 'lineCommentView'");
    target.lineComment = Utils.findRequiredView(source, R.id.line_comment, "field 'lineComment'");
    target.layerComment = Utils.findRequiredViewAsType(source, R.id.layer_comment, "field 'layerComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2ENoticeDetailFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.profile = null;
    target.category = null;
    target.title = null;
    target.createDate = null;
    target.recallDate = null;
    target.statistics = null;
    target.attach = null;
    target.translatableContent = null;
    target.imagesView = null;
    target.commentCount = null;
    target.recyclerView = null;
    target.layerEmpty = null;
    target.upload = null;
    target.loginUserProfile = null;
    target.comment = null;
    target.layerCommentView = null;
    target.lineCommentView = null;
    target.lineComment = null;
    target.layerComment = null;

    // Both listeners capture the fragment, so removing them keeps the views from holding it after
    // unbind.
    profileView.setOnClickListener(null);
    profileView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
