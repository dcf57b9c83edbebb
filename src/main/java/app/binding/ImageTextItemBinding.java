/*
 * Binds a list item made of a title, divider, value, label and icon inside a LinearLayout, with no
 * variables and no expressions. The constructor hands the mapped views to the superclass and
 * schedules one pass, which only clears the dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ImageTextItemBinding extends IconTitleItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.item_title, 1);
        viewIdMap.put(R.id.item_divider, 2);
        viewIdMap.put(R.id.item_value, 3);
        viewIdMap.put(R.id.item_label, 4);
        viewIdMap.put(R.id.item_icon, 5);
    }

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the tagged container, and slots 1 to 5 are filled from the five ids in
        // viewIdMap, giving six slots in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(LinearLayout) bindings[0]
            ,(View) bindings[2]
            ,(IOTextView) bindings[1]
            ,(IOTextView) bindings[4]
            ,(ImageView) bindings[5]
            ,(IOTextView) bindings[3]
            );

        // Only the container carries a binding tag to clear, because the other views are matched
        // by id rather than by tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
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
                // Bit 0x1 is the only flag, so this binding reports pending work from construction
                // until the first executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as accepted although nothing is stored, since the layout declares
        // no variables.
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
