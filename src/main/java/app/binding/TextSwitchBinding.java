package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;

import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class TextSwitchBinding extends ViewDataBinding {
  public final IOTextView titleText;

  /**
   * A framework Switch, so its state is read with isChecked and changed with setChecked.
   */
  public final Switch toggle;

  /**
   * Neither this field nor mClickHandler is set by this class; both stay null unless a subclass or
   * caller sets them.
   */
  public TodoResultTaskFragment.TodoResultAdapter.FilterItem mTaskItem;

  public ResultListener mClickHandler;

  public TextSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, Switch toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.toggle = toggle;
  }

  public abstract void setTaskItem(@Nullable TodoResultTaskFragment.TodoResultAdapter.FilterItem taskItem);

  public abstract void setClickHandler(@Nullable ResultListener clickHandler);

  @NonNull
  public static TextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static TextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TextSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.text_switch, root, attachToRoot, component);
  }

    /** The row's click listener, as the list adapter hands it over when it inflates the row: its click handler. */
    public void setListener(@androidx.annotation.Nullable app.callbacks.ResultListener listener) {
        // Passes the listener, null included, straight to the abstract setter, so whatever the
        // subclass does there applies here too.
        setClickHandler(listener);
    }
}
