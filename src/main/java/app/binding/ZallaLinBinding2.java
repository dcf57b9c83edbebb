/*
 * Typed holder for a screen with a header image, a SwipeRefreshLayout, a toolbar, an item
 * IRecyclerView, an empty-state text, two container layouts and a ZallaLinViewModel slot. No
 * binding logic lives here, only the seven final view references set in the constructor and a
 * getter for the view model.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.obteno.io.architecture.zallalin.main.ZallaLinViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ZallaLinBinding2 extends ViewDataBinding {
  public final IRecyclerView itemRecyclerView;

  public final ImageView headerImage;

  public final SwipeRefreshLayout refreshLayout;

  public final IOSubToolBarV2View toolbar;

  public final LinearLayout contentLayout;

  public final FrameLayout frameLayout;

  public final IOTextView emptyText;

  /**
   * Public and mutable; getViewModel reads it back and returns null until something assigns it.
   */
  public ZallaLinViewModel viewModel;

  public ZallaLinBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, LinearLayout contentLayout, IRecyclerView itemRecyclerView,
      SwipeRefreshLayout refreshLayout, IOSubToolBarV2View toolbar, IOTextView emptyText,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.contentLayout = contentLayout;
    this.itemRecyclerView = itemRecyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.frameLayout = frameLayout;
  }

  public ZallaLinViewModel getViewModel() {
    return viewModel;
  }
}
