/*
 * Both static inflate overloads end in inflateInternal with R.layout.textItem, and the
 * three-argument one supplies a null component. The text view and its LinearLayout are final
 * fields set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

/**
 * Binding for a single text row. Its item is an app.callbacks.ResultListener, set through the abstract setItem.
 */
public abstract class TextItemBinding2 extends ViewDataBinding {
  public final IOTextView textView;

  public final LinearLayout rootLayout;

  /**
   * Public and non-final; this class never writes it, so it holds whatever setItem or a direct
   * assignment last put there.
   */
  public app.callbacks.ResultListener item;

  public TextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView textView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(app.callbacks.ResultListener item);

  public static TextItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * attachToRoot follows LayoutInflater: when it is false, root only supplies layout parameters.
   */
  public static TextItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.textItem, root, attachToRoot, component);
  }
}
