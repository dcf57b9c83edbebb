/*
 * Abstract binding for one target row that holds the count, name and status views and the
 * clickable layout, plus the target and view model that the subclass setters apply.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.TargetData;

public abstract class TargetItemBinding extends ViewDataBinding {
    public TargetData mTarget;
    public TAMLeaderMainViewModel mViewModel;
    public final IOTextView countView;
    public final IOTextView nameView;
    // The clickable layout (the implementation's clRoot); a field named root would hide
    // getRoot() from Kotlin callers (binding.root), which take the row's root view.
    public final ConstraintLayout clRoot;
    public final IOTextView statusView;

    public TargetItemBinding(Object bindingComponent, View view, int localFieldCount,
            IOTextView countView, IOTextView nameView, ConstraintLayout clRoot, IOTextView statusView) {
        // view is the row's root view passed to the superclass, separate from the clRoot layout.
        super(bindingComponent, view, localFieldCount);
        // countView, nameView and statusView share a type, so passing them out of order still
        // compiles but fills the wrong views.
        this.countView = countView;
        this.nameView = nameView;
        this.clRoot = clRoot;
        this.statusView = statusView;
    }

    public static TargetItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and passed on as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TargetItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The inflated binding is cast to this type, so the target item layout must generate a
        // subclass of it.
        return (TargetItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layoutTargetItem, root, attachToRoot, bindingComponent);
    }

    public abstract void setTarget(TargetData target);

    public abstract void setViewModel(TAMLeaderMainViewModel viewModel);
}
