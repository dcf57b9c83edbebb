package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listener.ItemClickListener;
import me.obteno.io.architecture.place.list.PlaceListFragment.PlaceListAdapter.PlaceListItem.WorkplaceItem;
import me.obteno.io.cps.R;
import util.WorkplaceUtils;

/**
 * A list row's binding: the texts and icon come from the row's item; a tap on the row goes to the
 * listener, a tap on the star to the item.
 */
public class PlaceInfoItemBindingImpl extends PlaceInfoItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iconButton, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.userCountText, 4);
        sViewsWithIds.put(R.id.distanceText, 5);
    }

    private final View layoutRoot;
    private boolean dirty = true;

    public PlaceInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlaceInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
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
        layoutRoot.setBackground(item.getBackground());
        iconButton.setImageDrawable(item.getIcon());
        titleText.setText(item.getTitle());
        String subtitle = item.getSubtitle();
        subtitleText.setText(subtitle);
        subtitleText.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        userCountText.setText(item.getUserCountText());
        distanceText.setText(item.hasDistance() ? WorkplaceUtils.formatDistance(item.getWorkplace().getDistance()) : null);
        distanceText.setVisibility(item.hasDistance() ? View.VISIBLE : View.GONE);
        layoutRoot.setOnClickListener(listener == null ? null : v -> listener.onItemClick(item));
        iconButton.setOnClickListener(v -> item.onFavoriteClicked());
    }
}
