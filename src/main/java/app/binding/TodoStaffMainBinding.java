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

/**
 * Base binding for the staff to-do main screen, holding the header, the day navigation, the task
 * and widget lists and the pull-to-refresh container.
 */
public abstract class TodoStaffMainBinding extends androidx.databinding.ViewDataBinding {

  public final IOTextView headerTitle;

  public final AppBarLayout appBar;

  public final ImageView avatarImage;

  public final IOTextView dateText;

  public final IOTextView totalCountText;

  public final LinearLayout widgetContainer;

  public final IOTextView emptyText;

  public final IOFilterView filter;

  public final IOTextView countText;

  public final ImageView nextDayButton;

  public final ImageView prevDayButton;

  public final IRecyclerView taskList;

  public final IRecyclerView widgetList;

  public final SwipeRefreshLayout swipeRefresh;

  public final IOSubToolBarV2View toolbar;

  public final ConstraintLayout contentLayout;

  public TodoStaffMainViewModel mViewModel;

  /**
   * Two IRecyclerView parameters (taskList, widgetList) and many IOTextView parameters share
   * types, so the argument order alone decides which view each field gets.
   */
  public TodoStaffMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView headerTitle, AppBarLayout appBar, ImageView avatarImage, IOTextView dateText,
      IOTextView totalCountText, LinearLayout widgetContainer, IOTextView emptyText,
      IOFilterView filter, IOTextView countText, ImageView nextDayButton, ImageView prevDayButton,
      IRecyclerView taskList, IRecyclerView widgetList, SwipeRefreshLayout swipeRefresh,
      IOSubToolBarV2View toolbar, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.totalCountText = totalCountText;
    this.widgetContainer = widgetContainer;
    this.emptyText = emptyText;
    this.filter = filter;
    this.countText = countText;
    this.nextDayButton = nextDayButton;
    this.prevDayButton = prevDayButton;
    this.taskList = taskList;
    this.widgetList = widgetList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
  }

  /**
   * Returns the last set view model, which is null until one is assigned.
   */
  public TodoStaffMainViewModel getViewModel() {
    return mViewModel;
  }
}
