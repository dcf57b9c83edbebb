/*
 * Abstract base for the templet row: two cards, a divider, an icon, an arrow and a title. A
 * subclass binds a template and a listener through setTemplet and setInfo, and callers get an
 * instance from inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/**
 * Base for a template row with two cards, a divider, an icon, an arrow and a title. Its variables
 * are an SCHTempletData and an app.callbacks.ResultListener.
 */
public abstract class TempletBinding extends ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView arrowView;
    public final android.view.View divider;
    public final android.widget.ImageView iconView;
    public final androidx.cardview.widget.CardView secondCardView;
    public final me.obteno.io.custom.view.IOTextView titleText;
    // variables
    public app.callbacks.ResultListener mInfo;
    public me.obteno.io.shared.schedule.SCHTempletData mTemplet;

    /**
     * The order is cardView, secondCardView, divider, iconView, arrowView, titleText. The two
     * cards share a type, as do the two images, so passing them swapped would still compile but
     * bind the wrong views.
     */
    public TempletBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, androidx.cardview.widget.CardView secondCardView, android.view.View divider, android.widget.ImageView iconView, android.widget.ImageView arrowView, me.obteno.io.custom.view.IOTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.arrowView = arrowView;
        this.divider = divider;
        this.iconView = iconView;
        this.secondCardView = secondCardView;
        this.titleText = titleText;
    }

    @NonNull
    static public TempletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up, but null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public TempletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The view is added to root only when attachToRoot is true.
        return (TempletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.templet, root, attachToRoot, bindingComponent);
    }

    public abstract void setInfo(@Nullable app.callbacks.ResultListener info);
    public abstract void setTemplet(@Nullable me.obteno.io.shared.schedule.SCHTempletData templet);
}
