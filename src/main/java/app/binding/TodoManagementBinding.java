package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.todo.leader.TodoManagementViewModel;

public abstract class TodoManagementBinding extends androidx.databinding.ViewDataBinding {

  public final AppBarLayout appBar;
  public final ImageView iconView;
  public final me.obteno.io.custom.view.IOCheckBox checkBox;
  public final LinearLayout container;
  public final me.obteno.io.custom.view.IOTextView titleText;
  public final me.obteno.io.architecture.common.filter.IOFilterView filterView;
  public final ConstraintLayout rootLayout;
  public final me.obteno.io.custom.view.IRecyclerView recyclerView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  public final me.obteno.io.custom.view.IOSubToolBarV2View subToolbar;
  public final me.obteno.io.custom.view.IOTextView emptyText;
  public TodoManagementViewModel mViewModel;

  public TodoManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView iconView,
      me.obteno.io.custom.view.IOCheckBox checkBox, LinearLayout container,
      me.obteno.io.custom.view.IOTextView titleText,
      me.obteno.io.architecture.common.filter.IOFilterView filterView,
      ConstraintLayout rootLayout,
      me.obteno.io.custom.view.IRecyclerView recyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      me.obteno.io.custom.view.IOSubToolBarV2View subToolbar,
      me.obteno.io.custom.view.IOTextView emptyText) {
    // The base class is set up before any field store; the eleven view parameters then map onto
    // the eleven final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.iconView = iconView;
    this.checkBox = checkBox;
    this.container = container;
    this.titleText = titleText;
    this.filterView = filterView;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subToolbar = subToolbar;
    this.emptyText = emptyText;
  }

  /**
   * Null until something assigns mViewModel; no setter is declared in this class.
   */
  public TodoManagementViewModel getViewModel() {
    return mViewModel;
  }
}
