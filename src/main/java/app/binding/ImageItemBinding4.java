/*
 * Binds an Image model to a single ImageView by passing the model's image path to the shared
 * loadImageUrl adapter. setImage sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears
 * both bits under the lock and reloads the image when either was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.data.common.Image;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class ImageItemBinding4 extends ImageBinding2 {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new image and 0x2 a full rebind. The initial -1 lasts only until the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ImageView imageView;

    public ImageItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout handed to the superclass and 1 is the image
        // view kept in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ImageItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit, which the 0x3 test below also
                // covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 25 is handled. Other ids return false.
            if (25 == variableId) {
                setImage((Image) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setImage(@Nullable Image image) {
        this.image = image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so an image set during binding causes a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Image image = this.image;
        String imagePath = null;
        // A null image leaves imagePath null, and that null is still passed to loadImageUrl below.
        if ((dirtyFlags & 0x3L) != 0 && image != null) {
            imagePath = image.getImgPath();
        }
        if ((dirtyFlags & 0x3L) != 0) {
                ViewBindingAdaptersKt.loadImageUrl(this.imageView, imagePath);
        }
    }
}
