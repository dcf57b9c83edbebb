/*
 * Binds an AttendanceDisplayItem presenter and a ContentListener handler to a detail row of eight
 * text views and five image views. The setters store their variable, set its dirty bit and request
 * a rebind. executeBindings later takes and clears the bits under the lock, reads every display
 * value from the presenter in one pass, resolves colours and drawables, and writes them to the
 * views. The handler is never read while binding: the two click listeners read both variables at
 * click time and pass the presenter's content to it.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callbacks.ContentListener;
import me.obteno.io.architecture.common.view.AttendanceDisplayItem;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class ItemDetailBinding extends CollapsibleFormBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These three views are found by id and placed at slots 14, 15 and 16 of the 17-slot array
        // that the first constructor asks mapBindings to fill. The second constructor passes those
        // slots to the base as its first three views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.formHeader, 14);
        sViewsWithIds.put(R.id.formDivider, 15);
        sViewsWithIds.put(R.id.formContent, 16);
    }

    public final ConstraintLayout mRoot;
    /**
     * The visibility of each image view is driven only by a boolean from the presenter in
     * executeBindings, and none of them gets a drawable here.
     */
    public final ImageView mStatusView;
    public final ImageView mBadgeView;
    public final ImageView mActionView;
    public final ImageView mIconView;
    public final ImageView mAvatarView;

    // Listeners
    public final View.OnClickListener mClickListener1;
    /**
     * Listener id 1 is attached to the root and id 2 to textView5, and onClick tells them apart by
     * this id.
     */
    public final View.OnClickListener mClickListener2;

    // bit 0: presenter, bit 1: handler, bit 2: initial binding
    public long mDirtyFlags = -1L;

    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for a 17-slot array of the layout's views and then delegates to the
        // array constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * The slot order is fixed: slots 14 to 16 and eight text-view slots go to the base
     * constructor, slot 0 is the root, and slots 6 to 10 are the image views. Each bound view's
     * tag is cleared before the root tag is set.
     */
    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[16]
                , (View) bindings[15]
                , (ConstraintLayout) bindings[14]
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[12]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[13]
                , (IOTextView) bindings[11]
        );
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mActionView = (ImageView) bindings[9];
        this.mActionView.setTag(null);
        this.mAvatarView = (ImageView) bindings[10];
        this.mAvatarView.setTag(null);
        this.mBadgeView = (ImageView) bindings[7];
        this.mBadgeView.setTag(null);
        this.mIconView = (ImageView) bindings[6];
        this.mIconView.setTag(null);
        this.mStatusView = (ImageView) bindings[8];
        this.mStatusView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new ClickListeners(this, 2);
        // The listeners are created before invalidateAll, so the binding pass it schedules
        // attaches non-null listeners.
        mClickListener1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, because the local field count passed up is 0, so there
        // is never a field change to react to.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 25 and 27 select the presenter and the handler. Any other id returns false, which
        // tells the caller the variable does not belong to this binding. A value of the wrong type
        // fails its cast with ClassCastException.
        switch (variableId) {
            case 25: {
                setPresenter((AttendanceDisplayItem) variable);
                return true;
            }

            case 27: {
                setHandler((ContentListener) variable);
                return true;
            }
        }

        return false;
    }

    @Override
    public void setPresenter( AttendanceDisplayItem presenter ) {
        this.mPresenter = presenter;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so the change is picked up by the next pass. Bit 0x1 makes that pass refresh
        // every view.
        synchronized( this ) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(25);
        super.requestRebind();

    }

    public void setHandler( ContentListener itemModel ) {
        this.mItemModel = itemModel;
        // No mask in executeBindings tests bit 0x2, so a new handler updates no view and only
        // changes what the click listeners call.
        synchronized( this ) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(27);
        super.requestRebind();

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 2 comes from textView5 and reports onContentChanged, and id 1 comes from the root and
        // reports onContentShown. Both read the current fields, so a handler or presenter set
        // after binding is used without a rebind. A click while either variable is null does
        // nothing, and an unknown id is ignored.
        switch( sourceId ) {
            case 2: {
                AttendanceDisplayItem presenter1 = this.mPresenter;
                ContentListener itemModel1 = this.mItemModel;

                if ( (itemModel1 != null) && (presenter1 != null) ) {
                    itemModel1.onContentChanged(presenter1.getContent());
                }

                return;
            }
            case 1: {
                AttendanceDisplayItem presenter1 = this.mPresenter;
                ContentListener itemModel1 = this.mItemModel;

                if ( (itemModel1 != null) && (presenter1 != null) ) {
                    itemModel1.onContentShown(presenter1.getContent());
                }

                return;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The pending bits are taken and cleared together, so a setter that runs during this pass
        // sets bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AttendanceDisplayItem presenterRef = this.mPresenter;
        // Mask 5 is the presenter bit 0x1 plus the initial-binding bit 0x4, so the first pass
        // after construction or invalidateAll also reads the presenter.
        long presenterDirty = dirtyFlags & 5L;
        boolean badgeVisible;
        String labelText;
        SpannableStringBuilder subtitle;
        boolean hasPresenter;
        String title;
        boolean avatarVisible;
        int labelColor;
        boolean singleLine;
        Drawable labelIcon;
        boolean labelVisible;
        boolean iconVisible;
        boolean statusVisible;
        boolean actionVisible;
        String detail;
        String actionText;
        String caption;
        String summary;
        Spanned note;
        if (presenterDirty != 0L) {
            // Each presenter value is read once here. A null presenter yields nulls, false and
            // colour 0, so every visibility flag passed to the views below is false and the texts
            // are set to null.
            if (presenterRef != null) {
                note = presenterRef.getWorkplaceText2();
                badgeVisible = presenterRef.hasZallaLin();
                labelText = presenterRef.getTemplateName();
                summary = presenterRef.getStayText();
                subtitle = presenterRef.getScheduleText();
                title = presenterRef.getScheduleTimeRange();
                labelIcon = presenterRef.getTemplateDrawable();
                labelVisible = presenterRef.isTemplateNameShown();
                iconVisible = presenterRef.isHighlighted();
                // The same flag drives both the visibility of mIconView and the single-line mode
                // of textView7.
                singleLine = presenterRef.isHighlighted();
                avatarVisible = presenterRef.isRekognitionNeeded();
                actionText = presenterRef.getWorkplaceLabel();
                labelColor = presenterRef.getTemplateColor();
                statusVisible = presenterRef.isStayShown();
                actionVisible = presenterRef.isAttendanceDetailShown();
                detail = presenterRef.getAttendanceText();
                caption = presenterRef.getBreakTimeText();
            } else {
                note = null;
                badgeVisible = false;
                labelText = null;
                summary = null;
                subtitle = null;
                title = null;
                labelIcon = null;
                labelVisible = false;
                iconVisible = false;
                singleLine = false;
                avatarVisible = false;
                actionText = null;
                labelColor = 0;
                statusVisible = false;
                actionVisible = false;
                detail = null;
                caption = null;
            }
            hasPresenter = presenterRef != null;
            // Adds scratch bits that gate the five resource lookups below. With a presenter,
            // 349520 is 0x55550, which contains 0x10, 0x40, 0x1000, 0x4100 and 0x50400, so every
            // lookup runs. Without one, 174760 is 0x2AAA8, which shares no bit with those masks,
            // so none run and the defaults further down are used instead.
            dirtyFlags = presenterDirty != 0L ? dirtyFlags | (hasPresenter ? 349520L : 174760L) : dirtyFlags;
        } else {
            // Nothing here changed for the presenter, so these are placeholders only. Every view
            // write below sits under the same mask, so they are never applied.
            labelColor = 0;
            statusVisible = false;
            actionVisible = false;
            labelIcon = null;
            labelVisible = false;
            iconVisible = false;
            caption = null;
            title = null;
            avatarVisible = false;
            actionText = null;
            detail = null;
            badgeVisible = false;
            labelText = null;
            summary = null;
            subtitle = null;
            note = null;
            singleLine = false;
            hasPresenter = false;
        }
        Drawable summaryIcon;
        if ((dirtyFlags & 0x40L) != 0L) {
            // The lookups run only in a pass where the presenter changed and is non-null.
            // safeUnbox turns a null Integer resource id into 0 rather than throwing on unboxing.
            int iconRes = androidx.databinding.ViewDataBinding.safeUnbox(presenterRef != null ? presenterRef.getStatusRes() : null);
            summaryIcon = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
        } else {
            summaryIcon = null;
        }
        int titleColor;
        // titleColor is used for both textView2 and textView3.
        if ((dirtyFlags & 0x4100L) != 0L) {
            int colorRes = androidx.databinding.ViewDataBinding.safeUnbox(presenterRef != null ? presenterRef.getTitleRes() : null);
            titleColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
        } else {
            titleColor = 0;
        }
        Drawable detailIcon;
        if ((dirtyFlags & 0x10L) != 0L) {
            int iconRes = androidx.databinding.ViewDataBinding.safeUnbox(presenterRef != null ? presenterRef.getIconRes() : null);
            detailIcon = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
        } else {
            detailIcon = null;
        }
        Drawable noteIcon;
        if ((dirtyFlags & 0x1000L) != 0L) {
            int iconRes = androidx.databinding.ViewDataBinding.safeUnbox(presenterRef != null ? presenterRef.getBadgeRes() : null);
            noteIcon = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
        } else {
            noteIcon = null;
        }
        int accentColor;
        // accentColor is shared by textView4, textView7 and textView8.
        if ((dirtyFlags & 0x50400L) != 0L) {
            int colorRes = androidx.databinding.ViewDataBinding.safeUnbox(presenterRef != null ? presenterRef.getAccentRes() : null);
            accentColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
        } else {
            accentColor = 0;
        }
        // This uses the same mask as presenterDirty, so views are written only when the presenter
        // bit or the initial bit is set.
        boolean bindPresenter = (dirtyFlags & 5L) != 0L;
        int textView2Color;
        int textView8Color;
        int textView7Color;
        if (bindPresenter) {
            // Without a presenter the views fall back to the default icons and colors
            if (!hasPresenter) {
                detailIcon = AppCompatResources.getDrawable(textView4.getContext(), R.drawable.icDetailDefault);
            }
            if (!hasPresenter) {
                summaryIcon = AppCompatResources.getDrawable(textView7.getContext(), R.drawable.icSummaryDefault);
            }
            if (hasPresenter) {
                // With no presenter, both title views resolve to R.color.titleDefault and the
                // three accent views to R.color.accentDefault.
                textView2Color = titleColor;
            } else {
                textView2Color = androidx.databinding.ViewDataBinding.getColorFromResource(textView2, R.color.titleDefault);
            }
            if (hasPresenter) {
                textView7Color = accentColor;
            } else {
                textView7Color = androidx.databinding.ViewDataBinding.getColorFromResource(textView7, R.color.accentDefault);
            }
            if (!hasPresenter) {
                noteIcon = AppCompatResources.getDrawable(textView8.getContext(), R.drawable.icNoteDefault);
            }
            if (!hasPresenter) {
                titleColor = androidx.databinding.ViewDataBinding.getColorFromResource(textView3, R.color.titleDefault);
            }
            if (hasPresenter) {
                textView8Color = accentColor;
            } else {
                textView8Color = androidx.databinding.ViewDataBinding.getColorFromResource(textView8, R.color.accentDefault);
            }
            if (!hasPresenter) {
                accentColor = androidx.databinding.ViewDataBinding.getColorFromResource(textView4, R.color.accentDefault);
            }
        } else {
            // These values are unused, because the view writes below run under the same condition.
            textView2Color = 0;
            detailIcon = null;
            titleColor = 0;
            accentColor = 0;
            textView7Color = 0;
            textView8Color = 0;
            summaryIcon = null;
            noteIcon = null;
        }
        // Listeners are attached only on the initial-binding bit set by invalidateAll, not on
        // every presenter change.
        if ((dirtyFlags & 4L) != 0L) {
            mRoot.setOnClickListener(mClickListener1);
            textView5.setOnClickListener(mClickListener2);
        }
        if (bindPresenter) {
            ViewBindingAdaptersKt.setVisibleOrGone(mAvatarView, avatarVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(mIconView, iconVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(mBadgeView, badgeVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(mStatusView, statusVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(mActionView, actionVisible);
            TextViewBindingAdapter.setDrawableStart(textView1, labelIcon);
            // labelColor is 0 when there is no presenter, and in that case labelVisible is false
            // as well.
            textView1.setTextColor(labelColor);
            TextViewBindingAdapter.setText(textView1, labelText);
            ViewBindingAdaptersKt.setVisibleOrGone(textView1, labelVisible);
            textView2.setTextColor(textView2Color);
            TextViewBindingAdapter.setText(textView2, title);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textView2, title);
            textView3.setTextColor(titleColor);
            TextViewBindingAdapter.setText(textView3, subtitle);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textView3, subtitle);
            TextViewBindingAdapter.setDrawableStart(textView4, detailIcon);
            TextViewBindingAdapter.setText(textView4, detail);
            textView4.setTextColor(accentColor);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textView4, detail);
            TextViewBindingAdapter.setText(textView5, actionText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textView5, actionText);
            TextViewBindingAdapter.setText(textView6, caption);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textView6, caption);
            TextViewBindingAdapter.setText(textView7, summary);
            textView7.setTextColor(textView7Color);
            TextViewBindingAdapter.setDrawableStart(textView7, summaryIcon);
            textView7.setSingleLine(singleLine);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textView7, summary);
            TextViewBindingAdapter.setDrawableStart(textView8, noteIcon);
            TextViewBindingAdapter.setText(textView8, note);
            textView8.setTextColor(textView8Color);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textView8, note);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if( mDirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            // Replaces the flags with bit 0x4 rather than OR-ing into them. That still forces a
            // full pass, because mask 5 re-reads the presenter and mask 4 reattaches the
            // listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
