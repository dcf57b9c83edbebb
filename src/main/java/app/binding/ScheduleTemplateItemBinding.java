/*
 * Binds a schedule template card to a template data object and a result listener. Setting either
 * one stores it, sets its dirty bit (0x1 for the template, 0x2 for the listener) and requests a
 * rebind. executeBindings copies and clears the flags under the lock, reads the template's name,
 * color, memo and bookmark value, and pushes them to the views. Click listeners are attached only
 * on the initial pass. onClick dispatches by source id: a content click sends the template to the
 * listener, and an arrow click sends the clicked view.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.text.AppUtils;

public class ScheduleTemplateItemBinding extends TempletBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id only and get indexes 6 to 8. The data-bound views take
        // indexes 0 to 5, so mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.templetInnerCard, 6);
        sViewsWithIds.put(R.id.templetDivider, 7);
        sViewsWithIds.put(R.id.templetIcon, 8);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    public final me.obteno.io.custom.view.IOTextView titleView;
    // listeners
    public final android.view.View.OnClickListener mClickCallbackOne;
    public final android.view.View.OnClickListener mClickCallbackTwo;

    public ScheduleTemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ScheduleTemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            );
        // cardView, arrowView and titleText are parent fields filled by the super call, which is
        // why they are untagged here without being assigned.
        this.cardView.setTag(null);
        this.arrowView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.titleView = (me.obteno.io.custom.view.IOTextView) bindings[3];
        this.titleView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallbackOne = new ClickListeners(this, 1);
        mClickCallbackTwo = new ClickListeners(this, 2);
        invalidateAll();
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
            // Keeps only the initial bit 0x4. The 0x5 test in executeBindings still passes (0x4 &
            // 0x5 = 0x4), so the template values are rebound as well as the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setTemplet((me.obteno.io.shared.schedule.SCHTempletData) variable);
        }
        else if (27 == variableId) {
            setInfo((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplet(me.obteno.io.shared.schedule.SCHTempletData Templet) {
        this.mTemplet = Templet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setInfo(app.callbacks.ResultListener Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String templetTMPL_NAME = null;
        me.obteno.io.shared.schedule.SCHTempletData templet = mTemplet;
        java.lang.String templetTMPL_COLOR = null;
        int safeUnboxTempletBOOK_MARK_ON_OFF = 0;
        java.lang.String templetSCH_ETC_MEMO = null;
        java.lang.Integer templetBOOK_MARK_ON_OFF = null;
        int colorBlack25 = 0;
        int textColorHint = 0;
        boolean isActivated = false;

        // The mask 0x5 is the template bit plus the initial bit. A listener change alone (0x2)
        // skips this block, because no view shows the listener and onClick reads mInfo when the
        // click happens.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null template every field stays null and BOOK_MARK_ON_OFF unboxes to 0
                // through safeUnbox, so the views receive null or zero values instead of being
                // skipped.
                if (templet != null) {
                    // read templet.TMPL_NAME
                    templetTMPL_NAME = templet.TMPL_NAME;
                    // read templet.TMPL_COLOR
                    templetTMPL_COLOR = templet.TMPL_COLOR;
                    // read templet.SCH_ETC_MEMO
                    templetSCH_ETC_MEMO = templet.SCH_ETC_MEMO;
                    // read templet.BOOK_MARK_ON_OFF
                    templetBOOK_MARK_ON_OFF = templet.BOOK_MARK_ON_OFF;
                }


                // read templet.TMPL_COLOR
                colorBlack25 = AppUtils.parseColorWithAlpha(templetTMPL_COLOR, 25);
                // read templet.TMPL_COLOR
                textColorHint = AppUtils.parseColorOrDefault(templetTMPL_COLOR);
                // unbox templet.BOOK_MARK_ON_OFF
                safeUnboxTempletBOOK_MARK_ON_OFF = androidx.databinding.ViewDataBinding.safeUnbox(templetBOOK_MARK_ON_OFF);
        }

        if ((dirtyFlags & 0x5L) != 0) {

                isActivated = AppUtils.isFlagOn(safeUnboxTempletBOOK_MARK_ON_OFF);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.arrowView, isActivated);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.footerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorBlack25));
            TextViewBindingAdapter.setText(this.titleView, templetTMPL_NAME);
            this.titleView.setTextColor(textColorHint);
            TextViewBindingAdapter.setText(this.titleText, templetSCH_ETC_MEMO);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, templetSCH_ETC_MEMO);
        }
        // Listeners are set only when the initial bit is present, that is after the constructor or
        // invalidateAll; later setTemplet or setInfo calls leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {


            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.arrowView, mClickCallbackTwo);
            this.contentLayout.setOnClickListener(mClickCallbackOne);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // templet
                me.obteno.io.shared.schedule.SCHTempletData templet = mTemplet;
                // info != null
                boolean infoJavaLangObjectNull = false;
                // info
                app.callbacks.ResultListener info = mInfo;



                // mInfo is read at click time, so a listener set after binding is used without a
                // rebind; if the listener is null the click does nothing.
                infoJavaLangObjectNull = (info) != (null);
                if (infoJavaLangObjectNull) {


                    // Only the listener is null-checked, so the template passed may be null if
                    // none has been set.
                    info.onResult(templet);
                }
                break;
            }
            case 2: {
                // info
                app.callbacks.ResultListener info = mInfo;


                if (info != null) {
                    // info.onResult
                    info.onResult(callbackArg_0);
                }
                break;
            }
            default:
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): templet
        flag 1 (0x2L): info
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
