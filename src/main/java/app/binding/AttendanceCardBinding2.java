/*
 * Binds a FeatureUiModel.Attendance to a card: its simple count label goes into titleView, and a
 * tap on the card runs the model's goToFeature function. setAttendance stores the model, sets a
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits and updates
 * only the views those bits cover. mDirtyFlags is the state shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings, and it is always read and written inside
 * synchronized(this).
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public class AttendanceCardBinding2 extends AttendanceBinding3 implements ClickListeners.ClickHandler {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public final View.OnClickListener mCallback;
    /**
     * Bit 1 means the attendance model changed and bit 2 means a full rebind was requested; mask 3
     * is any reason to refresh the label.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the image and title are found by id, in slots 2 and 3; slots 0 and 1 hold the root
        // card and the label view, which are the views whose tags the constructor clears, so
        // mapBindings is asked for four slots.
        sparseIntArray.put(R.id.attendance_image, 2);
        sparseIntArray.put(R.id.attendance_title, 3);
    }

    public AttendanceCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AttendanceCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[2], (IOTextView) bindings[1], (IOTextView) bindings[3]);
        // This all-ones value is replaced, not combined, by invalidateAll at the end of the
        // constructor, so the first pass runs with only bit 2, which still covers every view.
        this.mDirtyFlags = -1;
        this.rootView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        setRootTag(root);
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ID 25 is the only one routed to setAttendance, and it is also the ID reported through
        // notifyPropertyChanged; any other ID returns false.
        if (25 == variableId) {
            setAttendance((FeatureUiModel.Attendance) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAttendance(FeatureUiModel.Attendance Attendance) {
        this.mAttendance = Attendance;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeatureUiModel.Attendance attendance = this.mAttendance;
        String attendanceSimpleCountLabel = null;
        if ((dirtyFlags & 3) != 0 && attendance != null) {
            attendanceSimpleCountLabel = attendance.getAttendanceSimpleCountLabel();
        }
        // bit 2 is only set by a full rebind, so the listener is attached once
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdaptersKt.setTouchAnimationListener(this.rootView, this.mCallback);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, attendanceSimpleCountLabel);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        FeatureUiModel.Attendance item = this.mAttendance;
        if (item != null) {
            Function0<kotlin.Unit> goToFeature = item.getGoToFeature();
            if (goToFeature != null) {
                kotlin.Unit result = (kotlin.Unit) goToFeature.invoke();
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
