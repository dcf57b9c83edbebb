/*
 * Holds typed references to every view of a screen layout, plus the BelteLixSSViewModel bound to
 * it. The views include an app bar and toolbar, a search bar with clear controls, a brand section,
 * category tabs, a product list, a colour list, an empty-state message and a selection counter.
 * The constructor takes all thirty-three views in layout order and stores each one in the final
 * field of the same name. getViewModel returns the model field, which nothing in this class
 * assigns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOColorListView;
import me.obteno.io.architecture.fm.leader.shelfshare.BelteLixSSViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding base for the shelf-share screen, bound to BelteLixSSViewModel.
 */
public abstract class ShelfShareBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageView brandLogo;

    public final IOTextView brandName;

    public final LinearLayout brandSection;

    public final IOColorListView colorList;

    public final IOTextView date;

    public final IOTextView emptyMessage;

    public final IOEditText searchInput;

    public final LinearLayout searchLayout;

    public final IOSubToolBarV2View toolBar;
  /**
   * Null until assigned elsewhere; getViewModel hands it back unchanged, so callers must handle
   * null.
   */
  public BelteLixSSViewModel mViewModel;

  /**
   * Two clear controls arrive, searchClearButton as an ImageButton and searchClear as an
   * ImageView, and also two date texts, date and date2. Only the parameter position tells these
   * pairs apart, so the argument order must match the layout exactly.
   */
  public ShelfShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout bottomBar, LinearLayout body, IOTextView title,
      ImageView ic1, ImageView ic2, ImageButton searchClearButton, ImageView ic3, IOTextView date2,
      IOColorListView colorList, IOTextView date, LinearLayout detailColorListContainer,
      LinearLayout optionSection, ImageView ic4, HorizontalScrollView categoryLinear,
      LinearLayout actionWrappers, IOEditText searchInput, ImageView searchClear,
      LinearLayout brandSection, LinearLayout emptySection, ImageView brandLogo,
      IOTextView brandName, LinearLayout emptyMessageContainer, IRecyclerView listProduct,
      FrameLayout containerShelf, ImageView ic7, IOTextView emptyMessage, ImageView ic8,
      IRecyclerView listTabCategory, FrameLayout containerTabCategory, IOSubToolBarV2View toolBar,
      IOTextView selectCount, LinearLayout searchLayout) {
    // The base constructor must run before any field is set; _localFieldCount sizes its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.body = body;
    this.title = title;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.searchClearButton = searchClearButton;
    this.ic3 = ic3;
    this.date2 = date2;
    this.colorList = colorList;
    this.date = date;
    this.detailColorListContainer = detailColorListContainer;
    this.optionSection = optionSection;
    this.ic4 = ic4;
    this.categoryLinear = categoryLinear;
    this.actionWrappers = actionWrappers;
    this.searchInput = searchInput;
    this.searchClear = searchClear;
    this.brandSection = brandSection;
    this.emptySection = emptySection;
    this.brandLogo = brandLogo;
    this.brandName = brandName;
    this.emptyMessageContainer = emptyMessageContainer;
    this.listProduct = listProduct;
    this.containerShelf = containerShelf;
    this.ic7 = ic7;
    this.emptyMessage = emptyMessage;
    this.ic8 = ic8;
    this.listTabCategory = listTabCategory;
    this.containerTabCategory = containerTabCategory;
    this.toolBar = toolBar;
    this.selectCount = selectCount;
    this.searchLayout = searchLayout;
  }

  /**
   * Plain accessor with no null check and no lazy creation.
   */
  public BelteLixSSViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fields declared after the constructor are still final and are assigned there once.
   */
  public final LinearLayout bottomBar;

  public final LinearLayout body;

  public final IOTextView title;

  public final ImageView ic1;

  public final ImageView ic2;

  public final ImageButton searchClearButton;

  public final ImageView ic3;

  public final ImageView ic4;

  public final ImageView ic7;

  public final ImageView ic8;

  public final IOTextView date2;

  public final LinearLayout detailColorListContainer;

  public final LinearLayout optionSection;

  public final HorizontalScrollView categoryLinear;

  public final LinearLayout actionWrappers;

  public final ImageView searchClear;

  public final LinearLayout emptySection;

  public final LinearLayout emptyMessageContainer;

  /**
   * listProduct and listTabCategory are both IRecyclerView, and containerShelf and
   * containerTabCategory are both FrameLayout, so swapping either pair at the call site would
   * compile without error.
   */
  public final IRecyclerView listProduct;

  public final FrameLayout containerShelf;

  public final IRecyclerView listTabCategory;

  public final FrameLayout containerTabCategory;

  public final IOTextView selectCount;
}
