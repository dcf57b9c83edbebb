/*
 * Abstract data-binding holder for R.layout.base_layout that keeps a LinearLayout handle and
 * inflates the layout through ViewDataBinding.inflateInternal, casting the returned binding to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
  public final LinearLayout root;


  /**
   * The View root goes to ViewDataBinding, while the LinearLayout root0 is stored separately as
   * the public root field.
   */
  public BaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout root0
  ) {
    super(bindingComponent, root, localFieldCount);
    this.root = root0;
  }
  public static BaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }
  public static BaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (BaseBinding) ViewDataBinding.inflateInternal(
      inflater, R.layout.base_layout, root, attachToRoot, bindingComponent);
  }

}
