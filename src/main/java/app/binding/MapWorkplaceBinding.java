/*
 * Holds typed references to the views of a screen with a map view inside a card, a recycler list,
 * an app bar and a toolbar, so callers use fields instead of id lookups. The constructor stores
 * each view handed in by a concrete subclass into a final field. The ZallaLinAddViewModel field
 * starts null and is only read back by getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.zallalin.dialog.ZallaLinAddViewModel;

public abstract class MapWorkplaceBinding extends androidx.databinding.ViewDataBinding {

  public final AppBarLayout appBar;
  public final me.obteno.io.custom.view.IOTextView titleText;
  public final me.obteno.io.custom.view.IOTextView subtitleText;
  public final CardView mapCard;
  public final me.obteno.io.architecture.common.view.IOMapViewV2 mapView;
  public final me.obteno.io.custom.view.IRecyclerView recyclerView;
  public final CoordinatorLayout coordinator;
  public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
  public final FrameLayout frameLayout;
  public ZallaLinAddViewModel mViewModel;

  public MapWorkplaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, me.obteno.io.custom.view.IOTextView titleText,
      me.obteno.io.custom.view.IOTextView subtitleText, CardView mapCard,
      me.obteno.io.architecture.common.view.IOMapViewV2 mapView,
      me.obteno.io.custom.view.IRecyclerView recyclerView,
      CoordinatorLayout coordinator,
      me.obteno.io.custom.view.IOSubToolBarV2View toolBar,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.mapCard = mapCard;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.toolBar = toolBar;
    this.frameLayout = frameLayout;
  }

  /**
   * Returns whatever outside code stored in mViewModel, or null if nothing has yet.
   */
  public ZallaLinAddViewModel getViewModel() {
    return mViewModel;
  }
}
