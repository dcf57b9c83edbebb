/*
 * Binds one workplace result row and routes its two taps to a result listener. The listener is
 * variable 27 (dirty bit 0x1) and the row item is variable 54 (bit 0x2); invalidateAll sets bit
 * 0x4, the full-rebind bit. executeBindings copies item fields into text, backgrounds, drawables
 * and visibility on bits 0x2 or 0x4, and attaches debounced click listeners only on 0x4. Both taps
 * build a value from the item and hand it to the listener; both are read at tap time.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment;
import me.obteno.io.custom.view.IOTextView;

public class TodoResultItemBindingImpl extends TodoResultTaskBinding implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The divider has only an id, so it takes slot 8, after the eight tagged views at 0 to 7.
    sViewsWithIds.put(R.id.resultTaskDivider, 8);
  }
  // dirty flags
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout rootLayout0;
  // listeners
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback1;

  public TodoResultItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
        sViewsWithIds));
  }

  public TodoResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent constructor's parameter order. Slot 1 is a ConstraintLayout and slot
    // 8 a plain View.
    super(bindingComponent, root, 0, (IOTextView) bindings[5],
        (IOTextView) bindings[7], (ConstraintLayout) bindings[1], (View) bindings[8],
        (IOTextView) bindings[4],
        (IOTextView) bindings[6],
        (IOTextView) bindings[2],
        (IOTextView) bindings[3]);
    this.titleView.setTag(null);
    this.detailView.setTag(null);
    this.rootLayout.setTag(null);
    // Slot 0, the outer LinearLayout, is held here as rootLayout0, separate from the parent's
    // rootLayout field.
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
      // At 0x4 alone the 0x6 mask still passes, so a full pass rebinds the item views as well as
      // the listeners.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Each cast throws ClassCastException if the value has the wrong type; an unknown id returns
    // false.
    if (27 == variableId) {
      setResult(((app.callbacks.ResultListener) variable));
    }
    else if (54 == variableId) {
      setTask(((TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem) variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /** The list adapter hands its click listener over as the row's result handler (variable 27). */
  @Override
  public void setListener(app.callbacks.ResultListener listener) {
    super.setListener(listener);
    // The listener is stored as result after the parent's setListener, so the click handlers use
    // it. This sets only bit 0x1, which no view update in executeBindings tests.
    setResult(listener);
  }

  @Override
  public void setResult(app.callbacks.ResultListener Result) {
    this.result = Result;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setTask(TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem Task) {
    this.task = Task;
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
        // Id 1 is the row root's listener. Both listener and item must be present, or the tap is
        // dropped.
        app.callbacks.ResultListener Result = result;
        TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem Task = task;
        if (Result != null && Task != null) {
          Result.onResult(Task.getTaskResult());
        }
        break;
      }
      // Id 2 is the detail view's listener, with the same rule that both listener and item must be
      // present.
      case 2: {
        app.callbacks.ResultListener Result = result;
        // The task is read here through its ResultItem type: its open-comment action, as the user
        // rows' title gives.
        TodoResultTaskFragment.TodoResultAdapter.ResultItem Item = task;
        if (Result != null && Item != null) {
          Result.onResult(Item.createOpenCommentAction());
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
    TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem Task = task;
    Drawable taskIcon = null;
    java.lang.String taskDate = null;
    java.lang.String taskTitle = null;
    java.lang.String taskStatus = null;
    java.lang.String taskCount = null;
    Drawable taskCountIcon = null;
    java.lang.CharSequence taskActionText = null;
    java.lang.CharSequence taskDetail = null;
    if ((dirtyFlags & 0x6L) != 0) {
        // A null item leaves every value null, so each view is cleared and null reaches the
        // setVisibleIfNotEmpty calls.
        if(Task != null) {
            // The item's members, view for view as the user rows (TodoResultItemBinding) show the
            // same result: the workplace's name and code where those show the member's, the
            // submit date, the status badge, the confirm icon with the comment count, and the
            // confirm label on the view that opens the comments.
            taskIcon = Task.getConfirmIcon();
            taskDate = Task.getWorkplaceCode();
            taskTitle = Task.getWorkplaceName();
            taskStatus = Task.getSubmitDate();
            taskCount = Task.getStatusText();
            taskCountIcon = Task.getStatusIcon();
            taskActionText = Task.getCommentCountText();
            taskDetail = Task.getConfirmText();
        }
    }
    // By view: titleView gets the workplace name, dateView the workplace code, statusView the
    // submit date, and countView the status text over the status icon. actionView gets the comment
    // count text with the confirm icon at its start, and detailView the confirm text.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, taskTitle);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, taskTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, taskDetail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, taskDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, taskStatus);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusView, taskStatus);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.countView, taskCountIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, taskCount);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.actionView, taskIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, taskActionText);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.actionView, taskActionText);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The two views use different source ids, so a detail tap yields the open-comment action
      // while a root tap yields the task result.
      ViewBindingAdaptersKt.setDebouncedClickListener(this.detailView, mCallback2);
      ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout, mCallback1);
    }
  }
}
