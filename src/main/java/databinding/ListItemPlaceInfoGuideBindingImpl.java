package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listener.ItemClickListener;
import me.obteno.io.architecture.place.map.PlaceMapFragment.PlaceAdapter.PlaceItem.GuideItem;
import me.obteno.io.cps.R;

/**
 * The guide row's binding: its text is the layout's; a tap goes to the listener.
 */
public class ListItemPlaceInfoGuideBindingImpl extends ListItemPlaceInfoGuideBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideText, 1);
    }

    private final View layoutRoot;

    public ListItemPlaceInfoGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemPlaceInfoGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        layoutRoot = (View) bindings[0];
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof GuideItem) {
            setItem((GuideItem) variable);
            return true;
        }
        if (variable instanceof ItemClickListener) {
            setListener((ItemClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable GuideItem item) {
        this.mItem = item;
    }

    @Override
    public void setListener(@Nullable ItemClickListener listener) {
        this.mListener = listener;
        layoutRoot.setOnClickListener(listener == null ? null : v -> listener.onItemClick(GuideItem.INSTANCE));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
