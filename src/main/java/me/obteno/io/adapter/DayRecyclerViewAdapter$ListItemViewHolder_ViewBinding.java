/*
 * Implements ButterKnife's Unbinder for the day list holder: the constructor looks up the day text
 * view by id in the source view, and unbind has nothing of its own to clear.
 */
package me.obteno.io.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class DayRecyclerViewAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public DayRecyclerViewAdapter$ListItemViewHolder_ViewBinding(DayRecyclerViewAdapter$ListItemViewHolder target,
      View source) {
    // findOptionalViewAsType yields null when the id is missing from source, instead of failing.
    TextView dayView = Utils.findOptionalViewAsType(source, R.id.tx_day, "field 'day'", TextView.class);
    // This holder has no field to receive the view, so binding always fails here.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // No target is ever stored, so every call reports the bindings as already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
