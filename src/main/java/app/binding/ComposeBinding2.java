package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layout is a ComposeView inside a ConstraintLayout root (see
 * ComposeHostBinding2); screens cast to it to reach the ComposeView and the root.
 */
public abstract class ComposeBinding2 extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected ComposeBinding2(Object bindingComponent, View root, int localFieldCount,
            ComposeView composeView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.rootLayout = rootLayout;
    }
}
