package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.place.detail.sub.ApListAdapter;
import me.obteno.io.architecture.place.detail.sub.PlaceDetailWiFiListViewModel;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.cps.R;
import me.obteno.io.shared.workplace.ApData;

/**
 * Binds the workplace's Wi-Fi list dialog (dialog_fragment_place_detail_wifi_list) to
 * PlaceDetailWiFiListViewModel: the access points go to the list's ApListAdapter, the register
 * button asks the view model.
 */
public class PlaceDetailWifiListBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.apRecyclerView, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
        sViewsWithIds.put(R.id.topButton, 5);
        sViewsWithIds.put(R.id.registerButton, 6);
    }

    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final IRecyclerView apRecyclerView;
    public final LinearLayout emptyLayout;
    public final ImageView topButton;
    public final TextView registerButton;

    public PlaceDetailWiFiListViewModel viewModel;

    /** 0x1 the list LiveData, 0x2 the view model, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public PlaceDetailWifiListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PlaceDetailWifiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.appBar = (AppBarLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.apRecyclerView = (IRecyclerView) bindings[3];
        this.emptyLayout = (LinearLayout) bindings[4];
        this.topButton = (ImageView) bindings[5];
        this.registerButton = (TextView) bindings[6];
        this.rootLayout.setTag(null);
        this.registerButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.requestWifiRegister();
            }
        });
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
            this.viewModel = (PlaceDetailWiFiListViewModel) variable;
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
            LiveData<List<ApData>> list = viewModel == null ? null : viewModel.getApList();
            updateLiveDataRegistration(0, list);
            if (apRecyclerView.getAdapter() instanceof ApListAdapter) {
                ((ApListAdapter) apRecyclerView.getAdapter()).setItems(list == null ? null : list.getValue());
            }
        }
    }
}
