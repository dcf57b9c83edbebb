/*
 * Concrete binding for a product row that shows a product's PRODUCT_MODEL and PRODUCT_NAME in two
 * text views and forwards taps on the row to the presenter. Each setter stores its variable, sets
 * its dirty bit and requests a rebind. executeBindings reads and clears the bits under the lock,
 * rebinds the texts for bit 0x1 or 0x4, and attaches the click listener only for 0x4, which
 * invalidateAll sets. onClick reads the current product and presenter at tap time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callbacks.ResultListener;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ProductItemBinding5 extends ProductItemBinding4  implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two label views, which have ids but no binding tags, slots 4 and 5 so mapBindings
     * collects them.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_model_label, 4);
        sViewsWithIds.put(R.id.product_name_label, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * A ClickListeners built with this handler and source id 1; it is created once in the
     * constructor and attached by executeBindings.
     */
    @NonNull
    public final android.view.View.OnClickListener clickListener;
    // variables
    public long dirtyFlags = -1L;

    public ProductItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 3 hold tagged views: 0 is the container, 1 is the clickable ConstraintLayout, and
     * 3 and 2 go to the superclass together with the labels from slots 4 and 5.
     */
    public ProductItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.root.setTag(null);
        this.descriptionText.setTag(null);
        this.stockText.setTag(null);
        // Here root is the constructor parameter, which shadows the field, so the tag goes on the
        // inflated root view and not on this.root.
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        // invalidate all bindings
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 routes to setProduct and id 27 to setPresenter; a wrong object type under either
        // id throws ClassCastException, and any other id returns false.
        if (25 == variableId) {
            setProduct((me.obteno.io.shared.telnolor.ProductData) variable);
        }
        else if (27 == variableId) {
            setPresenter((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable me.obteno.io.shared.telnolor.ProductData product) {
        this.product = product;
        synchronized(this) {
            // Bit 0x1 covers product; the lock keeps this update from racing the read-and-clear in
            // executeBindings().
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable ResultListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x2 covers presenter. executeBindings() never tests it, since the presenter is read only at
            // click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Ignores sourceId and the clicked view. With a null presenter the tap does nothing; otherwise
     * onResult receives the product, which may itself be null.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // presenter onResult
        me.obteno.io.shared.telnolor.ProductData productJavaLangObjectNull = product;
        // presenter
        ResultListener presenterJavaLangObjectNull = presenter;
        // presenter != null
        boolean presenterJavaLangObjectPresenterNull = (presenterJavaLangObjectNull) != (null);
        if (presenterJavaLangObjectPresenterNull) {
            presenterJavaLangObjectNull.onResult(productJavaLangObjectNull);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field product
        me.obteno.io.shared.telnolor.ProductData product = this.product;
        // variables for field 
        java.lang.String productPRODUCTMODEL = null;
        java.lang.String productPRODUCTNAME = null;
        // With a null product both strings stay null, so the two texts are cleared on the next
        // pass.
        boolean productJavaLangObjectNull = (product) != (null);

        if ((dirtyFlags & 0x5L) != 0) {
            // read field 
            if (productJavaLangObjectNull) {
                productPRODUCTMODEL = product.PRODUCT_MODEL;
                productPRODUCTNAME = product.PRODUCT_NAME;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Only bit 0x4 sets the listener, so after the first pass it stays attached and later
            // product changes (bit 0x1) do not reattach it.
            this.root.setOnClickListener(clickListener);
        }
        // For example, construction leaves 0x4, and 0x4 & 0x5 = 0x4 binds the texts, empty if no
        // product is set yet; setProduct then yields 0x1, and 0x1 & 0x5 = 0x1 rebinds the texts
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, productPRODUCTMODEL);
            TextViewBindingAdapter.setText(this.stockText, productPRODUCTNAME);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4, dropping any pending 0x1 or 0x2; 0x4 still
                // rebinds both texts and the listener, and the presenter is read at click time.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
