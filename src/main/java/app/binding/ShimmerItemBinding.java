/*
 * Binds the shimmer placeholder layout, which has no bound variables. The constructor maps the
 * shimmer frame and its content, and each pass only clears pendingFlags. setVariable accepts any
 * id and ignores the value, and no field changes are watched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;


public class ShimmerItemBinding extends ShimmerListBinding {

    public static final ViewDataBinding.IncludedLayouts SPARSE_EMPTY_ITEMS = null;
    /**
     * shimmer_content is found by id at index 1; the ShimmerFrameLayout at index 0 comes from the
     * layout's binding tag.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static { VIEW_IDS.put(R.id.shimmer_content, 1); }

    public long pendingFlags;

    public ShimmerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, SPARSE_EMPTY_ITEMS, VIEW_IDS ));
    }
    public ShimmerItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (LinearLayout) bindings[1]
                , (ShimmerFrameLayout) bindings[0]
        );
        // -1 marks everything dirty during construction; invalidateAll then sets 1.
        this.pendingFlags = -1;

        this.shimmerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /** 수행 동작 X */
    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId_atLocalField) { return false; }

    @Override
    public void executeBindings() {
        // The pass writes nothing to the views; clearing the flags is what makes
        // hasPendingBindings report false afterwards.
        synchronized(this) { this.pendingFlags = 0; }
    }

    /** 데이터 바인딩 실행 여부 T/F */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (this.pendingFlags != 0) return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any value other than zero is enough to make a pass pending.
        synchronized(this) { this.pendingFlags = 1; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId , Object data) { return true; }
}
