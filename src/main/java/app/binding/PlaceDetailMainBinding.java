package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.place.detail.main.PlaceDetailMainViewModel;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.cps.R;

/**
 * Binds the older workplace detail (fragment_place_detail_main) to PlaceDetailMainViewModel: the
 * workplace's name and code over the detail's list, with the pull-to-refresh, top button, empty
 * state and the back button of the screen's own bar.
 */
public class PlaceDetailMainBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.codeText, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.emptyLayout, 6);
        sViewsWithIds.put(R.id.topButton, 7);
        sViewsWithIds.put(R.id.toolbarLayout, 8);
        sViewsWithIds.put(R.id.backButton, 9);
    }

    public final FrameLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final TextView codeText;
    public final IRecyclerView recyclerView;
    public final LinearLayout emptyLayout;
    public final ImageView topButton;
    public final ConstraintLayout toolbarLayout;
    public final ImageView backButton;

    public PlaceDetailMainViewModel viewModel;

    /** 0x1 the title LiveData, 0x2 the code LiveData, 0x4 the view model, 0x8 the full rebind. */
    private long mDirtyFlags = -1L;

    public PlaceDetailMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlaceDetailMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.rootLayout = (FrameLayout) bindings[0];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.appBar = (AppBarLayout) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.codeText = (TextView) bindings[4];
        this.recyclerView = (IRecyclerView) bindings[5];
        this.emptyLayout = (LinearLayout) bindings[6];
        this.topButton = (ImageView) bindings[7];
        this.toolbarLayout = (ConstraintLayout) bindings[8];
        this.backButton = (ImageView) bindings[9];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PlaceDetailMainViewModel getViewModel() {
        return viewModel;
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 54 is the view model's variable id (KotlinBaseFragment sets it).
        if (54 == variableId) {
            setViewModel((PlaceDetailMainViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(PlaceDetailMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlaceDetailMainViewModel model = this.viewModel;
        if ((dirtyFlags & 0xDL) != 0) {
            LiveData<String> title = model == null ? null : model.getTitleLive();
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(titleText, title == null ? null : title.getValue());
        }
        if ((dirtyFlags & 0xEL) != 0) {
            LiveData<String> code = model == null ? null : model.getCodeLive();
            updateLiveDataRegistration(1, code);
            TextViewBindingAdapter.setText(codeText, code == null ? null : code.getValue());
        }
    }
}
