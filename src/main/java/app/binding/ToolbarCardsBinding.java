/*
 * Binds a layout of nine cards under a sub tool bar to an AttendanceViewModel set as presenter,
 * and each card calls one reset or default action on it when tapped. Nothing is observed, so the
 * only dirty bits are the presenter bit and the invalidate bit. executeBindings attaches the nine
 * click listeners only on a full invalidate. Clicks reach onClick with the id given to each
 * ClickListeners, and onClick looks up the current view model at that moment.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toolbar.AttendanceViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public class ToolbarCardsBinding extends ToolBarOnlyBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the sub tool bar is found by id, in slot 10 of the 11-slot bindings array; the root
     * layout and the cards come from tagged views in slots 0–9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subToolBar, 10);
    }

    /**
     * Bit 0x1 marks a new presenter and 0x2 a full invalidate; the initial all-ones value is
     * replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mRootLayout;
    public final CardView mCard1;
    public final CardView mCard2;
    public final CardView mCard3;
    public final CardView mCard4;
    public final CardView mCard5;
    public final CardView mCard6;
    public final CardView mCard7;
    public final CardView mCard8;
    public final CardView mCard9;
    public final View.OnClickListener mOnCardClick1;
    public final View.OnClickListener mOnCardClick2;

    public final View.OnClickListener mOnCardClick3;
    public final View.OnClickListener mOnCardClick4;
    public final View.OnClickListener mOnCardClick5;
    public final View.OnClickListener mOnCardClick6;

    public final View.OnClickListener mOnCardClick7;
    public final View.OnClickListener mOnCardClick8;
    public final View.OnClickListener mOnCardClick9;
    public ToolbarCardsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ToolbarCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            ,(IOSubToolBarV2View) bindings[10]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root layout and slots 1–9 are the cards in order.
        this.mRootLayout.setTag(null);
        this.mCard1 = (CardView) bindings[1];
        this.mCard1.setTag(null);
        this.mCard2 = (CardView) bindings[2];
        this.mCard2.setTag(null);
        this.mCard3 = (CardView) bindings[3];
        this.mCard3.setTag(null);
        this.mCard4 = (CardView) bindings[4];
        this.mCard4.setTag(null);
        this.mCard5 = (CardView) bindings[5];
        this.mCard5.setTag(null);
        this.mCard6 = (CardView) bindings[6];
        this.mCard6.setTag(null);
        this.mCard7 = (CardView) bindings[7];
        this.mCard7.setTag(null);
        this.mCard8 = (CardView) bindings[8];
        this.mCard8.setTag(null);
        this.mCard9 = (CardView) bindings[9];
        this.mCard9.setTag(null);
        setRootTag(root);
        // listeners
        mOnCardClick1 = new ClickListeners(this, 7);
        // Field numbers and ids differ (for example mOnCardClick1 carries 7 and mOnCardClick7
        // carries 1); executeBindings pairs them back to the cards.
        mOnCardClick2 = new ClickListeners(this, 8);
        mOnCardClick3 = new ClickListeners(this, 5);
        mOnCardClick4 = new ClickListeners(this, 6);
        mOnCardClick5 = new ClickListeners(this, 3);
        mOnCardClick6 = new ClickListeners(this, 4);
        mOnCardClick7 = new ClickListeners(this, 1);
        mOnCardClick8 = new ClickListeners(this, 2);
        mOnCardClick9 = new ClickListeners(this, 9);
        // Sets 0x2 so the first pass attaches the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 triggers work in executeBindings. Setting the presenter (0x1) alone
                // changes nothing in the views, because onClick reads the field at click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the only variable id accepted; the value must be an AttendanceViewModel, or the
        // cast throws.
        if (54 == variableId) {
            setPresenter((AttendanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(AttendanceViewModel Presenter) {
        this.viewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        // The rebind finds only 0x1 and updates no view; the new presenter is used from the next
        // click on.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set meanwhile cause another pass.
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidate, so they are set once, and a new
        // presenter needs no new listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            // Net effect: each card N ends up with the listener built with id N. Card 1 leads to
            // case 1 clearSharedState, card 2 to clearTitle, card 3 to setDefaultTitle, card 4 to
            // clearSubtitle, card 5 to clearLoading, card 6 to clearHint, card 7 to clearStatus,
            // card 8 to clearFlag and card 9 to clearMessage.
            this.mCard1.setOnClickListener(mOnCardClick7);
            this.mCard2.setOnClickListener(mOnCardClick8);
            this.mCard3.setOnClickListener(mOnCardClick5);
            this.mCard4.setOnClickListener(mOnCardClick6);
            this.mCard5.setOnClickListener(mOnCardClick3);
            this.mCard6.setOnClickListener(mOnCardClick4);
            this.mCard7.setOnClickListener(mOnCardClick1);
            this.mCard8.setOnClickListener(mOnCardClick2);
            this.mCard9.setOnClickListener(mOnCardClick9);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // Each case reads this.viewModel at click time and does nothing while it is null; an id
        // without a case is ignored.
        switch(sourceId) {
            // Reached from mCard7 through mOnCardClick1.
            case 7: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.clearStatus()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.clearStatus();
                }
                break;
            }
            case 8: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.clearFlag()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.clearFlag();
                }
                break;
            }
            case 5: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.clearLoading()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.clearLoading();
                }
                break;
            }
            case 6: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.clearHint()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.clearHint();
                }
                break;
            }
            case 3: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.setDefaultTitle()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.setDefaultTitle();
                }
                break;
            }
            case 4: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.clearSubtitle()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.clearSubtitle();
                }
                break;
            }
            // mCard9 keeps matching numbers: mOnCardClick9 carries id 9.
            case 9: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.clearMessage()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.clearMessage();
                }
                break;
            }
            // Reached from mCard1 through mOnCardClick7.
            case 1: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.clearSharedState()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.clearSharedState();
                }
                break;
            }
            case 2: {
                AttendanceViewModel toolBarHandler = this.viewModel;
                // toolBarHandler.clearTitle()
                boolean toolBarHandlerJavaLangObjectNull = false;
                // toolBarHandler != null
                toolBarHandlerJavaLangObjectNull = (toolBarHandler) != (null);
                if (toolBarHandlerJavaLangObjectNull) {
                    toolBarHandler.clearTitle();
                }
                break;
            }
        }
    }
}
