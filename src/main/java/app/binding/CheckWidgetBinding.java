/*
 * Abstract view holder for the simple_check_widget layout. It keeps the radio button and text view
 * found at inflation and a public widget field, and its static inflate methods build the concrete
 * subclass through the data-binding runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.SimpleCheckWidget;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOTextView;

public abstract class CheckWidgetBinding extends ViewDataBinding {
  public final IORadioButton button;

  public final IOTextView text;

  public SimpleCheckWidget mWidget;

  public CheckWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IORadioButton button, IOTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.text = text;
  }

  public abstract void setWidget(SimpleCheckWidget widget);

  public static CheckWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static CheckWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if this layout resolves to a CheckWidgetBinding subclass; otherwise a
    // ClassCastException is thrown.
    return (CheckWidgetBinding)ViewDataBinding.inflateInternal(inflater, me.obteno.io.R.layout.simple_check_widget, root, attachToRoot, component);
  }
}
