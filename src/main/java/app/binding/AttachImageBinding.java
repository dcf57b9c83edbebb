/*
 * Abstract binding for an attached-image item view. It exposes the card, root layout, title and
 * subtitle texts, image and profile views, and declares setters for the image data, a result
 * listener, and a width and height that a concrete subclass implements to update those views.
 * Callers create it through inflate, which passes the default binding component into
 * inflateInternal. That method inflates the item_attach_image layout and casts the resulting
 * binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.workplace.AttachImageData;

public abstract class AttachImageBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ConstraintLayout rootLayout;
    public final IOTextView subtitleView;
    public final IOTextView titleView;
    public final ImageView imageView;
    public final IProfileView profileView;


    /**
     * These fields hold the last values passed to the setters, for the concrete subclass to read
     * when it binds. Width and height are boxed Integers, so null is a possible value.
     */
    public AttachImageData mImage;
    public ResultListener mListener;
    public Integer mWidth;
    public Integer mHeight;

    public AttachImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, ConstraintLayout rootLayout, IOTextView titleView, ImageView imageView
            , IOTextView subtitleView, IProfileView profileView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.profileView = profileView;
    }

    public static AttachImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return AttachImageBinding.inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AttachImageBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the binding built for item_attach_image is a subclass of this
        // type; otherwise a ClassCastException is thrown here.
        return (AttachImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_attach_image, root, attachToRoot, component);
    }

    public abstract void setWidth(Integer width);

    public abstract void setHeight(Integer height);

    public abstract void setListener(ResultListener listener);

    public abstract void setImage(AttachImageData image);
}
