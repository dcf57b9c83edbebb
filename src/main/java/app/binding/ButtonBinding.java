/*
 * Abstract base for the button row layout. It holds the card and title views and a buttonWidget
 * variable, and its static helpers inflate R.layout.button_item through the data binding runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.ButtonWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class ButtonBinding extends ViewDataBinding {

  // views
  public final CardView rootCard;
  public final IOTextView titleView;
  // variables
  public ButtonWidget buttonWidget;

  public ButtonBinding(Object _bindingComponent, View _root, int
      _localFieldCount, CardView rootCard, IOTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootCard = rootCard;
    this.titleView = titleView;
  }

  /**
   * The default component is read but not kept; inflation then runs with a null binding component.
   */
  public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWith(inflater, root, attachToRoot, null);
  }

  public static ButtonBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast succeeds only if the binding created for button_item is a ButtonBinding; otherwise
    // a ClassCastException is thrown here.
    return (ButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_item, root, attachToRoot, bindingComponent);
  }

  public abstract void setButtonWidget(ButtonWidget buttonWidget);
}
