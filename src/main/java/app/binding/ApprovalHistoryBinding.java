/*
 * Holds the views of the approval history screen as final references that the constructor sets
 * once: an app bar and image, a filter and select view, a recycler list, title, subtitle and count
 * texts, a toolbar and a frame. The only data variable is an ApprovalHistoryViewModel, kept in a
 * public field and read back through getViewModel. Unlike the item bindings in this package, it
 * declares no inflate factory and no abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.approvalV2.history.ApprovalHistoryViewModel;
import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.common.view.IOSelectView;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ApprovalHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final IOFilterView filter;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final IRecyclerView recycler;

  @NonNull
  public final IOSelectView selectView;

  @NonNull
  public final View divider;

  @NonNull
  public final IOTextView titleText;

  @NonNull
  public final IOTextView subtitleText;

  @NonNull
  public final IOSubToolBarV2View toolbar;

  @NonNull
  public final IOTextView countText;

  @NonNull
  public final FrameLayout frame;

  /**
   * Stays null until something assigns it, which is why the getter is marked Nullable.
   */
  public ApprovalHistoryViewModel mViewModel;

  public ApprovalHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView image, LinearLayout container, IOFilterView filter,
      ConstraintLayout contentLayout, IRecyclerView recycler, IOSelectView selectView, View divider,
      IOTextView titleText, IOTextView subtitleText, IOSubToolBarV2View toolbar, IOTextView countText,
      FrameLayout frame) {
    // The local field count tells the base binding how many observable slots to track. No code in
    // this class registers anything in those slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.image = image;
    this.container = container;
    this.filter = filter;
    this.contentLayout = contentLayout;
    this.recycler = recycler;
    this.selectView = selectView;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.countText = countText;
    this.frame = frame;
  }

  @Nullable
  public ApprovalHistoryViewModel getViewModel() {
    // Returns the field as it stands, null included.
    return mViewModel;
  }
}
