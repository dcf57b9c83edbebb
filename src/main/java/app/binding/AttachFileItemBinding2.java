/*
 * Binds one attachment record to a list row. The constructor maps the inflated views, and
 * setAttachFile stores the record and sets a dirty bit. executeBindings later reads the record and
 * writes a formatted registration date, the uploader's profile, the coloured file name with its
 * size, and the workplace name into four views. The dirty bits in pendingFlags are read and
 * written under the object's lock, and they decide whether a pass does any work.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.workplace.TraceData;

import org.joda.time.format.DateTimeFormatter;

import app.datetime.DateTimeUtils;
import app.download.DownloadUtils;
import app.text.AppUtils;

public class AttachFileItemBinding2 extends AttachFileItemBinding {

    public static final ViewDataBinding.IncludedLayouts VIEW_IDS = null;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // attach_icon is found by id instead of by a binding tag, so it lands at index 5 of the
        // bindings array, the ImageView handed to the superclass.
        SPARSE_VIEW_IDS.put(R.id.attach_icon, 5);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Dirty bits: 1 means the attachment changed and 4 means a full refresh; executeBindings tests
     * both with the mask 5.
     */
    public long pendingFlags;

    public AttachFileItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 6-slot array with one slot per bound view, which
        // the next constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, VIEW_IDS, SPARSE_VIEW_IDS ));
    }
    public AttachFileItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (IOTextView) bindings[3]
                , (ImageView) bindings[5]
                , (IProfileView) bindings[2]
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[4]
        );
        // -1 marks every bit dirty while the views are being wired; invalidateAll at the end
        // replaces it with 4.
        this.pendingFlags = -1;

        // Clearing the tags removes the layout's binding markers from these views once they have
        // been mapped.
        this.titleText.setTag(null);

        this.profileView.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.nameText.setTag(null); this.sizeText.setTag(null);

        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // pass, which runs even before any attachment is set.
        setRootTag(root); invalidateAll();
    }

    /** 수행 동작 X */
    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId_atLocalField) { return false; }

    @Override
    public void executeBindings() {
        long flags;
        java.lang.String metaWorkplaceInfoWorkplaceName = null;
        int appOrangeIdentifier34 = 0;
        me.obteno.io.shared.user.UserLegacy user = null;
        DateTimeFormatter dotDateWeekdayMinute = null;
        java.lang.String dateTimeFormatterToStringDateTimeFormatterDotDateWeekdayMinuteRegDt = null;
        java.lang.String attachFileSize = null;
        java.lang.String attachFileAttachFileName = null;
        android.text.SpannableString textsAttachFileName = null;
        java.lang.String attachFileRegDt = null;
        TraceData workplaceInfo = null;

        // Reading and clearing under the lock means a setter that runs during this pass sets its
        // bit again and causes another pass instead of being lost.
        synchronized(this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }

        final AttachFileData data = attachFile;

        // Example: after setAttachFile the flags hold 1, and 1 & 5 = 1; after invalidateAll they
        // hold 4, and 4 & 5 = 4; both enter. A call that only sets the listener leaves the flags
        // at 0 and skips.
        if ((flags & 5) != 0) {
            appOrangeIdentifier34 = IOApp.themeColor34;
            dotDateWeekdayMinute = DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE;

            // With a null attachment every extracted value stays null, so the date, profile and
            // workplace views receive null.
            if (data != null) {
                workplaceInfo = data.WORKPLACE_INFO;
                user = data.USER_INFO;
                attachFileSize = data.ATTACH_FILE_SIZE;
                attachFileRegDt = data.REG_DT;
                attachFileAttachFileName = data.ATTACH_FILE_NAME;
            }
            if (workplaceInfo != null) metaWorkplaceInfoWorkplaceName = workplaceInfo.WORKPLACE_NAME;

            dateTimeFormatterToStringDateTimeFormatterDotDateWeekdayMinuteRegDt = DateTimeUtils.formatLocalizedDateMinute(attachFileRegDt, dotDateWeekdayMinute);
            java.lang.String parenthesesAttachFileName =
                    (DownloadUtils.formatFileSizeString(attachFileSize, true));
            // The size text from formatFileSizeString is passed through wrapParentheses before it
            // is appended to the name.
            parenthesesAttachFileName = AppUtils.wrapParentheses(parenthesesAttachFileName);
            java.lang.String wrapParenthesesAttachFileName = attachFileAttachFileName + parenthesesAttachFileName;
            // colorSubstring paints the file-name part of the joined string in the theme colour
            // read above, leaving the size part uncoloured.
            textsAttachFileName = AppUtils.colorSubstring(wrapParenthesesAttachFileName, attachFileAttachFileName,
                    appOrangeIdentifier34);
        }

        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dateTimeFormatterToStringDateTimeFormatterDotDateWeekdayMinuteRegDt);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user);
            TextViewBindingAdapter.setText(this.nameText, textsAttachFileName);
            // sizeText receives the workplace name; the file size appears inside nameText.
            TextViewBindingAdapter.setText(this.sizeText, metaWorkplaceInfoWorkplaceName);
        }
    }

    /** 데이터 바인딩 실행 여부 T/F */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (this.pendingFlags != 0) return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigning 4 replaces any pending bits; 4 alone is enough because the mask 5 includes it.
        synchronized(this) { this.pendingFlags = 4; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId , Object data) {
        // Only ids 25 and 27 belong to this layout; any other id returns false so the caller knows
        // the variable was not used.
        if (25 == variableId) {
            setAttachFile ((me.obteno.io.net.data.AttachFileData) data);
        }
        else if (27 == variableId) {
            // 27 only stores the listener: no flag, notify or scheduled pass follows.
            setListener ((app.callbacks.ResultListener) data);
        }
        else { return false; }
        return true;
    }

    @Override
    public void setAttachFile(AttachFileData AttachMetaFile) {
        this.attachFile = AttachMetaFile;
        // Only bit 1 is set; notifyPropertyChanged(25) tells observers the attachFile property
        // changed, and requestRebind schedules executeBindings.
        synchronized(this) { pendingFlags |= 1; }
        notifyPropertyChanged(25); requestRebind();
    }

    @Override
    public void setListener(app.callbacks.ResultListener ViewModel) { this.listener = ViewModel; }
}
