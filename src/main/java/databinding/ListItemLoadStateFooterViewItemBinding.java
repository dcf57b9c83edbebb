package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bindings.ViewsOnlyBinding;
import me.obteno.io.cps.R;

/**
 * Binding of the member form's bottom row (zz_user_edit_bottom, UserEditAdapter.BottomViewHolder):
 * the space under the last row; no variables. Written from its caller.
 */
public class ListItemLoadStateFooterViewItemBinding extends ViewsOnlyBinding {

    public ListItemLoadStateFooterViewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }

    @NonNull
    public static ListItemLoadStateFooterViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (ListItemLoadStateFooterViewItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zz_user_edit_bottom,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
