/*
 * Abstract binding for the workplace row layout. It holds the primaryText, container and
 * secondaryText views and two bindable values, a workplace and a handler. Subclasses implement the
 * two setters, and the getters return whatever was last stored, which is null until a setter runs.
 * Both inflate overloads end in inflateInternal with workplace_info_main_task_board_row_list_item
 * and cast the result to this type; the shorter one passes a null component.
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


public abstract class WorkplaceViewBinding extends ViewDataBinding {
    /**
     * A plain public field with no setter, so assigning it does not mark anything dirty or trigger
     * a rebind.
     */
    public Integer position;
    public final IOTextView primaryText;
    public final ConstraintLayout container;
    public final IOTextView secondaryText;

    public WorkplaceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOTextView primaryText, ConstraintLayout container, IOTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.container = container;
        this.secondaryText = secondaryText;
    }



    public static WorkplaceViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, root, attachToRoot, null);
    }

    public static WorkplaceViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (WorkplaceViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.workplace_info_main_task_board_row_list_item, root, attachToRoot, component);
    }

    /**
     * Protected so that subclass setters can assign it directly; getWorkplace returns it as it is.
     */
    @androidx.databinding.Bindable
    protected me.obteno.io.shared.workplace.WorkplaceLegacy mWorkplace;

    public abstract void setWorkplace(@androidx.annotation.Nullable me.obteno.io.shared.workplace.WorkplaceLegacy workplace);

    @androidx.annotation.Nullable
    public me.obteno.io.shared.workplace.WorkplaceLegacy getWorkplace() {
        return mWorkplace;
    }

    /**
     * Same pattern as mWorkplace: a subclass assigns it in setHandler, and getHandler returns it
     * as it is.
     */
    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mHandler;

    public abstract void setHandler(@androidx.annotation.Nullable app.callbacks.ResultListener handler);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getHandler() {
        return mHandler;
    }
}
