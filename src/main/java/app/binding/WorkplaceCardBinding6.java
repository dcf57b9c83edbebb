/*
 * Binds a workplace card: setWorkplace marks bit 0x1, setHandler marks 0x2 and invalidateAll marks
 * 0x4. executeBindings reads the workplace only when 0x1 or 0x4 is set, then writes the distance,
 * address, label and user-count texts and the group visibility. The handler bit changes no view. A
 * click on the card passes the current workplace to the handler's onResult, and both are read at
 * click time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callbacks.ResultListener;
import app.text.AppUtils;

import me.obteno.io.architecture.ext.WorkplaceLegacyExtensionsKt;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class WorkplaceCardBinding6 extends WorkplaceDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views found by id take slots 6 to 8, after the tagged slots 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final CardView cardView;
    public final View.OnClickListener mCallback;

    static {
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.icon_image, 7);
        sViewsWithIds.put(R.id.label_text, 8);
    }

    public WorkplaceCardBinding6(DataBindingComponent bindingComponent, View root) {
        // There are nine slots; slot 0, the card itself, is kept only in this class and is not
        // passed to the abstract binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public WorkplaceCardBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pass order follows the abstract binding's constructor; slots 6 to 8 are the content
        // layout, the icon and the label found by id.
        super(bindingComponent, root, 0
            , (IOTextView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (IOTextView) bindings[8]
            , (Group) bindings[1]
            , (ImageView) bindings[7]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[4]
            );
        this.titleView.setTag(null);
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
        this.group.setTag(null);
        this.addressView.setTag(null);
        this.phoneView.setTag(null);
        this.websiteView.setTag(null);
        setRootTag(root);
        // Built with this binding as its ClickHandler and the id 1; onClick ignores the id.
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkplaceLegacy workplace = this.mWorkplace;
        long workplaceChanged = dirtyFlags & 0x5L;
        // Initialised here because they are only computed in the branch below; with bits 0x1 and
        // 0x4 clear they are never used.
        String distanceText = null;
        boolean distanceZero = false;
        String fullAddress;
        String label;
        String userCount;
        int groupVisibility;
        if (workplaceChanged != 0L) {
            String userCnt;
            int isUserWorkplace;
            int distance;
            if (workplace != null) {
                userCnt = workplace.USER_CNT;
                isUserWorkplace = workplace.IS_USER_WORKPLACE;
                fullAddress = workplace.getFullAddress();
                distance = workplace.DISTANCE;
            } else {
                userCnt = null;
                fullAddress = null;
                isUserWorkplace = 0;
                distance = 0;
            }
            label = WorkplaceLegacyExtensionsKt.workplaceLabel(workplace);
            userCount = AppUtils.formatNumberString(userCnt);
            // isOne turns the int field IS_USER_WORKPLACE into the boolean that drives the group
            // visibility.
            boolean userWorkplace = AppUtils.isOne(isUserWorkplace);
            // Example: a DISTANCE of 0 sets distanceZero, and setVisibilityInverted receives true
            // for titleView; any other distance passes false.
            distanceZero = distance == 0;
            distanceText = AppUtils.formatDistance(distance);
            if (workplaceChanged != 0L) {
                dirtyFlags |= userWorkplace ? 0x10L : 0x8L;
            }
            // the group is only shown for the user's own workplace
            groupVisibility = userWorkplace ? View.VISIBLE : View.GONE;
        } else {
            label = null;
            userCount = null;
            fullAddress = null;
            groupVisibility = 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // titleView takes the formatted distance, phoneView the workplace label and
            // websiteView the formatted user count.
            TextViewBindingAdapter.setText(this.titleView, distanceText);
            ViewBindingAdaptersKt.setVisibilityInverted(this.titleView, distanceZero);
            this.group.setVisibility(groupVisibility);
            TextViewBindingAdapter.setText(this.addressView, fullAddress);
            TextViewBindingAdapter.setText(this.phoneView, label);
            TextViewBindingAdapter.setText(this.websiteView, userCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidation; replacing the handler needs no rebind because
            // onClick reads mHandler at click time.
            this.cardView.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            // A cast throws ClassCastException if id 25 or 27 carries another type; any other id
            // returns false.
            setWorkplace((WorkplaceLegacy) variable);
        }
        else if (27 == variableId) {
            setHandler((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWorkplace(WorkplaceLegacy workplace) {
        this.mWorkplace = workplace;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setHandler(ResultListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        WorkplaceLegacy workplace = this.mWorkplace;
        ResultListener handler = this.mHandler;
        if (handler != null) {
            // The workplace passed may be null; with no handler the click is dropped.
            handler.onResult(workplace);
        }
    }
}
