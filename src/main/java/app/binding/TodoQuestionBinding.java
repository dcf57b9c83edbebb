/*
 * Hosts an included header binding, actionBarInclude, inside the content layout, and forwards the
 * lifecycle owner, invalidation, pending-binding checks and binding passes to it. The included
 * binding is watched as local field 0, so a change in it marks this binding dirty through
 * onChildChanged. The answer and listener are only stored: setting them raises no dirty bit and no
 * rebind, and no view in this layout reads them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.ResultListener;

import me.obteno.io.architecture.data.todo.TodoAnswer;

public class TodoQuestionBinding extends TodoAnswerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The include sits in the content layout at slot 1, and its binding fills slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"layer_todo_result_question_header"}, new int[]{2},
                new int[]{R.layout.todoResultQuestionHeader});
        sViewsWithIds = new SparseIntArray();
        // The container is found by id, in slot 3.
        sViewsWithIds.put(R.id.container, 3);
    }

    // views
    public final LinearLayout mContainer;
    public final ConstraintLayout mContentLayout;
    // variables
    public long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public TodoQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TodoQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local fields watched for changes; the included binding uses field
        // 0.
        super(bindingComponent, root, 1, (LinearLayout) bindings[3],
                (TodoResultQuestionDetailBinding) bindings[2]);
        // Registers the child so that its changes come back here through onFieldChange with local
        // field id 0.
        setContainedBinding(this.actionBarInclude);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mContentLayout = (ConstraintLayout) bindings[1];
        this.mContentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included header binding; no other field is registered.
                return onChildChanged((TodoResultQuestionDetailBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that LiveData in the header follows the same lifecycle as this
        // binding.
        this.actionBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setAnswer((TodoAnswer) variable);
        } else if (27 == variableId) {
            setListener((ResultListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAnswer(TodoAnswer answer) {
        // The answer is only stored, with no dirty bit or rebind.
        this.mAnswer = answer;
    }

    @Override
    public void setListener(ResultListener listener) {
        this.mListener = listener;
    }

    public final boolean onChildChanged(TodoResultQuestionDetailBinding binding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    // Only field id 0 from the child marks this binding dirty; other field ids
                    // return false.
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because the only work here is to run the
            // child's pending bindings.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.actionBarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is also pending when the child has work, even if this binding's own flags are
        // clear.
        if (actionBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so a full refresh here also rebinds the header.
        actionBarInclude.invalidateAll();
        requestRebind();
    }
}
