/*
 * A concrete binding for a layout with a ConstraintLayout root, a toolbar and a WebView. It has no
 * variables and no observed fields, so binding only clears a dirty flag. The static id table tells
 * mapBindings which array slots the container and the web view land in. The constructor then
 * passes those views on to WebViewLayoutBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOSubToolBarV2View;

public class WebViewBinding extends WebViewLayoutBinding   {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
    sIncludes = null;
    // Slot 0 holds the ConstraintLayout read in the constructor, while container goes to slot 1
    // and web_view to slot 2. This matches the three slots requested from mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.web_view, 2);
    }
    // views
    public final ConstraintLayout constraintLayout;
    // dirty flag
    public long dirtyFlags = -1;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WebViewBinding(final DataBindingComponent bindingComponent,
                   View root, Object[] bindingComponents) {
        // Passes zero observed fields. The toolbar and WebView are taken from slots 1 and 2 and
        // cast, so a layout with different view types in those slots throws ClassCastException.
        super(bindingComponent, root, 0,
                (IOSubToolBarV2View) bindingComponents[1], (WebView) bindingComponents[2]);
        this.constraintLayout = (ConstraintLayout) bindingComponents[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
            return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }
    @Override
    public void executeBindings() {
        // There is nothing to push to the views, so this only clears the flags under the same lock
        // that hasPendingBindings reads. hasPendingBindings then returns false until invalidateAll
        // sets 0x1 again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
