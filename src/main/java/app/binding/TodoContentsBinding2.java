package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import me.obteno.io.architecture.todo.leader.util.TodoItem;
import me.obteno.io.architecture.todo.view.ViewTodoContents;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public abstract class TodoContentsBinding2 extends androidx.databinding.ViewDataBinding {

  /**
   * The three views are stored as passed and cannot be replaced afterwards.
   */
  public TodoContentsBinding2(Object _bindingComponent, View _root, int _localFieldCount, ViewTodoContents contentsView, CardView card, IOTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentsView = contentsView;
    this.card = card;
    this.textView = textView;
  }

  public abstract void setContents(TodoItem contents);

  public final ViewTodoContents contentsView;

  public final CardView card;

  public final IOTextView textView;

  public TodoItem contents;

  public ResultListener viewModel;
}
