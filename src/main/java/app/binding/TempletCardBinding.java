/*
 * Holds a template card made of two CardView containers, a divider, a title, an icon and an
 * avatar. Its variables are a ResultListener handler and the SCHTempletData shown. inflate builds
 * it from R.layout.templet_card, and subclasses implement setHandler and setTemplet.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class TempletCardBinding extends ViewDataBinding {

    // views
    public final ImageView avatarView;
    public final View dividerView;
    public final ImageView iconView;
    public final CardView rootView;
    public final CardView secondCard;
    public final IOTextView titleView;
    // variables
    public app.callbacks.ResultListener mHandler;

    public me.obteno.io.shared.schedule.SCHTempletData mTemplet;


    /**
     * rootView and secondCard are both CardView, so swapping those arguments compiles but stores
     * the wrong card. iconView and avatarView have the same risk.
     */
    public TempletCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootView
        , CardView secondCard
        , View dividerView
        , IOTextView titleView
        , ImageView iconView
        , ImageView avatarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.secondCard = secondCard;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.avatarView = avatarView;
    }

    public abstract void setHandler(app.callbacks.ResultListener Handler);
    public abstract void setTemplet(me.obteno.io.shared.schedule.SCHTempletData Templet);

    public static TempletCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TempletCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // If the inflated layout's binding class does not extend this one, the cast throws
        // ClassCastException.
        return (TempletCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.templet_card, root, attachToRoot, bindingComponent);
    }
}
