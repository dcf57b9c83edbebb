/*
 * Binds a target card to a TargetData and the leader main view model. setTarget and setViewModel
 * store the value, set their dirty bit and request a rebind. executeBindings takes and clears the
 * flags, fills the three text views from the target and resolves its date drawable. A click on the
 * inner ConstraintLayout hands the current target to the view model's selectTarget, so the view
 * model is used only at click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.TargetData;

public class TargetCardBinding extends TargetItemBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final CardView cardRoot;
    public final View.OnClickListener mCallback;
    /**
     * Bit 1 is the target, bit 2 the view model and bit 4 a full rebind, so mask 5 means the
     * target changed or a full rebind is due.
     */
    public long mDirtyFlags;

    public TargetCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TargetCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor order is the label (2, countView), the date (4, nameView), the
        // clickable layout (1, root) and the title (3, statusView). The card root is slot 0 and is
        // kept separately.
        super(bindingComponent, root, 0, (IOTextView) bindings[2], (IOTextView) bindings[4], (ConstraintLayout) bindings[1], (IOTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.countView.setTag(null);
        this.nameView.setTag(null);
        this.clRoot.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListeners(this, 1);
        // Overwrites the -1 above with the full-rebind bit, so the first pass fills the texts and
        // attaches the click listener.
        invalidateAll();
    }

    @Override // TargetItemBinding
    public void setViewModel(TAMLeaderMainViewModel value) {
        this.mViewModel = value;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override // TargetItemBinding
    public void setTarget(TargetData value) {
        this.mTarget = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setTarget((TargetData) variable);
            return true;
        } else if (54 != variableId) {
            return false;
        } else {
            setViewModel((TAMLeaderMainViewModel) variable);
            return true;
        }
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String target_DATE_SIMPLE;
        String target_TAM_TITLE;
        String str = null;
        Drawable statusDrawable;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TargetData target = this.mTarget;
        // Setting only the view model gives flags 2, which fails this test and the one below, so
        // no text is rewritten.
        if ((dirtyFlags & 5) != 0) {
            int target_DATE_DRAWABLE;
            if (target != null) {
                target_DATE_DRAWABLE = target.getDateDrawable();
                target_DATE_SIMPLE = target.getDateSimple();
                // countView gets the category name, nameView the short date plus its drawable, and
                // statusView the TAM title.
                str = target.CATEGORY_NAME;
                target_TAM_TITLE = target.TAM_TITLE;
            } else {
                target_DATE_SIMPLE = null;
                str = null;
                // A null target gives drawable id 0, which resolves to no drawable.
                target_DATE_DRAWABLE = 0;
                target_TAM_TITLE = null;
            }
            // A non-zero id from getDateDrawable is looked up against the root view's context.
            // Zero skips the lookup and leaves the drawable null.
            statusDrawable = target_DATE_DRAWABLE != 0 ? ContextCompat.getDrawable(getRoot().getContext(), target_DATE_DRAWABLE) : null;
        } else {
            statusDrawable = null;
            target_DATE_SIMPLE = null;
            target_TAM_TITLE = null;
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.countView, str);
            TextViewBindingAdapter.setText(this.nameView, target_DATE_SIMPLE);
            // A null drawable removes any start drawable left over from an earlier target.
            TextViewBindingAdapter.setDrawableStart(this.nameView, statusDrawable);
            TextViewBindingAdapter.setText(this.statusView, target_TAM_TITLE);
        }
        if ((4 & dirtyFlags) != 0) {
            // Attached only on a full rebind. Later changes to the target or view model reuse this
            // listener, because onClick reads the fields when it fires.
            this.clRoot.setOnClickListener(this.mCallback);
        }
    }

    @Override // ClickHandler.Listener
    public final void onClick(int sourceId, View callbackArg_0) {
        TargetData targetData = this.mTarget;
        TAMLeaderMainViewModel tAMLeaderMainViewModel = this.mViewModel;
        if (tAMLeaderMainViewModel != null) {
            // The target may be null and is passed as it is; with no view model the click does
            // nothing.
            tAMLeaderMainViewModel.selectTarget(targetData);
        }
    }
}
