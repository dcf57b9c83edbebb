/*
 * Abstract binding base for the switch_item layout. It holds the toggle switch, icon, divider,
 * card and two text views, plus a FeatureState.FeatureTitle listener variable set through an
 * abstract setter. Subclasses pass the mapped views to the constructor, and the static inflate
 * methods create an instance from the layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.FeatureState;
import me.obteno.io.custom.view.IOTextView;

public abstract class SwitchItemBinding4 extends ViewDataBinding {
    public FeatureState.FeatureTitle listener;

    public abstract void setListener(FeatureState.FeatureTitle listener);

    /**
     * The views are stored in final fields, so each instance stays tied to the views of the layout
     * it was built for.
     */
    public SwitchItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
, Switch toggleSwitch, ImageView icon, View divider, CardView cardView, IOTextView titleText, IOTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.icon = icon;
        this.divider = divider;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public final Switch toggleSwitch;
    public final ImageView icon;
    public final View divider;
    public final CardView cardView;
    public final IOTextView titleText;
    public final IOTextView subtitleText;

    public static SwitchItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * The cast requires the binding created for switch_item to extend this class.
     */
    public static SwitchItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SwitchItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.switch_item, root, attachToRoot
                , bindingComponent);
    }
}
