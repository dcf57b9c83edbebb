/*
 * Fills a ranking row from a TargetRankLegacy and a TAMLeaderRankViewModel. setRank marks bit 0x1,
 * setViewModel 0x2 and invalidateAll 0x4. executeBindings rewrites texts, colours, icons and
 * visibilities only when 0x1 or 0x4 is set, but it re-evaluates the groupRank visibility on any of
 * the three. While it works it sets further high bits in its local copy of the flags, and three of
 * them steer later steps: 0x8 for an empty retailer logo, 0x400000 for a granted value view and
 * 0x100000 for a shown group rank. A click on the item layout hands the current rank to the view
 * model's updateRank.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.text.AppUtils;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.TargetData;
import me.obteno.io.net.data.TargetRankLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;

public class TargetRankItemBinding2 extends TargetRankItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three views found by id rather than by binding tag to slots 14 to 16, after the tagged
     * slots 0 to 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Its initial value is replaced by invalidateAll in the constructor; it is accessed only under
     * this binding's monitor.
     */
    public long mDirtyFlags = -1L;
    public final Group groupRank;
    public final LinearLayout rankLayout;
    // The row's views by the names this binding uses, from their slots (the abstract binding holds
    // the same views under other names).
    public final LinearLayout rootLayout;
    public final ConstraintLayout itemLayout;
    public final IOTextView rankView;
    public final IOTextView rateView;
    public final IProfileView profileView;
    public final IOTextView nameView;
    public final IOTextView descView;
    public final IOTextView descMoreView;
    public final IOTextView targetView;
    public final ImageView targetLogoView;
    public final IOTextView retailerNameView;
    public final IOTextView achieveView;
    public final View.OnClickListener mCallback;

    static {
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.extra_text, 15);
        sViewsWithIds.put(R.id.title_text, 16);
    }

    public TargetRankItemBinding2(DataBindingComponent bindingComponent, View root) {
        // There are 17 slots: 0 to 13 come from binding tags and 14 to 16 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public TargetRankItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the shared views to the abstract binding in its own parameter order; slots 8 and
        // 13, the rank layout and the group, are kept only in this class.
        super(bindingComponent, root, 0
            , (IOTextView) bindings[12]
            , (IOTextView) bindings[16]
            , (LinearLayout) bindings[0]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[14]
            , (IOTextView) bindings[5]
            , (IProfileView) bindings[4]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[9]
            , (ImageView) bindings[10]
            , (IOTextView) bindings[11]
            , (IOTextView) bindings[15]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.itemLayout = (ConstraintLayout) bindings[1];
        this.rankView = (IOTextView) bindings[2];
        this.rateView = (IOTextView) bindings[3];
        this.profileView = (IProfileView) bindings[4];
        this.nameView = (IOTextView) bindings[5];
        this.descView = (IOTextView) bindings[6];
        this.descMoreView = (IOTextView) bindings[7];
        this.targetView = (IOTextView) bindings[9];
        this.targetLogoView = (ImageView) bindings[10];
        this.retailerNameView = (IOTextView) bindings[11];
        this.achieveView = (IOTextView) bindings[12];
        // Clearing each tagged view's tag removes the marker mapBindings used to find it; the
        // id-mapped views in slots 14 to 16 are left alone.
        this.achieveView.setTag(null);
        this.rootLayout.setTag(null);
        this.descView.setTag(null);
        this.descMoreView.setTag(null);
        this.itemLayout.setTag(null);
        this.groupRank = ((Group) bindings[13]);
        this.groupRank.setTag(null);
        this.rankLayout = ((LinearLayout) bindings[8]);
        this.rankLayout.setTag(null);
        this.nameView.setTag(null);
        this.profileView.setTag(null);
        this.rankView.setTag(null);
        this.rateView.setTag(null);
        this.retailerNameView.setTag(null);
        this.targetLogoView.setTag(null);
        this.targetView.setTag(null);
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
        TargetRankLegacy rank = this.mRank;
        TAMLeaderRankViewModel viewModel = this.mViewModel;
        // Bit 0x1 or 0x4 means the rank was replaced or everything was invalidated.
        long rankChanged = dirtyFlags & 0x5L;
        Drawable background;
        int descVisibility;
        String achieveText;
        int textColor;
        int descMoreVisibility;
        String targetText;
        String retailerLogo;
        int logoVisibility;
        Drawable descIcon;
        int rankLayoutVisibility;
        String name;
        boolean hasRetailerLogo;
        String descMore;
        String rankText;
        String desc;
        int profileVisibility;
        String retailerName;
        String rate;
        if (rankChanged != 0L) {
            float target;
            boolean workPlaceRank;
            float achieve;
            boolean userRank;
            int descDrawable;
            int colorText;
            int bgDrawable;
            if (rank != null) {
                rate = rank.getRate();
                target = rank.TARGET;
                workPlaceRank = rank.isWorkPlaceRank();
                descDrawable = rank.getDescDrawable();
                achieve = rank.ACHIEVE;
                desc = rank.getDesc();
                retailerName = rank.RETAILER_NAME;
                rankText = rank.getRank();
                retailerLogo = rank.RETAILER_LOGO;
                descMore = rank.getDescMore();
                userRank = rank.isUserRank();
                colorText = rank.getColorText();
                bgDrawable = rank.getBgDrawable();
                name = rank.getName();
            } else {
                // A null rank leaves resource ids at 0. The ContextCompat lookups below are
                // skipped for id 0.
                target = 0.0F;
                achieve = 0.0F;
                bgDrawable = 0;
                name = null;
                workPlaceRank = false;
                desc = null;
                retailerName = null;
                rankText = null;
                retailerLogo = null;
                descDrawable = 0;
                colorText = 0;
                rate = null;
                descMore = null;
                userRank = false;
            }
            // The high bits set in this block record branch outcomes in the local copy only; they
            // never reach mDirtyFlags, which was already cleared above.
            if (rankChanged != 0L) {
                dirtyFlags |= workPlaceRank ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= userRank ? 0x4000L : 0x2000L;
            }
            // For a target of 1500.0f, String.valueOf gives "1500.0", and that string is what
            // formatNumberString receives; a null rank gives "0.0", so the target and achieve
            // texts are still set.
            String targetValue = String.valueOf(target);
            rankLayoutVisibility = workPlaceRank ? View.VISIBLE : View.GONE;
            descIcon = descDrawable != 0 ? ContextCompat.getDrawable(getRoot().getContext(), descDrawable) : null;
            String achieveValue = String.valueOf(achieve);
            boolean descEmpty = TextUtils.isEmpty(desc);
            boolean logoEmpty = TextUtils.isEmpty(retailerLogo);
            boolean descMoreEmpty = TextUtils.isEmpty(descMore);
            profileVisibility = userRank ? View.VISIBLE : View.GONE;
            // A zero colour id gives the int 0, which setTextColor later draws as fully
            // transparent text in both rankView and rateView.
            textColor = colorText != 0 ? ContextCompat.getColor(getRoot().getContext(), colorText) : 0;
            background = bgDrawable != 0 ? ContextCompat.getDrawable(getRoot().getContext(), bgDrawable) : null;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= logoEmpty ? 0x40L : 0x20L;
            }
            targetText = AppUtils.formatNumberString(targetValue);
            achieveText = AppUtils.formatNumberString(achieveValue);
            hasRetailerLogo = !logoEmpty;
            // The logo view shows only when the logo string is non-empty.
            logoVisibility = logoEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= !descEmpty ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (!logoEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    // Bit 0x8, an empty logo, is the bit the retailer name check below tests.
                    dirtyFlags |= 0x8L;
                }
            }
            dirtyFlags = (dirtyFlags & 0x5L) != 0L ? dirtyFlags | (!descMoreEmpty ? 0x40000L : 0x20000L) : dirtyFlags;
            // Both description lines are shown only when their own text is non-empty.
            descVisibility = !descEmpty ? View.VISIBLE : View.GONE;
            descMoreVisibility = !descMoreEmpty ? View.VISIBLE : View.GONE;
        } else {
            descVisibility = 0;
            rate = null;
            background = null;
            name = null;
            textColor = 0;
            profileVisibility = 0;
            rankLayoutVisibility = 0;
            achieveText = null;
            desc = null;
            descIcon = null;
            retailerName = null;
            rankText = null;
            descMoreVisibility = 0;
            hasRetailerLogo = false;
            targetText = null;
            retailerLogo = null;
            logoVisibility = 0;
            descMore = null;
        }

        // This branch runs on any of bits 0x1, 0x2 and 0x4, because the group visibility depends
        // on both the rank and the view model.
        long viewModelChanged = dirtyFlags & 0x7L;
        boolean valueViewPermit;
        if (viewModelChanged != 0L) {
            if (viewModel != null) {
                // A null view model counts as no permission, which keeps the group hidden.
                valueViewPermit = viewModel.getValueViewPermit();
            } else {
                valueViewPermit = false;
            }
            if (viewModelChanged != 0L) {
                if (valueViewPermit) {
                    // Bit 0x400000 is what allows the rank's isGroupRank to be read just below.
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            valueViewPermit = false;
        }
        boolean groupRankShown;
        // Reads mRank directly, so a view-model change alone still sees the current rank even
        // though the rank block above was skipped.
        if ((dirtyFlags & 0x400000L) != 0L && rank != null) {
            groupRankShown = rank.isGroupRank();
        } else {
            groupRankShown = false;
        }
        // the retailer name is only read when there is no retailer logo
        boolean hideRetailerName;
        if ((dirtyFlags & 0x8L) != 0L) {
            hideRetailerName = TextUtils.isEmpty(retailerName);
        } else {
            hideRetailerName = false;
        }
        long logoChanged = dirtyFlags & 0x5L;
        int retailerNameVisibility;
        if (logoChanged != 0L) {
            // Example: a rank with a logo hides the name whatever its text; a rank with no logo
            // and an empty name hides it too; only no logo plus a non-empty name shows the name.
            if (hasRetailerLogo) {
                hideRetailerName = true;
            }
            if (logoChanged != 0L) {
                dirtyFlags |= hideRetailerName ? 0x400L : 0x200L;
            }
            retailerNameVisibility = hideRetailerName ? View.GONE : View.VISIBLE;
        } else {
            // With bits 0x1 and 0x4 clear this value is never applied, since the view writes below
            // need one of those bits.
            retailerNameVisibility = 0;
        }
        long groupChanged = dirtyFlags & 0x7L;
        if (groupChanged != 0L) {
            // The group is visible only when all of these hold: the view model grants permission,
            // the rank reports isGroupRank, and the unit type is not "3".
            if (!valueViewPermit) {
                groupRankShown = false;
            }
            if (groupChanged != 0L) {
                if (groupRankShown) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            groupRankShown = false;
        }
        boolean notUnitType3;
        if ((dirtyFlags & 0x100000L) != 0L) {
            TargetData targetData;
            if (viewModel != null) {
                targetData = viewModel.getTargetData();
            } else {
                targetData = null;
            }
            // A null TargetData gives a null unit type, which counts as not "3"; only target data
            // whose UNIT_TYPE equals "3" hides the group at this step.
            notUnitType3 = !"3".equals(targetData != null ? targetData.UNIT_TYPE : null);
        } else {
            notUnitType3 = false;
        }
        long groupVisibilityChanged = dirtyFlags & 0x7L;
        int groupRankVisibility;
        if (groupVisibilityChanged != 0L) {
            // Example: permission true, isGroupRank true and UNIT_TYPE "1" give VISIBLE; the same
            // with UNIT_TYPE "3", or with permission false, give GONE.
            if (!groupRankShown) {
                notUnitType3 = false;
            }
            if (groupVisibilityChanged != 0L) {
                dirtyFlags |= notUnitType3 ? 0x1000L : 0x800L;
            }
            groupRankVisibility = notUnitType3 ? View.VISIBLE : View.GONE;
        } else {
            groupRankVisibility = 0;
        }

        // All rank-driven views are rewritten together; with a null rank the name, description,
        // rank, rate and retailer texts become null, every visibility set here is GONE and the
        // background is null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.achieveView, achieveText);
            ViewBindingAdapter.setBackground(this.rootLayout, background);
            TextViewBindingAdapter.setText(this.descView, desc);
            TextViewBindingAdapter.setDrawableStart(this.descView, descIcon);
            this.descView.setVisibility(descVisibility);
            TextViewBindingAdapter.setText(this.descMoreView, descMore);
            this.descMoreView.setVisibility(descMoreVisibility);
            this.rankLayout.setVisibility(rankLayoutVisibility);
            TextViewBindingAdapter.setText(this.nameView, name);
            this.profileView.setVisibility(profileVisibility);
            // Receives the rank object itself, including null.
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, rank);
            this.rankView.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.rankView, rankText);
            TextViewBindingAdapter.setText(this.rateView, rate);
            this.rateView.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.retailerNameView, retailerName);
            this.retailerNameView.setVisibility(retailerNameVisibility);
            this.targetLogoView.setVisibility(logoVisibility);
            ViewBindingAdaptersKt.loadImageRounded(this.targetLogoView, retailerLogo);
            TextViewBindingAdapter.setText(this.targetView, targetText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidation; onClick reads both variables at click time, so
            // later setters need no new listener.
            this.itemLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the mask 0x7, so a view-model change alone still updates the group.
            this.groupRank.setVisibility(groupRankVisibility);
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
            // A cast throws ClassCastException if id 25 or 54 carries another type; any other id
            // returns false.
            setRank((TargetRankLegacy) variable);
        }
        else if (54 == variableId) {
            setViewModel((TAMLeaderRankViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRank(TargetRankLegacy rank) {
        this.mRank = rank;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TAMLeaderRankViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        TargetRankLegacy rank = this.mRank;
        TAMLeaderRankViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            // The rank passed may be null; with no view model the click does nothing.
            viewModel.updateRank(rank);
        }
    }
}
