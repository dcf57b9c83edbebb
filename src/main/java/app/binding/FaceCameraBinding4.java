/*
 * Holds a camera view and a compose view found by id, plus the root layout, and accepts one
 * view-model variable under id 54. setViewModel stores the model without setting a dirty bit or
 * notifying observers, and executeBindings writes no view, only clearing the flags. invalidateAll
 * still marks bit 2 and requests a rebind, so hasPendingBindings reports true until that pass
 * runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView2;

import me.obteno.io.architecture.common.camera.face.FaceCameraViewModel;

public class FaceCameraBinding4 extends FaceCameraBinding3 {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    public long dirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The camera view goes to slot 1 and the compose view to slot 2; slot 0 is the root,
        // giving three slots for mapBindings.
        viewsWithIds.put(R.id.cameraView, 1);
        viewsWithIds.put(R.id.composeView, 2);
    }

    public FaceCameraBinding4(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewsWithIds));
    }

    public FaceCameraBinding4(DataBindingComponent component, View view, Object[] objs) {
        // Slot 2 (the compose view) and slot 1 (the camera view) are handed to the superclass,
        // which keeps its own references to them.
        super(component, view, 0, (ComposeView) objs[2], (CameraView2) objs[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit this class sets, and only executeBindings clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 54 returns false; a value of the wrong type fails on the cast.
        if (54 != variableId) {
            return false;
        }
        setViewModel((FaceCameraViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable FaceCameraViewModel faceCameraViewModel) {
        // Only stores the reference, so changing the model does not schedule a pass by itself.
        this.mViewModel = faceCameraViewModel;
    }

    @Override
    public void executeBindings() {
        // Pending changes are cleared here without updating any view, so hasPendingBindings() reports clean after
        // each pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
