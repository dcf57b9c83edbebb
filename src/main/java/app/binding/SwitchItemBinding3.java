/*
 * Binds a FilterItem to a title, a switch and a second text view whose activated state follows the
 * item's enabled flag. setClickHandler sets bit 0x1, setTaskItem sets bit 0x2, and a full
 * invalidation sets bit 0x4. executeBindings refreshes view contents for 0x2 or 0x4 and attaches
 * the listeners only for 0x4. onClick reads both variables at click time and sends the handler
 * either the item's option or its managed info action, depending on the callback id.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.FilterItem;
import me.obteno.io.custom.view.IOTextView;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

/**
 * Binds a FilterItem to a title, a switch and an activated-state label. Clicks on the title and
 * the icon are forwarded to the click handler.
 */
public class SwitchItemBinding3 extends TextSwitchBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final IOTextView titleText7;

    /**
     * mCallback1 carries id 2 and is attached to iconImage. mCallback2 carries id 1 and is
     * attached to titleText.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public long mDirtyFlags = -1L;

    public SwitchItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SwitchItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IOTextView) bindings[1]
                , (Switch) bindings[3]
        );
        this.titleText.setTag(null);
        this.toggle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText7 = (IOTextView) bindings[2];
        this.titleText7.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 2);
        mCallback2 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 27 sets the handler and id 54 sets the item. Any other id returns false.
            if (27 == variableId) {
                setClickHandler((ResultListener) variable);
            }
            else if (54 == variableId) {
                setTaskItem((FilterItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setClickHandler(ResultListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Example: after setClickHandler alone the flags are 0x1, which matches neither 0x6
            // nor 0x4, so no view changes, and the next click uses the new handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setTaskItem(FilterItem taskItem) {
        this.mTaskItem = taskItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackId, View arg) {
        switch(callbackId) {
            case 1: {
                // Title click: sends the result of getOption() to the handler. Nothing happens if
                // the handler or the item is missing.
                ResultListener model = mClickHandler;
                FilterItem taskHandler = mTaskItem;
                if (model != null && taskHandler != null) {
                    model.onResult(taskHandler.getOption());
                }
                break;
            }
            case 2: {
                // Icon click: sends the result of createManagedInfoAction() to the handler, under
                // the same null checks.
                ResultListener taskClick = mClickHandler;
                FilterItem taskCallBackItem = mTaskItem;
                if (taskClick != null && taskCallBackItem != null) {
                    taskClick.onResult(taskCallBackItem.createManagedInfoAction());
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
        FilterItem item = mTaskItem;
        java.lang.String text = null;
        boolean checked = false;
        boolean activeState = false;

        if ((dirtyFlags & 0x6L) != 0) {

                // With no item, the title text is null, the switch is unchecked and titleText7 is
                // not activated.
                if (item != null) {
                    text = item.getDisplayText();
                    checked = item.isEnabled();
                }

                if((dirtyFlags & 0x6L) != 0) {
                    // activeState copies checked, so the switch and titleText7 show the same flag
                    // after each pass.
                    activeState = checked;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, text);
            ViewBindingAdaptersKt.setSwitchChecked(this.toggle, checked);
            ViewBindingAdaptersKt.setActivatedState(this.titleText7, activeState);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.titleText, mCallback2);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.iconImage, mCallback1);
        }
    }
}
