/*
 * Binds a product card from four variables: product data, a user for the avatar, a profile click
 * handler and a count/reset callback holder. Each setter sets its own bit in mDirtyFlags, and
 * invalidateAll sets 0x10. executeBindings clears the flags under the lock and refreshes only the
 * view groups whose bits are set. It attaches the four click listeners once, on a full
 * invalidation. onClick reads the current handler, callback, user and product when the tap
 * happens, so changing those variables never requires the listeners to be reattached.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.fieldinput.ProductListAdapter;
import app.handler.ProfileClickHandler;

import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.user.UserLegacy;

public class ProductDetailBinding4 extends ProductCardBinding3 implements ClickListeners.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 productData, 0x2 schedule, 0x4 user, 0x8 productCallback, 0x10 full rebind. The
     * initial -1 is narrowed to 0x10 by the constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each listener forwards to onClick with its own source id, 1 to 4. onClick shows which view
     * carries which id.
     */
    @NonNull
    public final View.OnClickListener callback3;
    @NonNull
    public final View.OnClickListener callback1;
    @NonNull
    public final View.OnClickListener callback4;
    @NonNull
    public final View.OnClickListener callback2;

    static {
        // These two views have ids but no data binding, so they are found by id and kept at slots
        // 12 and 13.
        sViewsWithIds.put(R.id.count_input_layout, 12);
        sViewsWithIds.put(R.id.count_input, 13);
    }

    public ProductDetailBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13, matching the casts passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ProductDetailBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (IOAvatarView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (CardView) bindings[0]
            , (ImageView) bindings[11]
            , (View) bindings[7]
            , (LinearLayout) bindings[8]
            , (IOTextView) bindings[10]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[12]
            , (IOEditText) bindings[13]
            , (ConstraintLayout) bindings[3]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[1]
            );
        // Clears the mapping tags on the twelve data-bound views. The two id-mapped views are not
        // touched.
        this.avatar.setTag(null);
        this.likeIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.cardView.setTag(null);
        this.morekIcon.setTag(null);
        this.seperator.setTag(null);
        this.infoRow.setTag(null);
        this.nameText.setTag(null);
        this.priceLayout.setTag(null);
        this.scheduleFooter.setTag(null);
        this.textView3.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        this.callback3 = new ClickListeners(this, 3);
        this.callback1 = new ClickListeners(this, 1);
        this.callback4 = new ClickListeners(this, 4);
        this.callback2 = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit. Each update block below also tests
                // 0x10, so nothing pending is skipped.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 25, 27, 51 and 14 select the four setters. Any other id returns false.
            if (25 == variableId) {
                setProductData((ProductData) variable);
            }
            else if (27 == variableId) {
                setSchedule((ProfileClickHandler) variable);
            }
            else if (51 == variableId) {
                setUser((UserLegacy) variable);
            }
            else if (14 == variableId) {
                setProductCallback((ProductListAdapter.ProductCountHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setProductCallback(@Nullable ProductListAdapter.ProductCountHolder productCallback) {
        this.productCallback = productCallback;
        synchronized(this) {
            // Bit 0x8 triggers no view update in executeBindings, because onClick reads
            // productCallback when a tap happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setProductData(@Nullable ProductData productData) {
        this.productData = productData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSchedule(@Nullable ProfileClickHandler schedule) {
        this.schedule = schedule;
        synchronized(this) {
            // Like the callback, the schedule handler only matters at tap time, so bit 0x2 changes
            // no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable UserLegacy user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            // Id 1 is attached to likeIcon and calls editCount(0). Id 2 is attached to shareIcon
            // and calls editCount(1).
            case 1: {
                ProductListAdapter.ProductCountHolder productCallback = this.productCallback;
                if (productCallback != null) {
                    productCallback.editCount(0);
                }
                break;
            }
            case 2: {
                ProductListAdapter.ProductCountHolder productCallback = this.productCallback;
                if (productCallback != null) {
                    productCallback.editCount(1);
                }
                break;
            }
            case 3: {
                // Id 3 is attached to the avatar. The user may be null and is passed on as is;
                // only a null handler suppresses the call.
                UserLegacy user = this.user;
                ProfileClickHandler schedule = this.schedule;
                if (schedule != null) {
                    schedule.onProfileClick(user);
                }
                break;
            }
            case 4: {
                // Id 4 is attached to the more icon and passes the current product data, possibly
                // null, to confirmReset.
                ProductData productData = this.productData;
                ProductListAdapter.ProductCountHolder productCallback = this.productCallback;
                if (productCallback != null) {
                    productCallback.confirmReset(productData);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductData productData = this.productData;
        UserLegacy user = this.user;
        String productDataPRODUCTMODEL = null;
        String productDataOriginCollectValue = null;
        String productDataRegDtLabel = null;
        String productDataPRODUCTNAME = null;
        boolean productDataIsEnable = false;
        int modelTextColor = 0;
        int nameTextColor = 0;

        // 0x11 means the product data changed or a full rebind is due. With null productData, the
        // texts stay null and isEnable stays false.
        if ((dirtyFlags & 0x11L) != 0) {
                if (productData != null) {
                    productDataOriginCollectValue = productData.originCollectValue;
                    productDataPRODUCTMODEL = productData.PRODUCT_MODEL;
                    productDataIsEnable = productData.isEnable;
                    productDataPRODUCTNAME = productData.PRODUCT_NAME;
                    productDataRegDtLabel = productData.regDtLabel;
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(productDataIsEnable) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }
            // Example: isEnable false gives text_disabled for both texts. True gives
            // model_text_enabled for textView3 and name_text_enabled for textView5.
            modelTextColor = getColorFromResource(this.textView3,
                    productDataIsEnable ? R.color.model_text_enabled : R.color.text_disabled);
            nameTextColor = getColorFromResource(this.textView5,
                    productDataIsEnable ? R.color.name_text_enabled : R.color.text_disabled);
        }
        // 0x14 means the user changed or a full rebind is due. A null user is handed to
        // setAvatarFromUserLegacy unchanged.
        if ((dirtyFlags & 0x14L) != 0) {
                ViewBindingAdaptersKt.setAvatarFromUserLegacy(this.avatar, user);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // The avatar and the more icon use the debounced helper, while the like and share
                // icons get a plain listener.
                ViewBindingAdaptersKt.setDebouncedClickListener(this.avatar, this.callback3);
                this.likeIcon.setOnClickListener(this.callback1);
                this.shareIcon.setOnClickListener(this.callback2);
                ViewBindingAdaptersKt.setDebouncedClickListener(this.morekIcon, this.callback4);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // The separator and the info row are both shown or hidden by whether
                // originCollectValue is empty.
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.seperator, productDataOriginCollectValue);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.infoRow, productDataOriginCollectValue);
                // nameText shows regDtLabel. The product name goes to textView5 further down.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productDataRegDtLabel);
                // A disabled or missing product passes false for both the price layout and the
                // footer.
                ViewBindingAdaptersKt.setVisibleOrGone(this.priceLayout, productDataIsEnable);
                ViewBindingAdaptersKt.setVisibleOrGone(this.scheduleFooter, productDataIsEnable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, productDataPRODUCTMODEL);
                this.textView3.setTextColor(modelTextColor);
                // textView3 is coloured as above and additionally hidden when the model string is
                // empty.
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textView3, productDataPRODUCTMODEL);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, productDataPRODUCTNAME);
                this.textView5.setTextColor(nameTextColor);
        }
    }
}
