package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts made of a ConstraintLayout root holding one ComposeView; it only keeps the two
 * references.
 */
public abstract class BaseBinding2 extends ViewDataBinding {

    public final ComposeView composeView;

    public final ConstraintLayout rootLayout;

    public BaseBinding2(Object obj, View view, int i, ConstraintLayout constraintLayout, ComposeView composeView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.composeView = composeView;
    }
}
