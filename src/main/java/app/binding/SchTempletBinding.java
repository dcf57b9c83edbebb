/*
 * Binds an SCHTempletData and a ResultListener to a template card. setTemplet sets dirty bit 0x1
 * and setListener sets 0x2, and each requests a rebind. executeBindings turns the template's name,
 * colour, bookmark flag and leave-type name into text, text colour, a tinted background and an
 * activated state. Bit 0x4, set by invalidateAll, attaches the two click listeners. Clicks come
 * back through onClick with a source id: 2 gives the listener the clicked view, and 1 gives it the
 * current template.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.schedule.SCHTempletData;
import app.text.AppUtils;

public class SchTempletBinding extends TempletItemBinding implements ClickListeners.ClickHandler {

    public static final IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds;

    static {
        // Slots 6, 7 and 8 hold views found by id instead of by binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.inner_card_view, 6);
        viewsWithIds.put(R.id.divider_view, 7);
        viewsWithIds.put(R.id.side_image, 8);
    }

    public final ConstraintLayout rootLayout;

    public final LinearLayout container;

    public final IOTextView titleText10;

    /**
     * Both listeners are built once in the constructor. Each forwards to onClick with its own
     * source id: 2 for this one and 1 for onBodyClick.
     */
    public final View.OnClickListener onIconClick;

    public final View.OnClickListener onBodyClick;

    public long mDirtyFlags = -1L;

    public SchTempletBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the bindings array size: slots 0 to 5 are tagged views and slots 6 to 8 are
        // id-mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    public SchTempletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots 0, 6, 7, 5, 8 and 4. Slots 1 to 3 (root layout, container,
        // name text) are kept here.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (CardView) bindings[6]
            , (View) bindings[7]
            , (IOTextView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            );
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.rightImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        this.titleText10 = (IOTextView) bindings[3];
        this.titleText10.setTag(null);
        setRootTag(root);
        // listeners
        onIconClick = new ClickListeners(this, 2);
        // These ids must match the cases in onClick; if they change, the clicks reach the wrong
        // branch.
        onBodyClick = new ClickListeners(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 4 still refreshes the template views, because 4 & 0x5 is non-zero,
            // and it also attaches the listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 25 is routed to setTemplet and id 27 to setListener, the same ids those setters
        // notify.
        if (25 == variableId) {
            setTemplet((SCHTempletData) variable);
        }
        else if (27 == variableId) {
            setListener((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplet(SCHTempletData Templet) {
        this.templet = Templet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setListener(ResultListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests (0x5 and 0x4), so a new
            // listener repaints nothing. onClick reads this.listener at click time, so the new
            // listener takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // An unknown source id falls through the switch and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                ResultListener listener = this.listener;



                // listener.onResult(callbackArg_0)
                boolean listenerJavaLangObjectNull = false;


                // The field was copied to a local first, so the null check and the call use the
                // same reference even if the field changes in between.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // The icon click passes the clicked view to the listener, not the template.
                    listener.onResult(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // templet
                SCHTempletData templet = this.templet;
                // listener
                ResultListener listener = this.listener;



                // listener.onResult(templet)
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // The body click passes the template as it is at click time, which may be null
                    // if none was set.
                    listener.onResult(templet);
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // templet
        SCHTempletData templet = this.templet;
        String templetTMPLCOLOR = null;
        String templetTMPLNAME = null;
        Integer templetBOOKMARKONOFF = null;
        int templetBackgroundColor = 0;
        int appUtilsParseColorOrDefaultTempletTMPLCOLOR = 0;
        boolean templetBookmarked = false;
        String templetSCHLEAVETYPENAME = null;

        // Mask 0x5 means either a new template (bit 1) or invalidateAll (bit 4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null template the colour string stays null and is still handed to both
                // AppUtils parsers.
                if (templet != null) {
                    // read templet.TMPL_NAME
                    templetTMPLNAME = templet.TMPL_NAME;
                    // read templet.TMPL_COLOR
                    templetTMPLCOLOR = templet.TMPL_COLOR;
                    // read templet.BOOK_MARK_ON_OFF
                    templetBOOKMARKONOFF = templet.BOOK_MARK_ON_OFF;
                    // read templet.SCH_LEAVE_TYPE_NAME
                    templetSCHLEAVETYPENAME = templet.SCH_LEAVE_TYPE_NAME;
                }


                // read AppUtils.parseColorWithAlpha(templet.TMPL_COLOR, 25)
                templetBackgroundColor = AppUtils.parseColorWithAlpha(templetTMPLCOLOR, 25);
                // read AppUtils.parseColorOrDefault(templet.TMPL_COLOR)
                appUtilsParseColorOrDefaultTempletTMPLCOLOR = AppUtils.parseColorOrDefault(templetTMPLCOLOR);
                // read AppUtils.isOne(safeUnbox(templet.BOOK_MARK_ON_OFF))
                templetBookmarked = AppUtils.isOne(ViewDataBinding.safeUnbox(templetBOOKMARKONOFF));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, templetSCHLEAVETYPENAME);
            ViewBindingAdaptersKt.setActivatedState(this.rightImage, templetBookmarked);
            // The colour int is wrapped in a ColorDrawable before it is set as the container
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(templetBackgroundColor));
            TextViewBindingAdapter.setText(this.titleText10, templetTMPLNAME);
            this.titleText10.setTextColor(appUtilsParseColorOrDefaultTempletTMPLCOLOR);
        }
        // This block runs only after invalidateAll. The listeners are final, so attaching them
        // once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            // The right image gets a debounced click listener, while the root layout gets a plain
            // one.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.rightImage, onIconClick);
            this.rootLayout.setOnClickListener(onBodyClick);
        }
    }
}
