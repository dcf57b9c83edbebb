/*
 * Shows a search history entry as a row with a formatted date, the content label and a delete
 * icon. Row taps and delete taps are reported to one ResultListener. setHistory and setInfo store
 * a value, set dirty bit 0x1 or 0x2 and request a rebind; invalidateAll sets 0x4. executeBindings
 * formats the date and sets both texts when 0x1 or 0x4 is present, and attaches the two listeners
 * only on 0x4. onClick sends the whole entry for a row tap and only the entry's id for a delete
 * tap.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.datetime.DateTimeUtils;
import me.obteno.io.architecture.data.search.SearchHistory;
import me.obteno.io.custom.view.IOTextView;

public class SearchHistoryItemBinding extends SearchHistoryBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // history_icon has an id and no binding expression; it lands in slot 4 by id and goes to
        // the base class without a tag to clear.
        sViewsWithIds.put(R.id.history_icon, 4);
    }
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public long mDirtyFlags = -1;

    public SearchHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 to 3 are tagged views, and 4 is the icon registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SearchHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (IOTextView) bindings[1]
            );

            this.textView.setTag(null);
            this.deleteIcon.setTag(null);
            this.rootLayout.setTag(null);
            this.label.setTag(null);

            setRootTag(root);
            // Source 1 is the row and source 2 the delete icon; these must match the onClick cases.
            this.mCallback1 = new ClickListeners(this, 1);
            this.mCallback2 = new ClickListeners(this, 2);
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
            setHistory((SearchHistory) v);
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
    public void setHistory(SearchHistory _history) {
        this.mItem = _history;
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
            // 0x2 lies outside both masks tested below, so a listener change updates no view;
            // onClick reads mInfo when tapped.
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
        SearchHistory history = this.mItem;
        String historyContent = null;
        String historyDate = null;
        String historyDateDateTimeUtilsMONTHDAY = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null entry leaves date and content null, and the null date is still passed to
                // formatLocalizedDateTime.
                if (history != null) {
                    // read history.date
                    historyDate = history.getDate();
                    // read history.content
                    historyContent = history.getContent();
                }


            // read DateTimeUtils.formatLocalizedDateTime(history.date, DateTimeUtils.MONTH_DAY)
            historyDateDateTimeUtilsMONTHDAY = DateTimeUtils.formatLocalizedDateTime(historyDate, DateTimeUtils.MONTH_DAY);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.textView, historyDateDateTimeUtilsMONTHDAY);
            TextViewBindingAdapter.setText(this.label, historyContent);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Both listeners are set only on a full invalidate, because the callbacks are final
            // and never change.
            this.deleteIcon.setOnClickListener(mCallback2);
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int __sourceId, View callbackArg_0) {
        switch(__sourceId) {
            case 1: {
                // history
                SearchHistory history = this.mItem;
                // info
                ResultListener info = this.mInfo;
                // info != null
                boolean infoJavaLangObjectNull1 = (info) != (null);
                // info != null
                if (infoJavaLangObjectNull1) {


                    // Passes the entry even when it is null; only a missing listener stops the
                    // call.
                    info.onResult(history);
                }
                break;
            }
            case 2: {
                // history
                SearchHistory history1 = this.mItem;
                // info
                ResultListener info1 = this.mInfo;

                // info != null && history != null
                boolean infoJavaLangObjectNull2 = (info1) != (null) && (history1) != (null);

                // info != null && history != null
                if (infoJavaLangObjectNull2) {


                    String historyHistoryId = history1.getHistoryId();
                    // The listener gets a String id here and a SearchHistory in case 1, so it must
                    // handle both argument types from this row.
                    info1.onResult(historyHistoryId);
                }
                break;
            }
        }
    }
}
