/*
 * Binds a chart item to six vertical progress lines inside a card and forwards clicks on the
 * card's root layout to a result listener. setItem, setClickListener and invalidateAll set bits
 * 0x1, 0x2 and 0x4 and request a rebind. executeBindings reads the six percentages from the item
 * and sets each line's progress. The click listener is read only when a click happens, so changing
 * it needs no view update.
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

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IOProgressVerticalLine;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.data.state.ChartItem;

public class ProgressLinesBinding extends IconRowBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the title text and the six icon ids to slots 8 to 14, so those views are found by
        // id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressTitleText, 8);
        sViewsWithIds.put(R.id.firstProgressIcon, 9);
        sViewsWithIds.put(R.id.secondProgressIcon, 10);
        sViewsWithIds.put(R.id.thirdProgressIcon, 11);
        sViewsWithIds.put(R.id.fourthProgressIcon, 12);
        sViewsWithIds.put(R.id.fifthProgressIcon, 13);
        sViewsWithIds.put(R.id.sixthProgressIcon, 14);
    }

    public final CardView cardView;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener18;
    // Bit set of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public ProgressLinesBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: 0 the card, 1 the root layout, 2 to 7 the progress lines, and 8 to 14 the
        // views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ProgressLinesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so only the two variables drive rebinding.
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (IOTextView) bindings[8]
                , (IOProgressVerticalLine) bindings[2]
                , (IOProgressVerticalLine) bindings[3]
                , (IOProgressVerticalLine) bindings[4]
                , (IOProgressVerticalLine) bindings[5]
                , (IOProgressVerticalLine) bindings[6]
                , (IOProgressVerticalLine) bindings[7]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.firstProgressLine.setTag(null);
        this.secondProgressLine.setTag(null);
        this.thirdProgressLine.setTag(null);
        this.fourthProgressLine.setTag(null);
        this.fifthProgressLine.setTag(null);
        this.sixthProgressLine.setTag(null);
        setRootTag(root);
        // The single listener here uses source id 1, and onClick does not branch on the id.
        this.clickListener18 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 sets the item and 27 the click listener. Other ids return false.
        if (25 == variableId) {
            setItem((ChartItem) variable);
        } else if (27 == variableId) {
            setClickListener((ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ChartItem item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setClickListener(ResultListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 matches no mask in executeBindings, so this rebind only clears the flags.
            // The new listener takes effect on the next click through onClick.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        float itemFirstProgress = 0;
        float itemSecondProgress = 0;
        float itemThirdProgress = 0;
        float itemFourthProgress = 0;
        float itemFifthProgress = 0;
        float itemSixthProgress = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChartItem item = this.mItem;
        // 5 is 0x1|0x4: a new item or a full refresh. With a null item all six values stay 0, so
        // every line is set to zero progress.
        if ((dirtyFlags & 5) != 0
                && item != null) {
            // Line order: first is the target percent, second day off, third training, fourth
            // leave, fifth etc and sixth no schedule.
            itemFirstProgress = item.getTargetPercent();
            itemSecondProgress = item.getDayOffPercent();
            itemThirdProgress = item.getTrainingPercent();
            itemFourthProgress = item.getLeavePercent();
            itemFifthProgress = item.getEtcPercent();
            itemSixthProgress = item.getNoSchedulePercent();
        }
        // The listener field is final, so it is attached only on the full-refresh pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener18);
        }
        if ((dirtyFlags & 5) != 0) {
            ViewBindingAdaptersKt.setVerticalProgress(this.firstProgressLine, itemFirstProgress);
            ViewBindingAdaptersKt.setVerticalProgress(this.secondProgressLine, itemSecondProgress);
            ViewBindingAdaptersKt.setVerticalProgress(this.thirdProgressLine, itemThirdProgress);
            ViewBindingAdaptersKt.setVerticalProgress(this.fourthProgressLine, itemFourthProgress);
            ViewBindingAdaptersKt.setVerticalProgress(this.fifthProgressLine, itemFifthProgress);
            ViewBindingAdaptersKt.setVerticalProgress(this.sixthProgressLine, itemSixthProgress);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both the listener block and, through mask 5, the progress block.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ChartItem item = this.mItem;
        ResultListener clickListener = this.mClickListener;
        // The current item, possibly null, is passed on unchanged. With no listener set, the click
        // is dropped.
        if (clickListener != null) {
            clickListener.onResult(item);
        }
    }
}
