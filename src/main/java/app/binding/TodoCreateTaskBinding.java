/*
 * Abstract binding for the task-creation screen. It holds the app bar, buttons, title,
 * description, list and content container views passed to its constructor, plus two public view
 * model fields, one of which has a getter.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoCreateTaskViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoCreateTaskBinding extends androidx.databinding.ViewDataBinding {

  public final AppBarLayout appBar;

  public final ImageView backButton;

  public final ImageView closeButton;

  public final IRecyclerView recyclerView;

  /**
   * Both view models are public, non-final and have no setters, so they stay null until code
   * assigns them.
   */
  public TodoCreateViewModel leaderViewModel;

  public TodoCreateTaskViewModel viewModel;

  public final ImageView addButton;

  public final ImageView saveButton;

  public final IOTextView titleText;

  public final ImageView deleteButton;

  public final IOTextView descriptionText;

  public final FrameLayout contentContainer;

  /**
   * The parameters put titleText first, ahead of appBar, unlike the field order, so a subclass
   * must pass its arguments in this signature's order.
   */
  public TodoCreateTaskBinding(Object bindingComponent,
      android.view.View view, int localFieldCount,
      IOTextView titleText,
      AppBarLayout appBar,
      ImageView backButton,
      ImageView closeButton,
      IRecyclerView recyclerView,
      ImageView addButton,
      ImageView saveButton,
      ImageView deleteButton,
      IOTextView descriptionText,
      FrameLayout contentContainer) {
    super(bindingComponent, view, localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.addButton = addButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.contentContainer = contentContainer;
  }

  public TodoCreateTaskViewModel getViewModel() {
    return viewModel;
  }
}
