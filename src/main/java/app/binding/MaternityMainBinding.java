/*
 * Base binding for a main screen. It holds twelve final view fields, among them an app bar, a
 * profile view, two text views, an IRecyclerView, a swipe-refresh layout, a coordinator layout and
 * a toolbar, plus a MaternityMainViewModel field read through a getter. Nothing beyond storing
 * constructor arguments happens here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.maternity.main.MaternityMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class MaternityMainBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final IOTextView textView1;

  public final ConstraintLayout constraintLayout;

  public final IOTextView textView2;

  public final IProfileView profileView;

  public final IRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final IOSubToolBarV2View toolbar;

  public final FrameLayout frameLayout;

  /**
   * Public and non-final; it stays null until assigned.
   */
  public MaternityMainViewModel viewModel;

  /**
   * textView1 and textView2 share a type, so passing them in the wrong order compiles but swaps
   * the two views.
   */
  public MaternityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView imageView, LinearLayout linearLayout, IOTextView textView1, ConstraintLayout constraintLayout, IOTextView textView2, IProfileView profileView, IRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, CoordinatorLayout coordinatorLayout, IOSubToolBarV2View toolbar, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.constraintLayout = constraintLayout;
    this.textView2 = textView2;
    this.profileView = profileView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.frameLayout = frameLayout;
  }

  /**
   * Returns null until viewModel is assigned.
   */
  public MaternityMainViewModel getViewModel() {
    return viewModel;
  }}
