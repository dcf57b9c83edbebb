/*
 * Abstract data binding for a screen layout and one bindable ChatManagerViewModel. The layout
 * holds an app bar, a toolbar, back and search images, title text, a SwipeRefreshLayout next to a
 * recycler view, and coordinator, linear and frame containers. It declares no setter or inflate
 * factory, so mViewModel is written directly, as a public field, or by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.contact.ChatManagerViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ChatManagerBinding extends androidx.databinding.ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView backImage;

  public final IOTextView titleText;

  public final LinearLayout container;

  public final ImageView searchIcon;

  public final IRecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final CoordinatorLayout coordinator;

  public final IOSubToolBarV2View toolbar;

  public final FrameLayout frame;

  @Bindable
  public ChatManagerViewModel mViewModel;

  public ChatManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView backImage, IOTextView titleText, LinearLayout container,
      ImageView searchIcon, IRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      CoordinatorLayout coordinator, IOSubToolBarV2View toolbar, FrameLayout frame) {
    // Ten view references are stored after the base constructor returns; each is final, so this
    // binding never swaps one view for another.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backImage = backImage;
    this.titleText = titleText;
    this.container = container;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.frame = frame;
  }

  @Nullable
  public ChatManagerViewModel getViewModel() {
    // Returns the field as it stands, so the result is null until something assigns mViewModel.
    return mViewModel;
  }
}
