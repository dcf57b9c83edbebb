package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import listener.ItemClickListener;
import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.cps.R;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * The older workplace detail's map row (list_item_place_detail_info, PlaceInfoViewHolder): the
 * workplace's map and address with its help, workplace and detail buttons.
 */
public class PlaceInfoBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.addressText, 2);
        sViewsWithIds.put(R.id.helpButton, 3);
        sViewsWithIds.put(R.id.workplaceButton, 4);
        sViewsWithIds.put(R.id.detailButton, 5);
    }

    public final LinearLayout rootLayout;
    public final IOMapViewV2 mapView;
    public final TextView addressText;
    public final ImageView helpButton;
    public final TextView workplaceButton;
    public final TextView detailButton;

    public WorkplaceLegacy item;
    public ItemClickListener listener;

    /** 0x1 the item, 0x2 the full rebind. */
    private long mDirtyFlags = -1L;

    public PlaceInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlaceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.mapView = (IOMapViewV2) bindings[1];
        this.addressText = (TextView) bindings[2];
        this.helpButton = (ImageView) bindings[3];
        this.workplaceButton = (TextView) bindings[4];
        this.detailButton = (TextView) bindings[5];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PlaceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PlaceInfoBinding(null, inflater.inflate(R.layout.list_item_place_detail_info, parent, attachToParent));
    }

    public void setItem(WorkplaceLegacy item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(addressText, item == null ? null : item.WORKPLACE_ADDR);
        }
    }
}
