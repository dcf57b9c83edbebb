/*
 * Declares the binding contract for workplace_card_4: a subclass supplies five text views, an
 * icon, a badge and the card, and receives a WorkplaceCardV2Widget through setWidget. Both inflate
 * overloads end in ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.widget.common.WorkplaceCardV2Widget;
import me.obteno.io.custom.view.IOTextView;

public abstract class WorkplaceCardBinding4 extends ViewDataBinding {
    public final IOTextView titleText;
    public final IOTextView subtitleText;
    public final IOTextView addressText;
    public final ImageView iconView;
    public final CardView cardView;
    public final IOTextView infoText;
    public final ImageView badge;
    public final IOTextView footerText;

    /**
     * Null until set through the abstract setWidget.
     */
    public WorkplaceCardV2Widget widget;

    /**
     * The five IOTextView parameters share a type, as do the two ImageView parameters, so swapping
     * two of them still compiles; this parameter order is the contract.
     */
    public WorkplaceCardBinding4(Object bindingComponent, View root, int localFieldCount, IOTextView titleText, IOTextView subtitleText, IOTextView addressText, ImageView iconView, CardView cardView, IOTextView infoText, ImageView badge, IOTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.addressText = addressText;
        this.iconView = iconView;
        this.cardView = cardView;
        this.infoText = infoText;
        this.badge = badge;
        this.footerText = footerText;
    }

    public abstract void setWidget(WorkplaceCardV2Widget widget);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then delegates with a null binding component.
     */
    public static WorkplaceCardBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires workplace_card_4 to be bound to a subclass of this class; otherwise it
     * throws ClassCastException.
     */
    public static WorkplaceCardBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (WorkplaceCardBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.workplace_card_4, root, attachToRoot, bindingComponent);
    }
}
