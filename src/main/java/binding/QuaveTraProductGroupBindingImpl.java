package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.telnolor.adapter.ProductListAdapter;
import app.binding.QuaveTraProductGroupBinding;
import me.obteno.io.architecture.fm.leader.sales.QuaveTraProductGroupViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * The sales product-group page's binding (layout zz_fm_sales_product_group,
 * FragmentIds.FM_SALES_PRODUCT_GROUP): the views of QuaveTraProductGroupBinding by their binding
 * tags, and the view model's paged rows (viewModel.items, the group's products) handed to the
 * list's ProductListAdapter. Variable 54 is the view model; local field 0 observes items.
 */
public class QuaveTraProductGroupBindingImpl extends QuaveTraProductGroupBinding {

    /** 0x1: items, 0x2: the view model, 0x4: a full rebind. */
    private long mDirtyFlags = -1L;

    public QuaveTraProductGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private QuaveTraProductGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[1]
                , (View) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (IRecyclerView) bindings[6]
                , (IOSubToolBarV2View) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setViewModel((QuaveTraProductGroupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable QuaveTraProductGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuaveTraProductGroupViewModel viewModel = this.viewModel;
        LiveData<PagedList<Object>> items = null;
        PagedList<Object> itemsValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                items = viewModel.items;
            }
            updateLiveDataRegistration(0, items);
            if (items != null) {
                itemsValue = items.getValue();
            }
            RecyclerView.Adapter adapter = productList.getAdapter();
            if (itemsValue != null && adapter instanceof ProductListAdapter) {
                ((ProductListAdapter) adapter).submitList((PagedList) itemsValue);
            }
        }
    }
}
