/*
 * Binds a ZallaLinWidget to a card with three text labels and forwards taps on two areas to a
 * ResultListener presenter. setWorkplace and setPresenter OR bits 1 and 2 into mDirtyFlags and
 * request a rebind, and invalidateAll sets bit 4. executeBindings copies and clears the bits, sets
 * the labels when the widget changed or on a full rebind, and attaches the two click listeners
 * only on a full rebind. onClick reads the presenter and widget at tap time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.widget.zallalin.ZallaLinWidget;
import me.obteno.io.custom.view.IOTextView;

public class ZallaLinBinding extends WorkplaceCardBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for views with no expressions; mapBindings puts them at indexes 5, 6 and 7, which go to
     * the parent as the label layout, card and icon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout container;
    public final View.OnClickListener mCallback0;
    public final View.OnClickListener mCallback1;
    /**
     * Bit 1 means the widget changed, bit 2 the presenter changed, and bit 4 a full rebind.
     */
    public long mDirtyFlags;
    public final ConstraintLayout tvNoContainer;
    public final IOTextView tvNoLabel;

    static {
        sViewsWithIds.put(R.id.zallaLinLabelLayout, 5);
        sViewsWithIds.put(R.id.zallaLinCard, 6);
        sViewsWithIds.put(R.id.zallaLinIcon, 7);
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String noLabel = null;
        ZallaLinWidget workplace = this.workplace;
        String workplaceNameLabel = null;
        String reasonLabel = null;
        // Labels are read only for a widget change or a full rebind; a null widget leaves all
        // three null, and the text views are then set to null.
        if ((5 & j) != 0 && workplace != null) {
            noLabel = workplace.getNoLabel();
            workplaceNameLabel = workplace.getWorkplaceNameLabel();
            reasonLabel = workplace.getReasonLabel();
        }
        // The listeners are fixed objects, so they are attached only on a full rebind; a presenter
        // change alone (bit 2) updates no views.
        if ((j & 4) != 0) {
            this.container.setOnClickListener(this.mCallback0);
            this.tvNoContainer.setOnClickListener(this.mCallback1);
        }
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.tvNoLabel, noLabel);
            TextViewBindingAdapter.setText(this.nameView, reasonLabel);
            TextViewBindingAdapter.setText(this.addressView, workplaceNameLabel);
        }
    }

    public ZallaLinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ZallaLinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[6], (LinearLayout) bindings[5], (ImageView) bindings[7], (IOTextView) bindings[4], (IOTextView) bindings[3]);
        // Every bit stays set until invalidateAll at the end replaces them with 4.
        this.mDirtyFlags = -1;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.tvNoLabel = (IOTextView) bindings[1];
        this.tvNoLabel.setTag(null);
        this.tvNoContainer = (ConstraintLayout) bindings[2];
        this.tvNoContainer.setTag(null);
        this.nameView.setTag(null);
        this.addressView.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 match the cases in onClick. The callbacks are assigned before
        // invalidateAll, so any bind from here on finds them set.
        this.mCallback0 = new ClickListeners(this, 1);
        this.mCallback1 = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 55 is the widget and 27 the presenter; any other id returns false.
        if (55 == variableId) {
            setWorkplace((ZallaLinWidget) variable);
            return true;
        } else if (27 != variableId) {
            return false;
        } else {
            setPresenter((ResultListener) variable);
            return true;
        }
    }

    @Override
    public void setPresenter(ResultListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setWorkplace(ZallaLinWidget Workplace) {
        this.workplace = Workplace;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 alone; both binding blocks test it, so this refreshes the labels and
            // the listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ZallaLinWidget workplace;
        ResultListener presenter;
        // Both ids send the current widget, which may be null, to the presenter, and a tap with no
        // presenter does nothing. Taps on the container and on tvNoContainer therefore produce the
        // same result.
        switch (sourceId) {
            case 1:
                workplace = this.workplace;
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onResult(workplace);
                    return;
                }
                return;
            case 2:
                workplace = this.workplace;
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onResult(workplace);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
