/*
 * Holds the views of a drop-down dialog, bound to an LGRDropDownViewModel: an anchor view, search
 * input with clear button, title, footer and a recycler list. The constructor stores each view
 * once, and mViewModel stays null until set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class DropDownBinding extends ViewDataBinding {

    public final View anchor;

    public final ImageButton clearButton;

    public final LinearLayout container;

    public final IOTextView footer;

    public final IRecyclerView list;

    public final IOEditText searchInput;

    public final IOTextView title;
  public LGRDropDownViewModel mViewModel;

  /**
   * Parameter order differs from field order: searchInput comes before title, and list comes last.
   * Callers must pass the views in this sequence, because same-typed neighbours would be swapped
   * without any compile error.
   */
  public DropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, ImageButton clearButton, LinearLayout container, IOEditText searchInput,
      IOTextView title, IOTextView footer, IRecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.clearButton = clearButton;
    this.container = container;
    this.searchInput = searchInput;
    this.title = title;
    this.footer = footer;
    this.list = list;
  }
}
