/*
 * Keeps final references to a work-history screen's views: an app bar with a header icon and text,
 * two linear layouts, a profile view, a recycler list, a SwipeRefreshLayout, an empty view and a
 * frame layout. It also has a MyWorkHistoryViewModel slot with a getter. The constructor copies
 * sixteen views into fields of the same names, and the ViewDataBinding base does the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class WorkHistoryBinding2 extends ViewDataBinding {

  public final AppBarLayout appBar;
  public final ImageView headerIcon;
  public final IOTextView headerText;
  public final LinearLayout listLayout;
  public final IOTextView countText;
  public final ConstraintLayout contentLayout;
  public final ImageView iconOne;
  public final LinearLayout listContainer;
  public final ImageView iconTwo;
  public final IOTextView titleText;
  public final IProfileView profileView;
  public final IRecyclerView recyclerList;
  /**
   * Typed as the androidx SwipeRefreshLayout, so the refresh listener and the refreshing indicator
   * can be set on this field directly.
   */
  public final SwipeRefreshLayout refreshLayout;
  /**
   * Held as a plain View, so only generic View calls such as setVisibility are available without a
   * cast.
   */
  public final View emptyView;
  public final FrameLayout frameLayout;
  public final ImageView iconThree;
  /**
   * Non-final and never written in this class, so getViewModel returns null until something
   * outside sets it.
   */
  public MyWorkHistoryViewModel viewModel;

  /**
   * Four ImageView, three IOTextView and two LinearLayout parameters are told apart only by
   * position. A reordered call compiles but wires the wrong views.
   */
  public WorkHistoryBinding2(Object bindingComponent, View root, int localFieldCount,
                             AppBarLayout appBar, ImageView headerIcon, IOTextView headerText,
                             LinearLayout listLayout, IOTextView countText,
                             ConstraintLayout contentLayout, ImageView iconOne,
                             LinearLayout listContainer, ImageView iconTwo, IOTextView titleText,
                             IProfileView profileView, IRecyclerView recyclerList,
                             SwipeRefreshLayout refreshLayout, View emptyView,
                             FrameLayout frameLayout, ImageView iconThree) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.headerIcon = headerIcon;
    this.headerText = headerText;
    this.listLayout = listLayout;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.iconOne = iconOne;
    this.listContainer = listContainer;
    this.iconTwo = iconTwo;
    this.titleText = titleText;
    this.profileView = profileView;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.frameLayout = frameLayout;
    this.iconThree = iconThree;
  }

  /**
   * A plain read of the field, with no fallback when it is null.
   */
  public MyWorkHistoryViewModel getViewModel() {
    return viewModel;
  }

}
