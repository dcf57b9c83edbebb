/*
 * Abstract data binding base that keeps two views, a root ConstraintLayout and a ComposeView,
 * passed in by a subclass constructor and fixed after construction; the rest goes to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding2 extends ViewDataBinding {

    public final ComposeView composeView;

    public final ConstraintLayout rootLayout;

    public BaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }
}
