/*
 * Base binding for item_sch_history with a card and a title view, plus a SchHistoryLegacy item and
 * a ResultListener handler whose setters are left to a subclass. The two inflate overloads build
 * that layout and return it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ResultListener;
import me.obteno.io.net.data.SchHistoryLegacy;

public abstract class SchHistoryBinding extends androidx.databinding.ViewDataBinding {
    public ResultListener mHandler;
    public SchHistoryLegacy mItem;
    public final androidx.cardview.widget.CardView cardRoot;
    public final me.obteno.io.custom.view.IOTextView titleText;

    public SchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardRoot
        , me.obteno.io.custom.view.IOTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.titleText = titleText;
    }
    public static SchHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Same as the four-argument call with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SchHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast fails with ClassCastException if the layout belongs to another binding class.
        return (SchHistoryBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.R.layout.item_sch_history, root, attachToRoot, bindingComponent);
    }
    public abstract void setItem(SchHistoryLegacy Item);
    public abstract void setHandler(ResultListener Handler);
}
