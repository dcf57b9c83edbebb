/*
 * Binding for a workplace card row with a CardView, a LinearLayout, an icon, and name and address
 * texts. A result listener and a ZallaLinWidget feed it through two abstract setters that a
 * subclass overrides.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WorkplaceCardBinding extends ViewDataBinding {

    // views
    @Nullable
    public final androidx.cardview.widget.CardView card;
    @Nullable
    public final android.widget.LinearLayout layout;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView addressView;
    @Nullable
    public final android.widget.ImageView iconView;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView nameView;
    // variables
    @Nullable
    public app.callbacks.ResultListener presenter;
    @Nullable
    public me.obteno.io.architecture.widget.zallalin.ZallaLinWidget workplace;

    /**
     * Views arrive as card, layout, icon, name, address. Name and address are both IOTextView, so
     * swapping them compiles but shows each text in the other's place.
     */
    public WorkplaceCardBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable androidx.cardview.widget.CardView card
        , @Nullable android.widget.LinearLayout layout
        , @Nullable android.widget.ImageView iconView
        , @Nullable me.obteno.io.custom.view.IOTextView nameView
        , @Nullable me.obteno.io.custom.view.IOTextView addressView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.card = card;
        this.layout = layout;
        this.addressView = addressView;
        this.iconView = iconView;
        this.nameView = nameView;
    }
    /**
     * Both variable fields stay null until a subclass's setters assign them; nothing in this class
     * writes them.
     */
    public abstract void setPresenter(@Nullable app.callbacks.ResultListener presenter);
    public abstract void setWorkplace(@Nullable me.obteno.io.architecture.widget.zallalin.ZallaLinWidget workplace);
    /**
     * Delegates to the four-argument overload with a null component.
     */
    @NonNull
    public static WorkplaceCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static WorkplaceCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // The cast requires item_zalla_lin (the temporary-workplace row) to produce this binding type.
        return (WorkplaceCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_zalla_lin, root, attachToRoot, bindingComponent);
    }
}
