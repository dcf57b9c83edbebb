package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewAdapters;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds one result row; bit 0x1 is the result handler, 0x2 the task, and 0x4 a full rebind that
 * also wires the click listeners.
 */
public class TodoResultItemBindingImpl extends TodoResultTaskBinding implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The divider has no expression, so it is mapped by id to index 8.
    sViewsWithIds.put(R.id.resultTaskDivider, 8);
  }
  // dirty flags
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout rootLayout0;
  // listeners
  public final View.OnClickListener mCallback2;
  /**
   * Listener ids 1 and 2 route back into _internalCallbackOnClick with those source ids.
   */
  public final View.OnClickListener mCallback1;

  public TodoResultItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
        sViewsWithIds));
  }

  public TodoResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (IOTextView) bindings[5],
        (IOTextView) bindings[7], (ConstraintLayout) bindings[1], (View) bindings[8],
        (IOTextView) bindings[4],
        (IOTextView) bindings[6],
        (IOTextView) bindings[2],
        (IOTextView) bindings[3]);
    this.titleView.setTag(null);
    this.detailView.setTag(null);
    this.rootLayout.setTag(null);
    this.rootLayout0 = (LinearLayout) bindings[0];
    this.rootLayout0.setTag(null);
    this.dateView.setTag(null);
    this.statusView.setTag(null);
    this.countView.setTag(null);
    this.actionView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListeners(this, 2);
    mCallback1 = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x4 attaches the click listeners; later setter calls never do it again.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (27 == variableId) {
      setResult(((app.callbacks.ResultListener) variable));
    }
    else if (54 == variableId) {
      // Passing a value of another type for id 54 throws ClassCastException.
      setTask(((TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem) variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResult(app.callbacks.ResultListener Result) {
    this.mResult = Result;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setTask(TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem Task) {
    this.mTask = Task;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        app.callbacks.ResultListener Result = mResult;
        TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem Task = mTask;
        // A click does nothing until both the handler and the task are set.
        if (Result != null && Task != null) {
          Result.onResult(Task.getOpenAction());
        }
        break;
      }
      case 2: {
        app.callbacks.ResultListener Result = mResult;
        // The task is read here through its ResultItem type, and that type's getAction is used
        // instead of the open action.
        TodoResultTaskFragment.TodoResultAdapter.ResultItem Item = mTask;
        if (Result != null && Item != null) {
          Result.onResult(Item.getAction());
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field mTask
    TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem Task = mTask;
    Drawable taskIcon = null;
    java.lang.String taskDate = null;
    java.lang.String taskTitle = null;
    java.lang.String taskStatus = null;
    java.lang.String taskCount = null;
    Drawable taskCountIcon = null;
    java.lang.CharSequence taskActionText = null;
    java.lang.String taskDetail = null;
    // Only 0x2 or 0x4 reach this; a change of the result handler alone rebinds no views, since the
    // listeners read it when clicked.
    if ((dirtyFlags & 0x6L) != 0) {
        if(Task != null) {
            taskIcon = Task.getIcon();
            taskDate = Task.getDate();
            taskTitle = Task.getTitle();
            taskStatus = Task.getStatus();
            taskCount = Task.getCount();
            taskCountIcon = Task.getCountIcon();
            taskActionText = Task.getActionText();
            taskDetail = Task.getDetail();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, taskTitle);
      // The title view is hidden when its text is null or empty.
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, taskTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, taskDetail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, taskDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, taskStatus);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusView, taskStatus);
      // The count view gets its background from the task icon before its text is set.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.countView, taskCountIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, taskCount);
      TextViewAdapters.setDrawable(this.actionView, taskIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, taskActionText);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.actionView, taskActionText);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdaptersKt.setDebouncedClickListener(this.detailView, mCallback2);
      ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout, mCallback1);
    }
  }
}
