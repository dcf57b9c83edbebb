/*
 * Abstract binding for a schedule template card: two CardViews, a divider, an icon, an action icon
 * and title and subtitle text, bound to an SCHTempletData and a ResultListener used as presenter.
 * Both setters are abstract, and the static factories inflate R.layout.item_schedule_templet.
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
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.schedule.SCHTempletData;

public abstract class ScheduleTempletBinding extends ViewDataBinding {

    /**
     * Listener bound as the presenter variable; this class declares it but does not call it.
     */
    public app.callbacks.ResultListener mPresenter;

    /**
     * Template data for the card, bound through the abstract setTemplet.
     */
    public SCHTempletData mTemplet;

    @NonNull
    public final ImageView actionView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView detailCard;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final IOTextView subtitleView;

    @NonNull
    public final IOTextView titleView;

    /**
     * Constructor order is card, detail card, divider, icon, action, title, subtitle; a subclass
     * has to pass its views in this order.
     */
    public ScheduleTempletBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, CardView detailCard, View divider,
            ImageView iconView, ImageView actionView, IOTextView titleView,
            IOTextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.detailCard = detailCard;
        this.divider = divider;
        this.iconView = iconView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setPresenter(@Nullable app.callbacks.ResultListener Presenter);

    public abstract void setTemplet(@Nullable SCHTempletData Templet);

    @NonNull
    public static ScheduleTempletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component instead of null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScheduleTempletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast needs the binding for item_schedule_templet to be a subclass of this type.
        return (ScheduleTempletBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_schedule_templet, root, attachToRoot, component);
    }

}
