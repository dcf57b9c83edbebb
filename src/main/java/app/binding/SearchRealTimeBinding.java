/*
 * Base binding for a search screen. It holds an image button, a search layout, an input field and
 * an IRecyclerView, plus a SearchRealTimeBasicViewModel exposed by a getter. Nothing here binds
 * data.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SearchRealTimeBinding extends ViewDataBinding {
  public final ImageButton imageButton;

  public final LinearLayout searchLayout;

  public final IOEditText searchInput;

  public final IRecyclerView recyclerView;

  /**
   * Public and non-final; it stays null until assigned.
   */
  public SearchRealTimeBasicViewModel viewModel;

  public SearchRealTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton imageButton, LinearLayout searchLayout, IOEditText searchInput, IRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns null until viewModel is assigned.
   */
  public SearchRealTimeBasicViewModel getViewModel() {
    return viewModel;
  }}
