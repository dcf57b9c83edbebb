package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding of one row of the string list dialog (string_list_item): a text view showing the
 * bound string.
 */
public abstract class LinearBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final IOTextView textView;
    // variables
    @Nullable
    public String mItem;

    protected LinearBindingBase(Object _bindingComponent, View _root, int _localFieldCount, IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @Nullable
    public String getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable String item);

    @NonNull
    public static LinearBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LinearBindingBase>inflateInternal(inflater, R.layout.string_list_item, root, attachToRoot, null);
    }
}
