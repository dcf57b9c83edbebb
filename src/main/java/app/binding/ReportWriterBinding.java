/*
 * Fills a schedule card row from an OTMainOt detail: workplace name, time ranges, durations, a
 * division icon with label, and a row height that depends on whether the entry is last. setDetail
 * and setInfo store a value, set dirty bit 0x1 or 0x2 and request a rebind; invalidateAll sets
 * 0x4. When bit 0x1 or 0x4 is present, executeBindings reads every detail getter in one pass and
 * then writes the views. A click on the inner layout hands the current detail to the
 * ResultListener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.schedule.OTMainOt;
import app.text.AppUtils;

public class ReportWriterBinding extends CardInfoBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no binding expressions, so they are found by id into
        // slots 9 to 11 and passed to the base class without clearing their tags.
        sViewsWithIds.put(R.id.schedule_detail_layout, 9);
        sViewsWithIds.put(R.id.schedule_detail_text, 10);
        sViewsWithIds.put(R.id.schedule_label_text, 11);
    }

    public final ConstraintLayout mboundView1;

    public final IOTextView mboundView4;

    public final LinearLayout mboundView6;

    public final IOTextView mboundView7;

    public final IOTextView mboundView8;
    public final View.OnClickListener mCallback;

    public long mDirtyFlags = -1;

    public ReportWriterBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 to 8 are tagged views, and 9 to 11 are the id-only views registered
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ReportWriterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (IOTextView) bindings[10]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
            );

            this.cardView.setTag(null);
            // Views bound here that the base class does not hold are kept in these mboundView
            // fields, named after their slot number.
            this.mboundView1 = (ConstraintLayout) bindings[1];
            this.mboundView1.setTag(null);
            this.mboundView4 = (IOTextView) bindings[4];
            this.mboundView4.setTag(null);
            this.mboundView6 = (LinearLayout) bindings[6];
            this.mboundView6.setTag(null);
            this.mboundView7 = (IOTextView) bindings[7];
            this.mboundView7.setTag(null);
            this.mboundView8 = (IOTextView) bindings[8];
            this.mboundView8.setTag(null);
            this.titleText.setTag(null);
            this.extraText.setTag(null);
            this.footerText.setTag(null);

            setRootTag(root);
            // Source id 1; onClick has one case and does not check it.
            this.mCallback = new ClickListeners(this, 1);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object v) {
        boolean variableSet = true;
        if (25 == variableId) {
            setDetail((OTMainOt) v);
        }
        else if (27 == variableId) {
            setInfo((ResultListener) v);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetail(OTMainOt _detail) {
        this.mDetail = _detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setInfo(ResultListener _info) {
        this.mInfo = _info;
        synchronized (this) {
            // 0x2 is outside both masks tested in executeBindings, so a new listener rebinds
            // nothing; onClick reads mInfo at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OTMainOt detail = this.mDetail;
        String detailWorkplaceName = null;
        String detailDurationText = null;
        boolean detailIsWorkOrAssignment = false;
        int dpToPx36or24 = 0;
        String detailWorkTimeRange = null;
        String detailTimeRangeText = null;
        Drawable detailDivisionIcon = null;
        String detailWorkDurationText = null;
        String detailDivisionText = null;

        if ((dirtyFlags & 0x5L) != 0) {
                boolean detailLast = false;

                // With a null detail, texts and the icon stay null and both booleans stay false,
                // so the row gets the 24 dp height and mboundView6 gets false for its visibility.
                if (detail != null) {
                    // read detail.workplaceName
                    detailWorkplaceName = detail.getWorkplaceName();
                    // read detail.durationText
                    detailDurationText = detail.getDurationText();
                    // read detail.workTimeRange
                    detailWorkTimeRange = detail.getWorkTimeRange();
                    // read detail.divisionIcon
                    detailDivisionIcon = detail.getDivisionIcon();
                    // read detail.divisionText
                    detailDivisionText = detail.getDivisionText();
                    // read detail.last
                    detailLast = detail.isLast();
                    // read detail.timeRangeText
                    detailTimeRangeText = detail.getTimeRangeText();
                    // read detail.workDurationText
                    detailWorkDurationText = detail.getWorkDurationText();
                    // read detail.workOrAssignment
                    detailIsWorkOrAssignment = detail.isWorkOrAssignment();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(detailLast) {
                            // 0x10 records a last entry, and 0x8 any other entry.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read detail.last ? 36 : 24
                dpToPx36or24 = (detailLast) ? (36) : (24);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // read AppUtils.dpToPx(detail.last ? 36 : 24)
            dpToPx36or24 = AppUtils.dpToPx(dpToPx36or24);

            // The height is set on every rebind of the detail, so a row whose detail stops being
            // last returns to 24 dp.
            ViewBindingAdaptersKt.setLayoutHeight(this.mboundView1, dpToPx36or24);
            TextViewBindingAdapter.setText(this.mboundView4, detailWorkTimeRange);
            // mboundView4 both shows the work time range and takes its visibility from that range
            // being non-empty.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.mboundView4, detailWorkTimeRange);
            ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView6, detailIsWorkOrAssignment);
            TextViewBindingAdapter.setText(this.mboundView7, detailDurationText);
            TextViewBindingAdapter.setText(this.mboundView8, detailWorkDurationText);
            TextViewBindingAdapter.setText(this.titleText, detailWorkplaceName);
            TextViewBindingAdapter.setText(this.extraText, detailTimeRangeText);
            // footerText gets both a start drawable and its text from the division fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.footerText, detailDivisionIcon);
            TextViewBindingAdapter.setText(this.footerText, detailDivisionText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidate, since mCallback never changes.
            this.mboundView1.setOnClickListener(mCallback);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int __sourceId, View callbackArg_0) {
        // detail
        OTMainOt detail = this.mDetail;
        // info
        ResultListener info = this.mInfo;
        // info != null
        boolean infoJavaLangObjectNull = (info) != (null);
        // info != null
        if (infoJavaLangObjectNull) {


            // The detail may be null; only a null listener stops the call.
            info.onResult(detail);
        }
    }
}
