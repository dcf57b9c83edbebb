package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.obteno.io.architecture.data.todo.TodoAnswer;

public class TodoAnswerBinding3 extends TodoAnswerBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The header layout is included inside the ConstraintLayout at slot 1, and its binding is
        // kept in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layer_todo_result_question_header"},
            new int[] {2},
            new int[] {R.layout.layer_todo_result_question_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.answerTitle, 3);
        sViewsWithIds.put(R.id.answerText, 4);
        // Title, text and icon are mapped by view id into slots 3 to 5; slot 0 is the LinearLayout
        // container.
        sViewsWithIds.put(R.id.answerIcon, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TodoAnswerBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TodoAnswerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observed field, id 0, which onFieldChange maps to the included
        // header.
        super(bindingComponent, root, 1
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (app.binding.TodoResultQuestionDetailBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            );
        // Links the header to this binding so its rebind requests are routed through this
        // binding's pass.
        setContainedBinding(this.answerView);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means a full rebind; the header is invalidated alongside.
                mDirtyFlags = 0x8L;
        }
        answerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Header work counts as pending here, since it only runs through executeBindingsOn below.
        if (answerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 takes the answer and id 27 the listener; other ids return false, and a wrong type
        // throws ClassCastException at the cast.
        if (25 == variableId) {
            setTodoAnswer((TodoAnswer) variable);
        }
        else if (27 == variableId) {
            setListener((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTodoAnswer(@Nullable TodoAnswer TodoAnswer) {
        this.todoAnswer = TodoAnswer;
    }
    @Override
    public void setListener(@Nullable app.callbacks.ResultListener Listener) {
        this.listener = Listener;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header observes with the same lifecycle.
        answerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.binding.TodoResultQuestionDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(app.binding.TodoResultQuestionDetailBinding Header, int fieldId) {
        // Field id 0 means the whole header changed: bit 0x1 is set and true returned, and the
        // resulting pass runs the header's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings on every pass.
        executeBindingsOn(answerView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 3 (0x8L): null
    flag mapping end*/
}
