/*
 * Abstract data binding base for a layout with no child view fields of its own. It holds one
 * bindable Admin value and leaves setAdmin to a subclass. Two inflate factories are offered, and
 * the three-argument one delegates to the four-argument one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.data.account.Admin;

public abstract class AdminBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public Admin mAdmin;

  public AdminBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdmin(@Nullable Admin admin);

  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static AdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the base ViewDataBinding for R.layout.adminItem, and the downcast
    // throws ClassCastException if that layout resolves to a different binding class.
    return (AdminBinding) inflateInternal(inflater, R.layout.adminItem, root, attachToRoot, component);
  }
}
