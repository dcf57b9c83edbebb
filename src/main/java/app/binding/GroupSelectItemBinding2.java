/*
 * Binds a group title model in the group select list. setGroup stores the model and sets bit 1.
 * executeBindings shows the check image only for the favourites header, sets the title, and on a
 * full refresh attaches a debounced click listener to the image. A click is routed through
 * ClickListeners back to onClick, which runs the model's order callback when it has one.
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

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectFragment;
import me.obteno.io.custom.view.IOTextView;

public class GroupSelectItemBinding2 extends GroupSelectItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts SPARSE_EMPTY_ITEMS = null;
    /**
     * Both lookup tables are null, so all three views come from the layout's binding tags.
     */
    public static final SparseIntArray VIEW_IDS = null;

    public final ConstraintLayout rootLayout;

    /**
     * Built once in the constructor with id 1 and reused by every pass.
     */
    public final View.OnClickListener clickListener;

    public long pendingFlags;

    public GroupSelectItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, SPARSE_EMPTY_ITEMS, VIEW_IDS ));
    }
    public GroupSelectItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[2]
                , (IOTextView) bindings[1]
        );
        // -1 keeps every bit dirty while the views are wired; invalidateAll then sets 2.
        this.pendingFlags = -1;

        this.checkImage.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.nameText.setTag(null);

        setRootTag(root);
        // The listener must exist before invalidateAll schedules the first pass, because that pass
        // attaches it.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    /** 수행 동작 X */
    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId_atLocalField) { return false; }

    @Override
    public void executeBindings() {
        long flags;
        boolean metaCheckOrInvisible = false;

        CharSequence name = null;
        // Reading and clearing under the lock keeps a setGroup call made during the pass from
        // being lost.
        synchronized(this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        final LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel model = group;

        // Mask 3 covers bit 1 (new group) and bit 2 (full refresh).
        if ((flags & 3) != 0) {
            if (model != null) {
                // The favourites' title shows the order button (the image), which opens the order
                // dialog.
                metaCheckOrInvisible = model.isFavoriteHeader();
                name = model.getTitle();
            }
        }

        if ((flags & 3) != 0) {
            // With a null model the flag stays false, so the check image is gone and the title is
            // null.
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkImage, metaCheckOrInvisible);
            TextViewBindingAdapter.setText(this.nameText, name);
        }

        // Only bit 2, from invalidateAll, attaches the listener; a new group alone reuses the
        // listener already attached.
        if ((flags & 2) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.checkImage, this.clickListener);
        }
    }

    /** 데이터 바인딩 실행 여부 T/F */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (this.pendingFlags != 0) return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigning 2 replaces pending bits with the full-refresh bit, so the next pass also
        // attaches the click listener.
        synchronized(this) { this.pendingFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId , Object data) {
        if (25 == variableId) {
            // Only variable id 25 is accepted; other ids return false.
            setGroup ((LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel) data);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGroup(LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel _group) {
        this.group = _group;
        synchronized(this) { pendingFlags |= 1; }
        notifyPropertyChanged(25); requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        // The model is read at click time, so a click acts on the latest group; a null model or a
        // null callback makes the click do nothing.
        final LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel model = group;
        if (model != null) {
            Function0 checkClickAction = model.getOnOrderClick();
            if (checkClickAction != null) checkClickAction.invoke();
        }
    }
}
