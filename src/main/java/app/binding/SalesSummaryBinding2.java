/*
 * Abstract binding for the sales_summary layout. It holds fourteen mapped views, with a
 * ResultListener and a LeaveMainLeave summary item as variable fields. Concrete subclasses
 * implement the two setters, and the static inflate methods create the binding for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import app.leave3.LeaveMainLeave;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public abstract class SalesSummaryBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Variable fields for the listener and summary item; both start null.
     */
    public ResultListener mListener;
    public LeaveMainLeave mSummaryItem;
    @NonNull
    public final CardView container;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final CardView card2;
    @NonNull
    public final View divider;
    @NonNull
    public final CardView card3;
    @NonNull
    public final CardView card4;
    @NonNull
    public final IOTextView label1;
    @NonNull
    public final IOTextView label2;
    @NonNull
    public final IOTextView label3;
    @NonNull
    public final IOTextView value1;
    @NonNull
    public final IOTextView value2;
    @NonNull
    public final IOTextView value3;
    @NonNull
    public final IOTextView value4;

    /**
     * Takes the views in the order the concrete binding maps them and keeps each in a final field.
     */
    public SalesSummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , CardView container, ImageView icon1, ImageView icon2, CardView card2, View divider,
        CardView card3, CardView card4, IOTextView label1, IOTextView label2, IOTextView label3,
        IOTextView value1, IOTextView value2, IOTextView value3, IOTextView value4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.card2 = card2;
        this.divider = divider;
        this.card3 = card3;
        this.card4 = card4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    /**
     * Abstract, so the concrete binding decides how the listener and item reach the views.
     */
    public abstract void setListener(@Nullable ResultListener listener);

    public abstract void setSummaryItem(@Nullable LeaveMainLeave summaryItem);

    @NonNull
    public static SalesSummaryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SalesSummaryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates sales_summary under root, attaching it only when attachToRoot is true, and
        // casts the runtime-built binding to this type.
        return (SalesSummaryBinding2) inflateInternal(inflater, R.layout.sales_summary, root, attachToRoot, bindingComponent);
    }

}
