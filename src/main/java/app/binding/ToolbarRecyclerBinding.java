/*
 * Binds a FreeTrialViewModel's five LiveData values to the toolbar title, the subtitle, the root's
 * activated state, the recycler's visibility and the recycler adapter's list. Each executeBindings
 * pass registers the current LiveData in local slots 0–4 through updateLiveDataRegistration. When
 * one emits, onFieldChange routes it to a handler that sets bits 0x1–0x10 for slots 0–4.
 * setViewModel sets 0x20 and invalidateAll sets 0x40. Both are in every mask, so they refresh
 * everything, while a single emission refreshes only its own slot's view.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.account.dialog.FreeTrialViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class ToolbarRecyclerBinding extends AppBarListBinding {

    public static final ViewDataBinding.IncludedLayouts includesStatic = null;
    /**
     * Views without expressions are found by id: sub_toolbar in slot 4, app_bar in 5 and the
     * toolbar image in 6.
     */
    public static final SparseIntArray sparseIncludes = new SparseIntArray();
    static {
        sparseIncludes.put(R.id.sub_toolbar, 4);
        sparseIncludes.put(R.id.app_bar, 5);
        sparseIncludes.put(R.id.iv_toolbar_image, 6);
    }
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, title 1, subtitle 2, recycler 3, plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includesStatic, sparseIncludes));
    }

    public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observed LiveData.
        super(bindingComponent, root, 5
                , (AppBarLayout) bindings[5]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[3]
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[2]
                , (IOSubToolBarV2View) bindings[4]
        );
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Only views with binding expressions carry tags; the id-mapped views have none.
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 54 is accepted; any other id returns false.
        if (54 == variableId) {
            setViewModel((FreeTrialViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(FreeTrialViewModel viewModel) {
        this.dialog = viewModel;
        synchronized (this) {
            // 0x20 appears in every mask below, so a new view model rereads and reapplies all five
            // values.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FreeTrialViewModel viewModel = this.dialog;
        String titleValue = null;
        String titleStateValue = null;
        List adminListValue = null;
        boolean listHidden = false;
        boolean activated = false;

        // 0x7f is any bit at all. Each block below uses its slot bit plus 0x20 and 0x40; for
        // example, 0x61 is 0x1, 0x20 and 0x40.
        if ((dirtyFlags & (0x7fL)) != 0) {

            if ((dirtyFlags & (0x61L)) != 0) {
                LiveData lvTitle = null;
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    lvTitle = viewModel.getTitle();
                }
                // Replaces whatever LiveData slot 0 observed before with the current one, or drops
                // it when null.
                updateLiveDataRegistration(0, lvTitle);

                if (lvTitle != null) {
                    // read viewModel.getTitle().getValue()
                    titleValue = (String) lvTitle.getValue();
                }
            }
            if ((dirtyFlags & (0x62L)) != 0) {
                LiveData lvError = null;
                if (viewModel != null) {
                    // read viewModel.getError()
                    lvError = viewModel.getEmpty();
                }
                updateLiveDataRegistration(1, lvError);

                // safeUnbox turns a null LiveData or value into false. Without a view model,
                // listHidden is therefore false.
                listHidden = ViewDataBinding.safeUnbox(lvError != null ? (Boolean) lvError.getValue() : null);
            }
            // Slot 2 holds getServiceStop, and its handler sets bit 0x4.
            if ((dirtyFlags & (0x64L)) != 0) {
                LiveData lvActivated = null;
                if (viewModel != null) {
                    // read viewModel.getActivated()
                    lvActivated = viewModel.getServiceStop();
                }
                updateLiveDataRegistration(2, lvActivated);

                activated = ViewDataBinding.safeUnbox(lvActivated != null ? (Boolean) lvActivated.getValue() : null);
            }
            // Slot 3 holds getSubtitle, and its handler sets bit 0x8.
            if ((dirtyFlags & (0x68L)) != 0) {
                LiveData lvTitleState = null;
                if (viewModel != null) {
                    // read viewModel.getTitleState()
                    lvTitleState = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(3, lvTitleState);

                if (lvTitleState != null) {
                    // read viewModel.getTitleState().getValue()
                    titleStateValue = (String) lvTitleState.getValue();
                }
            }
            if ((dirtyFlags & (0x70L)) != 0) {
                LiveData lvAdminList = null;
                if (viewModel != null) {
                    // read viewModel.getAdminList()
                    lvAdminList = viewModel.getAdminList();
                }
                updateLiveDataRegistration(4, lvAdminList);

                if (lvAdminList != null) {
                    // read viewModel.getAdminList().getValue()
                    adminListValue = (List) lvAdminList.getValue();
                }
            }
        }

        // Example: when the getServiceStop LiveData emits, flags become 0x4, and only this block
        // and its read above run.
        if ((dirtyFlags & (0x64L)) != 0 && getBuildSdkInt() >= 11) {
            this.rootLayout.setActivated(activated);
        }
        if ((dirtyFlags & (0x62L)) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, listHidden);
        }
        // A null list, or an adapter of another type, leaves the adapter's current list in place.
        if ((dirtyFlags & (0x70L)) != 0) {
            // The list goes to the dialog's adapter as the hub's submitListItems hands it.
            if (adminListValue != null && this.recyclerView.getAdapter() instanceof me.obteno.io.architecture.account.dialog.FreeTrialOverDialogFragment.FreeTrialOverAdapter) {
                ((me.obteno.io.architecture.account.dialog.FreeTrialOverDialogFragment.FreeTrialOverAdapter) this.recyclerView.getAdapter()).submitList((java.util.ArrayList) adminListValue);
            }
        }
        if ((dirtyFlags & (0x61L)) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
        if ((dirtyFlags & (0x68L)) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, titleStateValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x40 is in every mask, so the next pass reads and applies
            // all five values.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((LiveData) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData) object, fieldId);
            case 2 :
                return onChangeTitle((LiveData) object, fieldId);
            case 3 :
                return onChangeItems((LiveData) object, fieldId);
            case 4 :
                return onChangeAdminList((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below follows the same rule: only field id 0 sets its slot's bit, here 0x1 for
     * the getTitle LiveData, and other ids return false.
     */
    public final boolean onChangeHeader(LiveData Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the getEmpty LiveData, maps to bit 0x2.
     */
    public final boolean onChangeLoading(LiveData Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(LiveData Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeItems(LiveData Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the getAdminList LiveData, maps to bit 0x10.
     */
    private boolean onChangeAdminList(LiveData AdminList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
}
