package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.StaffBindingAdapter;
import me.obteno.io.architecture.place.detail.sub.PlaceStaffViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.StaffBindingLegacy;
import me.obteno.io.net.data.StaffLegacy;

/**
 * PlaceDetailBinding on dialog_place_detail_users (the workplace's users dialog): the view model's
 * users go to the list's StaffBindingAdapter.
 */
public class PlaceDetailBindingImpl extends PlaceDetailBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.bodyLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.toolBar, 7);
    }

    /** 0x1 the users LiveData, 0x2 the view model, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public PlaceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PlaceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[1],
                (ImageView) bindings[2],
                (IOTextView) bindings[3],
                (LinearLayout) bindings[4],
                (ConstraintLayout) bindings[5],
                (IRecyclerView) bindings[6],
                (IOSubToolBarV2View) bindings[7],
                (FrameLayout) bindings[0]);
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 54 is the view model's variable id (KotlinBaseDialogFragment sets it).
        if (54 == variableId) {
            this.detailViewModel = (PlaceStaffViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(54);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<StaffLegacy>> users = detailViewModel == null ? null : detailViewModel.getUsers();
            updateLiveDataRegistration(0, users);
            if (recyclerView.getAdapter() instanceof StaffBindingAdapter && users != null && users.getValue() != null) {
                List<StaffBindingLegacy> rows = new ArrayList<>();
                for (StaffLegacy user : users.getValue()) {
                    rows.add(user instanceof StaffBindingLegacy ? (StaffBindingLegacy) user : new StaffBindingLegacy(user));
                }
                ((StaffBindingAdapter) recyclerView.getAdapter()).submitList(rows);
            }
        }
    }
}
