/*
 * Binds a WorkplaceLegacy to two text views and forwards clicks on the container to a
 * ResultListener. setWorkplace and setHandler set dirty bits and schedule a rebind.
 * executeBindings takes and clears the flags, then writes the full address and the workplaceLabel
 * text when the workplace changed or everything was invalidated, and attaches the click listener
 * on the full-invalidate pass. onClick reads both fields at click time, so the handler gets
 * whichever workplace is set at that moment, possibly null.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.ext.WorkplaceLegacyExtensionsKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class WorkplaceBinding extends WorkplaceViewBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 means workplace changed, 0x2 handler changed and 0x8 full invalidate. The
     * invalidate bit here is 0x8, not 0x4 as in the other bindings, and the masks below depend on
     * that.
     */
    public long mDirtyFlags = -1L;
    public Integer tintColor;

    public WorkplaceBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots, all located by tag because sViewsWithIds is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public WorkplaceBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (IOTextView) bindings[2], (ConstraintLayout) bindings[0], (IOTextView) bindings[1]);
        // Clears the binding tags used to find the views; setRootTag then ties this binding to the
        // root view.
        primaryText.setTag(null);
        container.setTag(null);
        secondaryText.setTag(null);
        setRootTag(view);

        // listeners
        clickListener = new ClickListeners(this, 1);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // 25 is the workplace, 27 the handler and 30 the badge count; other ids return false, and
        // a value of the wrong type fails its cast.
        switch (localFieldId) {
            case 25:
                setWorkplace((WorkplaceLegacy) variable);
                return true;
            case 27:
                setHandler((ResultListener) variable);
                return true;
            case 30:
                setBadgeCount((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setWorkplace(WorkplaceLegacy Workplace) {
        this.mWorkplace = Workplace;
        // Set under the lock that executeBindings uses, so a change made mid-bind is kept for the
        // next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setHandler(ResultListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setBadgeCount(Integer BadgeCount) {
        // Stores the value in tintColor without a dirty bit or a rebind.
        this.tintColor = BadgeCount;
    }

    @Override
    public final void onClick(int sourceId, View workplaceView) {
        // sourceId is not checked, because this binding creates a single listener, with id 1.
        WorkplaceLegacy listener = mWorkplace;
        ResultListener handler = this.mHandler;

        // Without a handler the click is dropped; with one, the current workplace is passed even
        // when it is null.
        if (handler != null) {
            handler.onResult(listener);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String workplaceText;
        String workplaceAddress;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        WorkplaceLegacy workplace = this.mWorkplace;

        // 0x9 means the workplace changed (0x1) or there was a full invalidate (0x8). A handler
        // change alone (0x2) rewrites nothing, because onClick reads the handler directly.
        long bindFlags = dirtyFlags & 0x9L;
        if (bindFlags != 0L) {
            // workplaceLabel receives the workplace even when it is null, while the address simply
            // falls back to null.
            workplaceText = WorkplaceLegacyExtensionsKt.workplaceLabel(workplace);
            workplaceAddress = workplace != null ? workplace.getFullAddress() : null;
        } else {
            workplaceText = null;
            workplaceAddress = null;
        }

        if (bindFlags != 0L) {
            // primaryText shows the full address and secondaryText the label, both refreshed
            // together under bindFlags.
            TextViewBindingAdapter.setText(primaryText, workplaceAddress);
            TextViewBindingAdapter.setText(secondaryText, workplaceText);
        }

        // The listener is attached on the full-invalidate pass; later workplace or handler changes
        // need no reattachment.
        if ((dirtyFlags & 0x8L) != 0L) {
            ConstraintLayout focusableView = container;
            View.OnClickListener click = clickListener;
            focusableView.setOnClickListener(click);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 rather than ORing it, because this bit alone satisfies both the 0x9 text
            // mask and the listener test.
            mDirtyFlags = 0x8L;
        }

        requestRebind();
    }
}
