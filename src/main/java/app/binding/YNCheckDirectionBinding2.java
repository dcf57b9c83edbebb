/*
 * Binds a yes/no check direction widget layout to a YNCheckDirectionWidget. setCheckDirection sets
 * dirty bit 0x1 and invalidateAll sets bit 0x2. Either bit makes executeBindings read four labels
 * and the editable flag from the widget and write them into four text views and two image views.
 * The same pass loads the panel backgrounds again. No fields are observed, so the views change
 * only on a new setCheckDirection call or an invalidation, and the bits are touched only under
 * this object's lock.
 */
package app.binding;

public class YNCheckDirectionBinding2 extends YNCheckDirectionBinding {

    /**
     * Null because the layout has no included layouts.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 9 to 15. Slots 0 to 8 are the nine tagged views whose tags the constructor
     * clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ynTextSixth, 9);
        sViewsWithIds.put(R.id.ynImageFifth, 10);
        sViewsWithIds.put(R.id.ynImageSixth, 11);
        sViewsWithIds.put(R.id.ynSeparator, 12);
        sViewsWithIds.put(R.id.ynTextThird, 13);
        sViewsWithIds.put(R.id.ynImageSecond, 14);
        sViewsWithIds.put(R.id.ynImageThird, 15);
    }
    // views
    public final me.obteno.io.util.WidgetLayout root3;
    // dirty flag
    public long mDirtyFlags = -1;

    public YNCheckDirectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 16 slots, indices 0 through 15.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public YNCheckDirectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[13]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.imageFirst.setTag(null);
        this.imageFourth.setTag(null);
        this.root3 = (me.obteno.io.util.WidgetLayout) bindings[0];
        this.root3.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        this.panelFirst.setTag(null);
        this.panelSecond.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 0x2 and schedules a bind. Before any widget is set, the
        // labels are therefore cleared and both editable icons receive false.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 55, the id that setCheckDirection notifies, is accepted. Other ids return false.
        if (55 == variableId) {
            setCheckDirection((me.obteno.io.architecture.widget.common.YNCheckDirectionWidget) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckDirection(me.obteno.io.architecture.widget.common.YNCheckDirectionWidget CheckDirection) {
        this.mCheckDirection = CheckDirection;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings read every label and the editable flag again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change arriving during this pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence CheckDirectionGetNoNeedTextLabel = null;
        me.obteno.io.architecture.widget.common.YNCheckDirectionWidget checkDirection = mCheckDirection;
        android.graphics.drawable.Drawable panelFirstBackground = null;
        // Starts as false, so a null widget makes imageFirst and imageFourth receive false in
        // setVisibleOrGone.
        boolean checkDirectionGetEditable = false;
        java.lang.CharSequence CheckDirectionGetNoNeedPhotoLabel = null;
        android.graphics.drawable.Drawable panelSecondBackground = null;
        java.lang.CharSequence CheckDirectionGetYesNeedTextLabel = null;
        java.lang.CharSequence CheckDirectionGetYesNeedPhotoLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null widget every label stays null, so the four text views are cleared.
            if (checkDirection != null) {
                // read CheckDirection.getNoNeedTextLabel()
                CheckDirectionGetNoNeedTextLabel = checkDirection.getNoNeedTextLabel();
                // read CheckDirection.getEditable()
                checkDirectionGetEditable = checkDirection.getEditable();
                // read CheckDirection.getNoNeedPhotoLabel()
                CheckDirectionGetNoNeedPhotoLabel = checkDirection.getNoNeedPhotoLabel();
                // read CheckDirection.getYesNeedTextLabel()
                CheckDirectionGetYesNeedTextLabel = checkDirection.getYesNeedTextLabel();
                // read CheckDirection.getYesNeedPhotoLabel()
                CheckDirectionGetYesNeedPhotoLabel = checkDirection.getYesNeedPhotoLabel();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= checkDirectionGetEditable ? 40L : 20L;
            }
            // Both panels get a drawable from the same panelBackground resource, each looked up
            // with that panel's own context. This happens on every pass with bit 0x1 or 0x2,
            // whatever the widget holds.
            panelSecondBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.panelSecond.getContext(), R.drawable.panelBackground);
            panelFirstBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.panelFirst.getContext(), R.drawable.panelBackground);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // One editable flag controls both icons: true passes true to each, and false (or no
            // widget) passes false.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.imageFirst, checkDirectionGetEditable);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.imageFourth, checkDirectionGetEditable);
            // The widget itself, which may be null, goes to setLayoutWidget for the root layout.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.root3, checkDirection);
            // Labels go in this order: no-need-photo to textFirst, no-need-text to textSecond,
            // yes-need-photo to textFourth and yes-need-text to textFifth. The third and sixth
            // text views, found by id, are not set here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, CheckDirectionGetNoNeedPhotoLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, CheckDirectionGetNoNeedTextLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFourth, CheckDirectionGetYesNeedPhotoLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFifth, CheckDirectionGetYesNeedTextLabel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.panelFirst, panelFirstBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.panelSecond, panelSecondBackground);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending, including the bits of the initial -1.
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 alone and drops any other pending bits, which is enough because bit 0x2
            // already triggers the full read and write.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
