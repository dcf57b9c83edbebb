package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.TodoDetailItem;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoDetailBinding13 extends ViewDataBinding {

  public final LinearLayout containerLayout;
  public final IOTextView headerText;
  public final View divider;
  public final ConstraintLayout contentLayout;
  /**
   * This is a binding object, not a view, so code that needs its top view has to call
   * footerBlock.getRoot().
   */
  public final FragmentTodoDetailBinding footerBlock;
  public final View separator;
  public final IOTextView valueText;
  public final IOTextView labelText;
  public final IOTextView subLabelText;
  public final IOTextView statusText;
  public final IOTextView commentText;
  public final IOTextView detailText;

  /**
   * Neither this field nor detailItem is written in this class; both read null until set from
   * outside.
   */
  public ResultListener detailViewModel;
  public TodoDetailItem detailItem;

  /**
   * divider and separator are both plain View, and seven of the parameters are IOTextView. Only
   * their order in the call decides which field gets which view.
   */
  public TodoDetailBinding13(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout containerLayout, IOTextView headerText, View divider,
                             ConstraintLayout contentLayout, FragmentTodoDetailBinding footerBlock,
                             View separator, IOTextView valueText, IOTextView labelText,
                             IOTextView subLabelText, IOTextView statusText,
                             IOTextView commentText, IOTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.headerText = headerText;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.footerBlock = footerBlock;
    this.separator = separator;
    this.valueText = valueText;
    this.labelText = labelText;
    this.subLabelText = subLabelText;
    this.statusText = statusText;
    this.commentText = commentText;
    this.detailText = detailText;
  }

  public abstract void setDetailViewModel(ResultListener detailViewModel);

  public abstract void setDetailItem(TodoDetailItem detailItem);

  /**
   * Same as the four-argument inflate with the default component.
   */
  public static TodoDetailBinding13 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The default component is handed on as the fourth argument. Both forms therefore inflate with
    // the same component unless a caller passes its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout through the given binding component.
   *
   * @param inflater         for the view binding
   * @param root             the root view
   * @param attachToRoot     whether to attach to root
   * @param bindingComponent for data binding
   */
  public static TodoDetailBinding13 inflate(LayoutInflater inflater, ViewGroup root,
                                            boolean attachToRoot, Object bindingComponent) {
    return ((TodoDetailBinding13) (inflateInternal(inflater, R.layout.todoDetail, root, attachToRoot, bindingComponent)));
  }

}
