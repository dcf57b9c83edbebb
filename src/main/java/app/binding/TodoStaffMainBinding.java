/*
 * Abstract data binding for the staff to-do main screen. It keeps the app bar, header and date
 * texts, previous and next day buttons, filter view, two recycler views, refresh layout,
 * empty-state layout, floating button and sub toolbar as final fields set once in the constructor.
 * The view model is exposed through getViewModel, which returns mViewModel as it is.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoStaffMainBinding extends androidx.databinding.ViewDataBinding {

  public final IOTextView headerTitle;

  public final AppBarLayout appBar;

  public final ImageView fab;

  public final IOTextView dateText;

  public final IOTextView totalCountText;

  public final LinearLayout noTaskLayout;

  public final IOTextView noFilter;

  public final IOFilterView filterView;

  public final IOTextView countText;

  /**
   * The parameters come nextDayButton first, then prevDayButton; both are ImageView, so reversing
   * them in a caller would still compile.
   */
  public final ImageView nextDayButton;

  public final ImageView prevDayButton;

  public final IRecyclerView recyclerView;

  public final IRecyclerView requireRecyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final IOSubToolBarV2View subToolbar;

  public final ConstraintLayout contentLayout;

  /**
   * There is no setter here, so getViewModel returns null until mViewModel is assigned elsewhere.
   */
  public TodoStaffMainViewModel mViewModel;

  /**
   * Two IRecyclerView parameters (recyclerView, requireRecyclerView) and many IOTextView parameters share
   * types, so the argument order alone decides which view each field gets.
   */
  public TodoStaffMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView headerTitle, AppBarLayout appBar, ImageView fab, IOTextView dateText,
      IOTextView totalCountText, LinearLayout noTaskLayout, IOTextView noFilter,
      IOFilterView filterView, IOTextView countText, ImageView nextDayButton, ImageView prevDayButton,
      IRecyclerView recyclerView, IRecyclerView requireRecyclerView, SwipeRefreshLayout refreshLayout,
      IOSubToolBarV2View subToolbar, ConstraintLayout contentLayout) {
    // Each assignment copies its argument without any check, so a null view passed in stays null
    // in its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.appBar = appBar;
    this.fab = fab;
    this.dateText = dateText;
    this.totalCountText = totalCountText;
    this.noTaskLayout = noTaskLayout;
    this.noFilter = noFilter;
    this.filterView = filterView;
    this.countText = countText;
    this.nextDayButton = nextDayButton;
    this.prevDayButton = prevDayButton;
    this.recyclerView = recyclerView;
    this.requireRecyclerView = requireRecyclerView;
    this.refreshLayout = refreshLayout;
    this.subToolbar = subToolbar;
    this.contentLayout = contentLayout;
  }

  /**
   * Returns the field directly, so callers must handle null when no view model has been set.
   */
  public TodoStaffMainViewModel getViewModel() {
    return mViewModel;
  }
}
