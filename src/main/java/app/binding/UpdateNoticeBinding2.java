/*
 * Holds the views of an update-notice dialog layout and accepts an UpdateNoticeModel. It observes
 * no fields, its constructor passes zero local fields to the base, and its binding pass only
 * clears the dirty flags without writing any view. setNotice stores the model without marking bits
 * or requesting a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.dialog.UpdateNoticeModel;
import me.obteno.io.custom.view.IOTextView;

public class UpdateNoticeBinding2 extends UpdateNoticeBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places the image, scroll view and two text views, which have ids but no bound expressions,
     * at binding-array slots 1–4.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.noticeImage, 1);
        viewsWithIds.put(R.id.noticeScroll, 2);
        viewsWithIds.put(R.id.noticeText, 3);
        viewsWithIds.put(R.id.noticeSubText, 4);
    }
    // Bit 1 requests a full rebind.
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public UpdateNoticeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public UpdateNoticeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange never has a slot to handle. The casts follow
        // indices 1–4 from viewsWithIds, and index 0 is the root layout.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (ScrollView) bindings[2]
                , (IOTextView) bindings[4], (IOTextView) bindings[3]
                );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which makes hasPendingBindings true until
                // executeBindings clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted. Any other id returns false.
        if (25 == variableId) {
            setNotice((UpdateNoticeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotice(UpdateNoticeModel Notice) {
        // Only stores the model, with no dirty bit and no rebind request, so no binding pass
        // follows from this call.
        this.mNotice = Notice;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
