/*
 * Holds a row of three text-and-icon pairs framed by left and right dividers. It has no bound
 * variables, no setters and no inflate method, so the code that creates it must fill the views
 * directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {

    // views
    @Nullable
    public final View leftDivider;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView firstTextView;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView secondTextView;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView thirdTextView;
    @Nullable
    public final android.widget.ImageView firstIconView;
    @Nullable
    public final android.widget.ImageView secondIconView;
    @Nullable
    public final android.widget.ImageView thirdIconView;
    @Nullable
    public final View rightDivider;

    /**
     * Parameters are grouped by slot, dividers first and then each text view followed by its icon,
     * unlike the field order. A subclass must match this order, because the compiler treats the
     * three IOTextView arguments, and likewise the three ImageView arguments, as interchangeable.
     */
    public IconRowBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable View leftDivider
        , @Nullable View rightDivider
        , @Nullable me.obteno.io.custom.view.IOTextView firstTextView
        , @Nullable android.widget.ImageView firstIconView
        , @Nullable me.obteno.io.custom.view.IOTextView secondTextView
        , @Nullable android.widget.ImageView secondIconView
        , @Nullable me.obteno.io.custom.view.IOTextView thirdTextView
        , @Nullable android.widget.ImageView thirdIconView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.firstTextView = firstTextView;
        this.firstIconView = firstIconView;
        this.secondTextView = secondTextView;
        this.secondIconView = secondIconView;
        this.thirdTextView = thirdTextView;
        this.thirdIconView = thirdIconView;
    }
}
