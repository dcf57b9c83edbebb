package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.todo.TodoAnswer;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoAnswerBinding7 extends ViewDataBinding {
   public final TodoResultQuestionDetailBinding status;
   public final IOTextView textView;
   /**
    * Both variables are public and non-final, so they hold whatever was last assigned and start
    * null.
    */
   public TodoAnswer answer;
   public ResultListener item;

   public TodoAnswerBinding7(Object bindingComponent, View root, int localFieldCount, TodoResultQuestionDetailBinding status, IOTextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.status = status;
      this.textView = textView;
   }

   public abstract void setAnswer(TodoAnswer answer);

   public abstract void setItem(ResultListener item);

   /**
    * Short form of inflate that passes the default binding component.
    */
   public static TodoAnswerBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // getDefaultComponent returns null when no default component has been set, and either way
      // the value is handed unchanged to the full overload.
      Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, component);
   }

   public static TodoAnswerBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (TodoAnswerBinding7)ViewDataBinding.inflateInternal(inflater, R.layout.TODO_ANSWER, root, attachToRoot, bindingComponent);
   }
}
