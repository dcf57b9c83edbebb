/*
 * Binds a selectable product row: the product's checked state drives the radio button, and a click
 * anywhere on the root layout reports the current product to a ResultListener. Bit 0x1 stands for
 * the product, 0x2 for the listener and 0x4 for a full rebind. executeBindings updates the button
 * on 0x1 or 0x4 and attaches the click listener on 0x4 only. A listener change raises 0x2 but
 * touches no view, because onClick reads mListener when the click happens.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.callbacks.ResultListener;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.telnolor.ProductData;

public class ProductItemBinding7 extends ProductItemBinding6 implements ClickListeners.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the image, title and subtitle slots; the root at 0 and the radio button at 1 are not
     * listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.product_title, 3);
        sViewsWithIds.put(R.id.product_subtitle, 4);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    // Full data binding constructor
    public ProductItemBinding7(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // Constructor for binding to all widgets referenced in this layout.
    public ProductItemBinding7(@NonNull final DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent takes image 2, subtitle 4, title 3 and button 1 in that order, which differs
        // from the slot order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[3]
                , (RadioButton) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectButton.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setProduct((ProductData) variable);
        } else if (27 == variableId) {
            setListener((ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(@Nullable ProductData Product) {
        this.mProduct = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ResultListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // executeBindings tests only the masks 0x4 and 0x5, so this bit alone leaves every
            // view as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int uiId, final View v) {
        // localize variables for thread safety
        ProductData productData = mProduct;
        ResultListener gs = mListener;
        // The product may be null here and is passed on as it is whenever a listener is set.
        if (gs != null) {
            gs.onResult(productData);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProductData item = mProduct;
        boolean DataIsChecked = false;
        // set dynamic attributes

        if ((dirtyFlags & 0x5L) != 0L) {
            // A null product counts as unchecked; for example, setProduct with a checked product
            // raises 0x1 and the button becomes checked.
            DataIsChecked = (item != null) && item.isChecked();
        }
        // set listeners
        if ((dirtyFlags & 0x4L) != 0L) {
            // Attached once per full rebind; the listener reads the current fields at click time.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.selectButton, DataIsChecked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies the 0x5 mask, so a full rebind also refreshes the checked state.
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
}
