/*
 * Abstract binding for the expense_card layout. It keeps the ten views mapped from that layout and
 * a PlanItem variable field. Its static inflate methods build the concrete binding through the
 * data binding runtime, and a subclass implements setItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOTextView;
import plan.ui.FeatureItem;

public abstract class ExpenseCardBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the bound PlanItem for subclasses; null until one is set.
     */
    public FeatureItem.PlanItem mItem;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final IOTextView subtitleView;
    @NonNull
    public final CardView card1;
    @NonNull
    public final IOTextView valueView;
    @NonNull
    public final CardView card2;
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    public final LinearLayout layout2;
    @NonNull
    public final IOTextView label1;
    @NonNull
    public final IOTextView label2;

    /**
     * Stores each view the subclass mapped from the layout; the count passed up is the number of
     * observable slots the subclass uses.
     */
    public ExpenseCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, IOTextView titleView, IOTextView subtitleView, CardView card1,
        IOTextView valueView, CardView card2, LinearLayout layout1, LinearLayout layout2,
        IOTextView label1, IOTextView label2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.card1 = card1;
        this.valueView = valueView;
        this.card2 = card2;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.label1 = label1;
        this.label2 = label2;
    }

    /**
     * Implemented by the concrete binding; a null item is allowed.
     */
    public abstract void setItem(@Nullable FeatureItem.PlanItem item);

    @NonNull
    public static ExpenseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument form with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ExpenseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates expense_card under root, attaching it only when attachToRoot is
        // true. It returns the binding the runtime built for that layout. The cast holds as long
        // as that binding extends this class.
        return (ExpenseCardBinding) inflateInternal(inflater, R.layout.expense_card, root, attachToRoot, bindingComponent);
    }

}
