/*
 * Declares the views of a number entry row (a container, an edit text and a caption) and the
 * NumberEditTextWidget field bound to them. It inflates R.layout.number_edit into a binding of
 * this type, and subclasses implement setNumberEditor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.R;
import me.obteno.io.architecture.widget.common.NumberEditTextWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class NumberEditBinding extends ViewDataBinding {

  public NumberEditTextWidget numberEditor;

  public NumberEditBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout container
    , IOEditText editText
    , IOTextView captionText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editText = editText;
    this.captionText = captionText;
  }

  public final LinearLayout container;

  public final IOEditText editText;

  public final IOTextView captionText;

  public abstract void setNumberEditor(NumberEditTextWidget numberEditor);

  public static NumberEditBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component.
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  public static NumberEditBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies the
    // layout parameters.
    return (NumberEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.number_edit, root, attachToRoot, component);
  }
}
