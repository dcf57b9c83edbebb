/*
 * Holds typed references to a container, an empty-state text and a list view, stored once by the
 * constructor from views a concrete subclass supplies. The SearchTodoViewModel field is declared
 * first but the constructor does not set it; getViewModel returns it, null until other code
 * assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import me.obteno.io.architecture.common.search.fragment.SearchTodoViewModel;

public abstract class SearchTodoBinding extends androidx.databinding.ViewDataBinding {

  public SearchTodoViewModel mViewModel;

  public final LinearLayout container;
  public final me.obteno.io.custom.view.IOTextView emptyText;
  public final me.obteno.io.custom.view.IRecyclerView listView;

  public SearchTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, me.obteno.io.custom.view.IOTextView emptyText,
      me.obteno.io.custom.view.IRecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyText = emptyText;
    this.listView = listView;
  }

  public SearchTodoViewModel getViewModel() {
    return mViewModel;
  }
}
