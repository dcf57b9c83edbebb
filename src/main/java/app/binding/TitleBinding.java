/*
 * Abstract binding base for the title layout, with a String title field, an abstract setTitle, and
 * inflate overloads built on inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String value);

  /**
   * Uses no binding component. It calls androidx.databinding.DataBindingUtil.getDefaultComponent() and then delegates.
   */
  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The component fetched above is discarded; the call passes null.
    return TitleBinding.inflate(inflater, parent, attachToParent, null);
  }

  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.title, parent, attachToParent, component);
  }

  /**
   * Public field with no logic of its own; subclasses implement setTitle.
   */
  public String title;
}
