/*
 * Exposes the two views of the select_item layout, a root LinearLayout and a name text. It also
 * exposes two bindable variables: an ApprovalLeaveHistory and a ResultListener group. The static
 * inflate methods create the binding from R.layout.select_item. The abstract setters for both
 * variables are left to the concrete binding, while the getters just return the protected fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class SelectItemBinding2 extends ViewDataBinding {
        public final LinearLayout layoutRoot;
        
        public final IOTextView textName;
    public SelectItemBinding2(Object viewDataBinding, View rootView   
        , int localFieldCount   
        ,  LinearLayout layoutRoot, IOTextView textName) {
    super(viewDataBinding, rootView, localFieldCount);
    this.layoutRoot = layoutRoot;
            this.textName = textName;
}

        /**
         * Passes a null component on to the four-argument overload.
         */
        public static SelectItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            DataBindingUtil.getDefaultComponent();
            return inflate(inflater, root, attachToRoot, null);
        }
        public static SelectItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
                // The cast holds only if select_item's binding class extends this one.
                return (SelectItemBinding2) inflateInternal(inflater, R.layout.select_item, root, attachToRoot, component);
        }

    @androidx.databinding.Bindable
    protected app.approval.ApprovalLeaveHistory mLeaveHistory;

    public abstract void setLeaveHistory(@androidx.annotation.Nullable app.approval.ApprovalLeaveHistory leaveHistory);

    @androidx.annotation.Nullable
    public app.approval.ApprovalLeaveHistory getLeaveHistory() {
        return mLeaveHistory;
    }

    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mGroup;

    public abstract void setGroup(@androidx.annotation.Nullable app.callbacks.ResultListener group);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getGroup() {
        return mGroup;
    }
}
