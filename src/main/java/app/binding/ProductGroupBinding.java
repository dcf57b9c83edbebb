/*
 * Binds a ProductGroupData onto a row with a checkbox, a label and an image view. setProductGroup
 * marks bit 0x1 and schedules a rebind. executeBindings then takes and clears the flags under the
 * lock, and when the group changed or everything was invalidated it writes the checked state, the
 * checkbox visibility and the brand name. The listener variable is only stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.QwaDetailListAdapterKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.fm.ProductGroupData;

public class ProductGroupBinding extends ProductGroupViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView is located by id into slot 3; the root, label and checkbox fill slots 0 to 2
        // through their binding tags.
        sViewsWithIds.put(R.id.imageView, 3);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ProductGroupBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots, unpacked by index in the next constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public ProductGroupBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (IOCheckBox) bindings[2], (IOTextView) bindings[1]);
        // Clears the binding tags that mapBindings used to locate the views; setRootTag then ties
        // this binding to the root view.
        checkBox.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        label.setTag(null);
        setRootTag(view);

        // Replaces the initial -1 flags with the full-invalidate bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        switch (localFieldId) {
            // 25 is the group variable and 28 the listener; any other id returns false, and an
            // object of the wrong type fails the cast.
            case 25:
                setProductGroup((ProductGroupData) variable);
                return true;
            case 28:
                setListener((ResultListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setProductGroup(ProductGroupData Group) {
        this.productGroup = Group;
        synchronized (this) {
            // Set under the lock that executeBindings uses to take and clear flags, so a change
            // made mid-bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setListener(ResultListener Listener) {
        // Stores the listener without setting a dirty bit or scheduling a rebind.
        this.listener = Listener;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean isChecked;
        boolean isVisible;
        String brandName;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ProductGroupData group = productGroup;

        // 0x5 means the group changed (0x1) or there was a full invalidate (0x4). A null group
        // gives an unchecked checkbox that is set gone and a label with no text.
        if ((dirtyFlags & 0x5L) != 0L) {
            if (group != null) {
                isChecked = group.isChecked;
                isVisible = group.visibleCheck;
                brandName = group.BRAND_NAME;
            } else {
                isChecked = false;
                isVisible = false;
                brandName = null;
            }
        } else {
            isChecked = false;
            isVisible = false;
            brandName = null;
        }

        // All three writes share this condition, so the checkbox and label always change together.
        if ((dirtyFlags & 0x5L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, isChecked);
            IOCheckBox checkView = checkBox;
            QwaDetailListAdapterKt.setVisibleOrGone(checkView, isVisible);
            IOTextView labelView = label;
            TextViewBindingAdapter.setText(labelView, brandName);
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
            // Assigns 0x4 rather than ORing it, because this bit alone satisfies the 0x5 mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }
}
