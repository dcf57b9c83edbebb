/*
 * Holds a typed reference to the ChipGroup view of the chipGroup layout and inflates that layout
 * through the data binding library. Both inflate overloads end in inflateInternal, and the shorter
 * one passes a null binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBinding3 extends ViewDataBinding {
  public final ChipGroup chipGroup;

  public ChipGroupBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
  }

  public static ChipGroupBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates R.layout.chipGroup under root, attaching it only when attachToRoot is true, and
   * returns the binding built for it.
   */
  public static ChipGroupBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chipGroup, root, attachToRoot, component);
  }
}
