/*
 * Binds one segment row of a result screen. The bound SegmentData fills the row's texts and
 * progress circle. The bound TAMResultViewModel decides, from its target rank and its value
 * permission, which of those views are visible. setSegment marks 0x1, setResultViewModel marks
 * 0x2, and invalidateAll sets 0x4, which stands for both. executeBindings snapshots and clears
 * these bits under the lock, then rebinds segment data under mask 0x5 and visibility under mask
 * 0x6. A tap on one view passes the segment's id to the view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOProgressCircle;
import me.obteno.io.architecture.tam.leader.result.TAMResultViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.SegmentData;
import me.obteno.io.net.data.TargetRankLegacy;
import res.R;

public class SegmentResultBinding3 extends TamResultBinding2 implements ClickListeners.ClickHandler {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * These five views have no binding expressions, so mapBindings places them by id in slots 9 to
     * 13 of the 14-slot array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.progress_circle_segment, 9);
        viewsWithIds.put(R.id.segment_group, 10);
        viewsWithIds.put(R.id.log_view, 11);
        viewsWithIds.put(R.id.footer_group, 12);
        viewsWithIds.put(R.id.bottom_space, 13);
    }

    public final LinearLayout containerLayout;
    public final Group segmentGroup;
    public final View.OnClickListener segmentClickListener;
    public long dirtyFlags = -1L;

    public SegmentResultBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    public SegmentResultBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. The 0 means no observable
        // fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[13]
                , (IOTextView) bindings[3]
                , (ConstraintLayout) bindings[9]
                , (View) bindings[11]
                , (IOProgressCircle) bindings[4]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[12]
                , (View) bindings[10]
                , (IOTextView) bindings[2]
        );
        this.topicName.setTag(null);
        this.dayNumberView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.segmentGroup = (Group) bindings[8];
        this.segmentGroup.setTag(null);
        this.progressView.setTag(null);
        this.usageValueView.setTag(null);
        this.dayPrefixView.setTag(null);
        this.amountView.setTag(null);
        this.rechargeView.setTag(null);
        setRootTag(root);
        // listeners
        this.segmentClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 takes the segment and 54 the view model. Other ids return false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (25 == variableId) {
            setSegment((SegmentData) variable);
        } else if (54 == variableId) {
            setResultViewModel((TAMResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSegment(SegmentData Segment) {
        this.segment = Segment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setResultViewModel(TAMResultViewModel ResultViewModel) {
        this.resultViewModel = ResultViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SegmentData item = segment;
        TAMResultViewModel viewModel = this.resultViewModel;
        TargetRankLegacy targetRank = null;
        String formatCount;
        float achieveRate;
        String segmentName;
        String formatRate;
        String formatAchieve;
        String formatTarget;
        String formatWeight;
        // Mask 0x5 means a new segment or a full rebind. When the segment is null, the else
        // branch's nulls and 0.0 are applied, which clears the texts and sets the progress circle
        // to 0.
        if ((dirtyFlags & 0x5L) != 0L && item != null) {
            formatCount = item.getFormatCount();
            achieveRate = item.ACHIEVE_RATE;
            segmentName = item.SEGMENT_NAME;
            formatRate = item.getFormatRate();
            formatAchieve = item.getFormatAchieve();
            formatTarget = item.getFormatTarget();
            formatWeight = item.getFormatWeight();
        } else {
            achieveRate = 0.0F;
            formatWeight = null;
            formatCount = null;
            segmentName = null;
            formatRate = null;
            formatAchieve = null;
            formatTarget = null;
        }

        boolean groupSeg;
        int titleVisibility;
        int detailVisibility;
        if ((dirtyFlags & 0x6L) != 0L) {

            // A null view model leaves targetRank null and values not permitted. That gives the
            // non-group-rank layout with the segment group hidden.
            if (viewModel != null) {
                targetRank = viewModel.getTargetRank();
                groupSeg = viewModel.getValueViewPermitted();
            } else {
                groupSeg = false;
            }

            // These bits go only into the local copy. 0x10 (values permitted) then decides whether
            // the percent unit is consulted below.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (groupSeg) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            boolean groupRank;
            if (targetRank != null) {
                groupRank = targetRank.isGroupRank();
            } else {
                groupRank = false;
            }

            if ((dirtyFlags & 0x6L) != 0L) {
                if (groupRank) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Worked case: a group rank gives titleVisibility GONE and detailVisibility VISIBLE,
            // so dayNumberView shows and rechargeView hides. Any other rank, or no rank, gives the
            // reverse.
            titleVisibility = groupRank ? View.GONE : View.VISIBLE;

            if ((dirtyFlags & 0x6L) != 0L) {
                if (groupRank) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            detailVisibility = groupRank ? View.VISIBLE : View.GONE;

        } else {
            // These are placeholders only. They are applied solely under mask 0x6, which this
            // branch excludes.
            titleVisibility = 0;
            groupSeg = false;
            detailVisibility = 0;
        }

        boolean segmentGroupShown;
        if ((dirtyFlags & 0x10L) != 0L) {
            // Only checked when values are permitted. A null view model counts as no percent unit,
            // so the group is shown.
            segmentGroupShown = !(viewModel != null ? viewModel.getPercentUnit() : false);
        } else {
            segmentGroupShown = false;
        }

        int segmentGroupVisibility;
        if ((dirtyFlags & 0x6L) != 0L) {
            // The segment group shows only when values are permitted and the unit is not a percent
            // (UNIT_TYPE "3"), as on the ranking's rows (TargetRankItemBinding2)
            if (!groupSeg) {
                segmentGroupShown = false;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (segmentGroupShown) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Examples: values permitted with no percent unit give VISIBLE. Permitted with a
            // percent unit, or not permitted at all, give GONE.
            segmentGroupVisibility = segmentGroupShown ? View.VISIBLE : View.GONE;
        } else {
            segmentGroupVisibility = 0;
        }


        // The texts are set together with the progress percent from ACHIEVE_RATE. A
        // view-model-only change (0x2) leaves them as they are.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.topicName, formatAchieve);
            TextViewBindingAdapter.setText(this.dayNumberView, formatCount);
            this.progressView.setPercent(achieveRate);
            TextViewBindingAdapter.setText(this.usageValueView, formatRate);
            TextViewBindingAdapter.setText(this.dayPrefixView, segmentName);
            TextViewBindingAdapter.setText(this.amountView, formatTarget);
            TextViewBindingAdapter.setText(this.rechargeView, formatWeight);
        }
        // Visibility is recomputed whenever the view model changes, even if the segment did not.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.dayNumberView.setVisibility(detailVisibility);
            segmentGroup.setVisibility(segmentGroupVisibility);
            this.rechargeView.setVisibility(titleVisibility);
        }
        // The listener is set on dayNumberView only on the full rebind, since it depends on
        // neither variable.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.dayNumberView.setOnClickListener(segmentClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 4 falls inside both masks 0x5 and 0x6, so the pass
            // binds everything.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A click does nothing unless both a view model and a segment are bound. Otherwise the
        // segment's id is sent to selectSegment.
        SegmentData Segment = this.segment;
        // The view model and segment are read at tap time, so a later setter changes the target
        // without a rebind.
        TAMResultViewModel ResultViewModel = resultViewModel;

        if (ResultViewModel != null) {
            if (Segment != null) {
                ResultViewModel.selectSegment(Segment.SEGMENT_ID);
            }
        }
    }

}
