package app.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import callback.ClickListeners;
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment;
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * The template picker (layout dialog_lgr_template_select, LGRTemplateSelectDialogFragment;
 * written from LegoTemplateSelectBinding and LGRTemplateSelectViewModel: the first commit has no
 * layout for it, its one implementation, LegoReportTemplateSelectBindingImpl, binds view-model
 * members of another version (left out), and its FragmentIds entry was a plain number). Bound: the
 * view model's items to the list's adapter, the search field's text to searchQuery (the fragment
 * filters after a pause), the empty-result view (contentLayout) from isEmptyResult, and the
 * clear icon (rightIcon), which clears the search.
 */
public class LegoTemplateSelectBindingImpl extends LegoTemplateSelectBinding implements ClickListeners.ClickHandler {

    public final View.OnClickListener clearClick = new ClickListeners(this, 0);

    public long mDirtyFlags = -1L;

    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            LGRTemplateSelectViewModel vm = templateViewModel;
            if (vm != null) {
                vm.getSearchQuery().setValue(s.toString());
            }
        }
    };

    public LegoTemplateSelectBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    public LegoTemplateSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (IRecyclerView) bindings[4]
                , (IOEditText) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (IOSubToolBarV2View) bindings[7]
        );
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        searchInput.addTextChangedListener(searchWatcher);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            templateViewModel = (LGRTemplateSelectViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(54);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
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
        LGRTemplateSelectViewModel vm = templateViewModel;
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<ArrayList<LGRTemplateSelectDialogFragment.TemplateAdapter.Item>> items = vm != null ? vm.getItems() : null;
            updateLiveDataRegistration(0, items);
            if (items != null && items.getValue() != null
                    && templateList.getAdapter() instanceof LGRTemplateSelectDialogFragment.TemplateAdapter) {
                ((LGRTemplateSelectDialogFragment.TemplateAdapter) templateList.getAdapter()).submitList(items.getValue());
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Boolean> empty = vm != null ? vm.isEmptyResult() : null;
            updateLiveDataRegistration(1, empty);
            boolean isEmpty = ViewDataBinding.safeUnbox(empty != null ? empty.getValue() : null);
            contentLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            rightIcon.setOnClickListener(clearClick);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        LGRTemplateSelectViewModel vm = templateViewModel;
        if (vm != null) {
            searchInput.setText("");
            vm.clearSearchQuery();
        }
    }
}
