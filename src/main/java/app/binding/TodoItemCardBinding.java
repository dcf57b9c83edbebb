/*
 * Binds one NoticeItem to a card: its waiting text goes into titleText and its target text into
 * subtitleText, and a tap on contentContainer hands the current item to the ResultListener.
 * setModel and setViewModel each set a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the object lock and touches only the views whose bits are set. The click
 * handler reads both fields at tap time, so the listener attached once stays correct after later
 * model or view model changes.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import app.data.state.NoticeItem;

/**
 * Card binding for one NoticeItem. It shows the waiting count and the scheduled count, and passes
 * the item to the listener when tapped. Bits: 0x1 model, 0x2
 * listener, 0x4 invalidate.
 */
public class TodoItemCardBinding extends ItemBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings gets no extra id-to-slot map for its four slots.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // data binding
    public long mDirtyFlags = -1L;
    // views
    public final CardView cardView;
    /**
     * Slot 1 of the bindings array; it is the view that receives the click listener.
     */
    public final ConstraintLayout contentContainer;
    // listeners
    public final View.OnClickListener onItemClickListener;

    public TodoItemCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public TodoItemCardBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[3]
        );
        // init
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
        this.contentContainer = ((ConstraintLayout) bindings[1]);
        this.contentContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        onItemClickListener = new ClickListeners(this, 1);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 25:
                setModel((NoticeItem) variable);
                return true;
            case 27:
                setViewModel((ResultListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(NoticeItem model) {
        this.model = model;
        synchronized(this) {
            // Locked because executeBindings reads and clears the same field under the same lock,
            // so no bit set here is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ResultListener viewModel) {
        this.viewModel = viewModel;
        // Sets bit 0x2 for consistency with the other setters, but no view update checks this bit.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int index, View v) {
        // model argument
        final NoticeItem model = this.model;
        // view model
        final ResultListener viewModel = this.viewModel;
        // The index is not checked because there is only one click source. A tap before both the
        // item and the listener are set does nothing.
        if (viewModel != null && model != null) {
            viewModel.onResult(model);
        }
    }

    @Override
    public void executeBindings() {
        long localDirty;
        synchronized (this) {
            localDirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final NoticeItem model = this.model;
        // 0x5 selects a model change (0x1) or invalidateAll (0x4). A view model change alone (0x2)
        // updates no view, because the listener is read only in onClick.
        long modelDirty = 0x5L & localDirty;
        String waitingText = null;
        String targetText = null;
        // A null model clears both texts.
        if (modelDirty != 0L && model != null) {
            waitingText = model.getWaitingText();
            targetText = model.getTargetText();
        }
        // The listener is attached only on a full invalidate, which the constructor performs once;
        // model updates leave it in place.
        if ((localDirty & 0x4L) != 0L) {
            this.contentContainer.setOnClickListener(onItemClickListener);
        }
        if (modelDirty != 0L) {
            // The members not yet arrived, then "/" and the members scheduled.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, waitingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, targetText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a rebind has been requested but has not yet run.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, discarding other pending bits. 0x4 alone is enough because
            // both update checks in executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
