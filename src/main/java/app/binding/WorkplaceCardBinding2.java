/*
 * Binds a workplace card to a WorkplaceCardWidget. The card is a CardView with title, value, count
 * and description texts, icon and arrow images and a divider. The static inflate methods build it
 * from the workplace_card layout through ViewDataBinding.inflateInternal. setWidget is abstract,
 * so a concrete subclass decides how the widget's values reach the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.WorkplaceCardWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class WorkplaceCardBinding2 extends ViewDataBinding {
    public final CardView cardView;
    public final IOTextView countView;
    public final View dividerView;
    public final IOTextView titleView;
    public final IOTextView valueView;
    public final ImageView arrowView;
    public final IOTextView descriptionView;
    public final ImageView iconView;
    /**
     * Null until set. This class does not read it, so changes reach the views only through the
     * subclass's setWidget.
     */
    public WorkplaceCardWidget widget;

    public WorkplaceCardBinding2(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, IOTextView valueView, CardView cardView, IOTextView countView, ImageView iconView, IOTextView descriptionView, ImageView arrowView, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
        this.cardView = cardView;
        this.countView = countView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.arrowView = arrowView;
        this.dividerView = dividerView;
    }

    /**
     * Uses a null binding component. Pass attachToParent as true only when viewGroup should
     * receive the inflated root immediately.
     */
    public static WorkplaceCardBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public abstract void setWidget(WorkplaceCardWidget workplaceCardWidget);

    public static WorkplaceCardBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (WorkplaceCardBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.workplace_card, viewGroup, attachToParent, bindingComponent);
    }
}
