package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.edit.add.GroupAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding for the group add screen: toolbar, title, description and a second row, with its view
 * model.
 */
public abstract class GroupAddBinding extends ViewDataBinding {
  public GroupAddViewModel mViewModel;

  public final LinearLayout llSecond;

  public final IOTextView titleText;

  public final IOSubToolBarV2View toolbar;

  public final IOTextView tvDescription;

  public final IOTextView tvSecond;

  /**
   * Assigns every view once; subclasses must supply them in this order.
   */
  public GroupAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSecond, IOTextView titleText, IOSubToolBarV2View toolbar,
      IOTextView tvDescription, IOTextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSecond = llSecond;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvSecond = tvSecond;
  }
}
