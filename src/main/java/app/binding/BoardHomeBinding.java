/*
 * Holds final references to the views of a screen, each set once by the constructor: an
 * AppBarLayout with a CollapsingToolbarLayout, a CoordinatorLayout, a SwipeRefreshLayout, an
 * IRecyclerView, a NestedScrollView, a HorizontalScrollView, a FloatingActionButton and an
 * included ShimmerListBinding. mViewModel is a separate mutable slot for a BoardHomeViewModel that
 * nothing here reads or writes. The class adds no binding logic of its own, so concrete subclasses
 * supply it.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.obteno.io.architecture.board.home.BoardHomeViewModel;
import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class BoardHomeBinding extends ViewDataBinding {
  /**
   * Not final and not set by this class's constructor, so it holds null until code assigns it
   * directly; nothing here rebinds views when it changes.
   */
  public BoardHomeViewModel mViewModel;

  /**
   * A Material FloatingActionButton, so its show and hide animations can be called on it directly.
   */
  public final FloatingActionButton floAdd;

  public final IOTextView addText;

  /**
   * An AppBarLayout, which can be expanded or collapsed from code through setExpanded.
   */
  public final AppBarLayout appBar;

  public final IOTextView boardNameText;

  public final IOTextView boardDescText;

  public final IOTextView memberText;

  public final IOTextView memberCountText;

  /**
   * Typed only as View, like the other dividers and shadowView, so only View methods such as
   * setVisibility are available without a cast.
   */
  public final View bottomDivider;

  public final IOTextView categoryText;

  public final ImageView categoryImage;

  public final IOTextView filterText;

  public final IOTextView sortText;

  public final ImageView closeImage;

  public final ImageView moreImage;

  public final ConstraintLayout constraintLayout;

  public final IOTextView countText;

  /**
   * A HorizontalScrollView holds a single direct child and scrolls only sideways, so anything
   * added to it must go inside that child.
   */
  public final HorizontalScrollView chipScrollView;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final IOTextView dateText;

  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  public final View emptyDivider;

  /**
   * A NestedScrollView likewise accepts only one direct child.
   */
  public final NestedScrollView scrollView;

  public final ConstraintLayout emptyView;

  public final IOFilterView appBarFilterView;

  public final IOTextView emptySubText;

  public final LinearLayout filterLayout;

  public final IOTextView emptyText;

  public final IOTextView iOTextView;

  public final IOTextView iOTextView2;

  /**
   * A plain TextView, unlike the IOTextView text fields, so IOTextView methods need a cast here.
   */
  public final TextView appBarStatusText;

  public final View shadowView;

  public final LinearLayout tabLayout;

  public final ConstraintLayout headerLayout;

  public final IOTextView nameText;

  public final IOTextView noticeText;

  public final IProfileView profileView;

  /**
   * A nested binding, not a View: reach its views through its own fields and its root through
   * getRoot().
   */
  public final ShimmerListBinding includeLayout;

  public final IOTextView progressText;

  public final IRecyclerView recyclerView;

  /**
   * After a pull gesture the SwipeRefreshLayout keeps showing its spinner until
   * setRefreshing(false) is called.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final ImageView visibleImage;

  public final ConstraintLayout visibleLayout;

  public final IOTextView visibleText;

  public final IOTextView titleText;

  public final IOTextView topTitleBackText;

  public final IOTextView topTitleText;

  public final IOSubToolBarV2View toolbarView;

  public final LinearLayout toolbarLayout;

  /** The board's notices, one row each, under the header; shown or hidden by visibleLayout. */
  public final LinearLayout sideLayout;

  /** The line under the notices, shown while they are. */
  public final View separator;

  /** The list's scroll-to-top button. */
  public final ImageView headerImage;

  /**
   * Takes the three base arguments and then 54 views in declaration order. Many of them share a
   * type, such as IOTextView or View, so swapped arguments still compile but bind the wrong views.
   */
  public BoardHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floAdd, IOTextView addText, AppBarLayout appBar,
      IOTextView boardNameText, IOTextView boardDescText, IOTextView memberText,
      IOTextView memberCountText, View bottomDivider, IOTextView categoryText,
      ImageView categoryImage, IOTextView filterText, IOTextView sortText, ImageView closeImage,
      ImageView moreImage, ConstraintLayout constraintLayout, IOTextView countText,
      HorizontalScrollView chipScrollView, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, IOTextView dateText, View firstDivider,
      View secondDivider, View thirdDivider, View emptyDivider, NestedScrollView scrollView,
      ConstraintLayout emptyView, IOFilterView appBarFilterView, IOTextView emptySubText,
      LinearLayout filterLayout, IOTextView emptyText, IOTextView iOTextView,
      IOTextView iOTextView2, TextView appBarStatusText, View shadowView, LinearLayout tabLayout,
      ConstraintLayout headerLayout, IOTextView nameText, IOTextView noticeText,
      IProfileView profileView, ShimmerListBinding includeLayout, IOTextView progressText,
      IRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ImageView visibleImage,
      ConstraintLayout visibleLayout, IOTextView visibleText, IOTextView titleText,
      IOTextView topTitleBackText, IOTextView topTitleText, IOSubToolBarV2View toolbarView,
      LinearLayout toolbarLayout, LinearLayout sideLayout, View separator, ImageView headerImage) {
    // The base class sizes its table of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is checked for null; a null argument leaves its field null, and the failure only
    // shows on first use.
    this.floAdd = floAdd;
    this.addText = addText;
    this.appBar = appBar;
    this.boardNameText = boardNameText;
    this.boardDescText = boardDescText;
    this.memberText = memberText;
    this.memberCountText = memberCountText;
    this.bottomDivider = bottomDivider;
    this.categoryText = categoryText;
    this.categoryImage = categoryImage;
    this.filterText = filterText;
    this.sortText = sortText;
    this.closeImage = closeImage;
    this.moreImage = moreImage;
    this.constraintLayout = constraintLayout;
    this.countText = countText;
    this.chipScrollView = chipScrollView;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.dateText = dateText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.emptyDivider = emptyDivider;
    this.scrollView = scrollView;
    this.emptyView = emptyView;
    this.appBarFilterView = appBarFilterView;
    this.emptySubText = emptySubText;
    this.filterLayout = filterLayout;
    this.emptyText = emptyText;
    this.iOTextView = iOTextView;
    this.iOTextView2 = iOTextView2;
    this.appBarStatusText = appBarStatusText;
    this.shadowView = shadowView;
    this.tabLayout = tabLayout;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.noticeText = noticeText;
    this.profileView = profileView;
    this.includeLayout = includeLayout;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.visibleImage = visibleImage;
    this.visibleLayout = visibleLayout;
    this.visibleText = visibleText;
    this.titleText = titleText;
    this.topTitleBackText = topTitleBackText;
    this.topTitleText = topTitleText;
    this.toolbarView = toolbarView;
    this.toolbarLayout = toolbarLayout;
    this.sideLayout = sideLayout;
    this.separator = separator;
    this.headerImage = headerImage;
  }
}
