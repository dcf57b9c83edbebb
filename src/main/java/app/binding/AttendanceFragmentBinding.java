/*
 * Binds the attendance layout to its views through the AndroidX data binding library. The
 * constructor maps the inflated view tree into an array, hands most entries to the superclass,
 * registers the included profile layout as a child binding and schedules a first rebind. Setters
 * and field-change callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later swaps the flags to zero, applies only the work whose bit is set (here the
 * click listener on container), then forwards to the profile binding, which also shares this
 * binding's pending state and lifecycle owner.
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

import app.callbacks.StatusListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.attendance.AttendanceData;

public class AttendanceFragmentBinding extends AttendanceBinding implements ClickListeners.ClickHandler {

    /**
     * Records that the view at binding index 1 (the container) includes one layout whose binding
     * is stored at index 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to their slots in the bindings array; views not listed here are reached
     * through the root or the include table.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout contentLayout;

    public final View.OnClickListener clickCallback;

    /**
     * Bit set of pending work; it starts with every bit set, and the constructor's invalidateAll
     * call replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    public AttendanceFragmentBinding(DataBindingComponent component, View rootView) {
        // mapBindings walks rootView and fills an array of 7 slots, using the two static tables to
        // decide which view goes where.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, sIncludes, sViewsWithIds));
    }

    public AttendanceFragmentBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the profile binding, whose
        // changes arrive in onFieldChange with localFieldId 0.
        super(component, rootView, 1
                , (View) bindings[5]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (RectProfileBinding) bindings[2]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[6]
        );
        this.container.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        // Registering profile as a contained binding lets it be rebound along with this one.
        setContainedBinding(this.profile);
        setRootTag(rootView);
        // ClickListeners receives this handler and source id 1, so clicks on the container are
        // routed to onClick with sourceId 1.
        this.clickCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag set by another thread during this
            // pass is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x8 is set only by invalidateAll, so the listener is attached on a full rebind;
        // after the constructor the flags are 8, and 8 & 0x8 is non-zero.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(this.clickCallback);
        }
        ViewDataBinding.executeBindingsOn(this.profile);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included profile binding also counts as pending here.
        if (this.profile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        // Invalidating the child as well keeps both bindings in step on a full rebind.
        this.profile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (onChangeSchedule((RectProfileBinding) object, fieldId)) {
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false, so no rebind
     * follows.
     */
    private boolean onChangeSchedule(RectProfileBinding SchedulePlaceHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.profile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 25 and 27 are the variables this layout accepts; any other id returns false so the
        // caller knows the variable does not belong here.
        if (25 == variableId) {
            setAttendanceData((AttendanceData) variable);
        }
        else if (27 == variableId) {
            // the passed value is checked but not kept
            setPresenter((StatusListener) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setAttendanceData(AttendanceData attendanceData) {
        this.attendance = attendanceData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 25 are notified before the rebind is scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setPresenter(StatusListener Presenter) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The included layout goes into the view at index 1, and its binding is stored at index 2.
        sIncludes.setIncludes(1, new String[] {"io_schedule_view_template1"}, new int[] {2}, new int[] {R.layout.io_schedule_view_template1});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attendance_icon, 3);
        sViewsWithIds.put(R.id.attendance_text, 4);
        sViewsWithIds.put(R.id.attendance_view, 5);
        sViewsWithIds.put(R.id.attendance_sub_text, 6);
    }
}
