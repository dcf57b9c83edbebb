package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract base for the select item layout, with two variables set through abstract setters.
 */
public abstract class SelectItemBinding2 extends ViewDataBinding {
        public final LinearLayout layoutRoot;
        
        public final IOTextView textName;
public ViewModels.AnswerViewModel group;
public app.approval.ApprovalLeaveHistory member;
    public SelectItemBinding2(Object viewDataBinding, View rootView   
        , int localFieldCount   
        ,  LinearLayout layoutRoot, IOTextView textName) {
    super(viewDataBinding, rootView, localFieldCount);
    this.layoutRoot = layoutRoot;
            this.textName = textName;
}

        public static SelectItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // The result is discarded; the call below passes a null component explicitly.
            DataBindingUtil.getDefaultComponent();
            return inflate(inflater, root, attachToRoot, null);
        }
        public static SelectItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
                // The cast holds only if the select_item layout produces a binding of this type.
                return (SelectItemBinding2) inflateInternal(inflater, R.layout.select_item, root, attachToRoot, component);
        }

        /**
         * Subclasses must store the value and schedule a rebind.
         */
        public abstract void setMember(app.approval.ApprovalLeaveHistory member);

        public abstract void setGroup(ViewModels.AnswerViewModel group);
}
