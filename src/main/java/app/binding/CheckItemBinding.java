/*
 * Binds a check box row with a title and subtitle to a ResultListener and a TemplateEditSelect
 * item, and builds itself by inflating the checkItem layout. Both setters are abstract, so a
 * concrete subclass decides how a new value is stored and rebound. The public viewModel and
 * itemModel fields only hold what that subclass stores.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.template.TemplateEditSelect;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;

public abstract class CheckItemBinding extends ViewDataBinding {

  public final IOCheckBox checkBox;

  public final IOTextView title;

  public final IOTextView subtitle;

  public app.callbacks.ResultListener viewModel;

  public TemplateEditSelect itemModel;

  public CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOCheckBox checkBox, IOTextView title, IOTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Null is accepted, so binding expressions that read the listener have to cope with its absence.
   */
  public abstract void setViewModel(@Nullable app.callbacks.ResultListener viewModel);

  public abstract void setItemModel(@Nullable TemplateEditSelect itemModel);

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CheckItemBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates checkItem and hands the component to the base class unchanged. The root and
    // attachToRoot arguments follow the usual LayoutInflater rules.
    return ViewDataBinding.inflateInternal(inflater, R.layout.checkItem, root, attachToRoot, component);
  }
}
