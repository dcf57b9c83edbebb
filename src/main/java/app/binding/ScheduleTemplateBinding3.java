/*
 * Binds a schedule template (SCHTempletData) and a ResultListener presenter to a card layout.
 * TMPL_NAME titles titleView4 in the template colour, SCH_ETC_MEMO goes to titleView, and the
 * attendance and quitting times are joined into subtitleView. The same colour with an alpha value
 * tints tagLayout, and BOOK_MARK_ON_OFF sets the activated state of actionView. Taps go back to
 * the presenter: the action view sends the clicked view, and the container sends the template.
 * Dirty bits are 0x1 for the template, 0x2 for the presenter and 0x4 for a full rebind.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.schedule.SCHTempletData;
import app.text.AppUtils;

public class ScheduleTemplateBinding3  extends ScheduleTempletBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no expressions. They fill indices 7 to 9 of the ten
        // mapped views and are only passed to the superclass.
        sViewsWithIds.put(R.id.templateCard, 7);
        sViewsWithIds.put(R.id.templateView, 8);
        sViewsWithIds.put(R.id.templateImage, 9);
    }
    // views
    public final ConstraintLayout containerLayout;
    public final LinearLayout tagLayout;
    public final IOTextView titleView4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public long mDirtyFlags = -1L;

    public ScheduleTemplateBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root card, index 1 the container, index 2 the tag layout and index 3
     * titleView4; indices 4 to 9 go only to the superclass. ClickListeners ids 2 and 1 are the
     * values onClick switches on.
     */
    public ScheduleTemplateBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (CardView) bindings[7]
            , (View) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[5]
            );
        // views
        this.cardView.setTag(null);
        this.actionView.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.tagLayout = (LinearLayout) bindings[2];
        this.tagLayout.setTag(null);
        this.titleView4 = (IOTextView) bindings[3];
        this.titleView4.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListeners(this, 2);
        mCallback1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind sets only 0x4. The 0x5 mask used for the template views includes
                // that bit, so a full rebind refreshes both the template views and the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setTemplet((SCHTempletData) variable);
        }
        else if (27 == variableId) {
            setPresenter((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplet(SCHTempletData Templet) {
        this.mTemplet = Templet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(app.callbacks.ResultListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in neither mask of executeBindings, so a new presenter changes no view.
            // It takes effect on the next tap, because onClick reads mPresenter at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Case 2 comes from mCallback2 on actionView and case 1 from mCallback1 on
        // containerLayout. Both cases do nothing without a presenter.
        switch(sourceId) {
            case 2: {
                // presenter
                final app.callbacks.ResultListener presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onResult(callbackArg_0);
                }
                break;
            }
            case 1: {
                // templet
                final SCHTempletData templet = this.mTemplet;
                // presenter
                final app.callbacks.ResultListener presenter = this.mPresenter;



                if (presenter != null) {
                    // The template is read at tap time and may be null; it is passed to the
                    // presenter as it is.
                    presenter.onResult(templet);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String templetSCHATTENDANCETIME = null;
        java.lang.String templetTMPLNAME = null;
        java.lang.String templetTMPLCOLOR = null;
        java.lang.String templetSCHETCMEMO = null;
        Integer templetBOOKMARKONOFF = null;
        java.lang.String templetSCHQUITTINGTIME = null;
        int templetTMPLCOLORAlpha25 = 0;
        int templetTMPLCOLORTextColor = 0;
        boolean templetBOOKMARKONOFFIsOne = false;
        java.lang.String templetTimeRange = null;
        // templet
        final SCHTempletData templet = this.mTemplet;

        // For example, setTemplet before the first bind leaves the flags at 0x5, so both this
        // block and the listener block run. A later setTemplet leaves 0x1, which reruns this block
        // only.
        if ((dirtyFlags & 0x5L) != 0) {

                if (templet != null) {
                    // read templet.SCH_ATTENDANCE_TIME
                    templetSCHATTENDANCETIME = templet.SCH_ATTENDANCE_TIME;
                    // read templet.TMPL_NAME
                    templetTMPLNAME = templet.TMPL_NAME;
                    // read templet.TMPL_COLOR
                    templetTMPLCOLOR = templet.TMPL_COLOR;
                    // read templet.SCH_ETC_MEMO
                    templetSCHETCMEMO = templet.SCH_ETC_MEMO;
                    // read templet.BOOK_MARK_ON_OFF
                    templetBOOKMARKONOFF = templet.BOOK_MARK_ON_OFF;
                    // read templet.SCH_QUITTING_TIME
                    templetSCHQUITTINGTIME = templet.SCH_QUITTING_TIME;
                }

                    // The same TMPL_COLOR string feeds both the tag background and the title text
                    // colour.
                    templetTMPLCOLORAlpha25 = AppUtils.parseColorWithAlpha(templetTMPLCOLOR, 25);
                    templetTMPLCOLORTextColor = AppUtils.parseColorOrDefault(templetTMPLCOLOR);
                    // safeUnbox turns a null BOOK_MARK_ON_OFF into 0 before isOne tests it.
                    int templetBOOKMARKONOFFUnboxed = ViewDataBinding.safeUnbox(templetBOOKMARKONOFF);
                    templetTimeRange = AppUtils.joinRange(templetSCHATTENDANCETIME, templetSCHQUITTINGTIME);
                    templetBOOKMARKONOFFIsOne = AppUtils.isOne(templetBOOKMARKONOFFUnboxed);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdaptersKt.setViewClickListener(this.actionView, mCallback2);
            this.containerLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdaptersKt.setActivatedState(this.actionView, templetBOOKMARKONOFFIsOne);
            // convertColorToDrawable wraps the colour int in a ColorDrawable, which becomes the
            // tag layout's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tagLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(templetTMPLCOLORAlpha25));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView4, templetTMPLNAME);
            this.titleView4.setTextColor(templetTMPLCOLORTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, templetSCHETCMEMO);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, templetSCHETCMEMO);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, templetTimeRange);
            // Visibility follows SCH_ATTENDANCE_TIME alone, not the joined range. With an
            // attendance time the subtitle shows; without one it is hidden, whatever the quitting
            // time.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleView, templetSCHATTENDANCETIME);
        }
    }

}
