/*
 * Keeps references to the report home screen's views, together with a nullable LGRHomeViewModel
 * slot. These are an app bar with a header image and stats row, a filter view, a report list
 * inside a swipe-to-refresh layout, an empty-state text, a sub toolbar, a title text and a content
 * frame. The constructor forwards its first three arguments to ViewDataBinding and stores each
 * view. getViewModel returns the slot unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.legoreport.main.LGRHomeViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LegoReportHomeBinding extends ViewDataBinding {

  // views
  @NonNull
  
  public final AppBarLayout appBar;
  @NonNull
  
  public final ImageView imageHeader;
  @NonNull
  
  public final LinearLayout layoutStats;
  @NonNull
  
  public final IOFilterView filter;
  @NonNull
  
  public final IRecyclerView listReports;
  /**
   * A SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called, so
   * whoever starts a refresh through it must also end it.
   */
  @NonNull
  
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  
  public final IOTextView textEmpty;
  @NonNull
  
  public final IOSubToolBarV2View subToolbar;
  @NonNull
  
  public final IOTextView textTitle;
  @NonNull
  
  public final FrameLayout frameContent;
  
  /**
   * Null unless assigned from outside; getViewModel does not create one.
   */
  @Nullable
  public LGRHomeViewModel viewModel;

  public LegoReportHomeBinding(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull AppBarLayout appBar,
      @NonNull ImageView imageHeader, @NonNull LinearLayout layoutStats,
      @NonNull IOFilterView filter, @NonNull IRecyclerView listReports,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull IOTextView textEmpty,
      @NonNull IOSubToolBarV2View subToolbar, @NonNull IOTextView textTitle,
      @NonNull FrameLayout frameContent) {
    super(viewDataBinding, rootView, localFieldCount);
    this.appBar = appBar;
    this.imageHeader = imageHeader;
    this.layoutStats = layoutStats;
    this.filter = filter;
    this.listReports = listReports;
    this.refreshLayout = refreshLayout;
    this.textEmpty = textEmpty;
    this.subToolbar = subToolbar;
    this.textTitle = textTitle;
    this.frameContent = frameContent;
  }

  @Nullable
  public LGRHomeViewModel getViewModel() {
    return viewModel;
  }
}
