/*
 * Binds one segment row from a SegmentData and a TAMResultViewModel: the segment supplies four
 * texts, the view model decides which of them are visible, and a click on the count asks the view
 * model to select this segment. setSegment sets dirty bit 0x1, setViewModel sets 0x2 and
 * invalidateAll sets 0x4. executeBindings takes and clears the bits, then rewrites texts under
 * mask 0x5, visibilities under 0x6 and the click listener only under 0x4. Because text and
 * visibility depend on different bits, replacing only the view model leaves the texts as they
 * were.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.tam.leader.result.TAMResultViewModel;
import me.obteno.io.net.data.SegmentData;
import me.obteno.io.net.data.TargetRankLegacy;

public class SegmentResultBinding2 extends SegmentResultBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by view id and placed in slots 5 and 6, beside the bound views
        // in slots 0 to 4.
        sViewsWithIds.put(R.id.segment_rank_layout, 5);
        sViewsWithIds.put(R.id.item_label, 6);
    }

    @NonNull
    public final android.widget.LinearLayout containerLayout;

    public long mDirtyFlags = -1L;

    public SegmentResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6; slot 0 is the LinearLayout root kept as containerLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SegmentResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
        );

        this.countText.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        // Starting from 0x4 alone is enough because masks 0x5 and 0x6 both include it, so the
        // first pass binds the texts, the visibilities and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 25 sets the segment and id 54 the view model; other ids return false.
        if (25 == variableId) {
            setSegment((SegmentData) variable);
        } else if (54 == variableId) {
            setViewModel((TAMResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSegment(@Nullable SegmentData Segment) {
        // The segment is stored before the bit is set, so the rebind reads the new segment.
        this.segment = Segment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TAMResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final View.OnClickListener clickListener;

    @Override
    public final void onClick(int var, View view) {
        SegmentData segment = this.segment;
        TAMResultViewModel viewModel = this.viewModel;
        // Both the view model and the segment must be set for the click to do anything; the
        // SEGMENT_ID field is passed as is.
        if (viewModel != null && segment != null) {
            // viewModel.selectSegment(segment.SEGMENT_ID)
            viewModel.selectSegment(segment.SEGMENT_ID);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the same lock the setters use means a setter called
            // during the bind keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        SegmentData segment = this.segment;
        TAMResultViewModel viewModel = this.viewModel;
        int viewModelIsRankShownViewContainerVISIBLEViewGONE1 = 0;
        java.lang.String segmentFormatCount = null;
        int viewModelIsRankShownViewContainerVISIBLEViewGONE = 0;
        int viewModelLegacyRankIsGroupRankViewContainerGONEViewVISIBLE = 0;
        TargetRankLegacy viewModelLegacyRank = null;
        java.lang.String segmentSEGMENTNAME = null;
        java.lang.String segmentFormatWeight = null;
        boolean viewModelIsRankShown = false;
        boolean viewModelLegacyRankIsGroupRank1 = false;
        java.lang.String segmentGetFormatTarget = null;

        // 0x5 is 0x1 | 0x4, so the four texts are reread for a new segment or a full invalidate; a
        // null segment leaves all four null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (segment != null) {

                // read segment.getFormatCount()
                segmentFormatCount = segment.getFormatCount();
                // read segment.SEGMENT_NAME
                segmentSEGMENTNAME = segment.SEGMENT_NAME;
                // read segment.getFormatTarget()
                segmentGetFormatTarget = segment.getFormatTarget();
                // read segment.getFormatWeight()
                segmentFormatWeight = segment.getFormatWeight();
            }
        }
        // 0x6 is 0x2 | 0x4. Subtitle visibility follows getValueViewPermitted, while count and
        // footer both follow isGroupRank of the target rank, in opposite ways: for a group rank
        // the count is VISIBLE and the footer GONE, otherwise the reverse. A null view model
        // leaves both booleans false, giving subtitle GONE, count GONE and footer VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                viewModelLegacyRank = viewModel.getTargetRank();
                viewModelIsRankShown = viewModel.getValueViewPermitted();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsRankShown) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // A null target rank counts as not a group rank, so the footer shows and the count is
            // hidden.
            if (viewModelLegacyRank != null) {
                // read viewModel.targetRank.isGroupRank()
                viewModelLegacyRankIsGroupRank1 = viewModelLegacyRank.isGroupRank();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelLegacyRankIsGroupRank1) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read viewModel.valueViewPermitted ? View.VISIBLE : View.GONE
            viewModelIsRankShownViewContainerVISIBLEViewGONE = (viewModelIsRankShown) ? View.VISIBLE : View.GONE;
            // read viewModel.targetRank.isGroupRank() ? View.GONE : View.VISIBLE
            viewModelLegacyRankIsGroupRankViewContainerGONEViewVISIBLE = (viewModelLegacyRankIsGroupRank1) ? View.GONE : View.VISIBLE;

            if ((dirtyFlags & 0x6L) != 0) {
                if (!viewModelLegacyRankIsGroupRank1) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read !viewModel.targetRank.isGroupRank() ? View.GONE : View.VISIBLE
            viewModelIsRankShownViewContainerVISIBLEViewGONE1 = (!viewModelLegacyRankIsGroupRank1) ? View.GONE : View.VISIBLE;
        }

        // Texts are written under the segment mask even when the view model hides them, so they
        // are already in place once shown.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.countText, segmentFormatCount);
            TextViewBindingAdapter.setText(this.titleText, segmentSEGMENTNAME);
            TextViewBindingAdapter.setText(this.subtitleText, segmentGetFormatTarget);
            TextViewBindingAdapter.setText(this.footerText, segmentFormatWeight);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The count gets text from the segment and visibility from the view model; the two are
            // updated under separate masks.
            this.countText.setVisibility(viewModelIsRankShownViewContainerVISIBLEViewGONE1);
            // The subtitle shows only when the view model permits the value view.
            this.subtitleText.setVisibility(viewModelIsRankShownViewContainerVISIBLEViewGONE);
            // The footer gets the opposite of the count's visibility, since both come from the
            // same group-rank boolean.
            this.footerText.setVisibility(viewModelLegacyRankIsGroupRankViewContainerGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidate; the listener reads the segment and view model
            // when clicked, so later setter calls need no reattach.
            this.countText.setOnClickListener(clickListener);
        }
    }
}
