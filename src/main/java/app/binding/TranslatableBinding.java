/*
 * Declares the base binding for a translatable item layout. A subclass constructor hands in six
 * views, the title, subtitle and action texts, an icon, a progress dot and the root
 * ConstraintLayout, and they are kept in final fields. One IOTranslatableViewV2 variable is set
 * through the abstract setter. The static inflate methods create the concrete binding from
 * R.layout.translatableItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOTranslatableViewV2;
import me.obteno.io.custom.view.IOTextView;

public abstract class TranslatableBinding extends ViewDataBinding {

    // views
    public final IOTextView actionView;
    public final ImageView iconView;
    public final me.obteno.io.architecture.common.view.IOProgressDot progressDot;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final IOTextView subtitleView;
    public final IOTextView titleView;
    // variables
    public IOTranslatableViewV2 translatableView;

    /**
     * The parameter order differs from the field order, so a subclass must pass views as action,
     * subtitle, progress dot, title, root, icon; a swap of two views of the same type would
     * compile and bind the wrong view.
     */
    public TranslatableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView actionView
        , IOTextView subtitleView
        , me.obteno.io.architecture.common.view.IOProgressDot progressDot
        , IOTextView titleView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.progressDot = progressDot;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }
    public abstract void setTranslatableView(me.obteno.io.architecture.common.view.IOTranslatableViewV2 TranslatableView);
    public static TranslatableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument form passes null as the binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TranslatableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding class made for that layout extends
        // TranslatableBinding; otherwise it throws ClassCastException.
        return (TranslatableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.translatableItem, root, attachToRoot, bindingComponent);
    }
}
