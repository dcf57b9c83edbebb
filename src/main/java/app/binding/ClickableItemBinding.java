/*
 * Binds a row layout of dividers, three text views and icons to an optional detail variable and
 * three click listeners. The constructor maps the inflated views, clears their binding tags,
 * builds the listeners and calls invalidateAll, which schedules the first executeBindings pass.
 * Setters and invalidateAll record pending work as bits in dirtyFlags under the instance lock.
 * executeBindings takes and clears those bits, then updates only the view groups whose mask
 * matches.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.state.UiState;

public class ClickableItemBinding extends IconRowBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener2;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.row_end_icon, 8);
    }

    public ClickableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-slot array. Tagged views land at their tag indexes, and the row
        // end icon, which carries only an id, lands at slot 8 through viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    public ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(View) bindings[3]
            ,(View) bindings[6]
            ,(IOTextView) bindings[2]
            ,(ImageView) bindings[1]
            ,(IOTextView) bindings[5]
            ,(ImageView) bindings[4]
            ,(IOTextView) bindings[7]
            ,(ImageView) bindings[8]
            );

        // Clearing each binding tag after mapping stops later scans from treating these views as
        // unbound. setRootTag then ties this binding to the root view.
        this.leftDivider.setTag(null);
        this.rightDivider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTextView.setTag(null);
        this.firstIconView.setTag(null);
        this.secondTextView.setTag(null);
        this.secondIconView.setTag(null);
        this.thirdTextView.setTag(null);
        setRootTag(root);
        // The three listeners are created once, each with this binding as handler and its own
        // source id, so every rebind reattaches the same instances.
        this.clickListener1 = new ClickListeners(this, 1);
        this.clickListener3 = new ClickListeners(this, 3);
        this.clickListener2 = new ClickListeners(this, 2);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // The bits are copied and zeroed under the lock, so a setter that runs while views are
        // being updated sets fresh bits for the next pass instead of having them erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean detailCanEdit = false;
        java.lang.String detailPageTitle = null;

        // Mask 3 covers bit 0x1 from setDetail and bit 0x2 from invalidateAll. For example, a
        // setDetail call alone leaves 0x1, which passes this test but not the listener test below.
        if ((dirtyFlags & 3L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.leftDivider, detailCanEdit);
            ViewBindingAdaptersKt.setVisibleOrGone(this.rightDivider, detailCanEdit);
            ViewBindingAdaptersKt.setVisibleOrGone(this.firstTextView, detailCanEdit);
            ViewBindingAdaptersKt.setVisibleOrGone(this.firstIconView, detailCanEdit);
            TextViewBindingAdapter.setText(this.secondTextView, detailPageTitle);
            ViewBindingAdaptersKt.setVisibleOrGone(this.secondIconView, detailCanEdit);
        }
        if ((dirtyFlags & 2L) != 0) {
            // Listeners are attached only on a full rebind (bit 0x2), and the numbers pair up by
            // name: the first view gets source 1, the second source 2 and the third source 3.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.firstTextView, this.clickListener1);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.secondTextView, this.clickListener2);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.thirdTextView, this.clickListener3);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
    }

    public void setDetail(UiState.Empty Detail) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted, and a value of another type fails the cast with
        // ClassCastException. Any other id leaves the binding untouched and returns false.
        if (25 == variableId) {
            setDetail((UiState.Empty) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are registered
        // and there is no field change to handle.
        return false;
    }
}
