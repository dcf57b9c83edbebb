/*
 * Backs the work_create_add layout: a title and an action text view, with one WorkCreateAddWidget
 * variable set through an abstract setter. inflate builds the layout with
 * ViewDataBinding.inflateInternal and casts it to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class WorkCreateAddBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final IOTextView mTitle;
    @androidx.annotation.NonNull
    public final IOTextView mAction;
    // variables
    public WorkCreateAddWidget mWidget;
    /**
     * Stores the title and action views after passing the component, the root and the
     * observed-field count to the base class.
     */
    public WorkCreateAddBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , IOTextView Title, IOTextView Action) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = Title;
        this.mAction = Action;
    }
    public abstract void setWidget(@Nullable WorkCreateAddWidget widget);
    /**
     * Delegates with a null binding component; attachToRoot controls whether root becomes the
     * parent of the inflated view.
     */
    @NonNull
    public static WorkCreateAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static WorkCreateAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        return (WorkCreateAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.work_create_add, root, attachToRoot, bindingComponent);
    }
}
