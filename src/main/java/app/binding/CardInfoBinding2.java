/*
 * Abstract base for the card_info layout, holding its seven views and two binding variables, while
 * a subclass supplies the setters and the binding work. Callers get it from inflate, which
 * inflates card_info and returns the binding made for it, and then set the detail and the
 * listener.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.schedule.OTMainOt;
import app.callbacks.ResultListener;

/**
 * Base for the info card binding. An OTMainOt detail and a ResultListener are its variables,
 * and both setters accept null.
 */
public abstract class CardInfoBinding2 extends ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView cardView;
    public final me.obteno.io.custom.view.IOTextView extraText;
    public final me.obteno.io.custom.view.IOTextView footerText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    public final me.obteno.io.custom.view.IOTextView titleText;
    public final me.obteno.io.custom.view.IOTextView valueText;
    // variables
    public OTMainOt mDetail;
    public ResultListener mInfo;

    /**
     * The views arrive already found in the inflated tree, in the same order as the fields. The
     * local field count tells the base class how many observable fields it has to track.
     */
    public CardInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, me.obteno.io.custom.view.IOTextView extraText, me.obteno.io.custom.view.IOTextView footerText, androidx.constraintlayout.widget.ConstraintLayout rootLayout, me.obteno.io.custom.view.IOTextView subtitleText, me.obteno.io.custom.view.IOTextView titleText, me.obteno.io.custom.view.IOTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.extraText = extraText;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    static public CardInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up but not passed on; the overload receives null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public CardInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the binding made for card_info is a subclass of this type; the
        // view is added to root only when attachToRoot is true.
        return (CardInfoBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.card_info, root, attachToRoot, bindingComponent);
    }

    public abstract void setDetail(@Nullable OTMainOt detail);
    public abstract void setInfo(@Nullable ResultListener info);
}
