package dm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.add.UserAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * The member form's bindings: the title (titleLiveData) on the toolbar, the rows (itemsLiveData)
 * in the list's adapter, and the save button, on while the form may be saved (savingLiveData) and
 * sending the form (sendResult) when tapped.
 */
public class FragmentUserAddBindingImpl extends FragmentUserAddBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentUserAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentUserAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (IOSubToolBarV2View) bindings[1]
                , (IRecyclerView) bindings[2]
                , (IOTextView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        closeView.setTag(null);
        recycler.setTag(null);
        saveText.setTag(null);
        setRootTag(root);
        saveText.setOnClickListener(v -> {
            UserAddViewModel model = mModel;
            if (model != null) {
                model.sendResult();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (54 == variableId) {
            setModel((UserAddViewModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(UserAddViewModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        UserAddViewModel model = mModel;
        if ((flags & 0x19L) != 0) {
            LiveData<String> title = model != null ? model.getTitleLiveData() : null;
            updateLiveDataRegistration(0, title);
            ViewBindingAdaptersKt.setSubToolBarTitle(closeView, title != null ? title.getValue() : null);
        }
        if ((flags & 0x1aL) != 0) {
            LiveData<List<Object>> items = model != null ? model.getItemsLiveData() : null;
            updateLiveDataRegistration(1, items);
            List<Object> list = items != null ? items.getValue() : null;
            if (list != null && recycler.getAdapter() instanceof ListAdapter) {
                // The form's own list: it shows or hides rows in place and tells the adapter.
                ((ListAdapter<Object, ?>) recycler.getAdapter()).submitList(list);
            }
        }
        if ((flags & 0x1cL) != 0) {
            LiveData<Boolean> saving = model != null ? model.getSavingLiveData() : null;
            updateLiveDataRegistration(2, saving);
            saveText.setEnabled(saving != null && ViewDataBinding.safeUnbox(saving.getValue()));
        }
    }
}
