/*
 * Binds the face camera layout, a ConstraintLayout holding a camera preview and a Compose view,
 * through the data binding library. The constructor maps three slots, passes the preview and
 * Compose views to the superclass and calls invalidateAll, which sets a dirty bit and requests a
 * rebind. executeBindings only clears the flags, so a rebind changes no view, and setModel stores
 * the view model in viewModel without touching the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.camera.face.FaceCameraViewModel;

public class FaceCameraBinding2 extends FaceCameraBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.face_camera_preview, 1);
        sViewsWithIds.put(R.id.face_camera_compose, 2);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public FaceCameraBinding2(DataBindingComponent component, View rootView) {
        // Three slots: 0 is the root layout, 1 the preview and 2 the Compose view, as listed in
        // sViewsWithIds.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, sIncludes, sViewsWithIds));
    }

    public FaceCameraBinding2(DataBindingComponent component, View rootView, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(component, rootView, 0
                , (ComposeView) bindings[2]
                , (PreviewView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 54 is the only one accepted; any other id returns false.
        if (54 == variableId) {
            setModel((FaceCameraViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setModel(FaceCameraViewModel model) {
        this.viewModel = model;
    }
}
