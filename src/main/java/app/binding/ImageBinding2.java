/*
 * Exposes the root of the image_item layout and an Image variable. The layout is always inflated
 * detached from any parent. setImage is left to the concrete binding, and getImage reads back the
 * stored field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.data.common.Image;

public abstract class ImageBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Backing field for getImage. It stays null until the concrete binding assigns it.
     */
    public Image image;

    public ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ImageBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Always inflates with a null parent and attachToRoot false, so the caller must add the
        // returned root view to a container itself.
        return (ImageBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.image_item, null, false, bindingComponent);
    }

    @NonNull
    public static ImageBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        // The default component is ignored, and a null component is passed on.
        return inflate(layoutInflater, null);
    }

    public abstract void setImage(@Nullable Image image);

    @Nullable
    public Image getImage() {
        return image;
    }
}
