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
 * Binding of the member form's header row (zz_user_edit_header, UserEditAdapter.HeaderViewHolder):
 * it has no variables and no views of its own. Written from its caller.
 */
public class ListSimpleFragmentBinding extends ViewsOnlyBinding {

    public ListSimpleFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }

    @NonNull
    public static ListSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (ListSimpleFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zz_user_edit_header,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
