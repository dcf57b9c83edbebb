/*
 * Binds an overtime request into a stats layout, writing the reason, range and place into three
 * texts and hiding the place text when it is empty. It also holds an included binding, chartView,
 * and forwards pending checks, invalidation, the lifecycle owner and each binding pass to it.
 * setOtRequest sets bit 0x2, and a change reported by chartView sets 0x1. executeBindings writes
 * the texts only when 0x2 or 0x8 is set, then always runs chartView.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.approval.ApprovalOTRequest;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class ScheduleDetailBinding2 extends StatsSummaryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 11 slots match mapBindings below. The include inside the view at slot 1 is stored at
        // slot 5 with layout io_schedule_view_template4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"io_schedule_view_template4"}, new int[] {5}, new int[] {R.layout.io_schedule_view_template4});
        sViewsWithIds = new SparseIntArray();
        // Untagged views found by id take slots 6 to 10.
        sViewsWithIds.put(R.id.header_text, 6);
        sViewsWithIds.put(R.id.range_label, 7);
        sViewsWithIds.put(R.id.place_label, 8);
        sViewsWithIds.put(R.id.info_group, 9);
        sViewsWithIds.put(R.id.note_text, 10);
    }
    // Bit set of bindings still waiting to be executed
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView mSubtitleView;

    public ScheduleDetailBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ScheduleDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for chartView, which setContainedBinding
        // registers and onFieldChange routes.
        super(bindingComponent, root, 1
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (CollapsibleFormBinding) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The subtitle view takes slot 4, the only tagged view that this class keeps as its own
        // field.
        this.mSubtitleView = (me.obteno.io.custom.view.IOTextView) bindings[4];
        this.mSubtitleView.setTag(null);
        this.labelText.setTag(null);
        this.subtitleText.setTag(null);
        // Registers chartView as local field 0, so its change notifications reach onFieldChange.
        setContainedBinding(this.chartView);
        this.statsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released, so this binding's lock is not held
        // while chartView is asked.
        if (chartView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-pass bit. The child is invalidated too, so both rebind completely.
            mDirtyFlags = 0x8L;
        }
        chartView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNotificationChanged((CollapsibleFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNotificationChanged(CollapsibleFormBinding ChartView, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets 0x1. That bit lies outside the 0xa text mask, but
            // executeBindings still runs chartView on that pass.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its observers follow the same lifecycle.
        this.chartView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 25 and 27 are accepted; any other id returns false.
        if (25 == variableId) {
            setOtRequest((ApprovalOTRequest) variable);
        }
        else if (27 == variableId) {
            setSummary((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOtRequest(@Nullable ApprovalOTRequest ColorData) {
        this.mOtRequest = ColorData;
        synchronized(this) {
            // 0x2 lies in the 0xa mask, so a new request rewrites the three texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable ResultListener Summary) {
        // This only stores the value: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mSummary = Summary;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalOTRequest colorData = this.mOtRequest;
        String subTitle = null;
        String label = null;
        String sub = null;

        // 0xa is request 0x2 plus full pass 0x8. Example: after setOtRequest, 0x2 & 0xa is
        // non-zero, so the texts update; after a chartView change alone, 0x1 & 0xa is zero, so
        // they are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            if (colorData != null) {
                subTitle = colorData.getReason();
                label = colorData.getOtRange();
                sub = colorData.getPlace();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleView, subTitle);
            TextViewBindingAdapter.setText(this.labelText, label);
            TextViewBindingAdapter.setText(this.subtitleText, sub);
            // Visibility is derived from the same place string that was just written.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleText, sub);
        }
        // Runs whether or not any bit was set, so chartView's pending bindings are flushed on
        // every pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.chartView);
    }
}
