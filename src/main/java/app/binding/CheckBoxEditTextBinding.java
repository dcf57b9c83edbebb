/*
 * Wraps a row made of an IOCheckBox, an IOEditText and an IOTextView, inflated from
 * check_box_edit_text. A concrete subclass implements setStateModel and setClickHandler to bind a
 * TemplateEditTitle and a ResultListener.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.template.TemplateEditTitle;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class CheckBoxEditTextBinding extends ViewDataBinding {
  public final IOCheckBox checkBox;

  public final IOEditText editText;

  public final IOTextView textView;

  /**
   * Public and not final; this class never assigns it or mClickHandler, so both stay null unless
   * set.
   */
  public TemplateEditTitle mStateModel;

  public ResultListener mClickHandler;

  public CheckBoxEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOCheckBox checkBox, IOEditText editText, IOTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.editText = editText;
    this.textView = textView;
  }

  public abstract void setStateModel(@Nullable TemplateEditTitle stateModel);

  public abstract void setClickHandler(@Nullable ResultListener clickHandler);

  /**
   * Goes through the four-argument form with a null component. With attachToRoot false the row
   * comes back unattached, and root is used only for its layout parameters.
   */
  @NonNull
  public static CheckBoxEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static CheckBoxEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if check_box_edit_text is bound to another binding class.
    return (CheckBoxEditTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_box_edit_text, root, attachToRoot, component);
  }
}
