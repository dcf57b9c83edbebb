/*
 * Maps seventeen slots, passes fifteen views to ProgressTimelineBinding, keeps the card and root
 * layout, and builds two click listeners. setItem and setState store variables and set dirty bits;
 * executeBindings reads those bits once under the lock, fills four labels, a title and four
 * vertical progress lines from the item, and attaches the listeners only on a full invalidation.
 * onClick reads the current fields when the click happens, so a new state takes effect without a
 * rebind.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.common.view.IOProgressVerticalLine;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.data.state.FloatStatsSection;

/**
 * Binds a timeline row from a FloatStatsSection, routing clicks on the image and the row to the
 * item's help action and the app.callbacks.ResultListener.
 */
public class TimelineItemBinding extends ProgressTimelineBinding implements ClickListeners.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final View.OnClickListener onClickPrimary;

    @Nullable
    public final View.OnClickListener onClickRoot;
    // 0x1: item, 0x2: state, 0x4: invalidate all
    public long dirtyFlags = -1L;

    public TimelineItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots cover indices 0 to 16; bindings[16], grayValueView, is the highest read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public TimelineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: the image from slot 3, the filledLabel
        // view, four value views, five more text views, then four progress lines.
        super(bindingComponent, root, 0,

                (ImageView) bindings[3]

                , (View) bindings[12]

                , (IOTextView) bindings[13]

                , (IOTextView) bindings[14]

                , (IOTextView) bindings[15]

                , (IOTextView) bindings[16]

                , (IOTextView) bindings[8]

                , (IOTextView) bindings[9]

                , (IOTextView) bindings[10]

                , (IOTextView) bindings[11]

                , (IOTextView) bindings[2]

                , (IOProgressVerticalLine) bindings[4]

                , (IOProgressVerticalLine) bindings[5]

                , (IOProgressVerticalLine) bindings[6]

                , (IOProgressVerticalLine) bindings[7]
        );
        this.imageView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.progressLine.setTag(null);
        this.progressLine2.setTag(null);
        this.progressLine3.setTag(null);
        this.progressLine4.setTag(null);

        setRootTag(root);

        // Source ids 2 and 1 match the cases in onClick: the image listener leads to the help
        // action, the root listener to the ResultListener.
        this.onClickPrimary = new ClickListeners(this, 2);
        this.onClickRoot = new ClickListeners(this, 1);

        // Must come after the listeners are built, because the 0x4 pass in executeBindings
        // attaches them to the image and root views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 25 goes to setItem and 27 to setState; any other id returns false, so the caller
        // learns this binding has no such variable.
        if (25 == variableId) {

            setItem((FloatStatsSection) variable);
        } else if (27 == variableId) {

            setState((app.callbacks.ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FloatStatsSection Item) {
        this.item = Item;
        synchronized (this) {
            // OR keeps bits already pending, so setting the item after invalidateAll leaves 0x4 in
            // place and the next pass still attaches the listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable app.callbacks.ResultListener State) {
        this.itemState = State;
        synchronized (this) {
            // Bit 0x2 matches neither mask tested in executeBindings, so setting state alone makes
            // hasPendingBindings true but redraws nothing; the listener is read at click time
            // instead.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {

                // Both fields are copied into locals first, so the null check and the call use the
                // same listener even if setState runs in between.
                app.callbacks.ResultListener state = this.itemState;
                FloatStatsSection item = this.item;
                if (state != null) {

                    state.onResult(item);
                }
                break;
            }
            case 2: {

                FloatStatsSection item = this.item;

                // The help action runs only when both the item and its getOnHelpClick function are
                // non-null.
                if (item != null) {
                    Function0<Unit> onClick = item.getOnHelpClick();
                    if (onClick != null) {

                        Unit moreActionResult = onClick.invoke();

                    }
                }
                break;
            }
        }

    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset in one synchronized block, so bits set by a setter during
        // this pass are kept for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults of null, 0 and 0f are what the views receive when a pass is due but the
        // item is null.
        String itemFirstLabel = null;
        String itemThirdLabel = null;
        float itemFirstValue = 0f;
        float itemThirdValue = 0f;
        int itemTitle = 0;
        float itemFourthValue = 0f;
        float itemSecondValue = 0f;
        String itemSecondLabel = null;
        String itemFourthLabel = null;
        FloatStatsSection item = this.item;

        // Example: after setItem the flags are 0x1 and 0x1 & 0x5 is nonzero, so the getters run;
        // after setState alone 0x2 & 0x5 is 0 and they are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {

                itemFirstLabel = item.getValue1();
                itemThirdLabel = item.getValue3();
                itemFirstValue = item.getRate1();
                itemThirdValue = item.getRate3();
                itemTitle = item.getTitle();
                itemFourthValue = item.getRate4();
                itemSecondValue = item.getRate2();
                itemSecondLabel = item.getValue2();
                itemFourthLabel = item.getValue4();
            }
        }

        // Only a full invalidation, which the constructor triggers, sets the listeners; a later
        // setItem gives 0x1 & 0x4 = 0 and leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(this.onClickPrimary);
            this.rootLayout.setOnClickListener(this.onClickRoot);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.textView5, itemFirstLabel);
            TextViewBindingAdapter.setText(this.textView6, itemSecondLabel);
            TextViewBindingAdapter.setText(this.textView7, itemThirdLabel);
            TextViewBindingAdapter.setText(this.textView8, itemFourthLabel);
            this.textView9.setText(itemTitle);
            ViewBindingAdaptersKt.setVerticalProgress(this.progressLine, itemFirstValue);
            ViewBindingAdaptersKt.setVerticalProgress(this.progressLine2, itemSecondValue);
            ViewBindingAdaptersKt.setVerticalProgress(this.progressLine3, itemThirdValue);
            ViewBindingAdaptersKt.setVerticalProgress(this.progressLine4, itemFourthValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending item or state bits are replaced by 0x4, which still
            // refreshes the item views because 0x4 is inside the 0x5 mask.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        // Maps filledLabel and the four value view ids to slots 12 to 16, the slots read for the
        // parent's second through sixth arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filledLabel, 12);
        sViewsWithIds.put(R.id.greenValueView, 13);
        sViewsWithIds.put(R.id.yellowValueView, 14);
        sViewsWithIds.put(R.id.redValueView, 15);
        sViewsWithIds.put(R.id.grayValueView, 16);
    }

}
