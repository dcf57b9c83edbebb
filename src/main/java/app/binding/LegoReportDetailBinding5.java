/*
 * Binds a LegoReportBlock to a report detail card that holds an included header and four included
 * file-summary rows. executeBindings uses the report's error message and file count to choose the
 * background, the icon state, the error text and which summary rows show. Every include is
 * registered as a contained binding, so lifecycle owner, invalidation, pending checks and binding
 * passes are forwarded to all five. In pendingFlags, bits 1 to 16 record changes reported by the
 * includes, 32 a new report and 64 a full refresh.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportDetailBinding5 extends ReportBlockBinding14 {

    public static final ViewDataBinding.IncludedLayouts INCLUDE_ITEMS;
    public static final SparseIntArray VIEW_IDS;
    static {
        // 13 slots: the root at 0, the bound views at 1 to 5, the five include bindings at 6 to
        // 10, and the card and report_text found by id at 11 and 12.
        INCLUDE_ITEMS = new ViewDataBinding.IncludedLayouts(13);
        // The header layout is included inside the view at index 1, and its binding takes slot 6.
        INCLUDE_ITEMS.setIncludes(1,
                new String[] {"list_item_lego_report_detail_header"}, new int[] {6}, new int[] {R.layout.list_item_lego_report_detail_header});
        // Four copies of the file-summary layout sit inside the view at index 3 and take slots 7
        // to 10 in order; the first copy becomes firstItemView.
        INCLUDE_ITEMS.setIncludes(3,
                new String[] {"list_item_lego_report_detail_file_summary", "list_item_lego_report_detail_file_summary",
                        "list_item_lego_report_detail_file_summary", "list_item_lego_report_detail_file_summary"}
                , new int[] {7, 8, 9, 10},
                new int[] {R.layout.list_item_lego_report_detail_file_summary, R.layout.list_item_lego_report_detail_file_summary,
                        R.layout.list_item_lego_report_detail_file_summary, R.layout.list_item_lego_report_detail_file_summary
                });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.card, 11);
        VIEW_IDS.put(R.id.report_text, 12);
    }

    public final ConstraintLayout rootLayout;

    public long pendingFlags;

    public LegoReportDetailBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDE_ITEMS, VIEW_IDS ));
    }
    public LegoReportDetailBinding5(DataBindingComponent component, View root, Object[] bindings) {
        // 5 local-field slots, one for each include, matching the five cases in onFieldChange.
        super(component, root, 5
                , (ImageView) bindings[2]
                , (CardView) bindings[11]
                , (ImageView) bindings[4]
                , (IOTextView) bindings[5]
                , (ReportBlockBinding16) bindings[6]
                , (CardImageTextBinding) bindings[7]
                , (CardImageTextBinding) bindings[8]
                , (CardImageTextBinding) bindings[9]
                , (CardImageTextBinding) bindings[10]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (IOTextView) bindings[12]
        );
        // -1 keeps every bit dirty during construction; invalidateAll then narrows it to 64.
        this.pendingFlags = -1;

        this.iconImage.setTag(null);
        this.previewImage.setTag(null);
        this.titleText.setTag(null);

        // Contained includes pass their rebind requests up to this binding, so a single scheduled
        // pass covers all of them.
        setContainedBinding(contentLayoutBinding); setContainedBinding(firstItemView); setContainedBinding(secondItemView); setContainedBinding(thirdItemView); setContainedBinding(fourthItemView);

        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root); invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to each include explicitly, so every include observes with the
        // same lifecycle as this card.
        this.contentLayoutBinding.setLifecycleOwner(lifecycleOwner); this.firstItemView.setLifecycleOwner(lifecycleOwner); this.secondItemView.setLifecycleOwner(lifecycleOwner);
        this.thirdItemView.setLifecycleOwner(lifecycleOwner); this.fourthItemView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId_atLocalField) {
        // localFieldId 0 is the header and 1 to 4 are summaries one to four; they map to the bits
        // 1, 2, 4, 8 and 16.
        switch (localFieldId) {
            case 0: return onHeaderChanged((ReportBlockBinding16) object, fieldId_atLocalField);
            case 1: return onFileSummary1Changed((CardImageTextBinding) object, fieldId_atLocalField);
            case 2: return onFileSummary2Changed((CardImageTextBinding) object, fieldId_atLocalField);
            case 3: return onFileSummary3Changed((CardImageTextBinding) object, fieldId_atLocalField);
            case 4: return onFileSummary4Changed((CardImageTextBinding) object, fieldId_atLocalField);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        boolean empty_metaReportErrorMessage = false;
        java.lang.String metaReportErrorMessage = null;
        ArrayList<AttachFileData> metaReportFiles = null;
        int metaReportFilesSize = 0;
        boolean boolean_metaReportFilesSizeGt1 = false;
        boolean boolean_metaReportFilesSizeGt2 = false;
        boolean boolean_metaReportFilesSizeGt0 = false;
        android.graphics.drawable.Drawable empty_metaReportErrorMessageCornersErrorImage = null;
        boolean boolean_metaReportFilesSizeLt4 = false;
        boolean boolean_metaReportFilesSizeGt3 = false;

        int secondItemVisibility = 0;
        int thirdItemVisibility = 0;
        int firstItemVisibility = 0;
        int fourthItemVisibility = 0;
        final LegoReportBlock report = this.report;
        // 96 is 32 | 64, so this runs for a new report or a full refresh; when only an include bit
        // is set, the pass skips to the include passes at the end.
        if ((flags & 96) != 0) {
            if (report != null) {
                metaReportErrorMessage = report.errorMessage;
                metaReportFiles = report.files;
            }
            // A null or empty message counts as empty. A null report leaves both message and files
            // null, which gives the normal background, no error text and no summary rows.
            empty_metaReportErrorMessage = TextUtils.isEmpty(metaReportErrorMessage);
            if ((flags & 96) != 0) {
                // Records which branch was taken: 4096 for an empty message and 2048 otherwise.
                flags |= empty_metaReportErrorMessage ? 4096 : 2048;
            }
            if (metaReportFiles != null) {
                metaReportFilesSize = metaReportFiles.size();
            }

            boolean_metaReportFilesSizeGt1 = metaReportFilesSize > 1;
            boolean_metaReportFilesSizeGt2 = metaReportFilesSize > 2;
            boolean_metaReportFilesSizeGt0 = metaReportFilesSize > 0;
            // An empty message picks report_background and any text picks report_error_background;
            // the drawable is loaded through firstContainer's context.
            empty_metaReportErrorMessageCornersErrorImage = AppCompatResources.getDrawable(this.firstContainer.getContext(),
                    empty_metaReportErrorMessage ? R.drawable.report_background : R.drawable.report_error_background);
            // Fewer than four files keeps the icon enabled; with exactly 4 files the icon is
            // disabled.
            boolean_metaReportFilesSizeLt4 = metaReportFilesSize < 4;
            boolean_metaReportFilesSizeGt3 = metaReportFilesSize > 3;

            if ((flags & 96) != 0) {
                // Like the message bit, each size test records its outcome as a pair of branch
                // bits (for example 256 when there are more than 1 file, 128 otherwise).
                flags |= boolean_metaReportFilesSizeGt1 ? 256 : 128;
            }
            if ((flags & 96) != 0) {
                flags |= boolean_metaReportFilesSizeGt2 ? 16384 : 8192;
            }
            if ((flags & 96) != 0) {
                flags |= boolean_metaReportFilesSizeGt0 ? 1024 : 512;
            }
            if ((flags & 96) != 0) {
                flags |= boolean_metaReportFilesSizeGt3 ? 65536 : 32768;
            }
            // Row n is visible when there are at least n files. With 2 files, rows one and two are
            // VISIBLE and rows three and four GONE; above four files, still only four rows appear.
            secondItemVisibility = boolean_metaReportFilesSizeGt1 ? View.VISIBLE : View.GONE;
            thirdItemVisibility = boolean_metaReportFilesSizeGt2 ? View.VISIBLE : View.GONE;
            firstItemVisibility = boolean_metaReportFilesSizeGt0 ? View.VISIBLE : View.GONE;
            fourthItemVisibility = boolean_metaReportFilesSizeGt3 ? View.VISIBLE : View.GONE;
        }

        if ((flags & 96) != 0) {
            ViewBindingAdapter.setBackground(this.firstContainer, empty_metaReportErrorMessageCornersErrorImage);
            ViewBindingAdaptersKt.setImageViewEnabled(this.iconImage, boolean_metaReportFilesSizeLt4);
            // previewImage and titleText become visible only when the error message is non-empty.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.previewImage, metaReportErrorMessage);
            TextViewBindingAdapter.setText(this.titleText, metaReportErrorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, metaReportErrorMessage);
            // Only each include's root visibility is changed here; its inner views are left to the
            // include's own binding.
            this.firstItemView.getRoot().setVisibility(firstItemVisibility);
            this.secondItemView.getRoot().setVisibility(secondItemVisibility);
            this.thirdItemView.getRoot().setVisibility(thirdItemVisibility);
            this.fourthItemView.getRoot().setVisibility(fourthItemVisibility);
        }
        // The include passes run on every call, after this card's own views, even when only an
        // include's bit was set.
        ViewDataBinding.executeBindingsOn(this.contentLayoutBinding); ViewDataBinding.executeBindingsOn(this.firstItemView); ViewDataBinding.executeBindingsOn(this.secondItemView);
        ViewDataBinding.executeBindingsOn(this.thirdItemView); ViewDataBinding.executeBindingsOn(this.fourthItemView);
    }

    /** 데이터 바인딩 실행 여부 T/F */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (this.pendingFlags != 0) return true; }
        // Work is pending while this binding or any of the five includes has unexecuted changes.
        if (contentLayoutBinding.hasPendingBindings() || firstItemView.hasPendingBindings() || secondItemView.hasPendingBindings() || thirdItemView.hasPendingBindings() || fourthItemView.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { this.pendingFlags = 64; }
        // The includes are invalidated too, so a full refresh redraws their content and not only
        // this card's views.
        this.contentLayoutBinding.invalidateAll(); this.firstItemView.invalidateAll(); this.secondItemView.invalidateAll();
        this.thirdItemView.invalidateAll(); this.fourthItemView.invalidateAll(); requestRebind();
    }

    @Override
    public boolean setVariable(int variableId , Object data) {
        if (25 == variableId) {
            setReport ((me.obteno.io.net.data.LegoReportBlock) data);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReport(LegoReportBlock Report) {
        this.report = Report;
        // Bit 32 falls inside the mask 96, so the next pass recomputes every derived value from
        // the new report.
        synchronized(this) { pendingFlags |= 32; }
        notifyPropertyChanged(25); requestRebind();
    }

    private boolean onHeaderChanged(ReportBlockBinding16 LegoReportDetailHeader, int fieldId) {
        // Example: the header reports fieldId 0, so bit 1 is set and true is returned; any other
        // fieldId is ignored and returns false.
        if (fieldId == 0) { synchronized(this) { pendingFlags |= 1; return true; } } return false;
    }

    public final boolean onFileSummary1Changed(CardImageTextBinding Top1FileSummaryInclude, int fieldId) {
        // Same pattern with bit 2 for the first summary; bits 4, 8 and 16 follow for the second to
        // fourth.
        if (fieldId == 0) { synchronized(this) { pendingFlags |= 2;  return true; } } return false;
    }

    public final boolean onFileSummary2Changed(CardImageTextBinding Top2FileSummaryInclude, int fieldId) {
        if (fieldId == 0) { synchronized(this) { pendingFlags |= 4; return true; } } return false;
    }

    public final boolean onFileSummary3Changed(CardImageTextBinding Top3FileSummaryInclude, int fieldId) {
        if (fieldId == 0) { synchronized(this) { pendingFlags |= 8; return true; } } return false;
    }

    public final boolean onFileSummary4Changed(CardImageTextBinding Top4FileSummaryInclude, int fieldId) {
        if (fieldId == 0) { synchronized(this) { pendingFlags |= 16; return true; } } return false;
    }
}
