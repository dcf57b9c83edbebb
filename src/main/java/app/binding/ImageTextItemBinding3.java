/*
 * Declares the binding contract for image_text_item_3: a subclass supplies the image and the title
 * and subtitle text views and receives a ProfileGrade through setItem. Both inflate overloads end
 * in ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import profile.ProfileGrade;
import me.obteno.io.custom.view.IOTextView;

public abstract class ImageTextItemBinding3 extends ViewDataBinding {
    public final ImageView imageView;
    public final IOTextView titleText;
    public final IOTextView subtitleText;

    /**
     * Null until set through the abstract setItem.
     */
    public ProfileGrade item;

    /**
     * The two text views share a type, so passing them in the wrong order would still compile.
     */
    public ImageTextItemBinding3(Object bindingComponent, View root, int localFieldCount, ImageView imageView, IOTextView titleText, IOTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(ProfileGrade item);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then inflates without a binding component.
     */
    public static ImageTextItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires image_text_item_3 to be bound to a subclass of this class; otherwise it
     * throws ClassCastException.
     */
    public static ImageTextItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ImageTextItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.image_text_item_3, root, attachToRoot, bindingComponent);
    }
}
