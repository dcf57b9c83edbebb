package app.binding;

import android.view.View;

/**
 * Base binding of the customer service guide page (OnBoardingCustomerServiceGuideFragment): the
 * help center link text.
 */
public abstract class CustomerServiceGuideBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final me.obteno.io.custom.view.IOTextView titleView;

    public CustomerServiceGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
