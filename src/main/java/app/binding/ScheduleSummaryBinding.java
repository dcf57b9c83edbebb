/*
 * Binds a layout whose ConstraintLayout holds an included RectProfileBinding. Lifecycle owner,
 * invalidation, pending checks and every binding pass are passed on to that included binding.
 * Setting attendance or the listener, or a change in the included binding, only sets a dirty bit
 * and requests a rebind. executeBindings acts only on the initial bit, where it attaches the click
 * callback, and then always runs the included binding's pending work.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.attendance.AttendanceData;
import app.callbacks.StatusListener;

public class ScheduleSummaryBinding extends AttendanceItemBinding3
        implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven entries match the seven binding slots. Slot 1, the ConstraintLayout, holds the
        // include, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"io_schedule_view_template1"}
            , new int[] {2}
            , new int[] {R.layout.io_schedule_view_template1});
        // These four views are found by id into slots 3 to 6 instead of by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.valueView, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.titleView, 6);
    }
    public final android.widget.LinearLayout linearLayout;
    public final android.view.View.OnClickListener callback;
    // bit 1: included summary, bit 2: attendance, bit 4: listener, bit 8: initial binding
    public long dirtyFlags = -1L;

    public ScheduleSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ScheduleSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field 0 for watching infoBlock, and onFieldChange
        // sends that field to onSummaryChanged.
        super(bindingComponent, root, 1
        , (View) bindings[5]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (RectProfileBinding) bindings[2]
        , (IOTextView) bindings[4]
        , (IOTextView) bindings[6]
        );
        this.contentLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        // Makes this binding the container of the included binding, after the cast in the super
        // call has placed it in infoBlock.
        setContainedBinding(infoBlock);
        setRootTag(root);
        callback = new ClickListeners(this, 1);
        invalidateAll();
    }

    private boolean onSummaryChanged(RectProfileBinding Summary, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 1 and returns true, which leads to a rebind. Every other
            // field id returns false.
            case 0 :
                {
                    synchronized (this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSummaryChanged((RectProfileBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner as this one.
        infoBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setAttendance((AttendanceData) variable);
        } else if (27 == variableId) {
            // the passed value is only checked, this layout keeps no listener
            setListener((StatusListener) variable);
        } else
            return false;
        return true;
    }

    @Override
    public void setAttendance(AttendanceData attendance) {
        this.attendance = attendance;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Sets bit 4 and notifies id 27, but stores nothing.
     */
    public void setListener(StatusListener listener) {
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 8 comes only from invalidateAll. After setAttendance alone the flags are 0x2, 0x2 &
        // 0x8 is 0, and only the included binding runs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentLayout.setOnClickListener(callback);
        }
        // Runs on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.infoBlock);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so this returns true even when this
        // binding has no dirty bits.
        if (infoBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // Also invalidates the included binding, so both bindings rebuild fully on the next pass.
        infoBlock.invalidateAll();
        requestRebind();
    }
}
