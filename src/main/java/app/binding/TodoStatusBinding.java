package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.common.view.IOSelectView;
import me.obteno.io.architecture.todo.leader.TodoStatusViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoStatusBinding extends ViewDataBinding {
  /**
   * Left null by this constructor; getViewModel hands back whatever was last assigned.
   */
  public TodoStatusViewModel mViewModel;

  public final AppBarLayout appBar;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final IOTextView textView;

  public final IOFilterView filterView;

  public final ConstraintLayout contentLayout;

  public final IRecyclerView recyclerView;

  /**
   * After a pull, SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is
   * called.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final IOSelectView selectView;

  public final IOSubToolBarV2View subToolbar;

  public final IOTextView statusTextView;

  /**
   * Arguments follow declaration order; textView and statusTextView are both IOTextView and are
   * matched only by position.
   */
  public TodoStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView imageView, LinearLayout linearLayout, IOTextView textView,
      IOFilterView filterView, ConstraintLayout contentLayout, IRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, IOSelectView selectView, IOSubToolBarV2View subToolbar,
      IOTextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.filterView = filterView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.selectView = selectView;
    this.subToolbar = subToolbar;
    this.statusTextView = statusTextView;
  }

  /**
   * No null check or lazy creation, so callers must allow for null.
   */
  public TodoStatusViewModel getViewModel() {
    return mViewModel;
  }
}
