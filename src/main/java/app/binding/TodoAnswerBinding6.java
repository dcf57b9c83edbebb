package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.todo.TodoAnswer;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import res.R;

public class TodoAnswerBinding6 extends TodoAnswerBinding5 implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Six views are found by id into slots 2 to 7. The constructor hands them to the
        // superclass, and executeBindings writes none of them.
        viewsWithIds.put(R.id.answerContentLayout, 2);
        viewsWithIds.put(R.id.answerTitle, 3);
        viewsWithIds.put(R.id.answerCount, 4);
        viewsWithIds.put(R.id.answerProgress, 5);
        viewsWithIds.put(R.id.answerPercent, 6);
        viewsWithIds.put(R.id.answerVoters, 7);
    }
    // views
    @NonNull
    public final LinearLayout root;
    // listeners
    @Nullable
    public final View.OnClickListener clickListener;

    public TodoAnswerBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 8 slots, indexes 0 to 7, all of which the second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    public TodoAnswerBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.architecture.common.view.IOProgressHorizontalLine) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            );
        this.mRoot.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // root here is the constructor parameter, not the LinearLayout field it shadows.
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        // Runs after the listener is built, so the 0x4 pass never attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 maps to the answer and 27 to the presenter. Wrong types throw ClassCastException,
        // and other ids return false.
        if (25 == variableId) {
            setAnswer((TodoAnswer) variable);
        }
        else if (27 == variableId) {
            setPresenter((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswer(@Nullable TodoAnswer Answer) {
        // Bit 0x1 is tested by no mask in executeBindings, so the rebind this requests changes no
        // view.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable app.callbacks.ResultListener Presenter) {
        // Bit 0x2 likewise drives no view; the new presenter takes effect on the next click.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4 attaches the listener, so it is set once per invalidateAll rather than on
        // every answer or presenter change.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdaptersKt.setDebouncedClickListener(this.mRoot, this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        me.obteno.io.architecture.data.todo.TodoAnswer answer = mAnswer;
        // sourceId is not checked because this binding creates only listener id 1. With a null
        // presenter the click does nothing, while a null answer is still passed to onResult.
        boolean presenterJavaLangObjectNull = false;
        app.callbacks.ResultListener presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onResult(answer);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answer
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
