package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding for a layout with a single text view fed by a String variable.
 */
public abstract class SingleTextBinding5 extends ViewDataBinding {

  /**
   * Stays null until setText is called on the concrete binding.
   */
  public String text;

  public SingleTextBinding5(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setText(String text);

  /**
   * Delegates with a null component so the default one is used.
   */
  public static SingleTextBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Result unused; kept before delegating.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the layout through the given binding component.
   * @param inflater for the view binding
   * @param root the root view
   * @param attachToRoot whether to attach to root
   * @param bindingComponent for data binding
   */
  public static SingleTextBinding5 inflate(LayoutInflater inflater, ViewGroup root,
                                           boolean attachToRoot, Object bindingComponent) {
    // The cast holds only while R.layout.single_text belongs to this class.
    return ((SingleTextBinding5) inflateInternal(inflater, R.layout.single_text, root, attachToRoot, bindingComponent));
  }

  public final IOTextView titleText;

}
