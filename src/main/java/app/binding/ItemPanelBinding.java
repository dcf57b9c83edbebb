/*
 * Abstract binding for a card panel with an icon and title, subtitle and value texts, bound to an
 * ItemData and a ResultListener held in mState. Callers inflate it from item_panel through either
 * static method and then supply both variables through the abstract setters.
 */
package app.binding;

import android.view.View;

public abstract class ItemPanelBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView iconView;
    public app.items.ItemData mItemData;
    /**
     * Null until assigned; setState is the declared way to supply it.
     */
    public app.callbacks.ResultListener mState;
    public final me.obteno.io.custom.view.IOTextView titleText;
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    public final me.obteno.io.custom.view.IOTextView valueText;

    public ItemPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView iconView
        , me.obteno.io.custom.view.IOTextView titleText
        , me.obteno.io.custom.view.IOTextView subtitleText
        , me.obteno.io.custom.view.IOTextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Both setters are abstract, so the concrete subclass decides how each value is stored and
     * when the views refresh.
     */
    public abstract void setItemData(app.items.ItemData ItemData);

    public abstract void setState(app.callbacks.ResultListener State);

    public static ItemPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fetches the default component and passes it to the overload. Direct calls to the four-argument
        // version do not run it.
        Object defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, defaultComponent);
    }

    public static ItemPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // This is the only place that inflates item_panel; bindingComponent is whatever the caller
        // passed, including null.
        return (ItemPanelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.res.R.layout.item_panel, root, attachToRoot, bindingComponent);
    }

}
