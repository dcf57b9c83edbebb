/*
 * Wires two cards of a signup screen to click actions on the view model, reading that model only
 * when a click happens. Click listeners are attached through setTouchAnimationListener, and only
 * on a full rebind. Setting a new model marks a dirty bit but changes no view. Nothing is
 * observed, so onFieldChange has no changes to handle.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signup.SignUpViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class SignupBinding extends CardOptionsBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These ids fill bindings slots 3 to 10 of the 11 requested.
        viewsWithIds.put(R.id.signupToolbar, 3);
        viewsWithIds.put(R.id.signupFirstIcon, 4);
        viewsWithIds.put(R.id.signupFirstTitle, 5);
        viewsWithIds.put(R.id.signupFirstDescription, 6);
        viewsWithIds.put(R.id.signupSecondIcon, 7);
        viewsWithIds.put(R.id.signupSecondTitle, 8);
        viewsWithIds.put(R.id.signupSecondDescription, 9);
        viewsWithIds.put(R.id.signupFooterText, 10);
    }

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener fc;

    public final View.OnClickListener secondCardClickListener;

    // Bits: 1 = view model, 2 = full rebind.
    public long dirtyFlags = -1L;

    public SignupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    public SignupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, with the cards from slots 2 and 1
        // first. The 0 declares no observable local fields.
        super(bindingComponent, root, 0, (CardView) bindings[2], (CardView) bindings[1], (ImageView) bindings[7],
                (ImageView) bindings[4], (IOTextView) bindings[8], (IOTextView) bindings[9], (IOTextView) bindings[10],
                (IOTextView) bindings[5], (IOTextView) bindings[6], (IOSubToolBarV2View) bindings[3]);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 2 routes to resetServer in onClick, and id 1 to clearNavigation.
        this.fc = new ClickListeners(this, 2);
        this.secondCardClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings acts on, so only this call reattaches the card
            // listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered there is nothing to react to, so no rebind is requested.
        return false;
    }

    // 54 is the binding id of the view model variable.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        case 54:
            setViewModel((SignUpViewModel) variable);
            return true;
        default:
            return false;
        }
    }

    /**
     * Bit 1 starts a binding pass, but executeBindings acts only on bit 2, so that pass updates no
     * view. Clicks pick up the new model by reading the field.
     */
    public void setViewModel(SignUpViewModel Data) {
        this.model = Data;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Unknown ids do nothing, and a null model turns either click into a no-op.
        switch (sourceId) {
        case 1:
            SignUpViewModel model = this.model;
            if (model != null) {
                model.clearNavigation();
            }
            break;
        case 2:
            SignUpViewModel model2 = this.model;
            if (model2 != null) {
                model2.resetServer();
            }
            break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With flags 1 from setViewModel, 1 & 2 is 0 and the listeners stay as they are. After
        // invalidateAll (flags 2), both cards get theirs.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdaptersKt.setTouchAnimationListener(this.firstCard, this.fc);
            ViewBindingAdaptersKt.setTouchAnimationListener(this.secondCard, this.secondCardClickListener);
        }
    }
}
