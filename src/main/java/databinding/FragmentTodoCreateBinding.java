package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOSubToolBarV2View;

/**
 * Binding base for the to-do create screen and the edit dialog that shows the same steps: the
 * toolbar over the step pages.
 */
public abstract class FragmentTodoCreateBinding extends ViewDataBinding {

    public final IOSubToolBarV2View toolBar;

    public FragmentTodoCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
    }
}
