package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.todo.TodoAnswer;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoAnswerItemBinding2 extends ViewDataBinding {

  /**
   * Typed as another binding class rather than a view, so its own views and variables are reached
   * through that object.
   */
  public final TodoResultQuestionDetailBinding avatar;

  public final ImageView image;

  public final ConstraintLayout layout;

  public final IOTextView text;

  public app.callbacks.ResultListener viewModel;

  public TodoAnswer answer;

  /**
   * The nested binding is passed in ready-made along with the plain views and stored as is.
   */
  public TodoAnswerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TodoResultQuestionDetailBinding avatar, ImageView image, ConstraintLayout layout,
      IOTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.image = image;
    this.layout = layout;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable app.callbacks.ResultListener viewModel);

  /**
   * Null is accepted, so the row must render with no answer.
   */
  public abstract void setAnswer(@Nullable TodoAnswer answer);

  @NonNull
  public static TodoAnswerItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on.
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodoAnswerItemBinding2 inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.todoAnswerItem, root, attachToRoot, component);
  }
}
