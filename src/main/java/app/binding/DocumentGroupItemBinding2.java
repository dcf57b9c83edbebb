/*
 * Exposes the icon and title views of the document_group_item layout and declares the item
 * variable those views are bound to. Callers inflate through the static overloads and then supply
 * the title model with setItem. The concrete subclass decides how that model reaches the icon and
 * title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class DocumentGroupItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull

    public final IOTextView title;

    /**
     * Title model set through setItem. It starts out null.
     */
    public DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel mItem;

    /**
     * The first three arguments go to ViewDataBinding; the icon and title are stored as given.
     */
    public DocumentGroupItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, IOTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static DocumentGroupItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.document_group_item and returns the resulting binding cast to this
        // type.
        return (DocumentGroupItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.document_group_item, root, attachToRoot, component);
    }

    @NonNull
    public static DocumentGroupItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but not used; a null component is passed on.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Implemented by the concrete binding, which stores the model and schedules the views to
     * refresh.
     */
    public abstract void setItem(@Nullable DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel item);
}
