/*
 * Concrete data binding for a product card. It maps eight views from the inflated layout, keeps
 * product, icon callback and user as variables, and pushes them into the views when the framework
 * runs executeBindings. Each setter records a dirty bit in mDirtyFlags under the instance lock,
 * notifies the property change and requests a rebind. executeBindings then swaps the flags to zero
 * and updates only the views whose inputs changed. Clicks on the container and the profile view go
 * through ClickListeners into onClick, which forwards the product or the user to the current
 * ResultListener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.datetime.DateTimeUtils;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.user.UserLegacy;
import app.text.AppUtils;

public class ProductItemBinding2 extends ProductCardBinding implements ClickListeners.ClickHandler {

    /**
     * Both listeners are created in the constructor with ids 1 and 2, and that id selects the
     * branch taken in onClick.
     */
    public final View.OnClickListener productClickListener;
    public final View.OnClickListener userClickListener;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout container;
    public final ImageView avatarView;
    /**
     * Bit layout: 0x1 is product, 0x2 is iconData, 0x4 is user and 0x8 is full invalidation; bits
     * 0x10 to 0x80 are set only on the local copy inside executeBindings. The -1 initializer is
     * replaced by 8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ProductItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the eight views into an array, and the second constructor reads
        // indexes 0 to 7 from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ProductItemBinding2(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (IOTextView) bindings[6]
                , (IProfileView) bindings[5]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[2]
        );
        // Views are untagged after mapping, and setRootTag marks root as belonging to this
        // binding.
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.profileView.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.avatarView = (ImageView) bindings[4];
        this.avatarView.setTag(null);
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        this.productClickListener = new ClickListeners(this, 1);
        this.userClickListener = new ClickListeners(this, 2);
        // This call runs last, after every final field is assigned, so the first executeBindings
        // sees every view and listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 8 from invalidateAll, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags rather than ORing into them: 8 alone satisfies
            // the 0x9, 0x8 and 0xc masks tested in executeBindings, so every view is rebound.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setProduct((ProductData) variable);
        } else if (27 == variableId) {
            setIconData((ResultListener) variable);
        } else if (51 == variableId) {
            setUser((UserLegacy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(ProductData Product) {
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setIconData(ResultListener iconData) {
        this.iconData = iconData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setUser(UserLegacy User) {
        this.user = User;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ProductData product = this.product;
                ResultListener iconData = this.iconData;
                if (iconData != null) {
                    iconData.onResult(product);
                }
                break;
            }
            case 2: {
                UserLegacy user = this.user;
                ResultListener iconData = this.iconData;
                if (iconData != null) {
                    iconData.onResult(user);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so setter calls made during binding
        // mark a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productModel = null;
        boolean productIsEnabled = false;
        java.lang.String productRegDt = null;
        java.lang.String productProductName = null;
        ProductData product = this.product;
        UserLegacy user = this.user;
        java.lang.String formatLocalizedDateTimeProductRegDtDOT_DATE_WEEKDAY_MINUTE = null;
        java.lang.String formatNumberStringProductProductCollectVal = null;
        boolean isDisabledProductIsEnabled = false;
        boolean productCollectValIsNotEmpty = false;
        java.lang.String productCollectVal = null;

        // 0x9 means the product changed or everything was invalidated; with a null product, every
        // value stays null or false.
        if ((dirtyFlags & 0x9L) != 0) {

            if (product != null) {
                productModel = product.PRODUCT_MODEL;
                productIsEnabled = product.isEnable;
                productRegDt = product.REG_DT;
                productProductName = product.PRODUCT_NAME;
                productCollectVal = product.COLLECT_VAL;
            }
            // Records which branch of productIsEnabled was taken: 0x80 when enabled, 0x40 when
            // disabled.
            if ((dirtyFlags & 0x9L) != 0) {
                if (productIsEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            isDisabledProductIsEnabled = !productIsEnabled;
            // Both formatters run even for a null product, in which case they receive null
            // strings.
            formatLocalizedDateTimeProductRegDtDOT_DATE_WEEKDAY_MINUTE = DateTimeUtils.formatLocalizedDateTime(productRegDt, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE);
            formatNumberStringProductProductCollectVal = AppUtils.formatNumberString(productCollectVal);
            // Records the branch of !productIsEnabled: 0x20 when disabled, 0x10 when enabled.
            if ((dirtyFlags & 0x9L) != 0) {
                if (isDisabledProductIsEnabled) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        boolean showAvatar = false;
        boolean showDetails = false;

        // 0x10 and 0x80 are set only when the product is enabled, so the emptiness of COLLECT_VAL
        // is tested only then and stays false for a disabled product.
        if ((dirtyFlags & 0x90L) != 0) {
            productCollectValIsNotEmpty = !TextUtils.isEmpty(productCollectVal);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: an enabled product with COLLECT_VAL "1500" gives showAvatar true and
            // showDetails true. An enabled product with an empty value gives both false. A
            // disabled product gives showAvatar true and showDetails false whatever the value.
            showAvatar = isDisabledProductIsEnabled ? true : productCollectValIsNotEmpty;
            showDetails = productIsEnabled ? productCollectValIsNotEmpty : false;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, formatLocalizedDateTimeProductRegDtDOT_DATE_WEEKDAY_MINUTE);
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, showDetails);
            ViewBindingAdaptersKt.setVisibleOrGone(this.profileView, showDetails);
            // Sets the product listener and makes the container clickable only when the product is
            // enabled.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.container, productClickListener, productIsEnabled);
            ViewBindingAdaptersKt.setVisibilityInverted(this.avatarView, showAvatar);
            TextViewBindingAdapter.setText(this.priceText, formatNumberStringProductProductCollectVal);
            ViewBindingAdaptersKt.setVisibleOrGone(this.priceText, showDetails);
            this.subtitleText.setEnabled(productIsEnabled);
            TextViewBindingAdapter.setText(this.subtitleText, productModel);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleText, productModel);
            this.statusText.setEnabled(productIsEnabled);
            TextViewBindingAdapter.setText(this.statusText, productProductName);
        }
        // This listener depends on no variable, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.profileView.setOnClickListener(userClickListener);
        }
        // 0xc covers a user change (0x4) and a full invalidation (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user);
        }
    }
}
