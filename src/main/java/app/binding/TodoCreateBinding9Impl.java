package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoPeriodViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds the period step of the to-do create screen (TodoCreatePeriodFragment's layout): it holds
 * the step's view model (variable 54) and the create screen's (variable 36); the step's rows are
 * driven by the fragment.
 */
public class TodoCreateBinding9Impl extends TodoCreateBinding9 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public final LinearLayout rootView;

    public TodoCreateBinding9Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    public TodoCreateBinding9Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[2],
                (LinearLayout) bindings[3], (ConstraintLayout) bindings[4], (LinearLayout) bindings[5],
                (LinearLayout) bindings[6], (View) bindings[7], (IOTextView) bindings[8], (IOCheckBox) bindings[9],
                (LinearLayout) bindings[10], (IOTextView) bindings[11], (IOTextView) bindings[12],
                (LinearLayout) bindings[13], (IOTextView) bindings[14], (LinearLayout) bindings[15],
                (IOTextView) bindings[16], (ImageView) bindings[17], (LinearLayout) bindings[18],
                (IOCheckBox) bindings[19], (IOTextView) bindings[20], (IOCheckBox) bindings[21],
                (IOCheckBox) bindings[22], (IOTextView) bindings[23], (ImageView) bindings[24],
                (ImageView) bindings[25], (ImageView) bindings[26], (Switch) bindings[27], (IOTextView) bindings[28]);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (54 == variableId) {
            this.mEventHandler = (TodoPeriodViewModel) variable;
            return true;
        }
        if (36 == variableId) {
            this.mViewModel = (TodoCreateViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
