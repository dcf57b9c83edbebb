package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.R;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class TodoCreateBinding8 extends TodoCreateBinding7 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 title-step flag, 2 title text (local fields 0 and 1), 4 a new view model, 8 a full
     * invalidation.
     */
    public long dirtyFlags;
    public final LinearLayout roomLayout;
    public final IOTextView cancelButton;
    public final IOTextView saveButton;
    public final View.OnClickListener saveClickListener;
    public final View.OnClickListener cancelClickListener;

    // Views that carry an id but no binding expression
    static {
        sViewsWithIds.put(R.id.sub_toolbar, 3);
        sViewsWithIds.put(R.id.todoCreateContainer, 4);
    }

    /**
     * Local field 0 is the title-step LiveData and 1 the title-text LiveData; any other id returns
     * false.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onDataChangedBit1((LiveData) obj, i2);
        }
        return onDataChangedBit0((LiveData) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (54 != i) {
            return false;
        }
        setViewModel((TodoCreateViewModel) obj);
        return true;
    }

    /**
     * Only field id 0 counts; bit 1 makes the next pass refresh the cancel button's visibility.
     */
    public final boolean onDataChangedBit0(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 makes the next pass rewrite the save button's text.
     */
    public final boolean onDataChangedBit1(LiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public TodoCreateBinding8(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public TodoCreateBinding8(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (FrameLayout) bindings[4], (IOSubToolBarV2View) bindings[3]);
        this.dirtyFlags = -1L;
        this.roomLayout = (LinearLayout) bindings[0];
        this.roomLayout.setTag(null);
        this.cancelButton = (IOTextView) bindings[1];
        this.cancelButton.setTag(null);
        this.saveButton = (IOTextView) bindings[2];
        this.saveButton.setTag(null);
        setRootTag(view);
        // These ids pick the branch in onClick: 2 calls next and 1 calls previous.
        this.saveClickListener = new ClickListeners(this, 2);
        this.cancelClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    /**
     * Bit 4 re-reads both LiveData and moves observation to the new model's; 54 is the id
     * setVariable accepts.
     */
    public void setViewModel(TodoCreateViewModel todoCreateViewModel) {
        this.viewModel = todoCreateViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        // Any id other than 1 or 2, or a null view model, does nothing.
        if (i != 1) {
            if (i == 2) {
                TodoCreateViewModel todoCreateViewModel = this.viewModel;
                if (todoCreateViewModel != null) {
                    todoCreateViewModel.next();
                    return;
                }
                return;
            }
            return;
        }
        TodoCreateViewModel todoCreateViewModel2 = this.viewModel;
        if (todoCreateViewModel2 != null) {
            todoCreateViewModel2.previous();
        }
    }

    @Override
    public void executeBindings() {
        long j;
        boolean z;
        String saveText;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TodoCreateViewModel todoCreateViewModel = this.viewModel;
        boolean cancelHidden = false;
        // Mask 15 is all four bits; 13 is bits 8, 4 and 1, and 14 is bits 8, 4 and 2.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                // updateLiveDataRegistration moves the observer on local field 0 to this LiveData,
                // or drops it when null; safeUnbox then turns a missing value into false.
                LiveData<Boolean> cancelHiddenData = todoCreateViewModel != null ? todoCreateViewModel.getTitleStepVisibleLive() : null;
                updateLiveDataRegistration(0, cancelHiddenData);
                z = safeUnbox(cancelHiddenData != null ? cancelHiddenData.getValue() : null);
            } else {
                z = false;
            }
            if ((j & 14) != 0) {
                LiveData<String> saveTextData = todoCreateViewModel != null ? todoCreateViewModel.getTitleTextLive() : null;
                updateLiveDataRegistration(1, saveTextData);
                if (saveTextData != null) {
                    saveText = saveTextData.getValue();
                } else {
                    saveText = null;
                }
            } else {
                saveText = null;
            }
            cancelHidden = z;
        } else {
            saveText = null;
        }
        // Only a full invalidation attaches the listeners; a new model needs no re-attach because
        // onClick reads this.viewModel at click time.
        if ((j & 8) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.cancelButton, this.cancelClickListener);
            ViewBindingAdaptersKt.setViewClickListener(this.saveButton, this.saveClickListener);
        }
        // Example: a new title-step value leaves flags 1; 1 & 13 = 1 updates this visibility,
        // while 1 & 14 = 0 and 1 & 8 = 0 leave the text and listeners alone.
        if ((j & 13) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.cancelButton, cancelHidden);
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, saveText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask, so this redoes all three updates on the next pass.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
