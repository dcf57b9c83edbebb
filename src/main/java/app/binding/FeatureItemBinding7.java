/*
 * Declares the views of a feature card layout and a FeatureUiModel.FM variable, leaving setFeature
 * to a subclass. The constructor takes the views in the order the subclass passes them, which
 * differs from the field order. inflate and inflateInternal load the zz_leader_fm_feature layout
 * through the data binding library and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class FeatureItemBinding7 extends androidx.databinding.ViewDataBinding {

    // views
    public final IOTextView countView;
    public final View leftDivider;
    public final View rightDivider;
    public final RecyclerView recyclerView;
    public final IOTextView titleView;

    public final IOTextView descriptionView;
    public final IOTextView subtitleView;
    public final View bottomDivider;

    // variables
    public FeatureUiModel.FM feature;

    /**
     * The subclass must pass views in exactly this parameter order (title, subtitle, left and
     * right dividers, count, list, description, bottom divider); swapping two of the same type
     * would not be caught by the compiler.
     */
    public FeatureItemBinding7(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView titleView
        , IOTextView subtitleView
        , View leftDivider,
        View rightDivider, IOTextView countView
        , RecyclerView recyclerView
        , IOTextView descriptionView
        , View bottomDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.subtitleView = subtitleView;
        this.bottomDivider = bottomDivider;
    }
    public abstract void setFeature(FeatureUiModel.FM feature);
    /**
     * Calls getDefaultComponent but passes null as the binding component to inflateInternal.
     */
    public static FeatureItemBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }
    public static FeatureItemBinding7 inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The card has its own layout: item_feature is FeatureItemBinding3's (FeatureItemBinding4).
        return (FeatureItemBinding7) androidx.databinding.ViewDataBinding.inflateInternal(inflater, me.obteno.io.R.layout.zz_leader_fm_feature, root, attachToRoot, bindingComponent);
    }
}
