/*
 * Holds the views of an image-and-title layout for data binding, namely an image view, two
 * constraint layouts and a title text view, and declares no variables or setters of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final IOTextView titleView;

    public ImageTitleBinding(Object bindingComponent, View root, int localFieldCount, ImageView guideImage, ConstraintLayout guideLayout, ConstraintLayout guideImageLayout, IOTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        // Parameter names differ from the field names: guideLayout is stored as contentLayout and
        // guideImageLayout as footerLayout.
        this.imageView = guideImage;
        this.contentLayout = guideLayout;
        this.footerLayout = guideImageLayout;
        this.titleView = titleView;
    }

}
