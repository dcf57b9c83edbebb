/*
 * Binds a WorkplaceLegacy to a row and sends clicks on the row to a ResultListener. setWorkplace
 * and setVm store their value, set a dirty bit and request a rebind. executeBindings copies the
 * workplace's bookmark flag, distance label and name into views only when the workplace bit or the
 * full-rebind bit is set. The listener is read when a click happens, so changing it needs no view
 * update. The bits are 0x1 workplace, 0x2 listener and 0x4 full rebind.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class WorkplaceBinding2 extends WorkplaceBaseBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four views found by id, at indices 4 to 7 of the 8-slot bindings array. Slots 0 to 3
        // come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workplace_layout, 4);
        sViewsWithIds.put(R.id.workplace_view, 5);
        sViewsWithIds.put(R.id.workplace_image, 6);
        sViewsWithIds.put(R.id.workplace_sub_text, 7);
    }

    @Nullable
    public final View.OnClickListener mCallback3;
    public long mDirtyFlags = -1L;

    public WorkplaceBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public WorkplaceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: neither the workplace nor the listener is observed, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (IOTextView) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[6], (ConstraintLayout) bindings[0], (View) bindings[5], (IOTextView) bindings[2], (IOTextView) bindings[7]);
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // The 1 comes back as sourceId in onClick, which ignores it.
        this.mCallback3 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 25 and 27 are accepted. Any other id returns false with nothing stored.
        if (25 == variableId) {

            setWorkplace((me.obteno.io.shared.workplace.WorkplaceLegacy) variable);
        } else if (27 == variableId) {

            setVm((app.callbacks.ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWorkplace(@Nullable me.obteno.io.shared.workplace.WorkplaceLegacy Workplace) {
        this.mWorkplace = Workplace;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x5 mask that refreshes the icon and both texts.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setVm(@Nullable app.callbacks.ResultListener Vm) {
        // The listener is kept in the inherited mDialogState field, which onClick reads.
        this.mDialogState = Vm;
        synchronized (this) {
            // Bit 0x2 is in no mask tested by executeBindings, so setting only the listener leaves
            // the views unchanged.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.shared.workplace.WorkplaceLegacy workplace = this.mWorkplace;
        boolean workplaceIS_BOOKMARKInteger1 = false;
        java.lang.String workplaceGetDistanceLabel = null;
        java.lang.String workplaceIS_BOOKMARK = null;
        java.lang.String workplaceWORKPLACE_NAME = null;

        // 0x5 covers a new workplace (0x1) and a full rebind (0x4). Example: after setWorkplace
        // the flags are 0x1, and 0x1 & 0x5 = 0x1, so the texts and icon refresh while the listener
        // step below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {





                // With a null workplace all three values stay null, and setText receives null for
                // both texts.
                if (workplace != null) {
                    // read workplace.getDistanceLabel()
                    workplaceGetDistanceLabel = workplace.getDistanceLabel();
                    // read workplace.IS_BOOKMARK
                    workplaceIS_BOOKMARK = workplace.IS_BOOKMARK;
                    // read workplace.WORKPLACE_NAME
                    workplaceWORKPLACE_NAME = workplace.WORKPLACE_NAME;
                }


                // read app.text.AppUtils.isStringOne(workplace.IS_BOOKMARK)
                workplaceIS_BOOKMARKInteger1 = app.text.AppUtils
                        .isStringOne(workplaceIS_BOOKMARK);
        }
        // The isStringOne result sets iconView's visibility. nameText receives the distance label
        // and timeText receives the workplace name.
        if ((dirtyFlags & 0x5L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt
                    .setVisibleOrGone(this.iconView, workplaceIS_BOOKMARKInteger1);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, workplaceGetDistanceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, workplaceWORKPLACE_NAME);
        }
        // Only a full rebind sets 0x4, so the click listener is attached once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback3);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which matches both masks, so the first pass fills the
            // views and attaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // workplace
        me.obteno.io.shared.workplace.WorkplaceLegacy workplace = this.mWorkplace;
        // vm
        app.callbacks.ResultListener vm = this.mDialogState;
        // vm != null
        boolean vmJavaLangObjectNull;



        // The workplace is passed as it is when the click happens, possibly null. Without a
        // listener the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onResult(workplace);
        }
    }
}
