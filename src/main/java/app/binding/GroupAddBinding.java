package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.edit.add.GroupAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding for the group add dialog: toolbar, the save button (titleText), the description, the
 * parent group's name (saveText) and the rows of names (addContainer), with its view model.
 */
public abstract class GroupAddBinding extends ViewDataBinding {
  public GroupAddViewModel viewModel;
  public final LinearLayout addContainer;
  public final IOTextView titleText;
  public final IOSubToolBarV2View toolbar;
  public final IOTextView tvDescription;
  public final IOTextView saveText;

  /**
   * Assigns every view once; subclasses must supply them in this order.
   */
  public GroupAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addContainer, IOTextView titleText, IOSubToolBarV2View toolbar,
      IOTextView tvDescription, IOTextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContainer = addContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.saveText = saveText;
  }
}
