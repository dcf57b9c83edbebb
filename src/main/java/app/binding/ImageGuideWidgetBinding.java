/*
 * Binds an ImageGuideWidget to the image guide layout: it locates eleven views and tracks pending
 * work in the mDirtyFlags bit set. setWidget stores the widget, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * object lock. If either bit was set, it reads the widget's match-rate label, card color and edit
 * mode. It then applies them to the card, the title, subtitle and time texts, the attach image and
 * the root layout. Every read and write of mDirtyFlags is synchronized on this instance, so
 * setters and the rebind pass see one consistent value.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageGuideWidgetBinding extends ImageGuideBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;

        /**
         * Maps the five views found by id to binding slots 6 to 10. Slots 0 to 5 are filled from
         * the views' binding tags, which is why the constructor clears exactly six tags.
         */
        @Nullable
        public static final SparseIntArray sViewsWithIds;
        static {
               sViewsWithIds = new SparseIntArray();
               sViewsWithIds.put(R.id.image_guide_content, 6);
               sViewsWithIds.put(R.id.image_guide_icon, 7);
               sViewsWithIds.put(R.id.image_guide_view, 8);
               sViewsWithIds.put(R.id.image_guide_round_image, 9);
               sViewsWithIds.put(R.id.image_guide_image, 10);
    }
        /**
         * Starts at -1L with every bit set, so a fresh binding reports pending work even before
         * the constructor's invalidateAll narrows the value to 0x2.
         */
        public long mDirtyFlags = -1L;

        /**
         * mapBindings walks the root and fills an 11-slot array; the count must exceed the highest
         * slot index used, here 10.
         */
        public ImageGuideWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
        /**
         * Casts each slot to the view type the superclass constructor expects, so a slot holding a
         * different view type fails with ClassCastException at construction. It passes 0 as
         * localFieldCount, matching onFieldChange, which observes nothing.
         */
        public ImageGuideWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.architecture.common.view.image.JaldeRiaAttachView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (me.obteno.io.architecture.common.view.IORoundImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.util.WidgetLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find the bound views, then tags the root so this
        // binding can be looked up from it. Last, it schedules the first full bind.
        this.attachImage.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, for example 0x2 right after construction until
        // executeBindings runs.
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
                // Replaces the flags rather than ORing into them, so a pending 0x1 is overwritten.
                // Nothing is lost by this, because executeBindings tests both bits with the same
                // 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    
    /**
     * Only variable id 55 is accepted and routed to setWidget. Any other id returns false and
     * leaves the binding unchanged. An object that is not an ImageGuideWidget under id 55 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (55 == variableId) {
            setWidget((me.obteno.io.architecture.widget.common.ImageGuideWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

            @Override
            public void setWidget(@Nullable me.obteno.io.architecture.widget.common.ImageGuideWidget Widget) {
            this.widget = Widget;
            synchronized(this) {
                // The widget bit is set before the rebind request, so the scheduled
                // executeBindings sees it. notifyPropertyChanged then tells observers of this
                // binding about the change.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(55);
            super.requestRebind();
        }
            
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered (localFieldCount is 0), so there is
        // nothing to react to.
        switch (localFieldId) {
            default:
                return false;
        }
    }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            // Snapshot and clear under the lock. A setWidget arriving during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String widgetMatchRateLabel = null;
        int widgetCardBackgroundColor = 0;
        int widgetCardBackgroundColorValue = 0;
        boolean widgetEditMode = false;
        // Read once into a local so the whole pass uses one widget, even if setWidget replaces the
        // field meanwhile.
        me.obteno.io.architecture.widget.common.ImageGuideWidget widget = this.widget;
    
            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null widget the defaults stay: label null, color 0 and edit mode
                    // false. The card background then becomes 0, and the label-driven and
                    // edit-mode views get null and false.
                    if (widget != null) {
                        // read widget.matchRateLabel
                        widgetMatchRateLabel = widget.getMatchRateLabel();
                        // read widget.cardBackgroundColor
                        widgetCardBackgroundColor = widget.getCardBackgroundColor();
                        // read widget.editMode
                        widgetEditMode = widget.getEditMode();
                    }

                    // cardBackgroundColor is a color resource id, resolved against the root view's context
                    widgetCardBackgroundColorValue = widgetCardBackgroundColor != 0 ? ContextCompat.getColor(getRoot().getContext(), widgetCardBackgroundColor) : 0;
            }
            // Uses the same mask as above. Flags of 0x1 after setWidget or 0x2 after invalidateAll
            // both give a nonzero result, so every listed view is rewritten on each pass.
            if ((dirtyFlags & 0x3L) != 0) {

                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.attachImage, widgetEditMode);
                this.cardView.setCardBackgroundColor(widgetCardBackgroundColorValue);
                TextViewBindingAdapter.setText(this.titleText, widgetMatchRateLabel);
                // titleText and subtitleText both take their visibility from the match-rate label,
                // while attachImage and timeText both follow edit mode.
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, widgetMatchRateLabel);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleText, widgetMatchRateLabel);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.timeText, widgetEditMode);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.root, widget);
            }
        }
}
