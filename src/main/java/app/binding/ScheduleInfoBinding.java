/*
 * Binds a schedule info card that has no variables. The constructor maps the root card and eight
 * id-named views into nine slots and hands slots 1 to 8 to the base binding, and the binding cycle
 * only sets and clears one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public class ScheduleInfoBinding extends BaseLayoutBinding4  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id only, and the slot numbers decide which constructor argument
     * each view becomes.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.guidelineLeft, 2);
        sViewsWithIds.put(R.id.guidelineCenter, 3);
        sViewsWithIds.put(R.id.guidelineTop, 4);
        sViewsWithIds.put(R.id.guidelineBetween, 5);
        sViewsWithIds.put(R.id.guidelineMiddle, 6);
        sViewsWithIds.put(R.id.guidelineBottom, 7);
        sViewsWithIds.put(R.id.guidelineRight, 8);
    }
    public final androidx.cardview.widget.CardView mboundView0;

    public ScheduleInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ScheduleInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's layout tag, which mapBindings used to find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        // With no variables there is nothing to bind, so a pass only clears the flag and
        // hasPendingBindings then returns false.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending pass, and 1 is the only value this class sets.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
