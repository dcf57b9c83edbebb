/*
 * Binds one AttendanceDisplayItem (profileDetail) and a ContentListener (teamSummary) onto a fixed
 * layout of two profile images, five icons and ten text views. The setters store a variable, set a
 * dirty bit and schedule a rebind. executeBindings then takes and clears the bits under the object
 * lock and reads every value from the item in one pass. It falls back to default icons and colours
 * when the item is null, then writes all the views together. Click listeners are attached on the
 * full-invalidate pass and route through onClick to the listener, using whichever item is set at
 * click time.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.ContentListener;
import me.obteno.io.architecture.common.view.AttendanceDisplayItem;
import me.obteno.io.architecture.kotlin.QwaDetailListAdapterKt;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOTextView;

public class AddressDetailBinding extends RectProfileBinding implements ClickListeners.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the three views that are located by id rather than by binding tag, with their slots in
     * the bindings array; slots 19, 20 and 21 must match the casts passed to the superclass
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.contentLayout, 20);
        sViewsWithIds.put(R.id.barrier, 21);
    }

    public final ConstraintLayout rootLayout;
    public final LinearLayout containerLayout;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    /**
     * Each listener is created once in the constructor and carries the source id that onClick
     * switches on.
     */
    public final View.OnClickListener detailClickListener;
    public final View.OnClickListener actionClickListener;
    public final View.OnClickListener containerClickListener;
    // 0x1: profileDetail changed, 0x2: teamSummary changed, 0x4: invalidate all
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into a 22-slot array, one slot per tagged or id-listed
     * view, which the other constructor unpacks by index.
     */
    public AddressDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }

    public AddressDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are positional: the superclass receives the shared views in its own parameter
        // order, so changing the layout's tags or sViewsWithIds needs the same change here. The 0
        // is the count of observed fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, view, 0, (LinearLayout) bindings[20], (View) bindings[19], (IRectProfileView) bindings[17], (IRectProfileView) bindings[18], (IOTextView) bindings[1], (IOTextView) bindings[13], (IOTextView) bindings[3], (IOTextView) bindings[2], (IOTextView) bindings[14], (IOTextView) bindings[9], (IOTextView) bindings[11], (IOTextView) bindings[15], (IOTextView) bindings[10], (IOTextView) bindings[12], (Barrier) bindings[21]);

        // Clears the binding tags that mapBindings used to find each view; setRootTag then marks
        // the root view so this binding can be looked up from it.
        profileOne.setTag(null);
        profileTwo.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        containerLayout = (LinearLayout) bindings[16];
        containerLayout.setTag(null);
        firstIcon = (ImageView) bindings[4];
        firstIcon.setTag(null);
        secondIcon = (ImageView) bindings[5];
        secondIcon.setTag(null);
        thirdIcon = (ImageView) bindings[6];
        thirdIcon.setTag(null);
        fourthIcon = (ImageView) bindings[7];
        fourthIcon.setTag(null);
        fifthIcon = (ImageView) bindings[8];
        fifthIcon.setTag(null);
        nameOne.setTag(null);
        nameTwo.setTag(null);
        textOne.setTag(null);
        textTwo.setTag(null);
        textThree.setTag(null);
        textFour.setTag(null);
        textFive.setTag(null);
        textSix.setTag(null);
        textSeven.setTag(null);
        textEight.setTag(null);
        setRootTag(view);

        // listeners
        detailClickListener = new ClickListeners(this, 1);
        // Source ids 1, 2 and 3 are what onClick switches on: 1 is attached to rootLayout, 2 to
        // textOne and 3 to containerLayout in executeBindings.
        actionClickListener = new ClickListeners(this, 2);
        containerClickListener = new ClickListeners(this, 3);

        // Replaces the initial all-ones flag value with the full-invalidate bit 0x4 and schedules
        // the first bind, which is also the pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // 25 and 27 are the variable ids for the item and the listener. Returning false for any
        // other id tells the caller that this layout has no such variable, and an object of the
        // wrong type fails the cast with ClassCastException.
        switch (localFieldId) {
            case 25:
                setProfileDetail((AttendanceDisplayItem) variable);
                return true;
            case 27:
                setTeamSummary((ContentListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setProfileDetail(AttendanceDisplayItem ProfileDetail) {
        // The bit is set under the same lock that executeBindings uses to take and clear flags, so
        // a change made while a bind is running is kept for the next pass instead of being lost.
        this.profileDetail = ProfileDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 25 and schedules executeBindings rather than binding at
        // once, so several setter calls in a row lead to a single pass.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setTeamSummary(ContentListener TeamSummary) {
        // The listener is read by onClick at click time, not in executeBindings, so storing it
        // here is what makes a new listener take effect.
        this.teamSummary = TeamSummary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Each branch copies both fields to locals and does nothing unless both are set; the
        // listener receives the item's getItem() value, not the display item itself.
        switch (sourceId) {
            case 1:
                AttendanceDisplayItem profileDetail2 = profileDetail;
                ContentListener teamSummary2 = teamSummary;

                if (teamSummary2 != null && profileDetail2 != null) {
                    // Source 1, a click on rootLayout, reports the item as hidden.
                    teamSummary2.onContentHidden(profileDetail2.getItem());
                }

                return;

            case 2:
                AttendanceDisplayItem detail = profileDetail;
                ContentListener team = teamSummary;

                if (team != null && detail != null) {
                    // Source 2, a click on textOne, reports the item as shown.
                    team.onContentShown(detail.getItem());
                }

                return;

            case 3:
                AttendanceDisplayItem profileDetail1 = profileDetail;
                ContentListener teamSummary1 = teamSummary;

                if (teamSummary1 != null && profileDetail1 != null) {
                    // Source 3, a click on containerLayout, reports the item as changed.
                    teamSummary1.onContentChanged(profileDetail1.getItem());
                }

                return;

            default:
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean secondIconVisible;
        SpannableStringBuilder nameOneText;
        boolean hasDetail;
        String textEightText;
        boolean thirdIconVisible;
        boolean fourthIconVisible;
        boolean textEightVisible;
        String textSixText;
        boolean textSixVisible;
        String textSevenText;
        String firstProfileImage;
        String secondProfileImage;
        boolean containerVisible;
        boolean firstIconVisible;
        String nameTwoText;
        boolean textSevenVisible;
        boolean fifthIconVisible;
        String textOneText;
        boolean textThreeSingleLine;
        String textTwoText;
        String textThreeText;
        String textFourText;
        Spanned textFiveText;

        // Snapshots and clears the flags under the lock. Every later test uses this local copy,
        // which is extended with derived bits below without touching the field.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        AttendanceDisplayItem detail = profileDetail;
        // 0x5 means profileDetail changed (0x1) or full invalidate (0x4); either one re-reads
        // every value from the item.
        long profileDirty = dirtyFlags & 0x5L;
        if (profileDirty != 0L) {
            if (detail != null) {
                textFiveText = detail.getTextFiveText();
                secondIconVisible = detail.isSecondIconVisible();
                textThreeText = detail.getTextThreeText();
                nameOneText = detail.getNameOneText();
                textFourText = detail.getTextFourText();
                textSixText = detail.getTextSixText();
                secondProfileImage = detail.getSecondProfileImage();
                containerVisible = detail.isContainerVisible();
                firstIconVisible = detail.isFirstIconVisible();
                textSixVisible = detail.isTextSixVisible();
                textSevenVisible = detail.isTextSevenVisible();
                textSevenText = detail.getTextSevenText();
                textThreeSingleLine = detail.isTextThreeSingleLine();
                fifthIconVisible = detail.isFifthIconVisible();
                textOneText = detail.getTextOneText();
                textEightText = detail.getTextEightText();
                thirdIconVisible = detail.isThirdIconVisible();
                fourthIconVisible = detail.isFourthIconVisible();
                nameTwoText = detail.getNameTwoText();
                textEightVisible = detail.isTextEightVisible();
                textTwoText = detail.getTextTwoText();
                firstProfileImage = detail.getFirstProfileImage();
            } else {
                textFiveText = null;
                secondIconVisible = false;
                textThreeText = null;
                nameOneText = null;
                textFourText = null;
                textSixText = null;
                secondProfileImage = null;
                containerVisible = false;
                firstIconVisible = false;
                textSixVisible = false;
                textSevenVisible = false;
                textSevenText = null;
                textThreeSingleLine = false;
                fifthIconVisible = false;
                textOneText = null;
                textEightText = null;
                thirdIconVisible = false;
                fourthIconVisible = false;
                nameTwoText = null;
                textEightVisible = false;
                textTwoText = null;
                firstProfileImage = null;
            }

            hasDetail = detail != null;
            if (profileDirty != 0L) {
                // Adds derived bits to the local copy so that later steps know which source to
                // use. With an item, 0x1555550 sets 0x10, 0x40, 0x100, 0x400, 0x1000, 0x4000,
                // 0x10000, 0x40000, 0x100000, 0x400000 and 0x1000000, which enable the item-based
                // icon and colour lookups below. Without an item, 0xAAAAA8 sets the interleaved
                // bits from 0x8 to 0x800000, which none of those lookups test, so they all take
                // their else branches.
                dirtyFlags |= hasDetail ? 0x1555550L : 0xAAAAA8L;
            }
        } else {
            // No relevant change, so every value stays at its default and the write block below is
            // skipped because profileDirty is zero.
            textThreeSingleLine = false;
            fifthIconVisible = false;
            textOneText = null;
            secondProfileImage = null;
            containerVisible = false;
            firstIconVisible = false;
            nameTwoText = null;
            textTwoText = null;
            thirdIconVisible = false;
            fourthIconVisible = false;
            firstProfileImage = null;
            secondIconVisible = false;
            textThreeText = null;
            nameOneText = null;
            textFourText = null;
            textSevenVisible = false;
            textSevenText = null;
            textSixVisible = false;
            textSixText = null;
            textFiveText = null;
            hasDetail = false;
            textEightText = null;
            textEightVisible = false;
        }

        Drawable textThreeDrawable;
        // Example: a non-null item has set 0x100 above, so getTextThreeIcon() is read. safeUnbox
        // turns a null Integer into 0, and the resource id is resolved against the root view's
        // context.
        if ((dirtyFlags & 0x100L) != 0L) {
            int iconRes = ViewDataBinding.safeUnbox(detail != null ? detail.getTextThreeIcon() : null);
            textThreeDrawable = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
        } else {
            textThreeDrawable = null;
        }

        int textEightColor;
        // Bit 0x1000 comes from the with-item mask, so the colour resource id is taken from
        // getTextEightColor() and resolved to a colour value.
        if ((dirtyFlags & 0x1000L) != 0L) {
            int colorRes = ViewDataBinding.safeUnbox(detail != null ? detail.getTextEightColor() : null);
            textEightColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
        } else {
            textEightColor = 0;
        }

        Drawable textSevenDrawable;
        // Same pattern as above for the textSeven icon, gated by the with-item bit 0x40.
        if ((dirtyFlags & 0x40L) != 0L) {
            int iconRes = ViewDataBinding.safeUnbox(detail != null ? detail.getTextSevenIcon() : null);
            textSevenDrawable = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
        } else {
            textSevenDrawable = null;
        }

        int nameOneColor;
        // The nameOne colour is gated by the with-item bit 0x100000.
        if ((dirtyFlags & 0x100000L) != 0L) {
            int colorRes = ViewDataBinding.safeUnbox(detail != null ? detail.getNameOneColor() : null);
            nameOneColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
        } else {
            nameOneColor = 0;
        }

        Drawable nameTwoDrawable;
        // The nameTwo icon is gated by the with-item bit 0x10.
        if ((dirtyFlags & 0x10L) != 0L) {
            int iconRes = ViewDataBinding.safeUnbox(detail != null ? detail.getNameTwoIcon() : null);
            nameTwoDrawable = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
        } else {
            nameTwoDrawable = null;
        }

        Drawable textFourDrawable;
        // The textFour icon is gated by the with-item bit 0x10000.
        if ((dirtyFlags & 0x10000L) != 0L) {
            int iconRes = ViewDataBinding.safeUnbox(detail != null ? detail.getTextFourIcon() : null);
            textFourDrawable = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
        } else {
            textFourDrawable = null;
        }

        Drawable textFiveDrawable;
        // The textFive icon is gated by the with-item bit 0x40000.
        if ((dirtyFlags & 0x40000L) != 0L) {
            int iconRes = ViewDataBinding.safeUnbox(detail != null ? detail.getTextFiveIcon() : null);
            textFiveDrawable = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
        } else {
            textFiveDrawable = null;
        }

        int textColor;
        // 0x1404400 combines four with-item bits (0x400, 0x4000, 0x400000 and 0x1000000). The
        // shared text colour is therefore resolved once whenever an item is present and reused for
        // nameTwo, textThree, textFour and textFive.
        if ((dirtyFlags & 0x1404400L) != 0L) {
            int colorRes = ViewDataBinding.safeUnbox(detail != null ? detail.getTextColor() : null);
            textColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
        } else {
            textColor = 0;
        }

        // Recomputed from the extended copy; the derived bits all lie above 0x4, so the result
        // equals the earlier value.
        profileDirty = dirtyFlags & 0x5L;
        int textFiveColor;
        int textFourColor;
        int textThreeColor;
        if (profileDirty != 0L) {
            // without a detail item the views fall back to default icons and colors
            if (!hasDetail) {
                nameTwoDrawable = AppCompatResources.getDrawable(nameTwo.getContext(), R.drawable.nameTwoIcon);
            }

            if (!hasDetail) {
                textSevenDrawable = AppCompatResources.getDrawable(textSeven.getContext(), R.drawable.textSevenIcon);
            }

            if (!hasDetail) {
                textThreeDrawable = AppCompatResources.getDrawable(textThree.getContext(), R.drawable.textThreeIcon);
            }

            // With an item, textFour uses the shared item colour; without one it uses the
            // defaultText colour resource, resolved through the view's own context.
            textFourColor = hasDetail ? textColor : ViewDataBinding.getColorFromResource(textFour, R.color.defaultText);

            if (!hasDetail) {
                textEightColor = ViewDataBinding.getColorFromResource(textEight, R.color.textEight);
            }

            // Same choice for textThree: the shared item colour, or the defaultText resource.
            textThreeColor = hasDetail ? textColor : ViewDataBinding.getColorFromResource(textThree, R.color.defaultText);

            if (!hasDetail) {
                textFourDrawable = AppCompatResources.getDrawable(textFour.getContext(), R.drawable.textFourIcon);
            }

            if (!hasDetail) {
                textFiveDrawable = AppCompatResources.getDrawable(textFive.getContext(), R.drawable.textFiveIcon);
            }

            if (!hasDetail) {
                nameOneColor = ViewDataBinding.getColorFromResource(nameOne, R.color.nameOne);
            }

            // Same choice for textFive: the shared item colour, or the defaultText resource.
            textFiveColor = hasDetail ? textColor : ViewDataBinding.getColorFromResource(textFive, R.color.defaultText);

            if (!hasDetail) {
                // Without an item, textColor would still be 0 here, so it takes the defaultText
                // colour; nameTwo is written with this variable below.
                textColor = ViewDataBinding.getColorFromResource(nameTwo, R.color.defaultText);
            }
        } else {
            // These defaults never reach a view, because the write block below also requires
            // profileDirty.
            nameOneColor = 0;
            nameTwoDrawable = null;
            textColor = 0;
            textThreeColor = 0;
            textFourColor = 0;
            textFiveColor = 0;
            textEightColor = 0;
            textThreeDrawable = null;
            textFourDrawable = null;
            textFiveDrawable = null;
            textSevenDrawable = null;
        }

        // Writes every view in one block, so an item change refreshes all of them together. The
        // text views from nameOne to textFive pass their own text to setVisibleIfNotEmpty, while
        // textSix, textSeven, textEight, the container and the icons follow the item's boolean
        // flags through setVisibleOrGone.
        if (profileDirty != 0L) {
            QwaDetailListAdapterKt.setRectProfileImage(profileOne, firstProfileImage);
            QwaDetailListAdapterKt.setRectProfileImage(profileTwo, secondProfileImage);
            QwaDetailListAdapterKt.setVisibleOrGone(containerLayout, containerVisible);
            QwaDetailListAdapterKt.setVisibleOrGone(firstIcon, firstIconVisible);
            QwaDetailListAdapterKt.setVisibleOrGone(secondIcon, secondIconVisible);
            QwaDetailListAdapterKt.setVisibleOrGone(thirdIcon, thirdIconVisible);
            QwaDetailListAdapterKt.setVisibleOrGone(fourthIcon, fourthIconVisible);
            QwaDetailListAdapterKt.setVisibleOrGone(fifthIcon, fifthIconVisible);
            nameOne.setTextColor(nameOneColor);
            TextViewBindingAdapter.setText(nameOne, nameOneText);
            QwaDetailListAdapterKt.setVisibleIfNotEmpty(nameOne, nameOneText);
            TextViewBindingAdapter.setDrawableStart(nameTwo, nameTwoDrawable);
            TextViewBindingAdapter.setText(nameTwo, nameTwoText);
            nameTwo.setTextColor(textColor);
            QwaDetailListAdapterKt.setVisibleIfNotEmpty(nameTwo, nameTwoText);
            TextViewBindingAdapter.setText(textOne, textOneText);
            QwaDetailListAdapterKt.setVisibleIfNotEmpty(textOne, textOneText);
            TextViewBindingAdapter.setText(textTwo, textTwoText);
            QwaDetailListAdapterKt.setVisibleIfNotEmpty(textTwo, textTwoText);
            TextViewBindingAdapter.setText(textThree, textThreeText);
            textThree.setTextColor(textThreeColor);
            TextViewBindingAdapter.setDrawableStart(textThree, textThreeDrawable);
            QwaDetailListAdapterKt.setVisibleIfNotEmpty(textThree, textThreeText);
            // Without an item this is false, so textThree is no longer held to a single line.
            textThree.setSingleLine(textThreeSingleLine);
            TextViewBindingAdapter.setDrawableStart(textFour, textFourDrawable);
            TextViewBindingAdapter.setText(textFour, textFourText);
            textFour.setTextColor(textFourColor);
            QwaDetailListAdapterKt.setVisibleIfNotEmpty(textFour, textFourText);
            TextViewBindingAdapter.setDrawableStart(textFive, textFiveDrawable);
            TextViewBindingAdapter.setText(textFive, textFiveText);
            textFive.setTextColor(textFiveColor);
            QwaDetailListAdapterKt.setVisibleIfNotEmpty(textFive, textFiveText);
            TextViewBindingAdapter.setText(textSix, textSixText);
            QwaDetailListAdapterKt.setVisibleOrGone(textSix, textSixVisible);
            TextViewBindingAdapter.setDrawableStart(textSeven, textSevenDrawable);
            TextViewBindingAdapter.setText(textSeven, textSevenText);
            QwaDetailListAdapterKt.setVisibleOrGone(textSeven, textSevenVisible);
            textEight.setTextColor(textEightColor);
            TextViewBindingAdapter.setText(textEight, textEightText);
            QwaDetailListAdapterKt.setVisibleOrGone(textEight, textEightVisible);
        }

        // Listeners are attached on a full-invalidate pass, such as the first one scheduled by the
        // constructor. They need no refresh when the item or listener changes, because onClick
        // reads the current fields.
        if ((dirtyFlags & 0x4L) != 0L) {
            rootLayout.setOnClickListener(detailClickListener);
            containerLayout.setOnClickListener(containerClickListener);
            textOne.setOnClickListener(actionClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter or invalidate bit is waiting for executeBindings, which resets
            // the field to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x4 bit alone makes executeBindings re-read the
            // item and reattach listeners, which covers any other pending bit.
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }
}
