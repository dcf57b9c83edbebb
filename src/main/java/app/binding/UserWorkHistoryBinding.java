/*
 * Holds references to the work history screen's views and a nullable UserWorkHistoryViewModel.
 * These are a back icon, a title, a header with an avatar, the history list inside a
 * swipe-to-refresh layout, a content frame and an empty-state image. The constructor forwards the
 * binding object, root view and observed-field count to ViewDataBinding, then stores each view.
 * getViewModel returns the field unchanged.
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

import me.obteno.io.architecture.users.detail.workhistory.UserWorkHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class UserWorkHistoryBinding extends ViewDataBinding {

  // views
  @NonNull
  
  public final ImageView imageBack;
  @NonNull
  
  public final IOTextView textTitle;
  @NonNull
  
  public final LinearLayout layoutHeader;
  @NonNull
  
  public final ImageView imageAvatar;
  @NonNull
  
  public final IRecyclerView listHistory;
  /**
   * The refresh spinner stays visible until setRefreshing(false) is called on this layout.
   */
  @NonNull
  
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  
  public final FrameLayout frameContent;
  @NonNull
  
  public final ImageView imageEmpty;
  
  @Nullable
  public UserWorkHistoryViewModel viewModel;

  /**
   * imageBack, imageAvatar and imageEmpty share the ImageView type, so their positions in the
   * argument list alone tell them apart.
   */
  public UserWorkHistoryBinding(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull ImageView imageBack,
      @NonNull IOTextView textTitle, @NonNull LinearLayout layoutHeader,
      @NonNull ImageView imageAvatar, @NonNull IRecyclerView listHistory,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout frameContent,
      @NonNull ImageView imageEmpty) {
    super(viewDataBinding, rootView, localFieldCount);
    this.imageBack = imageBack;
    this.textTitle = textTitle;
    this.layoutHeader = layoutHeader;
    this.imageAvatar = imageAvatar;
    this.listHistory = listHistory;
    this.refreshLayout = refreshLayout;
    this.frameContent = frameContent;
    this.imageEmpty = imageEmpty;
  }

  @Nullable
  public UserWorkHistoryViewModel getViewModel() {
    return viewModel;
  }
}
