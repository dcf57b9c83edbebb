/*
 * Gathers the views of a screen built around a map, together with a nullable
 * ZallaLinInputViewModel. These are an app bar, name, address and radius texts, a card, an
 * IOMapViewV2, a nearby list, the coordinator layout, a toolbar and a content frame. The
 * constructor passes the first three arguments to ViewDataBinding and stores each view in argument
 * order. getViewModel returns the public field, which is null until set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.zallalin.main.ZallaLinInputViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ZallaLinInputBinding extends ViewDataBinding {

  // views
  @NonNull
  
  public final AppBarLayout appBar;
  @NonNull
  
  public final IOTextView textName;
  @NonNull
  
  public final IOTextView textAddress;
  @NonNull
  
  public final CardView cardLocation;
  @NonNull
  
  public final IOTextView textRadius;
  /**
   * Only the map view reference is kept; this class calls nothing on it.
   */
  @NonNull
  
  public final IOMapViewV2 mapView;
  @NonNull
  
  public final IRecyclerView listNearby;
  @NonNull
  
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  
  public final IOSubToolBarV2View toolbar;
  @NonNull
  
  public final FrameLayout frameContent;
  
  @Nullable
  public ZallaLinInputViewModel viewModel;

  /**
   * textName, textAddress and textRadius all share IOTextView, so their positions in the argument
   * list decide which field each one lands in.
   */
  public ZallaLinInputBinding(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull AppBarLayout appBar,
      @NonNull IOTextView textName, @NonNull IOTextView textAddress,
      @NonNull CardView cardLocation, @NonNull IOTextView textRadius,
      @NonNull IOMapViewV2 mapView, @NonNull IRecyclerView listNearby,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull IOSubToolBarV2View toolbar,
      @NonNull FrameLayout frameContent) {
    super(viewDataBinding, rootView, localFieldCount);
    this.appBar = appBar;
    this.textName = textName;
    this.textAddress = textAddress;
    this.cardLocation = cardLocation;
    this.textRadius = textRadius;
    this.mapView = mapView;
    this.listNearby = listNearby;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.frameContent = frameContent;
  }

  @Nullable
  public ZallaLinInputViewModel getViewModel() {
    return viewModel;
  }
}
