/*
 * Fills a report card from a LegoReport and forwards three different clicks to an
 * ObjectEventListener. The card shows a template color, an icon, dates, status tags, title lines,
 * the writer's profile and a comment count. setReport and setUserInfo store a value, set dirty bit
 * 0x1 or 0x2 and request a rebind; invalidateAll sets 0x4. executeBindings snapshots the bits and
 * reads each report field once. It then adds derived bits that gate later steps: 0x20/0x40 for
 * writer null or present, 0x100/0x80 for a zero or non-zero comment count, and 0x10/0x8 for a
 * count above 999 or not. Finally it writes the results to the views. onClick picks the listener
 * method by source id and passes the current report.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.callbacks.ObjectEventListener;
import app.datetime.DateTimeUtils;
import me.obteno.io.architecture.data.Label;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReport;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import app.text.AppUtils;

public class ReportDetailBinding2 extends LegoReportBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // report_divider has an id but no binding expression, so mapBindings puts it into slot 12
        // by id, and it reaches the base class as a plain View.
        sViewsWithIds.put(R.id.report_divider, 12);
    }

    public final ConstraintLayout mboundView0;

    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback2;

    public final View.OnClickListener mCallback3;

    public long mDirtyFlags = -1;

    public ReportDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 to 11 are tagged views, and 12 is the divider registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ReportDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (CardView) bindings[0]
            , (IOTextView) bindings[10]
            , (IOTextView) bindings[9]
            , (IOTextView) bindings[4]
            , (ImageView) bindings[2]
            , (FlexboxLayout) bindings[3]
            , (View) bindings[12]
            , (IOTextView) bindings[8]
            , (IProfileView) bindings[7]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[5]
            );

            this.avatarView.setTag(null);
            this.cardView.setTag(null);
            this.nameText.setTag(null);
            this.dateText.setTag(null);
            this.statusText.setTag(null);
            this.iconView.setTag(null);
            this.tagsLayout.setTag(null);
            // This inner layout is slot 1; slot 0 is the card view passed to the base class.
            this.mboundView0 = (ConstraintLayout) bindings[1];
            this.mboundView0.setTag(null);
            this.commentText.setTag(null);
            this.profileView.setTag(null);
            this.footerText.setTag(null);
            this.footerTextSecondary.setTag(null);

            setRootTag(root);
            // The source ids go to views in executeBindings: 3 to nameText, 1 to this inner layout
            // and 2 to profileView. The cases in onClick must use the same numbers.
            this.mCallback1 = new ClickListeners(this, 3);
            this.mCallback2 = new ClickListeners(this, 1);
            this.mCallback3 = new ClickListeners(this, 2);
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
            setReport((LegoReport) v);
        }
        else if (27 == variableId) {
            setUserInfo((ObjectEventListener) v);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReport(LegoReport _report) {
        this.report = _report;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(ObjectEventListener _userInfo) {
        this.mModel = _userInfo;
        synchronized (this) {
            // 0x2 is not in either mask tested in executeBindings, so a new listener updates no
            // view; onClick reads mModel when the click happens.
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
        LegoReport report = this.report;
        UserLegacy writerInfo = null;
        String tmplColor = null;
        String tmplTitle = null;
        String updateDt = null;
        boolean bookmarkOne = false;
        String writeDate = null;
        String tmplIcon = null;
        String reportTitle = null;
        Label reportStatusInfo = null;
        boolean writerInfoIsNull = false;
        int commentCnt = 0;
        boolean reportStatusInfoIsNull = false;
        String writerName = null;
        boolean commentIsZero = false;
        String writerNameString9 = null;
        String formattedCommentCnt = null;
        String commentCntLabel = null;
        String commentCntText = null;

        // With a null report every field keeps its default (null strings, count 0), so
        // writerInfoIsNull, reportStatusInfoIsNull and commentIsZero all become true.
        if ((dirtyFlags & 0x5L) != 0) {
                String reportIsBookmark = null;
                String reportWriteDt = null;

                if (report != null) {
                    // read report.WRITER_INFO
                    writerInfo = report.WRITER_INFO;
                    // read report.TMPL_COLOR
                    tmplColor = report.TMPL_COLOR;
                    // read report.TMPL_TITLE
                    tmplTitle = report.TMPL_TITLE;
                    // read report.UPDATE_DT
                    updateDt = report.UPDATE_DT;
                    // read report.IS_BOOKMARK
                    reportIsBookmark = report.IS_BOOKMARK;
                    // read report.WRITE_DT
                    reportWriteDt = report.WRITE_DT;
                    // read report.TMPL_ICON
                    tmplIcon = report.TMPL_ICON;
                    // read report.REPORT_TITLE
                    reportTitle = report.REPORT_TITLE;
                    // read report.REPORT_STATUS_INFO
                    reportStatusInfo = report.REPORT_STATUS_INFO;
                    // read report.COMMENT_CNT
                    commentCnt = report.COMMENT_CNT;
                }




                // read report.WRITER_INFO == null
                writerInfoIsNull = (writerInfo) == (null);
                // 0x20 marks a null writer and 0x40 a present one; only 0x40 lets the writer's
                // Name be read below, so a null writer is never dereferenced.
                if((dirtyFlags & 0x5L) != 0) {
                    if(writerInfoIsNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read AppUtils.isStringOne(report.IS_BOOKMARK)
                bookmarkOne = AppUtils.isStringOne(reportIsBookmark);
                // read DateTimeUtils.formatLocalizedDateMinute(report.WRITE_DT, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                writeDate = DateTimeUtils.formatLocalizedDateMinute(reportWriteDt, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE);
                // read report.REPORT_STATUS_INFO == null
                reportStatusInfoIsNull = (reportStatusInfo) == (null);
                // read report.COMMENT_CNT == 0
                commentIsZero = (commentCnt) == (0);
                // 0x100 marks a zero count and 0x80 a non-zero count; only 0x80 leads on to the
                // 999 check and number formatting.
                if((dirtyFlags & 0x5L) != 0) {
                    if(commentIsZero) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        boolean commentCntIsGt999 = false;

        // Reached only for a non-zero count; the count is read from the report again when the
        // report is present.
        if ((dirtyFlags & 0x80L) != 0) {
            // read report.COMMENT_CNT
            if (report != null) {
                commentCnt = report.COMMENT_CNT;
            }

            // read report.COMMENT_CNT > 999
            commentCntIsGt999 = (commentCnt) > (999);
            if((dirtyFlags & 0x80L) != 0) {
                // Example: 1500 sets 0x10 and skips formatInt; 42 sets 0x8, so the formatted
                // number is built in the next step.
                if(commentCntIsGt999) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // read report.WRITER_INFO.Name
            if (writerInfo != null) {
                writerName = writerInfo.Name;
            }
        }
        // A null writer gives an empty string rather than null.
        if ((dirtyFlags & 0x5L) != 0) {
            // read report.WRITER_INFO == null ? "" : report.WRITER_INFO.Name
            writerNameString9 = writerInfoIsNull? "" : writerName;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // read AppUtils.formatInt(report.COMMENT_CNT)
            formattedCommentCnt = AppUtils.formatInt(commentCnt);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read report.COMMENT_CNT > 999 ? "999+" : AppUtils.formatInt(report.COMMENT_CNT)
            commentCntLabel = commentCntIsGt999? "999+" : formattedCommentCnt;
        }
        // Worked values: a count of 0 gives "", 42 gives formatInt(42) and 1500 gives "999+".
        if ((dirtyFlags & 0x5L) != 0) {
            // read (report.COMMENT_CNT == 0) ? "" : (report.COMMENT_CNT > 999? "999+" : AppUtils.formatInt(report.COMMENT_CNT))
            commentCntText = commentIsZero?  ""  :  commentCntLabel;
        }
        if ((dirtyFlags & 0x5L) != 0) {




                // The avatar's activated state follows whether IS_BOOKMARK passes
                // AppUtils.isStringOne.
                ViewBindingAdaptersKt.setActivatedState(this.avatarView, bookmarkOne);

            ViewBindingAdaptersKt.setCardBackgroundColorString(this.cardView, tmplColor);
            // Here nameText receives the comment count text and commentText receives the writer
            // name.
            TextViewBindingAdapter.setText(this.nameText, commentCntText);
            TextViewBindingAdapter.setText(this.dateText, writeDate);
            // statusText only has its visibility driven by UPDATE_DT being non-empty; no text is
            // set on it here.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusText, updateDt);
            ViewBindingAdaptersKt.loadImageUrl(this.iconView, tmplIcon);
            // The tag layout's visibility takes the inverse of REPORT_STATUS_INFO being null; the
            // profile view does the same with the writer being null.
            ViewBindingAdaptersKt.setVisibilityInverted(this.tagsLayout, reportStatusInfoIsNull);
            TextViewBindingAdapter.setText(this.commentText, writerNameString9);
            ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, writerInfoIsNull);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, writerInfo);
            TextViewBindingAdapter.setText(this.footerText, reportTitle);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.footerText, reportTitle);
            TextViewBindingAdapter.setText(this.footerTextSecondary, tmplTitle);
        }
        // The three listeners are attached only on a full invalidate, because the callbacks are
        // final.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nameText.setOnClickListener(mCallback1);
            this.mboundView0.setOnClickListener(mCallback2);
            this.profileView.setOnClickListener(mCallback3);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int __sourceId, View callbackArg_0) {
        switch(__sourceId) {
            case 3: {
                // report
                LegoReport report = this.report;
                // userInfo
                ObjectEventListener userInfo = this.mModel;
                // userInfo != null
                boolean userInfoJavaLangObjectNull = (userInfo) != (null);
                // userInfo != null
                if (userInfoJavaLangObjectNull) {
                        // Each case passes the report even if it is null; only a null listener
                        // turns the click into a no-op.
                        userInfo.onAdded(report);
                }
                break;
            }
            case 1: {
                // report
                LegoReport report1 = this.report;
                // userInfo
                ObjectEventListener userInfo1 = this.mModel;
                // userInfo != null
                boolean userInfoJavaLangObjectNull1 = (userInfo1) != (null);
                // userInfo != null
                if (userInfoJavaLangObjectNull1) {
                        userInfo1.onCleared2(report1);
                }
                break;
            }
            case 2: {
                // report
                LegoReport report2 = this.report;
                // userInfo
                ObjectEventListener userInfo2 = this.mModel;
                // userInfo != null
                boolean userInfoJavaLangObjectNull2 = (userInfo2) != (null);
                // userInfo != null
                if (userInfoJavaLangObjectNull2) {
                        userInfo2.onRemoved(report2);
                }
                break;
            }
        }
    }
}
