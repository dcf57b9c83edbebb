package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.TodoResultDetailFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoResultItemBinding2 extends androidx.databinding.ViewDataBinding {
  public final LinearLayout root;

  public final IOTextView titleText;

  public final IProfileView avatarView;

  public final IOTextView nameText;

  @Bindable
  public ResultListener mProfile;

  @Bindable
  public TodoResultDetailFragment.TodoResultAdapter.TodoResultItem mItem;

  public TodoResultItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, IOTextView titleText, IProfileView avatarView, IOTextView nameText) {
    // The field named root is the LinearLayout passed here, a separate reference from _root, which
    // goes to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleText = titleText;
    this.avatarView = avatarView;
    this.nameText = nameText;
  }

  public abstract void setProfile(@Nullable ResultListener profile);

  public abstract void setItem(@Nullable TodoResultDetailFragment.TodoResultAdapter.TodoResultItem item);

  @NonNull
  public static TodoResultItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TodoResultItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TodoResultItemBinding2) inflateInternal(inflater, me.obteno.io.cps.R.layout.todo_result_item, root, attachToRoot, component);
  }

  /** The row's click listener, as the result list adapter hands it over when it inflates the row. */
  public ResultListener mListener;

  public ResultListener getListener() {
    return mListener;
  }

  public void setListener(@Nullable ResultListener listener) {
    // The listener is stored first, then handed to the abstract setProfile. Passing null clears
    // both, while calling setProfile directly leaves mListener unchanged.
    this.mListener = listener;
    setProfile(listener);
  }

  /** The row's outer layout, whose width the adapter sets to one page of the result list. */
  public LinearLayout getContainer() {
    // Returns the root field, not getRoot().
    return root;
  }
}
