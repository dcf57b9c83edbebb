/*
 * Binds a TAMResultViewModel to a results screen: ten LiveData values from the view model feed
 * texts, visibilities, an image, a list and a half-circle progress view, and three fixed click
 * listeners route taps back to the view model. A LiveData change arrives through onFieldChange,
 * whose handler sets that value's bit in mDirtyFlags and asks for a rebind; setViewModel and
 * invalidateAll set bits that every group includes. executeBindings takes a snapshot of the bits
 * and clears them under the lock, re-reads and re-registers only the LiveData groups that are
 * dirty, and then writes only the views tied to those groups. The rank visibilities come from
 * getTargetRank, which is read directly and not observed.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.List;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.tam.leader.result.TAMResultViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.TargetRankLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;

public class TamResultBinding extends databinding.TamResultBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view found by resource id to its slot in the bindings array; slots 23 to 29 are
     * filled from here and slots 0 to 22 by mapBindings from the layout's tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.appBar, 24);
        sViewsWithIds.put(R.id.headerLayout, 25);
        sViewsWithIds.put(R.id.divider, 26);
        sViewsWithIds.put(R.id.frameContainer, 27);
        sViewsWithIds.put(R.id.backgroundImage, 28);
        sViewsWithIds.put(R.id.bodyLayout, 29);
    }
    /**
     * Views held by this class itself; the others reach the superclass constructor below by slot
     * index.
     */
    public final LinearLayout containerLayout;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutBottom;
    public final ImageView iconStart;
    public final IOTextView textSecondary;
    public final ImageView iconEnd;
    public final ImageView iconArrow;
    public final IOTextView textTitle;
    public final ConstraintLayout layoutRank;
    public final ImageView iconRank;
    /**
     * Created once in the constructor and attached by executeBindings only on a full rebind; each
     * one calls back into onClick with its own source id.
     */
    public final View.OnClickListener clickListenerTitle;
    public final View.OnClickListener clickListenerInfo;
    public final View.OnClickListener clickListenerRetry;
    /**
     * One bit per binding group, shared by the change handlers, setViewModel, invalidateAll,
     * hasPendingBindings and executeBindings; every read and write holds the lock on this.
     */
    public long mDirtyFlags;

    public TamResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for 30 views, slots 0 to 29, and passes the array to the
        // constructor below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public TamResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed up is the number of LiveData registration ids, 0 to 9, that
        // executeBindings registers and onFieldChange dispatches on. Each cast reads a fixed slot,
        // so if a view's slot and type stop matching, the cast throws ClassCastException.
        super(bindingComponent, root, 10, (AppBarLayout) bindings[24], (ImageView) bindings[28], (IOTextView) bindings[9], (LinearLayout) bindings[29], (IOTextView) bindings[15], (IOProgressHalfCircle) bindings[16], (LinearLayout) bindings[25], (IProfileView) bindings[3], (View) bindings[26], (RollingTextView) bindings[17], (IRecyclerView) bindings[22], (IOTextView) bindings[10], (ImageView) bindings[11], (IOSubToolBarV2View) bindings[23], (IOTextView) bindings[4], (IOTextView) bindings[21], (View) bindings[19], (FrameLayout) bindings[27], (IOTextView) bindings[12], (IOTextView) bindings[8]);
        // -1 marks everything dirty only until invalidateAll, at the end of the constructor,
        // replaces it with the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Each setTag(null) here and below clears the tag that located the view once the view is
        // held in a field.
        this.titleView.setTag(null);
        this.actionView.setTag(null);
        this.progressView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.layoutTop = (ConstraintLayout) bindings[1];
        this.layoutTop.setTag(null);
        this.layoutBottom = (ConstraintLayout) bindings[13];
        this.layoutBottom.setTag(null);
        this.iconStart = (ImageView) bindings[14];
        this.iconStart.setTag(null);
        this.textSecondary = (IOTextView) bindings[18];
        this.textSecondary.setTag(null);
        this.iconEnd = (ImageView) bindings[2];
        this.iconEnd.setTag(null);
        this.iconArrow = (ImageView) bindings[20];
        this.iconArrow.setTag(null);
        this.textTitle = (IOTextView) bindings[5];
        this.textTitle.setTag(null);
        this.layoutRank = (ConstraintLayout) bindings[6];
        this.layoutRank.setTag(null);
        this.iconRank = (ImageView) bindings[7];
        this.iconRank.setTag(null);
        this.profileView.setTag(null);
        this.dateView.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleView.setTag(null);
        this.shareIcon.setTag(null);
        this.scoreLabelView.setTag(null);
        this.statusView.setTag(null);
        this.bottomDivider.setTag(null);
        this.scoreView.setTag(null);
        this.footerView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // The second argument is the sourceId that onClick switches on: 2 for textTitle, 3 for
        // bottomDivider and 1 for profileView.
        this.clickListenerTitle = new ClickListeners(this, 2);
        this.clickListenerInfo = new ClickListeners(this, 3);
        this.clickListenerRetry = new ClickListeners(this, 1);
        // Called last, so every final field, the listeners included, is assigned before any
        // binding pass reads it.
        invalidateAll();
    }

    private boolean onChangeViewModelLoading(LiveData data, int branch) {
        // Only fieldId 0 marks the bit and returns true; any other fieldId is ignored. Every
        // handler below follows the same rule.
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 3 (8) makes the next pass read getHighlightText and rewrite the three label views.
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration id that executeBindings gave each LiveData. The handler
        // names do not describe their data: id 0, sent to onChangeViewModelTitle, is
        // getCategoryName. A true result leads the base class to request a rebind, and an unknown
        // id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelStatus((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelRank((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelTarget((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelInfo((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelIcon((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelRetry((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelProgress((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 54 is accepted, and the value must be a TAMResultViewModel or null, or
        // the cast throws; any other id returns false and stores nothing.
        if (variableId != 54) {
            return false;
        } else {
            setViewModel((TAMResultViewModel) variable);
            return true;
        }
    }

    public final boolean onChangeViewModelTarget(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 5 (32) covers the getPageLive registration, id 5, which drives titleView.
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
    }

    public final boolean onChangeViewModelTitle(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 0 (1) covers registration id 0, the getCategoryName data, which drives textTitle
                // and scoreView.
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    public final boolean onChangeViewModelRetry(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 8 (256) covers getMultipleWorkplaces, which decides the badge drawable on
                // textTitle.
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
    }

    public final boolean onChangeViewModelProgress(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 9 (512) covers getAchieveRate for the half-circle progress view.
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
    }

    public final boolean onChangeViewModelRank(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 4 (16) covers getAchieveRateText, shown in the rolling text view.
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
    }

    public final boolean onChangeViewModelInfo(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 6 (64) covers getRetailerName.
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
    }

    public final boolean onChangeViewModelIcon(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 7 (128) covers getLogo for shareIcon.
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
    }

    public final boolean onChangeViewModelSubtitle(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 1 (2) covers getSegments for the recycler view.
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    public final boolean onChangeViewModelStatus(LiveData data, int branch) {
        if (branch != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 2 (4) covers getUnitText for statusView.
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1:
                TAMResultViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // Source 1 is attached to profileView in executeBindings. It passes the view
                    // model's target rank, the user whose picture profileView shows.
                    viewModel.notifyUser(viewModel.getTargetRank());
                    return;
                }
                return;
            case 2:
                // Source 2 is the debounced listener on textTitle.
                TAMResultViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.notifySegments();
                    return;
                }
                return;
            case 3:
                // Source 3 is on bottomDivider, which executeBindings shows only when the target
                // rank is a workplace rank.
                TAMResultViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.clearSearch();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setViewModel(TAMResultViewModel tAMResultViewModel) {
        // The field is set before the bit, so the pass that follows reads the new model.
        this.mViewModel = tAMResultViewModel;
        synchronized (this) {
            // Bit 10 is part of every group mask, so a new model re-reads all ten LiveData values,
            // moves each registration from the old model's LiveData to the new one's, and
            // recomputes the rank visibilities. With null, every value becomes null or false and
            // all registrations are dropped.
            this.mDirtyFlags |= 1024L;
        }
        // Reports the change under the same id that setVariable accepts.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    // Dirty bits 0-9 follow the view model's LiveData fields, bit 10 the view model itself, bit 11 a full rebind.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing under the lock means a change that lands while views
        // are being written sets its bit again and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model may be null; every getter below is guarded and then yields null or false.
        TAMResultViewModel viewModel = this.mViewModel;
        Double progress = null;
        String titleText;
        int workPlaceVisibility;
        List items;
        String statusText;
        int titleVisibility;
        String subtitleText;
        TargetRankLegacy targetRank;
        int imageVisibility;
        int arrowVisibility;
        int nonGroupVisibility;
        int groupVisibility;
        String imageUrl;
        String labelText;
        Drawable badgeDrawable;
        int headlineVisibility;
        int subtitleVisibility;
        int userVisibility;
        String headlineText;
        int firstVisibility;
        String scoreText;
        // 4095 covers bits 0 to 11. A group that is skipped leaves its locals null or 0, but each
        // write block below tests the same mask as the group that computed its values, so those
        // defaults never reach a view.
        if ((dirtyFlags & 4095L) != 0L) {
            // 3073 is 1 + 1024 + 2048: the group's own bit plus the view-model and full-rebind
            // bits. Every later mask has the same form, for example 3074 for bit 1 and 3584 (512 +
            // 3072) for bit 9.
            long headlineFlags = dirtyFlags & 3073L;
            if (headlineFlags != 0L) {
                LiveData headlineData = viewModel != null ? viewModel.getCategoryName() : null;
                // Registering under id 0 sends later changes of this LiveData to onFieldChange
                // case 0; a null argument drops any earlier registration under that id.
                updateLiveDataRegistration(0, headlineData);
                if (headlineData != null) {
                    headlineText = (String) headlineData.getValue();
                } else {
                    headlineText = null;
                }
                boolean headlineEmpty = TextUtils.isEmpty(headlineText);
                if (headlineFlags != 0L) {
                    dirtyFlags |= headlineEmpty ? 8192L : 4096L;
                }
                // Empty or null text gives GONE (8) and anything else VISIBLE (0); for example, an
                // empty category name hides both textTitle and scoreView.
                headlineVisibility = headlineEmpty ? 8 : 0;
            } else {
                headlineVisibility = 0;
                headlineText = null;
            }
            if ((dirtyFlags & 3074L) != 0L) {
                LiveData itemsData = viewModel != null ? viewModel.getSegments() : null;
                updateLiveDataRegistration(1, itemsData);
                if (itemsData != null) {
                    items = (List) itemsData.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            if ((dirtyFlags & 3076L) != 0L) {
                LiveData statusData = viewModel != null ? viewModel.getUnitText() : null;
                updateLiveDataRegistration(2, statusData);
                if (statusData != null) {
                    statusText = (String) statusData.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 3080L) != 0L) {
                // This single highlight value is written to actionView, scoreLabelView and
                // footerView.
                LiveData labelData = viewModel != null ? viewModel.getHighlightText() : null;
                updateLiveDataRegistration(3, labelData);
                if (labelData != null) {
                    labelText = (String) labelData.getValue();
                } else {
                    labelText = null;
                }
            } else {
                labelText = null;
            }
            if ((dirtyFlags & 3088L) != 0L) {
                LiveData scoreData = viewModel != null ? viewModel.getAchieveRateText() : null;
                updateLiveDataRegistration(4, scoreData);
                if (scoreData != null) {
                    scoreText = (String) scoreData.getValue();
                } else {
                    scoreText = null;
                }
            } else {
                scoreText = null;
            }
            long titleFlags = dirtyFlags & 3104L;
            if (titleFlags != 0L) {
                // The page text drives titleView, which is hidden when the text is empty or null.
                LiveData titleData = viewModel != null ? viewModel.getPageLive() : null;
                updateLiveDataRegistration(5, titleData);
                if (titleData != null) {
                    titleText = (String) titleData.getValue();
                } else {
                    titleText = null;
                }
                boolean titleEmpty = TextUtils.isEmpty(titleText);
                if (titleFlags != 0L) {
                    dirtyFlags |= titleEmpty ? 2147483648L : 1073741824L;
                }
                if (titleEmpty) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                titleText = null;
                titleVisibility = 0;
            }
            long subtitleFlags = dirtyFlags & 3136L;
            if (subtitleFlags != 0L) {
                // The retailer name drives subtitleView with the same empty-hides rule.
                LiveData subtitleData = viewModel != null ? viewModel.getRetailerName() : null;
                updateLiveDataRegistration(6, subtitleData);
                if (subtitleData != null) {
                    subtitleText = (String) subtitleData.getValue();
                } else {
                    subtitleText = null;
                }
                boolean subtitleEmpty = TextUtils.isEmpty(subtitleText);
                if (subtitleFlags != 0L) {
                    dirtyFlags |= subtitleEmpty ? 32768L : 16384L;
                }
                if (subtitleEmpty) {
                    subtitleVisibility = 8;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                subtitleText = null;
                subtitleVisibility = 0;
            }
            long rankFlags = dirtyFlags & 3072L;
            // Target rank is not LiveData, so this group runs only under 3072, that is on a new
            // view model or a full rebind; a rank change inside the same model shows only after
            // one of those.
            if (rankFlags != 0L) {
                targetRank = viewModel != null ? viewModel.getTargetRank() : null;
                boolean workPlaceRank;
                boolean groupRank;
                boolean first;
                boolean userRank;
                if (targetRank != null) {
                    workPlaceRank = targetRank.isWorkPlaceRank();
                    groupRank = targetRank.isGroupRank();
                    first = targetRank.isFirst();
                    userRank = targetRank.isUserRank();
                } else {
                    // A null rank makes all four tests false: layoutTop, layoutBottom, the three
                    // first-place icons, layoutRank, iconArrow and bottomDivider go GONE, while
                    // progressView, textSecondary and dateView stay VISIBLE.
                    workPlaceRank = false;
                    groupRank = false;
                    first = false;
                    userRank = false;
                }
                if (rankFlags != 0L) {
                    dirtyFlags |= workPlaceRank ? 524288L : 262144L;
                }
                if ((dirtyFlags & 3072L) != 0L) {
                    dirtyFlags |= groupRank ? 538968064L : 269484032L;
                }
                if ((dirtyFlags & 3072L) != 0L) {
                    dirtyFlags |= first ? 131072L : 65536L;
                }
                if ((dirtyFlags & 3072L) != 0L) {
                    dirtyFlags |= userRank ? 8388608L : 4194304L;
                }
                workPlaceVisibility = workPlaceRank ? 0 : 8;
                groupVisibility = groupRank ? 0 : 8;
                // Group rank feeds two opposite values: layoutBottom shows for a group rank, while
                // progressView, textSecondary and dateView show only when the rank is not a group
                // rank.
                nonGroupVisibility = groupRank ? 8 : 0;
                firstVisibility = first ? 0 : 8;
                userVisibility = userRank ? 0 : 8;
                if ((dirtyFlags & 3072L) != 0L) {
                    dirtyFlags |= !workPlaceRank ? 8589934592L : 4294967296L;
                }
                // This always equals workPlaceVisibility; iconArrow and bottomDivider use it, and
                // layoutRank uses workPlaceVisibility.
                arrowVisibility = !workPlaceRank ? 8 : 0;
            } else {
                targetRank = null;
                workPlaceVisibility = 0;
                arrowVisibility = 0;
                nonGroupVisibility = 0;
                firstVisibility = 0;
                userVisibility = 0;
                groupVisibility = 0;
            }
            long imageFlags = dirtyFlags & 3200L;
            if (imageFlags != 0L) {
                LiveData imageData = viewModel != null ? viewModel.getLogo() : null;
                updateLiveDataRegistration(7, imageData);
                if (imageData != null) {
                    imageUrl = (String) imageData.getValue();
                } else {
                    imageUrl = null;
                }
                // An empty or null logo URL hides shareIcon.
                boolean imageEmpty = TextUtils.isEmpty(imageUrl);
                if (imageFlags != 0L) {
                    dirtyFlags |= imageEmpty ? 33554432L : 16777216L;
                }
                if (imageEmpty) {
                    imageVisibility = 8;
                } else {
                    imageVisibility = 0;
                }
            } else {
                imageUrl = null;
                imageVisibility = 0;
            }
            long badgeFlags = dirtyFlags & 3328L;
            if (badgeFlags != 0L) {
                LiveData badgeData = viewModel != null ? viewModel.getMultipleWorkplaces() : null;
                updateLiveDataRegistration(8, badgeData);
                // safeUnbox turns a missing LiveData or a null value into false, so the badge is
                // off unless the value is true.
                boolean showBadge = androidx.databinding.ViewDataBinding.safeUnbox(badgeData != null ? (Boolean) badgeData.getValue() : null);
                if (badgeFlags != 0L) {
                    dirtyFlags |= showBadge ? 134217728L : 67108864L;
                }
                if (showBadge) {
                    // The drawable is loaded from textTitle's context on every pass where the flag
                    // is true.
                    badgeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textTitle.getContext(), R.drawable.titleBadge);
                } else {
                    badgeDrawable = null;
                }
            } else {
                badgeDrawable = null;
            }
            if ((dirtyFlags & 3584L) != 0L) {
                LiveData progressData = viewModel != null ? viewModel.getAchieveRate() : null;
                updateLiveDataRegistration(9, progressData);
                if (progressData != null) {
                    // progress stays null when the LiveData or its value is null, and that null is
                    // still handed to the progress view below.
                    progress = (Double) progressData.getValue();
                }
            }
        } else {
            // No bit from 0 to 11 is set, so none of the write blocks below matches either and
            // these defaults go unused.
            progress = null;
            badgeDrawable = null;
            headlineText = null;
            labelText = null;
            titleText = null;
            scoreText = null;
            targetRank = null;
            items = null;
            subtitleText = null;
            imageUrl = null;
            statusText = null;
            nonGroupVisibility = 0;
            titleVisibility = 0;
            userVisibility = 0;
            groupVisibility = 0;
            firstVisibility = 0;
            arrowVisibility = 0;
            headlineVisibility = 0;
            workPlaceVisibility = 0;
            imageVisibility = 0;
            subtitleVisibility = 0;
        }
        // Each block below applies one group's values, tested with the mask that computed them, so
        // a single LiveData change touches only its own views.
        if ((dirtyFlags & 3104L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 3080L) != 0L) {
            TextViewBindingAdapter.setText(this.actionView, labelText);
            TextViewBindingAdapter.setText(this.scoreLabelView, labelText);
            TextViewBindingAdapter.setText(this.footerView, labelText);
        }
        if ((dirtyFlags & 3072L) != 0L) {
            this.progressView.setVisibility(nonGroupVisibility);
            this.layoutTop.setVisibility(userVisibility);
            this.layoutBottom.setVisibility(groupVisibility);
            this.iconStart.setVisibility(firstVisibility);
            this.textSecondary.setVisibility(nonGroupVisibility);
            this.iconEnd.setVisibility(firstVisibility);
            this.iconArrow.setVisibility(arrowVisibility);
            this.layoutRank.setVisibility(workPlaceVisibility);
            this.iconRank.setVisibility(firstVisibility);
            // The same rank block passes targetRank, which may be null, to profileView.
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, targetRank);
            this.dateView.setVisibility(nonGroupVisibility);
            this.bottomDivider.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 3584L) != 0L) {
            ViewBindingAdaptersKt.setHalfCircleProgressDouble(this.progressView, progress);
        }
        if ((dirtyFlags & 3328L) != 0L) {
            // A null drawable here removes any badge set by an earlier pass.
            TextViewBindingAdapter.setDrawableEnd(this.textTitle, badgeDrawable);
        }
        if ((dirtyFlags & 3073L) != 0L) {
            TextViewBindingAdapter.setText(this.textTitle, headlineText);
            this.textTitle.setVisibility(headlineVisibility);
            // The category name goes to both textTitle and scoreView, and both views share its
            // visibility.
            TextViewBindingAdapter.setText(this.scoreView, headlineText);
            this.scoreView.setVisibility(headlineVisibility);
        }
        // Click listeners are set only on a full rebind. The listener objects are fixed, and they
        // read this.mViewModel at click time, so a new view model needs no rewiring.
        if ((dirtyFlags & 2048L) != 0L) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.textTitle, this.clickListenerTitle);
            this.profileView.setOnClickListener(this.clickListenerRetry);
            this.bottomDivider.setOnClickListener(this.clickListenerInfo);
        }
        if ((dirtyFlags & 3088L) != 0L) {
            // The achieve-rate text is shown by dateView through setRollingTextValue.
            ViewBindingAdaptersKt.setRollingTextValue(this.dateView, scoreText);
        }
        if ((dirtyFlags & 3074L) != 0L) {
            // submitListItems receives null when the segments LiveData or its value is null.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 3136L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 3200L) != 0L) {
            // The visibility is set first, and the empty or null URL is still passed to
            // loadImageRounded while the view is hidden.
            this.shareIcon.setVisibility(imageVisibility);
            ViewBindingAdaptersKt.loadImageRounded(this.shareIcon, imageUrl);
        }
        if ((dirtyFlags & 3076L) != 0L) {
            // statusView has no visibility rule; an empty or null unit text is set as it is.
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this stays true from a change handler, setViewModel or
            // invalidateAll until executeBindings takes its snapshot.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits, and that loses nothing because bit 11 is in
            // every group mask and also reattaches the click listeners.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }
}
