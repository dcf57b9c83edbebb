package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.architecture.todo.staff.TodoStaffDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoStaffDetailBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Twelve views and one nested binding arrive in this order and are stored unchanged.
   * contentsBinding is a binding object rather than a view, so the views it covers are reached
   * through it.
   */
  public TodoStaffDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, IOTextView titleText, FrameLayout container, View divider, ConstraintLayout contentLayout, ImageView avatar, IOHorizontalImageView photo, ConstraintLayout footerLayout, IOTextView nameText, IProfileView profileView, IOTextView roleText, IOSubToolBarV2View toolBar, TodoContentsBinding2 contentsBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.container = container;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.photo = photo;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.profileView = profileView;
    this.roleText = roleText;
    this.toolBar = toolBar;
    this.contentsBinding = contentsBinding;
  }

  public final AppBarLayout appBar;

  public final IOTextView titleText;

  public final FrameLayout container;

  public final View divider;

  public final ConstraintLayout contentLayout;

  public final ImageView avatar;

  public final IOHorizontalImageView photo;

  public final ConstraintLayout footerLayout;

  public final IOTextView nameText;

  public final IProfileView profileView;

  public final IOTextView roleText;

  public final IOSubToolBarV2View toolBar;

  /**
   * Because this is kept as a binding rather than a view, the contents section's own fields and
   * setContents stay available to the holder.
   */
  public final TodoContentsBinding2 contentsBinding;

  public TodoStaffDetailViewModel viewModel;
}
