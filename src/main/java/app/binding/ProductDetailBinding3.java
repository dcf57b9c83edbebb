package app.binding;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.fm.model.FMTrend;
import me.obteno.io.architecture.common.view.IOProgressHorizontalLine;
import me.obteno.io.architecture.fm.leader.data.BradeLixDetail;
import me.obteno.io.custom.view.IOTextView;

/**
 * Product detail card: a tap on the card reports the product detail, a tap on the thumbnail
 * reports the seller summary.
 */
public class ProductDetailBinding3 extends ProductDetailBinding2 implements ClickListeners.ClickHandler {
    
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    public static final SparseIntArray VIEW_ID_PAIRS = new SparseIntArray();
    static {
        // These views have no binding tag, so their slots in the bindings array are found by id.
        VIEW_ID_PAIRS.put(R.id.product_detail_name, 3);
        VIEW_ID_PAIRS.put(R.id.product_detail_description, 4);
        VIEW_ID_PAIRS.put(R.id.product_detail_icon, 5);
        VIEW_ID_PAIRS.put(R.id.product_detail_value, 6);
        VIEW_ID_PAIRS.put(R.id.product_detail_progress, 7);
    }
    
    @NonNull
    public final ConstraintLayout rootLayout;

    public final View.OnClickListener mCallback32;
    public final View.OnClickListener mCallback33;

    public long mDirtyFlags = -1L;

    public ProductDetailBinding3(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                INCLUDES, VIEW_ID_PAIRS));
    }

    public ProductDetailBinding3(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (IOTextView) bindings[6]
                , (IOProgressHorizontalLine) bindings[7]
                , (ImageView) bindings[5]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[3]
                , (ImageView) bindings[2]
        );
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.thumbImage.setTag(null);
        setRootTag(root);
        // Source id 1 belongs to the root layout and 2 to the thumbnail; onClick switches on these
        // ids.
        mCallback33 = new ClickListeners(this, 2);
        mCallback32 = new ClickListeners(this, 1);
        invalidateAll();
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
            // 0x8 is the full rebind; bits 0x1 to 0x4 track the three variables, which the binding
            // itself never displays.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (49 == variableId) {
                setSellerSummary((FMTrend) variable);
            }
            else if (8 == variableId) {
                setProductDetail((BradeLixDetail) variable);
            }
            else if (27 == variableId) {
                setItem((ResultListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSellerSummary(@Nullable FMTrend SellerSummary) {
        this.mSellerSummary = SellerSummary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setProductDetail(@Nullable BradeLixDetail ProductDetail) {
        this.mProductDetail = ProductDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ResultListener Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind does work here: it attaches the two click listeners. Variable changes
        // alone set no views.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback32);
            this.thumbImage.setOnClickListener(mCallback33);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                BradeLixDetail productDetail = mProductDetail;
                ResultListener itemHandler = mItem;
                boolean itemHandlerNotNull = itemHandler != null;



                // Only the listener is checked; a null product detail is still passed on to it.
                if (itemHandlerNotNull) {


                    itemHandler.onResult(productDetail);
                }
                break;
            }
            case 2: {
                FMTrend sellerSummary1 = mSellerSummary;
                ResultListener itemHandler1 = mItem;
                boolean itemHandlerIsNotNull = (itemHandler1) != (null);



                if (itemHandlerIsNotNull) {


                    // The seller summary is passed even when it is null.
                    itemHandler1.onResult(sellerSummary1);
                }
                break;
            }
        }
    }
}
