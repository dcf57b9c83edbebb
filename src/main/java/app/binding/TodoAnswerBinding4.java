package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.architecture.data.todo.TodoAnswer;

public class TodoAnswerBinding4 extends TodoAnswerBindingBase {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four slots hold the outer linear layout (0), the constraint layout that hosts the
        // include (1), the included header binding (2) and the attachment view (3).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The header layout is included inside slot 1's layout, and its binding object is placed
        // in slot 2.
        sIncludes.setIncludes(1
            , new String[] {"layer_todo_result_question_header"}
            , new int[] {2}
            , new int[] {R.layout.layer_todo_result_question_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageAttach, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    public final android.widget.LinearLayout layoutContainer;

    public TodoAnswerBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TodoAnswerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the parent is the number of local fields this binding observes, which
        // matches case 0 for the header in onFieldChange.
        super(bindingComponent, root, 1
            , (TodoResultQuestionDetailBinding) bindings[2]
            , (me.obteno.io.architecture.common.view.image.JaldeRiaAttachView) bindings[3]
            );
        // The header is marked as a contained binding, so its pending bindings are run from this
        // binding's executeBindings.
        setContainedBinding(this.headerView);
        this.layoutContainer = (android.widget.LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is the full-rebind bit; the header is invalidated as well, so both refresh
                // together.
                mDirtyFlags = 0x8L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header update counts as pending here even when this binding's own flags are
        // clear.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setTodo((TodoAnswer) variable);
        }
        else if (27 == variableId) {
            setUser((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTodo(@Nullable TodoAnswer todo) {
        this.mTodo = todo;
    }
    @Override
    public void setUser(@Nullable app.callbacks.ResultListener User1) {
        this.mUser = User1;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header; any other id reports no change.
                return onChangeHeader((TodoResultQuestionDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(TodoResultQuestionDetailBinding HeaderView, int fieldId) {
        // field id 0 means every property of the included header changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true reports the change so that a rebind can follow; changes
                    // reported with a nonzero field id return false.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because the only view work done here is
            // the header's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerView);
    }

    // bit 0: header changed, bit 3: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
