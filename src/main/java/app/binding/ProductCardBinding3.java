/*
 * Exposes the fourteen views of the product_card layout and declares four variables: product data,
 * a category count holder, a user, and a result listener. A caller inflates the layout through
 * either static overload and then supplies the variables through the abstract setters. The
 * concrete binding turns those values into view state. Each variable field starts out null and has
 * no getter here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.fieldinput.ProductListAdapter;
import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.user.UserLegacy;

public abstract class ProductCardBinding3 extends ViewDataBinding {
    @NonNull
    public final IOAvatarView avatar;
    @NonNull

    public final ImageView likeIcon;
    @NonNull

    public final ImageView shareIcon;
    @NonNull

    public final CardView cardView;
    @NonNull

    public final ImageView moreIcon;
    @NonNull

    public final View divider;
    @NonNull

    public final LinearLayout infoRow;
    @NonNull

    public final IOTextView nameText;
    @NonNull

    public final ConstraintLayout priceLayout;
    @NonNull

    public final LinearLayout tagRow;
    @NonNull

    public final IOEditText descriptionInput;
    @NonNull

    public final ConstraintLayout footerLayout;
    @NonNull

    public final IOTextView countText;
    @NonNull

    public final IOTextView dateText;

    /**
     * Product shown on the card. It is set through setProductData.
     */
    public ProductData mProductData;

    /**
     * Category count holder set through setCategory. It is null until that setter runs.
     */
    public ProductListAdapter.ProductCountHolder mCategory;

    /**
     * User attached to the card. It is set through setUser.
     */
    public UserLegacy mUser;

    /**
     * Listener set through setSchedule. It is nullable like the other variables.
     */
    public app.callbacks.ResultListener mSchedule;

    /**
     * The three leading arguments go to ViewDataBinding. The remaining views are stored in
     * parameter order, so the first ImageView is likeIcon, the second is shareIcon and the third
     * is moreIcon. Swapping their positions would silently swap the fields.
     */
    public ProductCardBinding3(Object obj, View view, int i, IOAvatarView iOAvatarView, ImageView imageView, ImageView imageView2, CardView cardView2, ImageView imageView3, View view2, LinearLayout linearLayout, IOTextView iOTextView, ConstraintLayout constraintLayout, LinearLayout linearLayout2, IOEditText iOEditText, ConstraintLayout constraintLayout2, IOTextView iOTextView2, IOTextView iOTextView3) {
        super(obj, view, i);
        this.avatar = iOAvatarView;
        this.likeIcon = imageView;
        this.shareIcon = imageView2;
        this.cardView = cardView2;
        this.moreIcon = imageView3;
        this.divider = view2;
        this.infoRow = linearLayout;
        this.nameText = iOTextView;
        this.priceLayout = constraintLayout;
        this.tagRow = linearLayout2;
        this.descriptionInput = iOEditText;
        this.footerLayout = constraintLayout2;
        this.countText = iOTextView2;
        this.dateText = iOTextView3;
    }

    @NonNull
    public static ProductCardBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Here z is attachToRoot and obj is the binding component; both are passed unchanged to
        // inflateInternal for R.layout.product_card.
        return (ProductCardBinding3) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_card, viewGroup, z, obj);
    }

    @NonNull
    public static ProductCardBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The default component is fetched and dropped, and null is passed as the component
        // instead.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * Each of the four setters is implemented by the concrete binding, and each accepts null.
     */
    public abstract void setCategory(@Nullable ProductListAdapter.ProductCountHolder productCountHolder);

    public abstract void setProductData(@Nullable ProductData productData);

    public abstract void setSchedule(@Nullable app.callbacks.ResultListener answerViewModel);

    public abstract void setUser(@Nullable UserLegacy userLegacy);
}
