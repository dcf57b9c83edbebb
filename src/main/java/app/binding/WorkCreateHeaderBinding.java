/*
 * Binds a header made of a check box and an edit field to a WorkCreateHeaderWidget, and inflates
 * the workCreateHeader layout. setHeader is abstract, so the concrete subclass decides how a new
 * widget reaches the views. The public header field holds what that subclass stores.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;

public abstract class WorkCreateHeaderBinding extends ViewDataBinding {

  /**
   * This LinearLayout field is separate from the base class root view and comes from the
   * constructor argument.
   */
  public final LinearLayout root;

  public final IOCheckBox checkBox;

  public final IOEditText input;

  public WorkCreateHeaderWidget header;

  public WorkCreateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, IOCheckBox checkBox, IOEditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.checkBox = checkBox;
    this.input = input;
  }

  /**
   * Accepts null, so the header views must cope with having no widget.
   */
  public abstract void setHeader(@Nullable WorkCreateHeaderWidget header);

  @NonNull
  public static WorkCreateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static WorkCreateHeaderBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates workCreateHeader, forwarding root and attachToRoot so the caller chooses whether
    // the header is attached right away.
    return ViewDataBinding.inflateInternal(inflater, R.layout.workCreateHeader, root, attachToRoot, component);
  }
}
