/*
 * Abstract binding holding a left and a right image plus three bindable values: a string, a
 * drawable and a last-item flag.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    public final ImageView leftImage;
    public final ImageView rightImage;
    @Bindable
    public String vm;
    @Bindable
    public Drawable drawable;
    /**
     * This is a boxed Boolean, so null is possible as a third state besides true and false.
     */
    @Bindable
    public Boolean mIsLastItemDisplaying;

    public ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView leftImage, ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
