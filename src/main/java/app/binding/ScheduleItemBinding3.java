/*
 * Binds one leave request row in a schedule list and drives an included layout whose binding is
 * kept in iconView. setLeaveRequest stores the ApprovalLeaveRequest, sets bit 0x2 and requests a
 * rebind. On bit 0x2 or 0x8, executeBindings pushes the date, half leave label, colour, usage text
 * and visibility values into the views. It then always runs the included binding's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner forward to iconView, so the
 * two bindings stay in step.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import app.approval.ApprovalLeaveRequest;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class ScheduleItemBinding3 extends ItemBinding5 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the included layout goes into slot 6 and is placed inside the view at slot
        // 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, new String[] {"io_schedule_view_template4"}, new int[] {6}, new int[] {me.obteno.io.R.layout.io_schedule_view_template4});
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout container5;
    public final View dividerView;

    public ScheduleItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ScheduleItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the included binding an observed slot, which onFieldChange
        // handles as field 0.
        super(bindingComponent, root, 1
            , (IOTextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (IOTextView) bindings[1]
            , (CollapsibleFormBinding) bindings[6]
            , (IOTextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.container5 = (LinearLayout) bindings[0];
        this.container5.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        this.valueText.setTag(null);
        // Makes iconView a child of this binding instead of treating it as a tagged view, so it
        // needs no setTag(null).
        setContainedBinding(this.iconView);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is rebind-all; the nested binding is invalidated too, so one call
                // refreshes both layouts.
                mDirtyFlags = 0x8L;
        }
        this.iconView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // bits are clear.
        if (this.iconView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 25 sets the leave request and id 27 the data item; any other id returns false.
        if (25 == variableId) {
            setLeaveRequest((ApprovalLeaveRequest) variable);
        }
        else if (27 == variableId) {
            setDataItem((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeaveRequest(ApprovalLeaveRequest Handler) {
        this.mLeaveRequest = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setDataItem(ResultListener DataItem) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mDataItem = DataItem;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this binding.
        this.iconView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCollapsibleForm((CollapsibleFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCollapsibleForm(CollapsibleFormBinding CollapsibleForm, int fieldId) {
        // Only fieldId 0 (a general change) marks bit 0x1; other field ids return false and set
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String handlerGetTitle = null;
        java.lang.String handlerGetDateText = null;
        int handlerGetProgressColor = 0;
        int handlerGetProgressColorGetColorInt1 = 0;
        boolean handlerIsHalfLeave = false;
        java.lang.CharSequence handlerGetUsageFormat = null;
        boolean handlerIsLast = false;
        ApprovalLeaveRequest handler = this.mLeaveRequest;

        // 0xa is the handler bit 0x2 plus rebind-all 0x8; bit 0x1 from the included binding is not
        // part of this mask.
        if ((dirtyFlags & 0xaL) != 0) {



                if (handler != null) {
                    // read handler.getHalfLeaveLabel()
                    handlerGetTitle = handler.getHalfLeaveLabel();
                    // read handler.getDateText()
                    handlerGetDateText = handler.getDateText();
                    // read handler.getProgressColor()
                    handlerGetProgressColor = handler.getProgressColor();
                    // read handler.getUsageText()
                    handlerGetUsageFormat = handler.getUsageText();
                    // read handler.isHalfLeave()
                    handlerIsHalfLeave = handler.isHalfLeave();
                    // read handler.isLast()
                    handlerIsLast = handler.isLast();
                }


                // resolve the color resource of handler.getProgressColor(); with a null handler the id
                // stays 0 and is not looked up.
                handlerGetProgressColorGetColorInt1 = handlerGetProgressColor != 0 ? ContextCompat.getColor(getRoot().getContext(), handlerGetProgressColor) : 0;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, handlerGetDateText);
            // The container holding the included layout follows isHalfLeave, and the divider
            // follows isLast.
            ViewBindingAdaptersKt.setVisibleOrGone(this.container, handlerIsHalfLeave);
            ViewBindingAdaptersKt.setVisibilityInverted(this.dividerView, handlerIsLast);
            this.valueText.setTextColor(handlerGetProgressColorGetColorInt1);
            TextViewBindingAdapter.setText(this.valueText, handlerGetTitle);
            TextViewBindingAdapter.setText(this.detailText, handlerGetUsageFormat);
        }
        // Runs on every pass, so the included layout is bound even when none of this binding's own
        // bits were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.iconView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collapsibleForm
        flag 1 (0x2L): handler
        flag 3 (0x8L): rebind all
    flag mapping end*/
}
