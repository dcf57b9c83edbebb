/*
 * Declares the binding for the to-do detail layout: four view fields filled by the constructor,
 * plus a detail-item variable and a ResultListener variable. Concrete subclasses bind those
 * variables through the abstract setters. The static inflate methods build the view tree with no
 * parent and return it cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;
import res.R;

public abstract class FragmentTodoDetailBinding extends ViewDataBinding {

    // views
    public final IOTextView mTitleView;
    public final ConstraintLayout mLayout;
    public final ImageView mIconView;
    public final ImageView mActionView;
    // variables
    public TodoManagementDetailFragment.TodoDetailState.TodoDetailItem mDetailItem;
    public app.callbacks.ResultListener mViewModel;

    public FragmentTodoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView title
        , ConstraintLayout layout
        , ImageView iconView
        , ImageView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleView = title;
        this.mLayout = layout;
        this.mIconView = iconView;
        this.mActionView = actionView;
    }

    /**
     * Implemented by the concrete binding class; these two setters are how a caller supplies the
     * data and the listener that the layout reads.
     */
    public abstract void setViewModel(app.callbacks.ResultListener ViewModel);
    public abstract void setDetailItem(TodoManagementDetailFragment.TodoDetailState.TodoDetailItem DetailItem);
    public static FragmentTodoDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTodoDetailBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is detached and
        // has no parent layout params until the caller adds it somewhere.
        return (FragmentTodoDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_detail, null, false
            , _bindingComponent);
    }
}
