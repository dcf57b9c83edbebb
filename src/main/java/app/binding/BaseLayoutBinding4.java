/*
 * Holds the eight child views of one inflated layout as final fields, for subclasses that pass in
 * the root and the views already looked up; six are IOTextView and two, divider and spacer, are
 * plain View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class BaseLayoutBinding4 extends ViewDataBinding {

    // views
    @NonNull
    public final IOTextView firstText;
    @NonNull
    public final IOTextView secondText;
    @NonNull
    public final IOTextView thirdText;
    @NonNull
    public final View divider;
    @NonNull
    public final View spacer;
    @NonNull
    public final IOTextView fourthText;
    @NonNull
    public final IOTextView fifthText;
    @NonNull
    public final IOTextView sixthText;


    public BaseLayoutBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView firstText
        , IOTextView secondText
        , IOTextView thirdText
        , View divider
        , View spacer
        , IOTextView fourthText
        , IOTextView fifthText
        , IOTextView sixthText
    ) {
        // The binding component, root and local field count go to ViewDataBinding first; only then
        // are the views, all marked non-null, assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.divider = divider;
        this.spacer = spacer;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
}
