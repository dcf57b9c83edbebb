/*
 * Abstract holder for the search board layout: a title, an empty-state text, a list layout and its
 * IRecyclerView, plus a SearchBoardViewModel slot read through getViewModel. The four views are
 * final and set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.SearchBoardViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SearchBoardBinding extends ViewDataBinding {
  public final LinearLayout listLayout;

  public final IOTextView titleText;

  public final IRecyclerView recyclerView;

  public final IOTextView emptyText;

  /**
   * Public and mutable; it stays null until something assigns it, and nothing in this class does.
   */
  public SearchBoardViewModel viewModel;

  public SearchBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, LinearLayout listLayout, IOTextView emptyText,
      IRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  public SearchBoardViewModel getViewModel() {
    return viewModel;
  }
}
