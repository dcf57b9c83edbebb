/*
 * Holds the views of a card with an action button, a title and a subtitle, together with the
 * handler and item it shows. A caller gets an instance through inflate, which builds the view tree
 * from R.layout.ot_request. The caller then supplies data through setHandler and setItem, which
 * subclasses must implement.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.ot.OtRequestOt;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;

public abstract class ActionItemBinding2 extends ViewDataBinding {

    // views
    public final ImageButton actionButton;
    public final CardView rootView;
    public final IOTextView subtitleView;
    public final IOTextView titleView;
    // variables
    public ResultListener mHandler;

    public OtRequestOt mItem;


    /**
     * A subclass constructor resolves these views and passes them in, and this constructor only
     * stores them. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ActionItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootView
        , ImageButton actionButton
        , IOTextView titleView
        , IOTextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Abstract, so each concrete binding decides how a new handler or item reaches the views.
     * mHandler and mItem are the fields that hold them.
     */
    public abstract void setHandler(ResultListener Handler);
    public abstract void setItem(OtRequestOt Item);

    /**
     * Delegates to the four-argument overload with null as the binding component.
     */
    public static ActionItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ActionItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // inflateInternal returns the binding of the inflated layout, so the cast holds only if
        // that binding class extends this one.
        return (ActionItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.ot_request, root, attachToRoot, bindingComponent);
    }
}
