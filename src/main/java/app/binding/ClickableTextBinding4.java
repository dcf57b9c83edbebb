/*
 * Binds a single clickable text row in a linear layout: clicking the text sends the current
 * schedule item to the listener stored as the view model. The answer and listener setters record
 * their values, set dirty bits and request a rebind. executeBindings attaches the click callback
 * on a full rebind, and onClick reads both fields at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import app.profile2.AddScheduleItem;

public class ClickableTextBinding4 extends SingleTextBinding4 implements ClickListeners.ClickHandler {
  /**
   * Bits: 0x1 answer changed, 0x2 listener changed, 0x4 full rebind.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public final View.OnClickListener clickCallback;

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    viewsWithIds = null;
  }

  public ClickableTextBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }

  public ClickableTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (IOTextView) bindings[1]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // Source id 1 is handed back to onClick, which does not use it.
    clickCallback = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 25 is the answer and id 27 the listener, cast to app.callbacks.ResultListener; any other
    // id returns false.
    if (25 == variableId) {
      setAnswer((AddScheduleItem) variable);
    }
    else if (27 == variableId) {
      setViewModel((app.callbacks.ResultListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAnswer(AddScheduleItem Answer) {
    this.answer = Answer;
    synchronized(this) {
      // Bit 0x1 is recorded, but executeBindings acts only on 0x4, since the answer is read only
      // when the text is clicked.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setViewModel(app.callbacks.ResultListener ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    AddScheduleItem answer = this.answer;
    app.callbacks.ResultListener viewModel = this.viewModel;
    // A null listener makes the click do nothing, and the answer passed on may be null.
    if (viewModel != null) {
      viewModel.onResult(answer);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only a full rebind attaches the listener. setAnswer or setViewModel alone leaves the
    // existing listener in place, and that listener still reads the current fields when clicked.
    if ((dirtyFlags & 0x4L) != 0) {
      this.textView.setOnClickListener(clickCallback);
    }
  }
}
