/*
 * Holds the views of a dialog that combines a search field, a scrolling list area with an
 * empty-state text and a toolbar, together with the FMDataViewModel bound to them. Every view
 * reference is final and fixed by the constructor. Only fmViewModel can change afterwards, and it
 * is null until something assigns it. No inflate helper is declared here, so instances come from
 * the constructor through the data binding machinery.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.staff.dialog.FMDataViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class FmStaffDialogBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final IOTextView title;

  public final NestedScrollView scroll;

  public final ImageView image;

  public final IOEditText searchInput;

  public final ImageView clear;

  public final LinearLayout container;

  public final IOTextView emptyText;

  public final IRecyclerView recycler;

  public final IOSubToolBarV2View toolbar;

  public final IOTextView name;

  public final FrameLayout frame;

  public FMDataViewModel fmViewModel;

  /**
   * Gives the component, root and local field count to the base class first, then stores the
   * twelve views in argument order. A caller must pass them in exactly this sequence, because
   * every parameter of the same type is interchangeable to the compiler.
   */
  public FmStaffDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, IOTextView title, NestedScrollView scroll, ImageView image,
      IOEditText searchInput, ImageView clear, LinearLayout container, IOTextView emptyText,
      IRecyclerView recycler, IOSubToolBarV2View toolbar, IOTextView name, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.title = title;
    this.scroll = scroll;
    this.image = image;
    this.searchInput = searchInput;
    this.clear = clear;
    this.container = container;
    this.emptyText = emptyText;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.name = name;
    this.frame = frame;
  }
}
