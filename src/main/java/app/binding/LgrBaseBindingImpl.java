package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListeners;
import me.obteno.io.architecture.legoreport.LGRViewModel;

/**
 * The report screen's frame (layout lgr_base, LGRActivity): the tab fragments' container and the
 * tab bar. Written from LgrBaseBinding and the view model it binds: the bar's four tabs call
 * LGRViewModel.setStep (home 0 = iconView, search 1 = badgeView, bookmark 2 = favoriteIcon,
 * my report 3 = arrowView) and show the tab*Selected states; the write button (chevronView) calls
 * setAddRequest and shows while hasReports holds.
 */
public class LgrBaseBindingImpl extends LgrBaseBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 9);
    }

    public final View.OnClickListener homeClick = new ClickListeners(this, 0);
    public final View.OnClickListener searchClick = new ClickListeners(this, 1);
    public final View.OnClickListener bookmarkClick = new ClickListeners(this, 2);
    public final View.OnClickListener myReportClick = new ClickListeners(this, 3);
    public final View.OnClickListener addClick = new ClickListeners(this, 4);

    public long mDirtyFlags = -1L;

    public LgrBaseBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public LgrBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (View) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.iconView.setTag(null);
        this.favoriteIcon.setTag(null);
        this.labelLayout.setTag(null);
        this.badgeView.setTag(null);
        this.arrowView.setTag(null);
        this.chevronView.setTag(null);
        this.dividerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the initial binding.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            setViewModel((LGRViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LGRViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0-3: the tabs' selected states; slot 4: hasReports.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 4) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LGRViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                iconView.setSelected(registered(0, viewModel != null ? viewModel.getTab0SelectedLive() : null));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                badgeView.setSelected(registered(1, viewModel != null ? viewModel.getTab1SelectedLive() : null));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                favoriteIcon.setSelected(registered(2, viewModel != null ? viewModel.getTab2SelectedLive() : null));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                arrowView.setSelected(registered(3, viewModel != null ? viewModel.getTab3SelectedLive() : null));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                boolean hasReports = registered(4, viewModel != null ? viewModel.getHasReportsLive() : null);
                chevronView.setVisibility(hasReports ? View.VISIBLE : View.GONE);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            iconView.setOnClickListener(homeClick);
            badgeView.setOnClickListener(searchClick);
            favoriteIcon.setOnClickListener(bookmarkClick);
            arrowView.setOnClickListener(myReportClick);
            chevronView.setOnClickListener(addClick);
        }
    }

    /** Registers the live data in its slot and reads its value (false while unset). */
    private boolean registered(int slot, @Nullable LiveData<Boolean> data) {
        updateLiveDataRegistration(slot, data);
        return ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        LGRViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 4) {
            viewModel.setAddRequest();
        } else {
            viewModel.setStep(sourceId);
        }
    }
}
