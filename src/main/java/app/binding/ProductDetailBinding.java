package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;



import android.view.View;

import app.fieldinput.ProductListAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

/**
 * Binds one product row. Clicks on the thumbnail and the remove icon go to the current view holder
 * through onClick.
 */
public class ProductDetailBinding extends app.binding.ProductItemBinding3  implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that the layout binds by id and not by tag. Their indexes 5 to 7 follow the tagged
        // views 0 to 4 in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.R.id.countLayout, 5);
        sViewsWithIds.put(app.res.R.id.countInputLayout, 6);
        sViewsWithIds.put(app.res.R.id.countEditText, 7);
    }
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback3;
    // bit 0x1: product, 0x2: view holder, 0x4: click listeners
    public long mDirtyFlags = -1L;

    public ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 8 must cover every index used below, tagged or by id. A new view needs this
        // count raised.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (me.obteno.io.custom.view.IOEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        // The tags are cleared so that the binding tags on these views are not read as view data
        // later.
        this.thumbnail.setTag(null);
        this.removeIcon.setTag(null);
        this.card.setTag(null);
        this.priceView.setTag(null);
        this.stockView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListeners(this, 2);
        mCallback3 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set here, yet the product texts still bind, because
                // executeBindings tests 0x5, which includes bit 0x4.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as pending. This includes 0x2, which no binding in
            // executeBindings reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 25 and 14 are the variable ids for product and view holder. Any other id is refused
        // and returns false.
        if (25 == variableId) {
            setProduct((me.obteno.io.shared.telnolor.ProductData) variable);
        }
        else if (14 == variableId) {
            setViewHolder((ProductListAdapter.ShelfShareViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(ProductListAdapter.ShelfShareViewHolder ViewHolder) {
        // The view holder only sets bit 0x2, and no view reads it. It is read fresh from the field
        // at click time, so a new holder takes effect without a rebind.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setProduct(me.obteno.io.shared.telnolor.ProductData Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x1 refreshes only the price and stock texts. The listeners stay as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The holder is read into a local once, so the null check and the call use the
                // same value. When there is no holder, a click does nothing.
                ProductListAdapter.ShelfShareViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.editCount(0);
                }
                break;
            }
            case 2: {
                ProductListAdapter.ShelfShareViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.editCount(1);
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        // The flags are read and cleared under the lock. A set that runs during the bind marks the
        // binding dirty again and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productModel = null;
        java.lang.String productName = null;
        me.obteno.io.shared.telnolor.ProductData product = mProduct;

        // Mask 0x5 is product (0x1) plus full invalidate (0x4). With a null product, both texts
        // stay null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (product != null) {
                    // read product.PRODUCT_MODEL
                    productModel = product.PRODUCT_MODEL;
                    // read product.PRODUCT_NAME
                    productName = product.PRODUCT_NAME;
                }
        }
        // Listeners are attached only on full invalidate, because the callback objects never
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thumbnail.setOnClickListener(mCallback3);
            this.removeIcon.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // priceView shows PRODUCT_MODEL and is hidden when that value is empty or null.
            // stockView shows PRODUCT_NAME.
            TextViewBindingAdapter.setText(this.priceView, productModel);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.priceView, productModel);
            TextViewBindingAdapter.setText(this.stockView, productName);
        }
    }
}
