/*
 * Concrete binding for a motion-layout screen that has no bound variables. A static table maps
 * seven view ids to slots in the bindings array, and the constructor hands the views it looks up
 * to MotionLayoutBinding. The dirty-flag methods only track whether a rebind is pending, because
 * executeBindings has nothing to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class MotionScrollBinding extends MotionLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, marking everything dirty, until the constructor's invalidateAll sets it to 1.
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot numbers 1 to 7 index the array from mapBindings. Slot 0 is not listed here and is
        // read as the MotionLayout itself.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.motion_image, 1);
        viewsWithIds.put(R.id.motion_text, 2);
        viewsWithIds.put(R.id.motion_top_view, 3);
        viewsWithIds.put(R.id.motion_header, 4);
        viewsWithIds.put(R.id.motion_bottom_view, 5);
        viewsWithIds.put(R.id.motion_scroll, 6);
        viewsWithIds.put(R.id.motion_content, 7);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public MotionScrollBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks view and fills an 8-slot array: one slot for each id above, plus slot
        // 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    public MotionScrollBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (MotionLayout) bindings[0], (LinearLayout) bindings[7], (LinearLayout) bindings[4], (View) bindings[3], (ScrollView) bindings[6], (View) bindings[5], (IOTextView) bindings[2]);
        // Clears the tag used to find the root view before setRootTag attaches this binding to
        // view.
        this.motionLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Nothing is bound, so a pass only clears the flags. hasPendingBindings then returns false
     * until invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
