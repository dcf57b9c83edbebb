/*
 * Declares the binding contract for templet_item: a subclass supplies two cards, a divider, the
 * title and the left and right images, and receives an SCHTempletData and a ResultListener through
 * the abstract setters. Instances come from the two inflate overloads, both ending in
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.schedule.SCHTempletData;

public abstract class TempletItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final CardView secondCardView;
    public final View divider;
    public final IOTextView titleText;
    public final ImageView leftImage;
    public final ImageView rightImage;

    /**
     * Both are null until the subclass setters receive values.
     */
    public SCHTempletData templet;
    public app.callbacks.ResultListener listener;

    /**
     * cardView and secondCardView share a type, as do leftImage and rightImage, so only the
     * parameter order keeps each pair apart.
     */
    public TempletItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, CardView secondCardView, View divider, IOTextView titleText, ImageView leftImage, ImageView rightImage) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.secondCardView = secondCardView;
        this.divider = divider;
        this.titleText = titleText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public abstract void setTemplet(SCHTempletData templet);

    public abstract void setListener(app.callbacks.ResultListener listener);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then delegates with a null binding component.
     */
    public static TempletItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires templet_item to be bound to a subclass of this class; otherwise it throws
     * ClassCastException.
     */
    public static TempletItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TempletItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.templet_item, root, attachToRoot, bindingComponent);
    }
}
