package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkViewModel;
import me.obteno.io.custom.view.IOEditText;

public abstract class TodoReworkBinding extends ViewDataBinding {

  public final JaldeRiaAttachView attach;

  public final View footer;

  public final LinearLayout buttons;

  public final IOEditText comment;

  public TodoRequestReworkViewModel viewModel;

  /**
   * Stores the four views after the base class call; the view model field is left null for later
   * assignment.
   */
  public TodoReworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JaldeRiaAttachView attach, View footer, LinearLayout buttons, IOEditText comment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attach = attach;
    this.footer = footer;
    this.buttons = buttons;
    this.comment = comment;
  }
}
