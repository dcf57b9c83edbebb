/*
 * Abstract binding for a report block card: a CardView with icon, title and value text, a
 * LinearLayout container and a nested LegoReportBlockBinding11, all tied to a LegoReportBlock. The
 * static inflate methods inflate R.layout.zz_lgr_date_block, and setReport is left to the concrete
 * subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

/**
 * The base binding for zz_lgr_date_block. innerBlock is itself a binding for an included
 * layout.
 */
public abstract class LegoReportBlockBinding10 extends ViewDataBinding {

    /**
     * LegoReportBlock currently bound; this class only declares it and its abstract setter.
     */
    public LegoReportBlock mReport;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout container;

    /**
     * Final and non-null, so the nested binding stays the same for the life of this one.
     */
    @NonNull
    public final LegoReportBlockBinding11 innerBlock;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final IOTextView titleView;

    @NonNull
    public final IOTextView valueView;

    /**
     * Parameter order differs from field order: card, icon, title, inner block, container, value;
     * a subclass must supply views in this order.
     */
    public LegoReportBlockBinding10(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, ImageView iconView, IOTextView titleView,
            LegoReportBlockBinding11 innerBlock, LinearLayout container,
            IOTextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.innerBlock = innerBlock;
        this.container = container;
        this.valueView = valueView;
    }

    public abstract void setReport(@Nullable LegoReportBlock Report);

    @NonNull
    public static LegoReportBlockBinding10 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static LegoReportBlockBinding10 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast relies on zz_lgr_date_block producing a subclass of this type.
        return (LegoReportBlockBinding10) ViewDataBinding.inflateInternal(inflater, R.layout.zz_lgr_date_block, root, attachToRoot, component);
    }

}
