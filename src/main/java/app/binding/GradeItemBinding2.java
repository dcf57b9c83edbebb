/*
 * Binds one grade row. The bound GradeData's name goes into a text view, and its icon URL is
 * loaded into an image view that shows only when the URL is not empty. A tap on the row's
 * container hands the current grade to the bound ResultListener. Setters store a value, set a bit
 * in dirtyFlags and request a rebind; executeBindings later snapshots and clears those bits under
 * the object lock and updates only the views whose bits are set. The constructor's invalidateAll
 * starts the first pass, which also attaches the click listener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GradeData;

public class GradeItemBinding2 extends GradeItemBinding implements ClickListeners.ClickHandler {

    public static final IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = null;

    public final View.OnClickListener gradeClickListener;
    public long dirtyFlags = -1L;

    public GradeItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's three bound views into slots 0 to 2, which the next
        // constructor casts in the base class's argument order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public GradeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1] // gradeIcon
                , (ConstraintLayout) bindings[0] // container
                , (IOTextView) bindings[2] // gradeName
        );
        this.gradeIcon.setTag(null);
        this.container.setTag(null);
        this.gradeName.setTag(null);
        setRootTag(root);
        // listeners
        this.gradeClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable is not handled here; a value
        // of the wrong type throws ClassCastException at the cast.
        if (25 == variableId) {
            setGrade((GradeData) variable);
        } else if (27 == variableId) {
            setIconData((ResultListener) variable);
        } else if (30 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGrade(GradeData Grade) {
        this.Grade = Grade;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setIconData(ResultListener Listener) {
        this.iconData = Listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads position.
     */
    public void setPosition(Integer Position) {
        this.position = Position;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GradeData item = this.Grade;
        String gradeName = null;
        String gradeIcon = null;

        // Mask 0x9 matches a new grade (0x1) or the full rebind (0x8). A null grade leaves both
        // strings null, which clears the text and passes null for the icon. A change to iconData
        // alone (0x2) updates no view, because the listener is read only at tap time.
        if ((dirtyFlags & 0x9L) != 0L && item != null) {
            gradeName = item.USER_GRADE_NAME;
            gradeIcon = item.USER_GRADE_ICON;
        }

        if ((dirtyFlags & 0x9L) != 0L) {

            ViewBindingAdaptersKt.loadImageUrl(this.gradeIcon, gradeIcon);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.gradeIcon, gradeIcon);
            TextViewBindingAdapter.setText(this.gradeName, gradeName);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            container.setOnClickListener(gradeClickListener);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 8 alone already rebuilds the texts and the listener,
            // so any bits it replaces add nothing.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        GradeData Item = this.Grade;
        ResultListener listener = this.iconData;

        // Grade and listener are read at tap time, so later setters apply without a rebind. With
        // no listener the tap is dropped, but a null grade is still passed on.
        if (listener != null) {
            listener.onResult(Item);
        }
    }

}
