/*
 * Binds a two-text row layout to a FileItemWidget and offers static inflate helpers. Every helper
 * ends in ViewDataBinding.inflateInternal with R.layout.file_item and casts the result to this
 * type. setWidget is left to a concrete subclass, and getWidget reads the widget field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.FileItemWidget;

public abstract class FileItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;
  /**
   * Read by getWidget; nothing in this class writes it, so it holds whatever an implementation of
   * setWidget stores, or null before that.
   */
  public FileItemWidget widget;

  public FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setWidget(FileItemWidget widget);

  public FileItemWidget getWidget() {
    return widget;
  }

  /**
   * Delegates to the four-argument overload with a null component.
   */
  public static FileItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FileItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal building the binding class mapped to R.layout.file_item;
    // if another class were mapped to that layout, this would throw ClassCastException.
    return ((FileItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.file_item, root, attachToRoot, component));
  }

  public static FileItemBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Uses a null parent and attachToRoot false, so the row is created detached; the caller must add
   * it to a parent itself.
   */
  public static FileItemBinding inflate(LayoutInflater inflater, Object component) {
    return ((FileItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.file_item, null, false, component));
  }
}
