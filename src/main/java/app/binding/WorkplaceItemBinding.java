/*
 * Abstract binding for a workplace row that holds the root layout and the name and code text
 * views, plus the workplace that the subclass's setWorkplace applies.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public abstract class WorkplaceItemBinding extends ViewDataBinding {
    public WorkplaceLegacy mWorkplace;
    public final ConstraintLayout root;
    public final IOTextView nameView;
    public final IOTextView codeView;

    public WorkplaceItemBinding(Object bindingComponent, View view, int localFieldCount,
            ConstraintLayout root, IOTextView nameView, IOTextView codeView) {
        // nameView and codeView share a type, so passing them in the wrong order still compiles
        // but swaps the name and code.
        super(bindingComponent, view, localFieldCount);
        this.root = root;
        this.nameView = nameView;
        this.codeView = codeView;
    }

    public static WorkplaceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static WorkplaceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The inflated binding is cast to this type, so the workplace item layout must generate a
        // subclass of it.
        return (WorkplaceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layoutWorkplaceItem, root, attachToRoot, bindingComponent);
    }

    public abstract void setWorkplace(WorkplaceLegacy workplace);
}
