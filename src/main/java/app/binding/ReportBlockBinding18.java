package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

/**
 * Binding for a report block card that shows a title, contents, and a file row and image row that
 * appear conditionally.
 */
public class ReportBlockBinding18 extends ReportBlockBinding17 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 keeps the binding pending until invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1;

    public ReportBlockBinding18(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 5 covers slots 0 to 4, cast in the other constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public ReportBlockBinding18(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (CardView) objArr[0], (IOTextView) objArr[2], (LinearLayout) objArr[4], (IOFrameImageView) objArr[3], (IOTextView) objArr[1]);
        this.cardRoot.setTag(null);
        this.textMessage.setTag(null);
        this.contentsLayout.setTag(null);
        this.imageview.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // 25 is the report variable id, the same one passed to notifyPropertyChanged in setReport.
        if (25 != i) {
            return false;
        }
        setItem((LegoReportBlock) obj);
        return true;
    }

    @Override
    public void setItem(@Nullable LegoReportBlock legoReportBlock) {
        this.mItem = legoReportBlock;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        String str = null;
        LegoReportBlock legoReportBlock;
        boolean z;
        boolean z2;
        String str2 = null;
        String str3 = null;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        legoReportBlock = this.mItem;
        String str4 = null;
        // The mask 3 matches a report change (1) or a full invalidation (2).
        if ((j & 3) != 0) {
            // A null report leaves every string null. Both flags then become false, and the text
            // views get null.
            if (legoReportBlock != null) {
                String str5 = legoReportBlock.IS_ATTACH_IMG;
                str4 = legoReportBlock.CPNT_CONTENTS;
                str2 = legoReportBlock.IS_ATTACH_FILE;
                str = legoReportBlock.CPNT_TITLE;
                str3 = str4;
                str4 = str5;
            } else {
                str = null;
                str3 = null;
                str2 = null;
            }
        }
        // "1" marks an attached file or image
        if ((j & 3) != 0) {
            z = "1".equals(str2);
            z2 = "1".equals(str4);
        } else {
            z = false;
            z2 = false;
        }

        if ((j & 3) != 0) {

            ViewBindingAdaptersKt.setSelectableLinkText(this.textMessage, str3);

            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textMessage, str3);

            ViewBindingAdaptersKt.setVisibleOrGone(this.contentsLayout, z);

            ViewBindingAdaptersKt.setVisibleOrGone(this.imageview, z2);

            ViewBindingAdaptersKt.setSelectableLinkText(this.titleText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit, including the value 2 left by invalidateAll, counts as pending.
            if (mDirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
