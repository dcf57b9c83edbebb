/*
 * Concrete binding for a product group row that shows the group's name in countView and passes
 * clicks on the container to a ResultListener. Each setter marks a bit in dirtyFlags and requests
 * a rebind. executeBindings then takes and clears that mask under the object's lock and updates
 * only the affected views. Clicks reach onClick through a ClickListeners instance created in the
 * constructor.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.fm.ProductGroupData;

public class ProductGroupItemBinding extends ProductGroupBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 3 and 4 of the five-slot array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_group_label, 3);
        sViewsWithIds.put(R.id.product_group_value, 4);
    }

    /**
     * The field starts with all bits set, and the constructor's invalidateAll replaces that with
     * 0x4. Bit 0x1 marks a new group, 0x2 a new listener and 0x4 a full rebind.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final ConstraintLayout containerLayout;
    // listeners
    public final View.OnClickListener clickListener;

    @Override
    public final void onClick(int id, View view) {
        // Both values are read at click time, so a later setQuestion still takes effect. With no
        // listener the click is dropped, and a null group is passed on unchanged.
        ProductGroupData group = mProductGroup;
        app.callbacks.ResultListener question = this.mQuestion;
        if (question != null) question.onResult(group);
    }

    public ProductGroupItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    public ProductGroupItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The super call takes slots 2, 3 and 4 in that order, so the slot numbers here must stay
        // in step with sViewsWithIds.
        super(component, root, 0, (IOTextView) bindings[2], (IOTextView) bindings[3], (IOTextView) bindings[4]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        containerLayout = (ConstraintLayout) bindings[1];
        containerLayout.setTag(null);
        countView.setTag(null);
        setRootTag(root);
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observable fields, so this method never asks
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // Ids 25 and 27 must match the ids the setters send to notifyPropertyChanged. Any other id
        // returns false, which reports the variable as unhandled.
        switch (fieldId) {
            case 25: {
                setProductGroup((ProductGroupData) variable);
                return true;
            }
            case 27: {
                setQuestion((app.callbacks.ResultListener) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProductGroup(ProductGroupData productGroup) {
        this.mProductGroup = productGroup;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setQuestion(app.callbacks.ResultListener question) {
        this.mQuestion = question;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the mask inside the lock means a setter running at the same
            // moment sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductGroupData productGroup = this.mProductGroup;
        String productGroupProductGroupName = null;

        if ((dirtyFlags & 0x5L) != 0) {

            if (productGroup != null) {
                productGroupProductGroupName = productGroup.PRODUCT_GROUP_NAME;
            }
        }
        // Example: after only setProductGroup the mask is 0x1, so the text updates but the
        // listener is not reset. After invalidateAll it is 0x4, so both run. After only
        // setQuestion it is 0x2, and no view changes.
        if ((dirtyFlags & 0x4L) != 0) {
            containerLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null group leaves the name null, which clears the text.
            TextViewBindingAdapter.setText(countView, productGroupProductGroupName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // 0x4 marks a full rebind, including the click listener
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
