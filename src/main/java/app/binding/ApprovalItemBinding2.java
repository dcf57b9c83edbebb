/*
 * Binds one approval list item: a card with a check box, a profile view, and name, date, status
 * and amount text. It also carries four bindable inputs: position, listener, approval record and
 * user. The static pair inflate and inflateInternal builds an instance from R.layout.approvalItem;
 * inflate supplies the default binding component, while inflateInternal accepts any component. All
 * four setters are abstract, so a subclass decides how the inputs reach the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public abstract class ApprovalItemBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final IOCheckBox checkBox;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final IProfileView profileView;
    @NonNull
    public final IOTextView nameText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final IOTextView dateText;
    @NonNull
    public final IOTextView statusText;
    @NonNull
    public final IOTextView amountText;

    /**
     * Boxed Integer rather than int, so the position can be null, which setPosition also accepts.
     */
    @Bindable
    public Integer position;

    /**
     * Typed as ResultListener and set through setItem. Like the other bindable inputs, it may be
     * null.
     */
    @Bindable
    public ResultListener item;

    @Bindable
    public ApprovalLegacy approval;

    @Bindable
    public UserLegacy user;

    /**
     * After handing the component, root and local field count to ViewDataBinding, stores the nine
     * item views in argument order.
     */
    public ApprovalItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView card, IOCheckBox checkBox, LinearLayout layout, IProfileView profileView, IOTextView nameText, ConstraintLayout container, IOTextView dateText, IOTextView statusText, IOTextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.checkBox = checkBox;
        this.layout = layout;
        this.profileView = profileView;
        this.nameText = nameText;
        this.container = container;
        this.dateText = dateText;
        this.statusText = statusText;
        this.amountText = amountText;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setItem(@Nullable ResultListener item);

    public abstract void setApproval(@Nullable ApprovalLegacy approval);

    public abstract void setUser(@Nullable UserLegacy user);

    @NonNull
    public static ApprovalItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and passed as the component below.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.inflateInternal with the approval item layout. When root is
     * given, it supplies layout parameters, and attachToRoot decides whether the new view is also
     * added to it.
     */
    @NonNull
    public static ApprovalItemBinding2 inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.approvalItem, root, attachToRoot, component);
    }
}
