/*
 * Binds one schedule card and an included state layout, which is bound as a child. The item
 * decides whether an accent view is shown and how much padding the root layout gets. Setting the
 * item sets a bit in mDirtyFlags and requests a rebind. executeBindings computes the visibility
 * and padding from the item, then runs the included binding's pending work. The handler is stored
 * but drives no view here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.schedule.OTMainSchedule;
import app.text.AppUtils;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class ScheduleBinding extends app.binding.ProductCardBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. The included layout sits inside the view at slot 1 (the root
        // ConstraintLayout), and its binding fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
            , new String[] {"io_schedule_view_template1"}
            , new int[] {3}
            , new int[] {R.layout.io_schedule_view_template1});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 10 are found by view id; the others are found by tag.
        sViewsWithIds.put(R.id.schedule_icon, 4);
        sViewsWithIds.put(R.id.schedule_title, 5);
        sViewsWithIds.put(R.id.schedule_divider, 6);
        sViewsWithIds.put(R.id.schedule_subtitle, 7);
        sViewsWithIds.put(R.id.schedule_start_label, 8);
        sViewsWithIds.put(R.id.schedule_end_label, 9);
        sViewsWithIds.put(R.id.schedule_group, 10);
    }
    // Pending rebind bits; -1 marks every binding as dirty.
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final ConstraintLayout rootLayout;

    public ScheduleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, used by the included state binding as field 0.
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (View) bindings[6]
            , (View) bindings[2]
            , (ImageView) bindings[4]
            , (IOTextView) bindings[8]
            , (IOTextView) bindings[9]
            , (RectProfileBinding) bindings[3]
            , (Group) bindings[10]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[7]
            );
        this.cardView.setTag(null);
        this.accentView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Registers the included binding so that its changes come back through onFieldChange as
        // field 0.
        setContainedBinding(stateBinding);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeStateBinding(RectProfileBinding binding, int fieldId) {
        // Any change to the included binding's property 0 sets bit 0x1 and reports a change. No
        // mask in executeBindings tests 0x1, so only the included binding is run again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeStateBinding((RectProfileBinding) object, fieldId);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 included binding, 0x2 item, 0x8 full rebind. Bits 0x10 to 0x80 are set
                // only inside executeBindings. The included binding is invalidated too.
                mDirtyFlags = 0x8L;
        }
        stateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((OTMainSchedule) variable);
        }
        else if (27 == variableId) {
            setHandler((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(OTMainSchedule item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHandler(app.callbacks.ResultListener handler) {
        // Unlike setItem, this sets no bit and requests no rebind.
        this.mHandler = handler;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OTMainSchedule item = this.mItem;
        int rootPadding = 0;
        boolean itemExitsOT;
        boolean itemIsLast;

        // Mask 0xa means item or full rebind. A null item counts as neither overtime nor last.
        if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.isExitsOT()
                    itemExitsOT = item.isExitsOT();
                    // read item.isLast()
                    itemIsLast = item.isLast();
                }
                else {
                    itemExitsOT = false;
                    itemIsLast = false;
                }
        if((dirtyFlags & 0xaL) != 0) {
            if(itemIsLast) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        }
        else {
                itemExitsOT = false;
                itemIsLast = false;
        }

        int gapPadding;
        // Bit 0x10 is set only when the item is not last, so the gap is computed only when it will
        // be used.
        if ((dirtyFlags & 0x10L) != 0) {

                boolean itemIsCompact;
                if (item != null) {
                    // A day has no compactness of its own: the day whose overtime rows follow
                    // keeps them close, a day without them keeps the wider gap to the next day.
                    itemIsCompact = item.isExitsOT();
                }
                else {
                    itemIsCompact = false;
                }
        if((dirtyFlags & 0x10L) != 0) {
            if(itemIsCompact) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
                // For example, an item that is not last gets 12dp if isExitsOT is true and 36dp if
                // it is false, converted to pixels by dpToPx.
                gapPadding = AppUtils.dpToPx(itemIsCompact ? 12 : 36);
        }
        else {
                gapPadding = 0;
        }

        if ((dirtyFlags & 0xaL) != 0) {
                // The last item gets no padding whatever isExitsOT returns. When the item is not
                // dirty, rootPadding stays 0 but is not applied.
                rootPadding = itemIsLast ? AppUtils.dpToPx(0) : gapPadding;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.accentView, itemExitsOT);
            // This adapter sets the same padding on all four sides of the root layout.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.rootLayout, rootPadding);
        }
        // Always runs, so any pending work in the included binding is done in every pass.
        ViewDataBinding.executeBindingsOn(stateBinding);
    }
}
