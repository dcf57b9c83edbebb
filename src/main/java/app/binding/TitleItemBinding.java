package app.binding;

import android.view.View;

/**
 * Binds a bold title item for the place leader add list.
 */
public abstract class TitleItemBinding extends androidx.databinding.ViewDataBinding {

    public final me.obteno.io.custom.view.IOTextView titleText;
    public me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter.UiModel.ItemTitleBold mTitleItem;

    public TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setTitleItem(me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter.UiModel.ItemTitleBold TitleItem);

    public static TitleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Called before the overload without a component. Callers of the four-argument form skip
        // it.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TitleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast depends on item_title_bold mapping to this type.
        return (TitleItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.res.R.layout.item_title_bold, root, attachToRoot, bindingComponent);
    }

}
