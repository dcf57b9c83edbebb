package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.KotlinBasePagedDataLoadStateAdapter.DataLoadStateAdapter.LoadStateViewHolder.DisplayState;
import me.obteno.io.cps.R;

/**
 * The load-state row's binding: loading shows the progress; an error (an empty list included)
 * shows the icon and message, and the retry button when a retry is given.
 */
public class ItemLoadStateBindingImpl extends ItemLoadStateBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.retryButton, 4);
    }

    private boolean dirty = true;

    public ItemLoadStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemLoadStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof DisplayState) {
            setState((DisplayState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(@Nullable DisplayState state) {
        this.mState = state;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        final DisplayState state = mState;
        if (state == null) return;
        boolean error = state.isError();
        progress.setVisibility(state.isLoading() ? View.VISIBLE : View.GONE);
        icon.setVisibility(error ? View.VISIBLE : View.GONE);
        icon.setImageDrawable(error ? state.getIcon() : null);
        message.setVisibility(error ? View.VISIBLE : View.GONE);
        message.setText(error ? state.getDisplayMessage() : null);
        boolean retry = error && state.getRetryAction() != null;
        retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
        retryButton.setOnClickListener(retry ? v -> state.getRetryAction().invoke() : null);
    }
}
