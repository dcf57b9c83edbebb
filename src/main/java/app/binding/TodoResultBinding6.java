package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.architecture.data.todo.TodoAnswer;
import me.obteno.io.custom.view.IOTextView;

public class TodoResultBinding6 extends TodoAnswerItemBinding2 {

    public final LinearLayout contentLayout;

    public final ConstraintLayout questionContainer;

    // 0x1: included header binding changed, 0x8: full rebind
    public long mDirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized for all six slots; slot 1, the question container, holds one include whose binding
        // lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                1, new String[]{"layer_todo_result_question_header"},
                new int[]{2},
                new int[]{R.layout.layer_todo_result_question_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.todo_result_layout, 3);
        sViewsWithIds.put(R.id.todo_result_image, 4);
        sViewsWithIds.put(R.id.todo_result_text, 5);
    }

    public TodoResultBinding6(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 1 the question container, 2 the included header
        // binding, and 3 to 5 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TodoResultBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching the included binding, which is
        // held in avatar.
        super(bindingComponent, root, 1, (TodoResultQuestionDetailBinding) bindings[2], (ImageView) bindings[4], (ConstraintLayout) bindings[3], (IOTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        // Makes avatar a child of this binding, so the later forwarding calls act on a registered
        // child.
        setContainedBinding(this.avatar);
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        questionContainer = (ConstraintLayout) bindings[1];
        questionContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidates the child too, so a full rebind here also refreshes the included header.
        avatar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 25 sets the answer and 27 the listener; any other id returns false.
        if (25 == variableId) {
            setAnswer((TodoAnswer) variable);
        } else if (27 == variableId) {
            setViewModel((app.callbacks.ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnswer(TodoAnswer Answer) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.answer = Answer;
    }

    @Override
    public void setViewModel(app.callbacks.ResultListener ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the included binding registered in the constructor.
                return onChangeHeader((TodoResultQuestionDetailBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(TodoResultQuestionDetailBinding Header, int fieldId) {
        // fieldId 0 means the child reported a whole change; the handler sets 0x1 and returns
        // true, which makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this binding has no bound views of its own to update.
        executeBindingsOn(avatar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child's LiveData observers follow the same lifecycle owner.
        avatar.setLifecycleOwner(lifecycleOwner);
    }
}
