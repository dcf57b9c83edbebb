/*
 * Binds a list row whose text view runs the item's click action. The constructor maps the two
 * tagged views, builds a click listener that reports to onClick, and calls invalidateAll. That
 * marks bit 0x2, so the next executeBindings attaches the listener through
 * setDebouncedClickListener. setItem only stores the item and marks bit 0x1, and executeBindings
 * does no view work for that bit. onClick reads mItem when a click arrives, so the newest item's
 * onClick function runs without a rebind.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.adapter2.ListItem;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class ClickableTextItemBinding extends SingleFieldBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Its initial value is replaced by invalidateAll at the end of the constructor; every later
     * read and write happens under this binding's monitor.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout layoutRoot;
    public final IOTextView textView;
    public final View.OnClickListener mCallback;

    public ClickableTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the slot count: slot 0 is the root layout and slot 1 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ClickableTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = ((ConstraintLayout) bindings[0]);
        this.layoutRoot.setTag(null);
        this.textView = ((IOTextView) bindings[1]);
        this.textView.setTag(null);
        setRootTag(root);
        // Built with this binding as its ClickHandler and the id 1; onClick ignores the id.
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during binding
        // marks bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listener is only bound once, after invalidateAll()
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.textView, this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            // The cast throws ClassCastException if id 25 carries another type; any other id
            // returns false.
            setItem((ListItem.MoreItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ListItem.MoreItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ListItem.MoreItem item = this.mItem;
        if (item != null) {
            // A null item or a null onClick function makes the click do nothing.
            Function0<Unit> itemOnClick = item.getOnClick();
            if (itemOnClick != null) {
                itemOnClick.invoke();
            }
        }
    }
}
