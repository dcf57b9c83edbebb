/*
 * Binds one LegoReportGroupModel to a group row and routes two kinds of taps to callbacks the
 * model carries. setSelectedItem stores the model and sets bit 0x1. executeBindings fills the
 * name, shows the arrow icon for groups with new contents, and sets the check icon's activated
 * state from the favorite flag. Two listeners, built with ids 1 and 2, are attached once on a full
 * invalidate. onClick switches on that id: 1, on the whole row, calls the model's onClick, and 2,
 * on the check icon, calls its onBookmarkClick, each with the model's group.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel;
import me.obteno.io.shared.legoreport.LegoReportGroup;

public class LegoReportGroupItemBinding extends BaseLegoReportGroupBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll resets it to 0x2.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener secondaryClickListener;
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ((SparseIntArray)LegoReportGroupItemBinding.sViewsWithIds).put(R.id.checkIcon, 4);
    }

    public LegoReportGroupItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, LegoReportGroupItemBinding.sIncludes, LegoReportGroupItemBinding.sViewsWithIds));
    }

    public LegoReportGroupItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (TextView)array[2], (ImageView)array[1], (ImageView)array[3], (ImageView)array[4]);
        this.nameText.setTag((Object)null);
        this.checkIcon.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.arrowIcon.setTag((Object)null);
        this.setRootTag(view);
        // The ids 1 and 2 must match the cases in onClick; a new listener needs a new id and a
        // matching case there.
        this.primaryClickListener = new ClickListeners(this, 1);
        this.secondaryClickListener = new ClickListeners(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (25 == n) {
            setSelectedItem((LegoReportGroupModel) o);
            return true;
        }
        return false;
    }

    @Override
    public void setSelectedItem(final LegoReportGroupModel selectedItem) {
        this.mSelectedItem = selectedItem;
        synchronized (this) {
            // Bit 0x1 marks a new model; executeBindings tests it through its 0x3 mask.
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int n, final View view) {
        switch (n) {
            default: {
                return;
            }
            case 1: {
                // A null model, or a model without an onClick callback, makes the tap do nothing.
                final LegoReportGroupModel selectedItem = this.mSelectedItem;
                if (selectedItem != null) {
                    final Function1 callback = selectedItem.getOnClick();
                    if (callback != null) {
                        callback.invoke(selectedItem.getGroup());
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                final LegoReportGroupModel selectedItem2 = this.mSelectedItem;
                if (selectedItem2 != null) {
                    // The bookmark tap follows the same null checks as the row tap, with the group
                    // passed as is.
                    final Function1 callback = selectedItem2.getOnBookmarkClick();
                    if (callback != null) {
                        callback.invoke(selectedItem2.getGroup());
                    }
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LegoReportGroupModel selectedItem = this.mSelectedItem;
        // Mask 0x3 covers a new model (0x1) and a full invalidate (0x2).
        final long n = 0x3L & dirtyFlags;
        String lgrgName = null;
        boolean newContents = false;
        boolean favorites = false;
        if (n != 0x0L) {
            LegoReportGroup group = null;
            if (selectedItem != null) {
                group = selectedItem.getGroup();
            }
            // With no model or no group, the name is cleared and both flags stay false, so the
            // arrow is gone and the check icon is not activated.
            if (group != null) {
                lgrgName = group.getLgrgName();
                newContents = group.isNewContents();
                favorites = group.isFavorites();
            }
        }
        if (n != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, lgrgName);
            ViewBindingAdaptersKt.setVisibleOrGone(this.arrowIcon, newContents);
            // setActivated exists only from API level 11, so builds below that skip the favorite
            // state.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkIcon.setActivated(favorites);
            }
        }
        // The listeners read mSelectedItem at tap time, so they are attached only on a full
        // invalidate and not on every model change.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.checkIcon, this.secondaryClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout, this.primaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone makes executeBindings rebind the text and icons and attach both
            // listeners.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
