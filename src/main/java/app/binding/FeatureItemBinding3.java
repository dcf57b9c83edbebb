/*
 * Abstract binding for a feature tile: a root ConstraintLayout, a CardView, an icon, a title and a
 * subtitle, bound to a FeatureUiModel.Default. Callers inflate R.layout.item_feature through the
 * static factories and then pass the model to setFeatureModel, which the concrete binding
 * implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class FeatureItemBinding3 extends ViewDataBinding {

    /**
     * Stores the FeatureUiModel.Default variable; only the abstract setFeatureModel is declared
     * for it here.
     */
    public FeatureUiModel.Default mFeatureModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final IOTextView titleView;

    @NonNull
    public final IOTextView subtitleView;

    /**
     * Argument order is root layout, card, icon, title, subtitle, and a subclass must pass its
     * views in that order.
     */
    public FeatureItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, CardView cardView, ImageView iconView
            , IOTextView titleView, IOTextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setFeatureModel(@Nullable FeatureUiModel.Default FeatureModel);

    @NonNull
    public static FeatureItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FeatureItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The binding is cast to FeatureItemBinding3, so the generated binding for item_feature
        // must be a subclass.
        return (FeatureItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.item_feature, root, attachToRoot, component);
    }

}
