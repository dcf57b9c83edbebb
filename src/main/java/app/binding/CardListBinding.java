/*
 * Binds a card whose recycler view shows the history list of a WorkHistories value and whose list
 * area and right image pass taps to one click listener. Each setter stores a value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and updates
 * only the views the bits cover. Bit 1 is the adapter, bit 2 the click listener and bit 4 a full
 * invalidation.
 */
package app.binding;

import callback.ClickListeners;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.chart.WorkHistories;
import me.obteno.io.R;

public class CardListBinding extends app.binding.RecyclerFragmentBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two layout ids that have no binding expression to slots 4 and 5, so mapBindings
     * also finds those views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_card, 4);
        sViewsWithIds.put(R.id.boss_image, 5);
    }
    public final android.view.View.OnClickListener primaryClickListener;
    public final android.view.View.OnClickListener secondaryClickListener;
    public long mDirtyFlags = -1L;

    public CardListBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 through 5, hold the four bound views and the two views registered in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
        );
        // Clearing the tags drops the layout markers that mapBindings used to locate these views.
        this.cardView.setTag(null);
        this.rightImage.setTag(null);
        this.listLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Each ClickListeners carries a source id that comes back to onClick: 1 for the list
        // layout, 2 for the right image.
        primaryClickListener = new ClickListeners(this, 1);
        secondaryClickListener = new ClickListeners(this, 2);
        // Sets bit 4, so the first pass attaches the click handlers and pushes the initial list.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use, so a setter that
        // runs during this pass sets its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field declarations
        WorkHistories itemsData = this.adapter;

        // variable declarations
        ArrayList itemsDataHistories = null;

        // Mask 5 means bit 1 (adapter set) or bit 4 (full invalidation). A null adapter leaves the
        // list null, and that null is still submitted below.
        if ((dirtyFlags & ((long) 5 )) != 0) {
            // data binding
            if (itemsData != null) {
                itemsDataHistories = itemsData.getHistories();
            }
        }

        // Handlers are attached only on a full invalidation, which the constructor triggers.
        // onClick reads the current listener at tap time, so a new listener needs no reattaching.
        if ((dirtyFlags & ((long) 4 )) != 0) {
            // handlers
            this.rightImage.setOnClickListener(this.secondaryClickListener);
            this.listLayout.setOnClickListener(this.primaryClickListener);
        }
        if ((dirtyFlags & ((long) 5 )) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.recyclerView, itemsDataHistories);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them. Bit 4 alone is enough because both
            // masks in executeBindings include it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 25: {
                setAdapter((WorkHistories) variable);
                return true;
            }
            case 34: {
                setClickListener((View.OnClickListener) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(WorkHistories workHistories) {
        this.adapter = workHistories;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 2 is in neither mask that executeBindings checks. The listener takes effect
            // through onClick, which reads the field when a tap happens.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Both sources end in the same call: a tap on the list layout or the right image goes to
        // the current clickListener with the tapped view, and nothing happens while that listener
        // is null.
        switch (sourceId) {
            case 1: {
                android.view.View.OnClickListener historyCardClick = this.clickListener;
                // historyCardClick == null
                boolean historyCardClickJavaLangObjectNull = false;

                historyCardClickJavaLangObjectNull = (historyCardClick) == (null);
                if (!(historyCardClickJavaLangObjectNull)) {
                    historyCardClick.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
