package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listener.ItemClickListener;
import me.obteno.io.architecture.place.map.PlaceMapFragment.PlaceAdapter.PlaceItem.WorkplaceItem;
import me.obteno.io.cps.R;

/**
 * A top-list row's binding: the texts and icon come from the row's item; a tap goes to the
 * listener.
 */
public class ListItemPlaceInfoBindingImpl extends ListItemPlaceInfoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listIcon, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.userCountText, 3);
    }

    private final View layoutRoot;
    private boolean dirty = true;

    public ListItemPlaceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemPlaceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        layoutRoot = (View) bindings[0];
        layoutRoot.setTag(null);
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
        if (variable instanceof WorkplaceItem) {
            setItem((WorkplaceItem) variable);
            return true;
        }
        if (variable instanceof ItemClickListener) {
            setListener((ItemClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable WorkplaceItem item) {
        this.mItem = item;
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable ItemClickListener listener) {
        this.mListener = listener;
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
        final WorkplaceItem item = mItem;
        final ItemClickListener listener = mListener;
        if (item == null) return;
        listIcon.setImageDrawable(item.getListIcon());
        nameText.setText(item.getFullName());
        userCountText.setText(item.getUserCountText());
        layoutRoot.setOnClickListener(listener == null ? null : v -> listener.onItemClick(item));
    }
}
