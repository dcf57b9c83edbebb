package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.architecture.data.todo.TodoAnswer;
import me.obteno.io.custom.view.IRecyclerView;

public class TodoResultBinding4 extends TodoAnswerListBinding {

    /**
     * There are four slots. The content layout at index 1 holds an include bound at slot 2, and
     * the answer list at slot 3 is found by id.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIdMap;

    public final LinearLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public long dirtyFlags = -1L;

    static {
        includes.setIncludes(1, new String[]{"layer_todo_result_question_header"}, new int[]{2},
                new int[]{R.layout.layer_todo_result_question_header});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.answer_list, 3);
    }

    public TodoResultBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public TodoResultBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 leaves room for the header, which setContainedBinding registers as
        // local field 0.
        super(bindingComponent, root, 1
            ,(TodoResultQuestionDetailBinding) bindings[2]
            ,(IRecyclerView) bindings[3]
            );

        setContainedBinding(this.header);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
        ViewDataBinding.j(header);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending header makes this binding pending too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit, and invalidating the header as well refreshes
                // both layouts on the next pass.
                dirtyFlags = 0x8L;
        }
        header.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagating the owner keeps the header's observers on the same lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 goes to setAnswer and id 27 to setQuestion. A wrongly typed value fails the cast,
        // and other ids return false.
        if (25 == variableId) {
            setAnswer((TodoAnswer) variable);
        }
        else if (27 == variableId) {
            setQuestion((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAnswerChanged((TodoResultQuestionDetailBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public void setAnswer(TodoAnswer Answer) {
        this.mAnswer = Answer;
    }
    /**
     * The question callback is kept in mPresenter, and neither this setter nor setAnswer marks a
     * dirty bit or requests a rebind.
     */
    public void setQuestion(app.callbacks.ResultListener Question) {
        this.mPresenter = Question;
    }
    private boolean onAnswerChanged(TodoResultQuestionDetailBinding header, int fieldId) {
        // A general change (field id 0) from the header raises bit 0x1 and returns true so that a
        // rebind is scheduled. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
