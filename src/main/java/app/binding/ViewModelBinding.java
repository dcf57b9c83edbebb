/*
 * Abstract data-binding base holding a public StatefulViewModel reference and passing the observed
 * LiveData field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.addresssearch.hilt.StatefulViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {

    public StatefulViewModel mBoundView;

    public ViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
