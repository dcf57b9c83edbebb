/*
 * Declares the views and the widget variable of the yes/no check widget layout for the data
 * binding library: an attach view, two cards, an edit text and several text views. Subclasses
 * implement setCheckWidget to store a YesNoCheckWidget and bind it. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.yes_no_check_widget and casts the returned
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.architecture.widget.common.YesNoCheckWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class YesNoCheckBinding extends ViewDataBinding {

    public final JaldeRiaAttachView attachView;
    public final CardView cardView;
    public final IOTextView titleText;
    public final CardView secondCardView;
    public final IOTextView descriptionText;
    public final IOEditText editText;
    public final IOTextView valueText;
    public final IOTextView hintText;
    public final IOTextView statusText;
    public final IOTextView actionText;

    /**
     * Bound variable, set by subclasses through setCheckWidget.
     */
    public YesNoCheckWidget widget;

    /**
     * Views arrive by position: textView becomes titleText, textView2 descriptionText, textView3
     * valueText, textView4 hintText, textView5 statusText and textView6 actionText, so swapping
     * two arguments swaps the fields without any error.
     */
    public YesNoCheckBinding(Object bindingComponent, View root, int localFieldCount
            , JaldeRiaAttachView attachView, CardView cardView, IOTextView textView, CardView secondCardView
            , IOTextView textView2, IOEditText editText, IOTextView textView3, IOTextView textView4
            , IOTextView textView5, IOTextView textView6
    ) {
        // localFieldCount tells the base class how many observable fields subclasses will watch.
        super(bindingComponent, root, localFieldCount);
        this.attachView = attachView;
        this.cardView = cardView;
        this.titleText = textView;
        this.secondCardView = secondCardView;
        this.descriptionText = textView2;
        this.editText = editText;
        this.valueText = textView3;
        this.hintText = textView4;
        this.statusText = textView5;
        this.actionText = textView6;
    }
    public abstract void setCheckWidget(YesNoCheckWidget item);

    public static YesNoCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overload below receives the default data-binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static YesNoCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root, and the cast assumes
        // the layout binds to this class.
        return (YesNoCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yes_no_check_widget, root, attachToRoot, component);
    }
}
