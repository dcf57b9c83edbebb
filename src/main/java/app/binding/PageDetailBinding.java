/*
 * Binds a ConfirmDialog to a dialog layout: six LiveData values from the dialog fill four text
 * views, an avatar drawable and the visibility of an icon view, and a click on dateText calls the
 * dialog's onActionClick. setModel and LiveData changes only OR bits into dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and rereads only the
 * LiveData whose own bit, the model bit or the full-rebind bit is set. Each reread also
 * re-registers that LiveData as local field 0 to 5, so a later value change reaches onFieldChange
 * and marks just that field dirty.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.common.dialog.ConfirmDialog;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class PageDetailBinding extends ToolBarDialogBinding implements ClickListeners.ClickHandler {
    
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar is the only view mapped by id, into slot 7 of the 8-entry bindings array;
        // the constructor also reads slots 0 to 6.
        sViewsWithIds.put(R.id.dialogToolbar, 7);
    }
    // views
    public final LinearLayout rootLayout;
    public final ImageView avatarImage;
    /**
     * Created once in the constructor around this handler, and attached to dateText only on a full
     * rebind.
     */
    public final View.OnClickListener clickListener;
    // bits 0x1-0x20: observed LiveData fields 0-5, 0x40: model, 0x80: full rebind
    public long dirtyFlags = -1L;
    
    public PageDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    public PageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields, matching the LiveData indexes 0 to 5 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 6,
                (IOTextView) bindings[3], (ImageView) bindings[5], (IOTextView) bindings[4], (IOTextView) bindings[6], (IOTextView) bindings[2], (IOSubToolBarV2View) bindings[7]);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Built after the views are assigned and before invalidateAll, so the first
        // executeBindings pass can attach it.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone makes every block in executeBindings run, because each mask tested there
            // includes 0x80.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration; returning true asks for a
        // rebind, while false leaves the change ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((LiveData) object
                    , fieldId);
            case 1 :
                return onChangeNameData((LiveData) object
                    , fieldId);
            case 2 :
                return onChangeCountData((LiveData) object
                    , fieldId);
            case 3 :
                return onChangeSubtitleData((LiveData) object
                    , fieldId);
            case 4 :
                return onChangeIconData((LiveData) object
                    , fieldId);
            case 5 :
                return onChangeIconVisibleData((LiveData) object
                    , fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value changed; bit 0x1 is tested only by the 0xc1 masks, so
     * the next pass rereads and sets dateText alone.
     */
    public final boolean onChangeTitleData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeNameData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeCountData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeSubtitleData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeIconData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x20 is tested only by the 0xe0 masks, so a change here updates just the icon view's
     * visibility.
     */
    public final boolean onChangeIconVisibleData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so changes arriving during this pass set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so every block below works with the same dialog for the whole
        // pass.
        ConfirmDialog confirmDialogReference = dialog;
        String dateTextValue = null;
        String actionTextValue = null;
        Drawable avatarValue = null;
        boolean iconDataIsViewVisible = false;
        String subtitleDataValue = null;
        String titleTextValue = null;


        // Worked example: a value change on field 3 leaves dirtyFlags at 0x8; 0x8 & 0xc8 is
        // non-zero, but 0x8 masked with 0xc1, 0xc2, 0xc4, 0xd0 or 0xe0 is zero, so only actionText
        // is reread and set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each block registers the LiveData even when it is null, so with no dialog, or a
            // dialog returning null, the old observation is dropped and the view receives null.
            if ((dirtyFlags & 0xc1L) != 0) {
                    LiveData dateTextData = null;
                    if (confirmDialogReference != null) {
                        dateTextData = confirmDialogReference.getButtonText();
                    }
                    updateLiveDataRegistration(0, dateTextData);


                if (dateTextData != null) {
                    dateTextValue = (String) dateTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    LiveData titleTextData = null;
                    if (confirmDialogReference != null) {
                        titleTextData = confirmDialogReference.getTitle();
                    }
                    updateLiveDataRegistration(1, titleTextData);


                if (titleTextData != null) {
                    titleTextValue = (String) titleTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    LiveData subtitleData = null;
                    if (confirmDialogReference != null) {
                        subtitleData = confirmDialogReference.getPath();
                    }
                    updateLiveDataRegistration(2, subtitleData);


                if (subtitleData != null) {
                    subtitleDataValue = (String) subtitleData.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    LiveData actionTextData = null;
                    if (confirmDialogReference != null) {
                        actionTextData = confirmDialogReference.getDesc();
                    }
                    updateLiveDataRegistration(3, actionTextData);


                if (actionTextData != null) {
                    actionTextValue = (String) actionTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData avatarData = null;
                    if (confirmDialogReference != null) {
                        avatarData = confirmDialogReference.getIcon();
                    }
                    updateLiveDataRegistration(4, avatarData);


                if (avatarData != null) {
                    avatarValue = (Drawable) avatarData.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    LiveData iconVisibleData = null;
                    if (confirmDialogReference != null) {
                        iconVisibleData = confirmDialogReference.getEnterprise();
                    }
                    updateLiveDataRegistration(5, iconVisibleData);


                    // safeUnbox turns a missing or null Boolean into false, so false is passed
                    // when there is no dialog, no LiveData or no value yet.
                    iconDataIsViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(iconVisibleData != null ? (Boolean) iconVisibleData.getValue() : null);
            }
        }
        // View updates test the same masks as the reads above, so a view is only set when its
        // value was just computed; otherwise the local would still hold its null or false default.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, iconDataIsViewVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.avatarImage, avatarValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleDataValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateTextValue);
        }
        // The click listener depends on no data, so it is attached only on a full rebind, after
        // construction or after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.dateText, clickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, actionTextValue);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted, cast to ConfirmDialog; any other id returns false.
        if (54 == variableId) {
            setModel((ConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setModel(ConfirmDialog model) {
        this.dialog = model;
        synchronized(this) {
            // Bit 0x40 is part of every inner mask, so a new dialog makes the next pass reread and
            // re-register all six LiveData values.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public final void onClick(int flag, View view) {
            // The dialog is read at click time, so a click before setModel, or after it was set to
            // null, does nothing; the flag argument is ignored.
            ConfirmDialog model = dialog;
            if (model != null) {
        model.onActionClick();
    }

    }
}
