/*
 * Shows or hides a FrameLayout from the loading flag of a ShelfShareDetailViewModel. The flag's
 * LiveData is observed in local slot 0. A change to it, a new view model or a full rebind each set
 * one dirty bit, and executeBindings then re-reads the flag, re-registers the observer and updates
 * the frame's visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.fm.leader.shelfshare.detail.ShelfShareDetailViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class ShelfShareDetailBinding2 extends ShelfShareDetailBinding
{

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray sViewsWithIds;
    static
    {
        // Slots 2 to 5 are the toolbar, tabs, pager and title text, found by id and passed to the
        // superclass without bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }
    public final FrameLayout frameLayout;
    public final LinearLayout rootLayout;
    // 0x1: loading data, 0x2: view model, 0x4: full rebind
    public long dirtyFlags = -1;

    public ShelfShareDetailBinding2(DataBindingComponent bindingComponent, View root)
    {
        // Six slots: 0 the root LinearLayout, 1 the bound FrameLayout, 2 to 5 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }

    public ShelfShareDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 1 is the single observed-field slot, used for the loading LiveData.
        super(bindingComponent, root, 1, (IOTextView) bindings[5],
                (IOSubToolBarV2View) bindings[2], (TabLayout) bindings[3],
                (IOViewPager) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModelData((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        switch (variableId)
        {
            default:
                return false;
            case 54:
                setViewModel((ShelfShareDetailViewModel) variable);
        }
        return true;
    }

    public final boolean onChangeViewModelData(LiveData ViewModelData, int fieldId)
    {
        // Only fieldId 0, a change of the LiveData value as a whole, sets bit 0x1 and asks for a
        // rebind.
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ShelfShareDetailViewModel ViewModel)
    {
        // The model is stored before the bit is set, so the scheduled pass reads the new one; a
        // null model unregisters slot 0 and passes false to setVisibleOrGone.
        this.viewModel = ViewModel;
        synchronized (this)
        {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Copying and clearing under the lock keeps a change that lands mid-pass for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShelfShareDetailViewModel viewModel = this.viewModel;
        java.lang.Boolean dataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> data = null;
        boolean dataIsVisibleOrGone = false;

        // With one binding, any of the three bits re-reads the flag; dirtyFlags 0x1 after a
        // loading change takes this branch just as 0x4 does.
        if ((dirtyFlags & 0x7L) != 0)
        {

            if (viewModel != null)
            {
                // read viewModel.getLoading()
                data = viewModel.getLoading();
            }
            // Points slot 0 at the current LiveData, or drops the observer when data is null.
            updateLiveDataRegistration(0, data);

            // With no LiveData the value stays null, which safeUnbox turns into false.
            if (data != null)
            {
                // read viewModel.getLoading().getValue()
                dataGetValue = data.getValue();
            }


            // read safeUnbox(viewModel.getLoading().getValue())
            dataIsVisibleOrGone = ViewDataBinding.safeUnbox(dataGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0)
        {
            // setVisibleOrGone runs on every pass, because both blocks share mask 0x7.
            ViewBindingAdaptersKt.setVisibleOrGone(this.frameLayout, dataIsVisibleOrGone);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns the full-rebind bit; earlier bits are dropped, but they would lead to the
            // same single update.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }
}
