/*
 * Abstract binding that holds a ComposeView and a ConstraintLayout from an inflated layout. It
 * declares no bound variables or inflate helpers, so instances come only from subclasses that pass
 * the two views to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeLayoutBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final ConstraintLayout constraintLayout;

    public ComposeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, ConstraintLayout constraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
    }
}
