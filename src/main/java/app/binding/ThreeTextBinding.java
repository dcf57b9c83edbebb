/*
 * Wraps the three text views of the threeText layout, which declares no variables. Either inflate
 * overload yields the binding, and the three-argument form delegates with a null component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class ThreeTextBinding extends ViewDataBinding {
  public final IOTextView firstText;

  public final IOTextView secondText;

  public final IOTextView thirdText;

  public ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView firstText, IOTextView secondText, IOTextView thirdText) {
    // The three views are fixed at construction, in first, second, third argument order, matching
    // the field names.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public static ThreeTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * inflateInternal receives R.layout.threeText together with the caller's root, attach flag and
   * component, and its result is returned unchanged.
   */
  public static ThreeTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.threeText, root, attachToRoot, component);
  }
}
