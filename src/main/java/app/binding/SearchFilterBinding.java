/*
 * Gathers the views of a search screen with filters into final fields. These are a sub toolbar, a
 * top row, the filter view, the selected-items view, a body frame, an empty-state layer, an icon,
 * and description, hint, left and link texts. It also holds a nullable SearchViewModel2 in
 * searchViewModel. The constructor sends the binding object, root view and observed-field count to
 * ViewDataBinding, then stores the views in argument order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.common.search.SearchViewModel2;
import me.obteno.io.architecture.common.search.view.SearchSelectedViewV2;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SearchFilterBinding extends ViewDataBinding {

  // views
  @NonNull
  
  public final IOTextView textLeft;
  @NonNull
  
  public final IOTextView emptyDesc;
  @NonNull
  
  public final ImageView imageIcon;
  @NonNull
  
  public final IOTextView textHint;
  @NonNull
  
  public final IOFilterView filterView;
  @NonNull
  
  public final FrameLayout layerBody;
  @NonNull
  
  public final LinearLayout layoutTop;
  @NonNull
  
  public final LinearLayout layerEmpty;
  @NonNull
  
  public final IOTextView moveLink;
  @NonNull
  
  public final SearchSelectedViewV2 selectedView;
  @NonNull
  
  public final IOSubToolBarV2View subToolbar;
  
  /**
   * Public and nullable with no getter; nothing here assigns it, so readers must expect null.
   */
  @Nullable
  public SearchViewModel2 searchViewModel;

  public SearchFilterBinding(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull IOTextView textLeft,
      @NonNull IOTextView emptyDesc, @NonNull ImageView imageIcon, @NonNull IOTextView textHint,
      @NonNull IOFilterView filterView, @NonNull FrameLayout layerBody,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout layerEmpty,
      @NonNull IOTextView moveLink, @NonNull SearchSelectedViewV2 selectedView,
      @NonNull IOSubToolBarV2View subToolbar) {
    super(viewDataBinding, rootView, localFieldCount);
    this.textLeft = textLeft;
    this.emptyDesc = emptyDesc;
    this.imageIcon = imageIcon;
    this.textHint = textHint;
    this.filterView = filterView;
    this.layerBody = layerBody;
    this.layoutTop = layoutTop;
    this.layerEmpty = layerEmpty;
    this.moveLink = moveLink;
    this.selectedView = selectedView;
    this.subToolbar = subToolbar;
  }
}
