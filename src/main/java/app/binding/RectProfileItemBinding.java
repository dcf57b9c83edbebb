package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for a rectangular attendance profile row. It shows texts, abnormality icons and two
 * masked images from the profile model, and sends three click actions to the detail listener.
 */
public class RectProfileItemBinding extends ProfileDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ProfileImageOne, 17);
        sViewsWithIds.put(R.id.ProfileImageTwo, 18);
    }

    public final ImageView avatarImage;

    public final ImageView iconImage;

    public final ConstraintLayout container;

    public final LinearLayout detailLayout;

    public final ImageView checkImage;

    public final ImageView badgeImage;

    public final ImageView arrowImage;

    public final View.OnClickListener firstClickListener;

    public final View.OnClickListener secondClickListener;

    public final View.OnClickListener thirdClickListener;

    public long mDirtyFlags = -1L;

    public RectProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the bindings array, slots 0 to 18. Slots 17 and 18 are the two id-only
        // views registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public RectProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so onFieldChange always returns false and updates
        // come only through the setters.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[18]
                , (android.view.View) bindings[17]
                , (me.obteno.io.common.view.IRectProfileView) bindings[15]
                , (me.obteno.io.common.view.IRectProfileView) bindings[16]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[10]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[12]
                , (me.obteno.io.custom.view.IOTextView) bindings[9]
                , (me.obteno.io.custom.view.IOTextView) bindings[11]
                , (me.obteno.io.custom.view.IOTextView) bindings[13]
                );
        this.avatarOne.setTag(null);
        this.avatarTwo.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[14];
        this.detailLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.checkImage = (android.widget.ImageView) bindings[5];
        this.checkImage.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[6];
        this.iconImage.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[7];
        this.badgeImage.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[8];
        this.arrowImage.setTag(null);
        this.nameText.setTag(null);
        this.breakTimeView.setTag(null);
        this.earlyView.setTag(null);
        this.lateView.setTag(null);
        this.memoView.setTag(null);
        this.scheduleTimeRangeView.setTag(null);
        this.workplaceView.setTag(null);
        this.stayView.setTag(null);
        setRootTag(root);
        // The ids here select the actions in onClickCallback: 1 = showDetail (on the container), 2
        // = showEarlyLeaves (on the early text), 3 = hide (on the detail layout).
        this.firstClickListener = new ClickListeners(this, 1);
        this.secondClickListener = new ClickListeners(this, 2);
        this.thirdClickListener = new ClickListeners(this, 3);
        invalidateAll();
    }

    /**
     * The fields are read at click time, so a click always acts on the current model and listener.
     * Both must be non-null or the click does nothing.
     */
    @Override
    public final void onClick(int clickId, View view) {
        switch(clickId) {
            case 1: {
                // localize variables for thread safety
                // detailViewModel
                app.callbacks.ContentListener detailViewModel = mDetailViewModel;
                // detailViewModel != null
                boolean detailViewModelJavaLangObjectNull = false;
                // profileModel
                me.obteno.io.architecture.common.view.AttendanceDisplayItem profileModel = mProfileModel;
                // profileModel != null
                boolean profileModelJavaLangObjectNull = false;



                detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                profileModelJavaLangObjectNull = (profileModel) != (null);
                if ((detailViewModelJavaLangObjectNull) && (profileModelJavaLangObjectNull)) {




                    detailViewModel.showDetail(profileModel.getRecord());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // detailViewModel
                app.callbacks.ContentListener detailViewModel = mDetailViewModel;
                // detailViewModel != null
                boolean detailViewModelJavaLangObjectNull = false;
                // profileModel
                me.obteno.io.architecture.common.view.AttendanceDisplayItem profileModel = mProfileModel;
                // profileModel != null
                boolean profileModelJavaLangObjectNull = false;



                detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                profileModelJavaLangObjectNull = (profileModel) != (null);
                if ((detailViewModelJavaLangObjectNull) && (profileModelJavaLangObjectNull)) {




                    detailViewModel.showEarlyLeaves(profileModel.getRecord());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // detailViewModel
                app.callbacks.ContentListener detailViewModel = mDetailViewModel;
                // detailViewModel != null
                boolean detailViewModelJavaLangObjectNull = false;
                // profileModel
                me.obteno.io.architecture.common.view.AttendanceDisplayItem profileModel = mProfileModel;
                // profileModel != null
                boolean profileModelJavaLangObjectNull = false;



                detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                profileModelJavaLangObjectNull = (profileModel) != (null);
                if ((detailViewModelJavaLangObjectNull) && (profileModelJavaLangObjectNull)) {




                    detailViewModel.hide(profileModel.getRecord());
                }
                break;
            }
        }
    }

    /**
     * Dirty bits used here: 0x1 = profile model set, 0x2 = detail listener set, 0x4 = full
     * invalidate. 0x5 covers every model-driven view. Setting only the listener (0x2) updates no
     * views, because click handlers read it when the click happens.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileModelAttMaskedImage = null;
        me.obteno.io.architecture.common.view.AttendanceDisplayItem profileModel = mProfileModel;
        boolean profileModelIsAbnormalAco = false;
        boolean profileModelIsRekognitionNeeded = false;
        java.lang.String profileModelEarlyText = null;
        int colorColorResId = 0;
        boolean profileModelIsAbnormalQwa = false;
        boolean profileModelIsStayShown = false;
        android.text.SpannableStringBuilder profileModelScheduleText = null;
        boolean profileModelIsAbnormalNsa = false;
        java.lang.String profileModelScheduleTimeRange = null;
        java.lang.String profileModelBreakTimeText = null;
        java.lang.String profileModelMemo = null;
        boolean profileModelIsAbnormalMod = false;
        java.lang.String profileModelRectProfileImage = null;
        java.lang.String stayTextStayText = null;
        java.lang.String profileModelLateText = null;
        boolean profileModelIsAbnormalTwa = false;
        android.text.Spanned profileModelWorkplaceText1 = null;
        int profileModelTitleResAndroidxDatabindingViewDataBindingSafeUnboxColor = 0;
        java.lang.Integer profileModelTitleRes = null;

        if ((dirtyFlags & 0x5L) != 0) {


                if (profileModel != null) {
                    // read profileModel.isAbnormalAco
                    profileModelIsAbnormalAco = profileModel.isAbnormalAco();
                    // read profileModel.earlyText
                    profileModelEarlyText = profileModel.getEarlyText();
                    // read profileModel.workplaceText
                    profileModelWorkplaceText1 = profileModel.getWorkplaceText();
                    // read profileModel.isAbnormalQwa
                    profileModelIsAbnormalQwa = profileModel.isAbnormalQwa();
                    // read profileModel.isAbnormalMod
                    profileModelIsAbnormalMod = profileModel.isAbnormalMod();
                    // read profileModel.isAbnormalNsa
                    profileModelIsAbnormalNsa = profileModel.isAbnormalNsa();
                    // read profileModel.breakTimeText
                    profileModelBreakTimeText = profileModel.getBreakTimeText();
                    // read profileModel.memo
                    profileModelMemo = profileModel.getMemo();
                    // read profileModel.scheduleText
                    profileModelScheduleText = profileModel.getScheduleText();
                    // read profileModel.scheduleTimeRange
                    profileModelScheduleTimeRange = profileModel.getScheduleTimeRange();
                    // read profileModel.stayText
                    stayTextStayText = profileModel.getStayText();
                    // read profileModel.quitMaskedImage
                    profileModelRectProfileImage = profileModel.getQuitMaskedImage();
                    // read profileModel.lateText
                    profileModelLateText = profileModel.getLateText();
                    // read profileModel.isRekognitionNeeded
                    profileModelIsRekognitionNeeded = profileModel.isRekognitionNeeded();
                    // read profileModel.isAbnormalTwa
                    profileModelIsAbnormalTwa = profileModel.isAbnormalTwa();
                    // read profileModel.isStayShown
                    profileModelIsStayShown = profileModel.isStayShown();
                    // read profileModel.attMaskedImage
                    profileModelAttMaskedImage = profileModel.getAttMaskedImage();
                }


                // read !profileModel.isRekognitionNeeded
                profileModelIsRekognitionNeeded = !profileModelIsRekognitionNeeded;
        }

        boolean profileModelJavaLangObjectNull = false;
        if ((dirtyFlags & 0x5L) != 0) {



                // read profileModel != null
                profileModelJavaLangObjectNull = (profileModel) != (null);
                // 0x8 and 0x10 are local-only bits, never stored in mDirtyFlags. 0x10 means "model
                // present, read the title color" and 0x8 means "model absent".
                if((dirtyFlags & 0x5L) != 0) {
                    if(profileModelJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // With a model, the name color comes from its title resource. safeUnbox turns a null
        // titleRes into 0 before the lookup.
        if ((dirtyFlags & 0x10L) != 0) {

                if (profileModel != null) {
                    // read profileModel.titleRes
                    profileModelTitleRes = profileModel.getTitleRes();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(profileModel.titleRes)
                profileModelTitleResAndroidxDatabindingViewDataBindingSafeUnboxColor = androidx.databinding.ViewDataBinding.safeUnbox(profileModelTitleRes);


                // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(profileModel.titleRes))
                colorColorResId = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), profileModelTitleResAndroidxDatabindingViewDataBindingSafeUnboxColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // without a profile the name falls back to the default text color
            if (!profileModelJavaLangObjectNull) {
                colorColorResId = getColorFromResource(nameText, R.color.defaultTextColor);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRectProfileImage(this.avatarOne, profileModelAttMaskedImage);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRectProfileImage(this.avatarTwo, profileModelRectProfileImage);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.detailLayout, profileModelIsRekognitionNeeded);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.avatarImage, profileModelIsAbnormalTwa);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.checkImage, profileModelIsAbnormalNsa);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.iconImage, profileModelIsAbnormalQwa);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.badgeImage, profileModelIsAbnormalMod);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.arrowImage, profileModelIsAbnormalAco);
            // Runs before setText and the visibility call, so the color is in place whenever the
            // name is shown.
            nameText.setTextColor(colorColorResId);
            TextViewBindingAdapter.setText(this.nameText, profileModelScheduleText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameText, profileModelScheduleText);
            TextViewBindingAdapter.setText(this.breakTimeView, profileModelBreakTimeText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.breakTimeView, profileModelBreakTimeText);
            TextViewBindingAdapter.setText(this.earlyView, profileModelEarlyText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.earlyView, profileModelEarlyText);
            TextViewBindingAdapter.setText(this.lateView, profileModelLateText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.lateView, profileModelLateText);
            TextViewBindingAdapter.setText(this.memoView, profileModelMemo);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.memoView, profileModelMemo);
            TextViewBindingAdapter.setText(this.scheduleTimeRangeView, profileModelScheduleTimeRange);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.scheduleTimeRangeView, profileModelScheduleTimeRange);
            TextViewBindingAdapter.setText(this.workplaceView, profileModelWorkplaceText1);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.workplaceView, profileModelWorkplaceText1);
            TextViewBindingAdapter.setText(this.stayView, stayTextStayText);
            // Unlike the other texts, the stay view's visibility follows isStayShown, not whether
            // its text is empty.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.stayView, profileModelIsStayShown);
        }
        // Click listeners are attached only on a full invalidate. They do not depend on the model.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(firstClickListener);
            this.detailLayout.setOnClickListener(thirdClickListener);
            this.earlyView.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || (mDirtyFlags != 0)
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4. Because 0x5 also matches 0x4, all blocks run on a full invalidate.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 25 and 27 are the generated ids of the profile model and detail listener. They must
        // match the ids passed to notifyPropertyChanged in the setters.
        switch(variableId) {
            case 25 :
                setProfileModel((me.obteno.io.architecture.common.view.AttendanceDisplayItem) variable);
                return true;
            case 27 :
                setDetailViewModel((app.callbacks.ContentListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setProfileModel(me.obteno.io.architecture.common.view.AttendanceDisplayItem ProfileModel) {
        this.mProfileModel = ProfileModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setDetailViewModel(app.callbacks.ContentListener DetailViewModel) {
        this.mDetailViewModel = DetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
