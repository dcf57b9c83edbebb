/*
 * Binds a menu layout whose views are set to fixed states. After construction, or after a callback
 * is set, each pass hides the icon and the container and submits a null list to the recycler. The
 * mask has two bits, 1 from setCallback and 2 from invalidateAll, and either one leads to the same
 * three calls. No LiveData or observable field is tracked, so onFieldChange always reports no
 * change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOMenuButton;
import me.obteno.io.custom.view.IRecyclerView;
import app.state.UiState;

public class MenuListBinding extends MenuLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public MenuListBinding(DataBindingComponent component, View v) {
        // Six slots: 0 is the root and 1 to 3 are the icon, container and recycler, all from
        // tagged views; 4 and 5 are the motion layout and menu button, taken from viewsWithIds.
        this(component, v, ViewDataBinding.mapBindings(component, v, 6, includes, viewsWithIds));
    }

    public MenuListBinding(DataBindingComponent component, View v, Object[] bindings) {
        // Local field count 0, since nothing observable is registered.
        super(component, v, 0, (ImageView) bindings[1], (MotionLayout) bindings[4], (IOMenuButton) bindings[5], (IRecyclerView) bindings[3], (LinearLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 3 covers both bits, so invalidateAll's 2 and setCallback's 1 each lead to the same fixed
        // calls.
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, false);
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, null);
            ViewBindingAdaptersKt.setVisibleOrGone(this.containerLayout, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object callback) {
        // 25 is the only accepted id, and its value is cast to UiState.Error.
        if (25 == variableId) {
            setCallback((UiState.Error) callback);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1 and requests a rebind, which runs the fixed calls in executeBindings again.
     */
    public void setCallback(UiState.Error callback) {
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Runs during class initialisation, before any constructor passes viewsWithIds to
        // mapBindings, even though it comes after them in the source.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.motion_layout, 4);
        viewsWithIds.put(R.id.menu_button, 5);
    }

}
