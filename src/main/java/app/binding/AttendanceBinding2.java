/*
 * Binds one attendance card: three text views show labels from the attendance model, the arrow
 * opens its tooltip and the card opens the feature. setAttendance and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. Clicks from both listeners come back through onClick with a
 * source id, and onClick reads the current model at click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public class AttendanceBinding2 extends app.binding.AttendanceItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 5 of the bindings array is found by view id. Slots 0 to 4 are found by tag, which is
     * why the constructor clears those tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feature_icon, 5);
    }
    public final CardView cardView;
    public final IOTextView countText;
    public final View.OnClickListener tooltipListener;
    public final View.OnClickListener goToFeatureListener;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so no field change ever marks
        // this binding dirty.
        return false;
    }

    public AttendanceBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots, indices 0 to 5 of the bindings array that the next constructor consumes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AttendanceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[1]
            );
        // The tags served only to find the views during mapBindings and are cleared here.
        this.arrowView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.countText = (IOTextView) bindings[4];
        this.countText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Each listener forwards to onClick with its own source id: 2 for the tooltip listener, 1
        // for the feature listener.
        tooltipListener = new ClickListeners(this, 2);
        goToFeatureListener = new ClickListeners(this, 1);
        // Runs after the field initializer has set mDirtyFlags to -1 and replaces it with 0x2, so
        // the first pass binds both the listeners and the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind. The text block tests 0x3, so it runs too,
                // while only the listener block needs 0x2 itself.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only 25, the id this binding also notifies on, is accepted; any other id is reported
        // back as unset.
        if (25 == variableId) {
            setAttendance((FeatureUiModel.Attendance) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttendance(FeatureUiModel.Attendance attendance) {
        this.mAttendance = attendance;
        synchronized(this) {
            // Bit 0x1 refreshes only the texts, not the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String attendanceRateLabel = null;
        FeatureUiModel.Attendance attendance = this.mAttendance;
        String attendanceTitle = null;
        SpannableString attendanceCountLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all three labels null, so the views are given null text.
                if (attendance != null) {
                    // read attendance.title
                    attendanceTitle = attendance.getTitle();
                    // read attendance.attendanceRateLabel
                    attendanceRateLabel = attendance.getAttendanceRateLabel();
                    // read attendance.attendanceCountLabel
                    attendanceCountLabel = attendance.getAttendanceCountLabel();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind. The listeners never change, so setting the model alone
            // does not reattach them.
            this.arrowView.setOnClickListener(tooltipListener);
            ViewBindingAdaptersKt.setTouchAnimationListener(this.cardView, goToFeatureListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.countText, attendanceCountLabel);
            TextViewBindingAdapter.setText(this.titleView, attendanceRateLabel);
            TextViewBindingAdapter.setText(this.subtitleView, attendanceTitle);
        }
    }

    // Source 1 opens the feature, source 2 shows its tooltip.
    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            // The model is read at click time, so a click after a later setAttendance uses the new
            // lambdas. A null model or a null lambda makes the click do nothing.
            FeatureUiModel.Attendance attendance = this.mAttendance;
            if (attendance != null) {
                Function0 showTooltip = attendance.getShowTooltip();
                if (showTooltip != null) {
                    showTooltip.invoke();
                }
            }
            return;
        }
        FeatureUiModel.Attendance attendance = this.mAttendance;
        if (attendance != null) {
            Function0 goToFeature = attendance.getGoToFeature();
            if (goToFeature != null) {
                goToFeature.invoke();
            }
        }
    }
    // Pending rebind bits; -1 marks every binding as dirty.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
