package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.users.detail.todo.UserTodoViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class UserTodoBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final IOTextView nameText;

  public final IOTextView titleText;

  public final IOTextView emailText;

  public final ConstraintLayout rootLayout;

  public final IRecyclerView todoList;

  public final IOTextView countText;

  public final IRecyclerView doneList;

  public final NestedScrollView scrollView;

  public final ImageView avatarImage;

  public final ImageView iconImage;

  /**
   * Null until assigned from outside; this class never sets it.
   */
  public UserTodoViewModel viewModel;

  public UserTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, AppBarLayout appBar, IOTextView nameText, IOTextView emailText,
      NestedScrollView scrollView, IOTextView countText, ImageView avatarImage, ImageView iconImage,
      IRecyclerView todoList, IRecyclerView doneList, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.appBar = appBar;
    this.nameText = nameText;
    this.emailText = emailText;
    this.scrollView = scrollView;
    this.countText = countText;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.todoList = todoList;
    this.doneList = doneList;
    this.rootLayout = rootLayout;
  }

  public UserTodoViewModel getViewModel() {
    return viewModel;
  }
}
