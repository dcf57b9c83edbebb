/*
 * Binds IOFilterMultiSelectFragment's list, search bar and its two toggle buttons, and routes
 * clicks on those buttons to onClickSearch and onClickClose. The button views are kept in fields
 * so that unbind can remove their click listeners. Unbind nulls the fragment's fields, removes the
 * listeners and then hands off to the base binding for the title.
 */
package me.obteno.io.architecture.common.filter.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

public class IOFilterMultiSelectFragment_ViewBinding extends IOFilterFragment_ViewBinding {
  public IOFilterMultiSelectFragment target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  public View searchView;

  public View closeView;

  @UiThread
  public IOFilterMultiSelectFragment_ViewBinding(final IOFilterMultiSelectFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    View view;
    // A single required lookup serves both the field and the click handler, so the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClickSearch'");
    // Checks that the view found is an ImageView before storing it.
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    // ButterKnife's debouncing listener ignores repeat taps that arrive in quick succession, so a
    // double tap does not open the search bar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClickClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    target.layerSearch = Utils.findRequiredViewAsType(source, R.id.search_layer, "field 'layerSearch'", LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchText'", EditText.class);
  }

  @Override
  public void unbind() {
    IOFilterMultiSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.search = null;
    target.close = null;
    target.layerSearch = null;
    target.searchText = null;

    // Removing the listener drops the listener's reference to the fragment, after which the stored
    // view is released.
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
