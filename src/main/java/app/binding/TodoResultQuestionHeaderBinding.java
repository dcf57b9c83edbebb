package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.todo.TodoAnswer;
import me.obteno.io.custom.view.IOTextView;

public class TodoResultQuestionHeaderBinding extends TodoAnswerBinding7 {

    /**
     * Sized for four binding slots. setIncludes says the view at slot 1 (containerLayout) includes
     * layer_todo_result_question_header, whose binding fills slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sparseIncludes;
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ConstraintLayout containerLayout;

    static {
        includes.setIncludes(1
            , new String[] {"layer_todo_result_question_header"}
            , new int[] {3}
            , new int[] {R.layout.layer_todo_result_question_header});
        sparseIncludes = null;
    }

    public TodoResultQuestionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sparseIncludes));
    }

    public TodoResultQuestionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, observed as field id 0.
        super(bindingComponent, root, 1
                , (ActionBarBinding) bindings[3]
                , (IOTextView) bindings[2]
        );
        // Makes status report its changes to this binding, where they arrive in onFieldChange as
        // local field 0.
        setContainedBinding(this.status);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.containerLayout = ((ConstraintLayout) bindings[1]);
        this.containerLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData observed by the included binding follows the same lifecycle.
        this.status.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 27 only stores the item and marks nothing dirty; unknown ids return false.
        if (25 == variableId) {
            setAnswer((TodoAnswer) variable);
        } else if (27 == variableId) {
            setItem((ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnswer(TodoAnswer Answer) {
        this.answer = Answer;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setItem(ResultListener Item) {
        this.item = Item;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TodoAnswer answer = this.answer;
        String answerValue = null;
        // Mask 0xa is 0x2 or 0x8. A null answer leaves answerValue null, so the text is cleared.
        // Bit 0x1 alone does not touch the text.
        if ((dirtyFlags & (0xaL)) != 0) {
            if (answer != null) {
                answerValue = answer.getValue();
            }
        }
        if ((dirtyFlags & (0xaL)) != 0) {
            TextViewBindingAdapter.setText(this.textView, answerValue);
        }
        // Runs on every pass, whichever bits were set.
        executeBindingsOn(status);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (status.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which then matches the 0xa mask.
            dirtyFlags = 0x8L;
        }
        status.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ActionBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(ActionBarBinding Header, int fieldId) {
        // Only field id 0 marks the header bit; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): answer
        flag 3 (0x8L): null
    flag mapping end*/
}
