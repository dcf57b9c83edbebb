/*
 * Keeps the views of one screen in step with an LGRDetailViewModel: it watches 27 LiveData slots
 * from the model, routes clicks on eleven views to model actions, and two-way binds searchEdit to
 * the model's getTitle value. A LiveData change goes through onFieldChange, which sets one bit in
 * mDirtyFlags. The library then schedules executeBindings, which takes and clears those bits under
 * the object lock, re-reads only the values behind them and updates the views that depend on them.
 * setViewModel and invalidateAll set higher bits that make every value be read again.
 */
package app.binding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

/**
 * Extends LgrDetailBinding, which holds most of the view fields, and is its own ClickHandler:
 * every ClickListeners it creates passes its numeric id back to onClick here.
 */
public class LegoReportDetailBinding3 extends LgrDetailBinding implements ClickListeners.ClickHandler {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 32 to 40 of the bindings array to views that have an id but no bound expression,
     * so mapBindings finds them by id rather than by tag; slots 0 to 31 hold the views that
     * expressions update.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subToolbar, 32);
        sViewsWithIds.put(R.id.coordinatorLayout, 33);
        sViewsWithIds.put(R.id.appBarLayout, 34);
        sViewsWithIds.put(R.id.contentLayout, 35);
        sViewsWithIds.put(R.id.firstLabel, 36);
        sViewsWithIds.put(R.id.secondLabel, 37);
        sViewsWithIds.put(R.id.frameContainer, 38);
        sViewsWithIds.put(R.id.topImage, 39);
        sViewsWithIds.put(R.id.linearContainer, 40);
    }
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final ImageView imageIconLeft;
    @NonNull
    public final ImageView imageIconRight;
    @NonNull
    public final LinearLayout layoutActions;
    @NonNull
    public final IOTextView textSubtitle;
    @NonNull
    public final ImageView imageAction;
    @NonNull
    public final ConstraintLayout layoutBanner;
    @NonNull
    public final IOTextView textBannerMessage;
    /**
     * One listener per clickable view. The number given to each ClickListeners in the constructor
     * is the case that onClick matches, so a listener must keep the same number as its case there.
     */
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener9;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener10;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener11;
    public final View.OnClickListener clickListener8;
    // Writes the edited search text back into the view model's title
    public InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text currently in the edit field as a String, the value that goes into
            // getTitle.
            String innerTextVal = TextViewBindingAdapter.getTextString(LegoReportDetailBinding3.this.searchEdit);
            LGRDetailViewModel viewModel = LegoReportDetailBinding3.this.viewModel;
            // With no view model set, or with getTitle returning null, the typed text is not
            // stored anywhere.
            if (viewModel != null) {
                MutableLiveData liveData = viewModel.getTitle();
                if(liveData != null) {
                    // This setValue fires the field-22 observer, so executeBindings sets the same
                    // text back on searchEdit; TextViewBindingAdapter.setText skips text whose
                    // content has not changed, so the loop stops there.
                    liveData.setValue(innerTextVal);
                }
            }
        }
    };

    /**
     * Bits 0 to 26 mark the LiveData slot with the same number as changed, bit 27 marks a new view
     * model and bit 28 asks for a full bind. Starting at -1 makes hasPendingBindings true until
     * the constructor's invalidateAll replaces the value with bit 28 alone.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills an array of 41 slots, 32 from tagged views and
     * 9 from sViewsWithIds, which the second constructor then casts and hands on by index.
     */
    public LegoReportDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {                        this(bindingComponent, view, mapBindings(bindingComponent, view, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The 27 passed to the parent is the number of local observer slots, which matches cases 0 to
     * 26 in onFieldChange and the registration indexes used in executeBindings. Each cast must
     * match the type of the view at that slot.
     */
    public LegoReportDetailBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {                        super(bindingComponent, view, 27
            , (AppBarLayout) bindings[34]                            , (IOTextView) bindings[31]                            , (ImageView) bindings[39]                            , (IOTextView) bindings[10]                            , (CoordinatorLayout) bindings[33]                            , (ImageView) bindings[4]                            , (IOTextView) bindings[9]                            , (IOTextView) bindings[12]                            , (IOTextView) bindings[6]                            , (LinearLayout) bindings[40]                            , (ImageView) bindings[25]                            , (IOTextView) bindings[26]                            , (FlexboxLayout) bindings[1]                            , (CardView) bindings[2]                            , (IOTextView) bindings[3]                            , (View) bindings[11]                            , (IProfileView) bindings[13]                            , (IOTextView) bindings[8]                            , (IProfileView) bindings[7]                            , (IRecyclerView) bindings[30]                            , (IOSubToolBarV2View) bindings[32]                            , (IOTextView) bindings[5]                            , (ConstraintLayout) bindings[35]                            , (CardView) bindings[16]                            , (IOEditText) bindings[19]                            , (ConstraintLayout) bindings[17]                            , (IOTextView) bindings[36]                            , (IOTextView) bindings[18]                            , (IOTextView) bindings[37]                            , (FrameLayout) bindings[38]                            , (IOTextView) bindings[27]                            , (ImageView) bindings[28]                            , (IOTextView) bindings[29]                            );
        // The tags on bound views exist only so mapBindings can find them; clearing them leaves
        // the tag property free for other code.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.closeImage.setTag(null);
        this.summaryText.setTag(null);
        this.tagFlexbox.setTag(null);
        this.summaryCard.setTag(null);
        this.headerText.setTag(null);
        // The eight views held only by this class are assigned from their slots here and have
        // their tags cleared like the rest.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageIconLeft = (ImageView) bindings[14];
        this.imageIconLeft.setTag(null);
        this.imageIconRight = (ImageView) bindings[15];
        this.imageIconRight.setTag(null);
        this.layoutActions = (LinearLayout) bindings[20];
        this.layoutActions.setTag(null);
        this.textSubtitle = (IOTextView) bindings[21];
        this.textSubtitle.setTag(null);
        this.imageAction = (ImageView) bindings[22];
        this.imageAction.setTag(null);
        this.layoutBanner = (ConstraintLayout) bindings[23];
        this.layoutBanner.setTag(null);
        this.textBannerMessage = (IOTextView) bindings[24];
        this.textBannerMessage.setTag(null);
        this.divider.setTag(null);
        this.profileView.setTag(null);
        this.actionText.setTag(null);
        this.secondProfileView.setTag(null);
        this.recyclerView.setTag(null);
        this.footerText.setTag(null);
        this.infoCard.setTag(null);
        this.searchEdit.setTag(null);
        this.rootLayout.setTag(null);
        this.label2Text.setTag(null);
        this.extraText.setTag(null);
        this.tailText.setTag(null);
        this.tailText.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(view);
        // listeners
        clickListener5 = new ClickListeners(this, 5);
        // The listeners must exist before invalidateAll below, because the full bind it triggers
        // attaches them to their views.
        clickListener6 = new ClickListeners(this, 6);
        clickListener3 = new ClickListeners(this, 3);
        clickListener4 = new ClickListeners(this, 4);
        clickListener9 = new ClickListeners(this, 9);
        clickListener1 = new ClickListeners(this, 1);
        clickListener10 = new ClickListeners(this, 10);
        clickListener2 = new ClickListeners(this, 2);
        clickListener7 = new ClickListeners(this, 7);
        clickListener11 = new ClickListeners(this, 11);
        clickListener8 = new ClickListeners(this, 8);
        // Sets bit 28 and asks for a rebind, so the first executeBindings attaches the listeners
        // and fills every view, even before a view model is set.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState0((LiveData) object, fieldId);
            case 1 :
                return onChangeState1((LiveData) object, fieldId);
            case 2 :
                return onChangeState2((LiveData) object, fieldId);
            case 3 :
                return onChangeState3((LiveData) object, fieldId);
            case 4 :
                return onChangeState4((LiveData) object, fieldId);
            case 5 :
                return onChangeState5((LiveData) object, fieldId);
            case 6 :
                return onChangeState6((LiveData) object, fieldId);
            case 7 :
                return onChangeState7((LiveData) object, fieldId);
            case 8 :
                return onChangeState8((LiveData) object, fieldId);
            case 9 :
                return onChangeState9((LiveData) object, fieldId);
            case 10 :
                return onChangeState10((LiveData) object, fieldId);
            case 11 :
                return onChangeState11((LiveData) object, fieldId);
            case 12 :
                return onChangeState12((LiveData) object, fieldId);
            case 13 :
                return onChangeState13((LiveData) object, fieldId);
            case 14 :
                return onChangeState14((LiveData) object, fieldId);
            case 15 :
                return onChangeState15((LiveData) object, fieldId);
            case 16 :
                return onChangeState16((LiveData) object, fieldId);
            case 17 :
                return onChangeState17((LiveData) object, fieldId);
            case 18 :
                return onChangeState18((LiveData) object, fieldId);
            case 19 :
                return onChangeState19((LiveData) object, fieldId);
            case 20 :
                return onChangeState20((LiveData) object, fieldId);
            case 21 :
                return onChangeState21((LiveData) object, fieldId);
            case 22 :
                return onChangeState22((MutableLiveData) object, fieldId);
            case 23 :
                return onChangeState23((LiveData) object, fieldId);
            case 24 :
                return onChangeState24((LiveData) object, fieldId);
            case 25 :
                return onChangeState25((LiveData) object, fieldId);
            case 26 :
                return onChangeState26((LiveData) object, fieldId);
        }
        // An unknown slot number changes nothing and asks for no rebind.
        return false;
    }
    /**
     * Every onChangeState method has this same form: a fieldId of 0, which is how a LiveData
     * observer reports any change of value, sets the bit 1 << slot. Slot 0 sets 0x1 and slot 22
     * sets 0x400000. Other fieldIds are ignored.
     */
    public final boolean onChangeState0(LiveData State, int fieldId) {
            if (fieldId == 0) {
                // The lock matches the one in executeBindings, so a change reported while a bind
                // is taking the flags is never lost.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeState1(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState2(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState3(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState4(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState5(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState6(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState7(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState8(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState9(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState10(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState11(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState12(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState13(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState14(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeState15(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState16(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState17(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState18(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState19(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState20(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState21(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        return false;
    }
    /**
     * Slot 22 is typed MutableLiveData because it is the getTitle value that searchTextListener
     * writes back to; the bit it sets works the same as the others.
     */
    public final boolean onChangeState22(MutableLiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState23(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState24(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        return false;
    }
    public final boolean onChangeState25(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeState26(LiveData State, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change reported during this
        // pass sets fresh bits and leads to a later pass instead of being cleared with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so a setViewModel call during the pass does not mix
        // two models in one bind.
        LGRDetailViewModel viewModel = this.viewModel;
        LiveData nameTextLive = null;
        String nameTextLiveGetValue = null;
        LiveData reportItemsLive = null;
        ArrayList reportItemsLiveGetValue = null;
        TextWatcher textWatcher = null;
        LiveData uploadDoneEventLive = null;
        String uploadDoneEventLiveGetValue = null;
        LiveData reportTitleLive = null;
        boolean reportTitleLiveGetValue = false;
        LiveData reportUpdateEventLive = null;
        int reportUpdateEventLiveGetValue = 0;
        LiveData workplaceLive = null;
        String workplaceLiveGetValue = null;
        boolean workplaceLiveGetValueEmpty = false;
        Drawable extraTextBackground = null;
        LiveData titleInputLive = null;
        boolean titleInputLiveGetValue = false;
        LiveData reportIdLive = null;
        String reportIdLiveGetValue = null;
        LiveData signatureLive = null;
        boolean signatureLiveGetValue = false;
        LiveData statusTitleLive = null;
        boolean statusTitleLiveGetValue = false;
        LiveData noticeEventLive = null;
        String noticeEventLiveGetValue = null;
        LiveData cardColorLive = null;
        int cardColorLiveGetValue = 0;
        LiveData closeEventLive = null;
        String closeEventLiveGetValue = null;
        LiveData countLive = null;
        String countLiveGetValue = null;
        LiveData errorEventLive = null;
        String errorEventLiveGetValue = null;
        LiveData reportSavedLive = null;
        String reportSavedLiveGetValue = null;
        LiveData recentTitleLive = null;
        String recentTitleLiveGetValue = null;
        boolean recentTitleLiveGetValueEmpty = false;
        Drawable rootLayoutBackground = null;
        LiveData leftIconVisibleLive = null;
        boolean leftIconVisibleLiveGetValue = false;
        LiveData formLive = null;
        boolean formLiveGetValue = false;
        LiveData savingLive = null;
        String savingLiveGetValue = null;
        LiveData templateColorLive = null;
        boolean templateColorLiveGetValue = false;
        LiveData invalidIndicesLive = null;
        UserLegacy invalidIndicesLiveGetValue = null;
        boolean invalidIndicesLiveGetValueNull = false;
        LiveData titleLiveData = null;
        String titleLiveDataGetValue = null;
        LiveData reportIdEventLive = null;
        String reportIdEventLiveGetValue = null;
        LiveData writerNameLive = null;
        UserLegacy writerNameLiveGetValue = null;
        boolean writerNameLiveGetValueNull = false;
        LiveData dialogEventLive = null;
        String dialogEventLiveGetValue = null;
        LiveData templateTitleLive = null;
        String templateTitleLiveGetValue = null;

        // 0x1fffffff covers bits 0 to 28, the slot bits plus the model and full-bind bits; if none
        // is set, every value stays at its default and only the bit-tested writes below decide
        // what runs.
        if ((dirtyFlags & 0x1fffffffL) != 0) {


            // Each block's mask is its slot bit joined with 0x18000000 (bits 27 and 28), so a
            // block runs when its own LiveData changed, when the model changed, or on a full bind.
            // Here 0x18000001 covers slot 0, filled from getWriterNameLive.
            if ((dirtyFlags & 0x18000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameTextLive
                        nameTextLive = viewModel.getWriterNameLive();
                    }
                    // Registering again after each read keeps the slot observing the LiveData of
                    // the current model; a null model gives a null LiveData, which leaves nothing
                    // registered at that slot.
                    updateLiveDataRegistration(0, nameTextLive);


                    if (nameTextLive != null) {
                        // read viewModel.nameTextLive.getValue()
                        nameTextLiveGetValue = (String) nameTextLive.getValue();
                    }
            }
            // Slot 1 holds the list that goes to the recycler view's adapter; it stays null when
            // the model or its LiveData is null.
            if ((dirtyFlags & 0x18000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportItemsLive
                        reportItemsLive = viewModel.getReportItemsLive();
                    }
                    updateLiveDataRegistration(1, reportItemsLive);


                    if (reportItemsLive != null) {
                        // read viewModel.reportItemsLive.getValue()
                        reportItemsLiveGetValue = (ArrayList) reportItemsLive.getValue();
                    }
            }
            // The text watcher is a plain value and not a LiveData, so it has no slot bit and is
            // read again only on a model change or a full bind.
            if ((dirtyFlags & 0x18000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        textWatcher = viewModel.getTitleWatcher();
                    }
            }
            // Slot 2 feeds footerText from getWriteDateLive.
            if ((dirtyFlags & 0x18000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uploadDoneEventLive
                        uploadDoneEventLive = viewModel.getWriteDateLive();
                    }
                    updateLiveDataRegistration(2, uploadDoneEventLive);


                    if (uploadDoneEventLive != null) {
                        // read viewModel.uploadDoneEventLive.getValue()
                        uploadDoneEventLiveGetValue = (String) uploadDoneEventLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x18000008L) != 0) {

                    // Slot 3 and slot 18 both observe getEditModeLive, each under its own slot
                    // number, so a change to that one LiveData sets both bits 3 and 18.
                    if (viewModel != null) {
                        // read viewModel.reportTitleLive
                        reportTitleLive = viewModel.getEditModeLive();
                    }
                    updateLiveDataRegistration(3, reportTitleLive);


                    // read viewModel.reportTitleLive.getValue()
                    reportTitleLiveGetValue = ViewDataBinding.safeUnbox(reportTitleLive != null ? (Boolean) reportTitleLive.getValue() : null);
                // Records which branch the value took in bits 36 (true) or 35 (false); these bits
                // live only in the local copy, since 0x1000000000 lies above the 29 bits that
                // mDirtyFlags uses.
                if((dirtyFlags & 0x18000008L) != 0) {
                    if(reportTitleLiveGetValue) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
            }
            // Slot 4 gives an Integer that ends up in TextView.setText(int), the overload that
            // takes a string resource id; safeUnbox turns null into 0.
            if ((dirtyFlags & 0x18000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportUpdateEventLive
                        reportUpdateEventLive = viewModel.getSubmitButtonTextLive();
                    }
                    updateLiveDataRegistration(4, reportUpdateEventLive);


                    // read viewModel.reportUpdateEventLive.getValue()
                    reportUpdateEventLiveGetValue = ViewDataBinding.safeUnbox(reportUpdateEventLive != null ? (Integer) reportUpdateEventLive.getValue() : null);
            }
            // Slot 5 reads getWorkplaceNameLive; its text and whether it is empty drive tailText
            // and the background of extraText.
            if ((dirtyFlags & 0x18000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workplaceLive
                        workplaceLive = viewModel.getWorkplaceNameLive();
                    }
                    updateLiveDataRegistration(5, workplaceLive);


                    if (workplaceLive != null) {
                        // read viewModel.workplaceLive.getValue()
                        workplaceLiveGetValue = (String) workplaceLive.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.workplaceLive.getValue())
                    workplaceLiveGetValueEmpty = TextUtils.isEmpty(workplaceLiveGetValue);
                if((dirtyFlags & 0x18000020L) != 0) {
                    if(workplaceLiveGetValueEmpty) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                    // For example a value of "" picks bgActionEmpty and any non-empty name picks
                    // bgActionFilled; the drawable is loaded with extraText's context.
                    extraTextBackground = AppCompatResources.getDrawable(extraText.getContext(), workplaceLiveGetValueEmpty ? R.drawable.bgActionEmpty : R.drawable.bgActionFilled);
            }
            // Slot 6 reads getHasNextLive; safeUnbox makes null count as false, which drives the
            // visibility of imageIconRight.
            if ((dirtyFlags & 0x18000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleInputLive
                        titleInputLive = viewModel.getHasNextLive();
                    }
                    updateLiveDataRegistration(6, titleInputLive);


                    // read viewModel.titleInputLive.getValue()
                    titleInputLiveGetValue = ViewDataBinding.safeUnbox(titleInputLive != null ? (Boolean) titleInputLive.getValue() : null);
            }
            if ((dirtyFlags & 0x18000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportIdLive
                        reportIdLive = viewModel.getReportIdLive();
                    }
                    updateLiveDataRegistration(7, reportIdLive);


                    if (reportIdLive != null) {
                        // read viewModel.reportIdLive.getValue()
                        reportIdLiveGetValue = (String) reportIdLive.getValue();
                    }
            }
            // Slot 8 reads getWorkplaceTypeLive, a Boolean that decides the visibility of
            // extraText in the last step of the pass.
            if ((dirtyFlags & 0x18000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signatureLive
                        signatureLive = viewModel.getWorkplaceTypeLive();
                    }
                    updateLiveDataRegistration(8, signatureLive);


                    // read viewModel.signatureLive.getValue()
                    signatureLiveGetValue = ViewDataBinding.safeUnbox(signatureLive != null ? (Boolean) signatureLive.getValue() : null);
            }
            if ((dirtyFlags & 0x18000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusTitleLive
                        statusTitleLive = viewModel.getHasStatusListLive();
                    }
                    updateLiveDataRegistration(9, statusTitleLive);


                    // read viewModel.statusTitleLive.getValue()
                    statusTitleLiveGetValue = ViewDataBinding.safeUnbox(statusTitleLive != null ? (Boolean) statusTitleLive.getValue() : null);
            }
            if ((dirtyFlags & 0x18000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noticeEventLive
                        noticeEventLive = viewModel.getTemplateColorLive();
                    }
                    updateLiveDataRegistration(10, noticeEventLive);


                    if (noticeEventLive != null) {
                        // read viewModel.noticeEventLive.getValue()
                        noticeEventLiveGetValue = (String) noticeEventLive.getValue();
                    }
            }
            // Slot 11 reads a colour as an Integer; a null value unboxes to 0, which is then
            // passed to infoCard as its card background colour.
            if ((dirtyFlags & 0x18000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardColorLive
                        cardColorLive = viewModel.getTemplateBackgroundColorLive();
                    }
                    updateLiveDataRegistration(11, cardColorLive);


                    // read viewModel.cardColorLive.getValue()
                    cardColorLiveGetValue = ViewDataBinding.safeUnbox(cardColorLive != null ? (Integer) cardColorLive.getValue() : null);
            }
            if ((dirtyFlags & 0x18001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeEventLive
                        closeEventLive = viewModel.getTemplateContentsLive();
                    }
                    updateLiveDataRegistration(12, closeEventLive);


                    if (closeEventLive != null) {
                        // read viewModel.closeEventLive.getValue()
                        closeEventLiveGetValue = (String) closeEventLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x18002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countLive
                        countLive = viewModel.getRecentTitleLive();
                    }
                    updateLiveDataRegistration(13, countLive);


                    if (countLive != null) {
                        // read viewModel.countLive.getValue()
                        countLiveGetValue = (String) countLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x18004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorEventLive
                        errorEventLive = viewModel.getUpdateDateLive();
                    }
                    updateLiveDataRegistration(14, errorEventLive);


                    if (errorEventLive != null) {
                        // read viewModel.errorEventLive.getValue()
                        errorEventLiveGetValue = (String) errorEventLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x18008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportSavedLive
                        reportSavedLive = viewModel.getReportTitleLive();
                    }
                    updateLiveDataRegistration(15, reportSavedLive);


                    if (reportSavedLive != null) {
                        // read viewModel.reportSavedLive.getValue()
                        reportSavedLiveGetValue = (String) reportSavedLive.getValue();
                    }
            }
            // Slot 16 reads getTitleErrorLive; one value sets the text of summaryText, the
            // visibility of closeImage and summaryText, and the background of rootLayout.
            if ((dirtyFlags & 0x18010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recentTitleLive
                        recentTitleLive = viewModel.getTitleErrorLive();
                    }
                    updateLiveDataRegistration(16, recentTitleLive);


                    if (recentTitleLive != null) {
                        // read viewModel.recentTitleLive.getValue()
                        recentTitleLiveGetValue = (String) recentTitleLive.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.recentTitleLive.getValue())
                    recentTitleLiveGetValueEmpty = TextUtils.isEmpty(recentTitleLiveGetValue);
                if((dirtyFlags & 0x18010000L) != 0) {
                    if(recentTitleLiveGetValueEmpty) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                    // A null or empty value picks bgPanelEmpty and any other text picks
                    // bgPanelFilled, both loaded with rootLayout's context.
                    rootLayoutBackground = recentTitleLiveGetValueEmpty ? AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bgPanelEmpty) : AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bgPanelFilled);
            }
            if ((dirtyFlags & 0x18020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftIconVisibleLive
                        leftIconVisibleLive = viewModel.getHasPreviousLive();
                    }
                    updateLiveDataRegistration(17, leftIconVisibleLive);


                    // read viewModel.leftIconVisibleLive.getValue()
                    leftIconVisibleLiveGetValue = ViewDataBinding.safeUnbox(leftIconVisibleLive != null ? (Boolean) leftIconVisibleLive.getValue() : null);
            }
            // This mask joins slot 15 (getReportTitleLive) with slot 18, because the banner below
            // depends on both values; a title change alone re-reads edit mode here so the banner
            // is worked out again.
            if ((dirtyFlags & 0x18048000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formLive
                        formLive = viewModel.getEditModeLive();
                    }
                    updateLiveDataRegistration(18, formLive);


                    // read viewModel.formLive.getValue()
                    formLiveGetValue = ViewDataBinding.safeUnbox(formLive != null ? (Boolean) formLive.getValue() : null);
                // Bit 29 (edit mode off) is the one the saved-title check below tests; bit 30 is
                // set when edit mode is on.
                if((dirtyFlags & 0x18048000L) != 0) {
                    if(formLiveGetValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x18080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.savingLive
                        savingLive = viewModel.getTitleHintLive();
                    }
                    updateLiveDataRegistration(19, savingLive);


                    if (savingLive != null) {
                        // read viewModel.savingLive.getValue()
                        savingLiveGetValue = (String) savingLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x18100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.templateColorLive
                        templateColorLive = viewModel.getMenuVisibleLive();
                    }
                    updateLiveDataRegistration(20, templateColorLive);


                    // read viewModel.templateColorLive.getValue()
                    templateColorLiveGetValue = ViewDataBinding.safeUnbox(templateColorLive != null ? (Boolean) templateColorLive.getValue() : null);
            }
            // Slot 21 reads getWriterLive as a UserLegacy; the null test below is what the
            // visibility of secondProfileView is built on.
            if ((dirtyFlags & 0x18200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invalidIndicesLive
                        invalidIndicesLive = viewModel.getWriterLive();
                    }
                    updateLiveDataRegistration(21, invalidIndicesLive);


                    if (invalidIndicesLive != null) {
                        // read viewModel.invalidIndicesLive.getValue()
                        invalidIndicesLiveGetValue = (UserLegacy) invalidIndicesLive.getValue();
                    }


                    invalidIndicesLiveGetValueNull = (invalidIndicesLiveGetValue) == (null);
            }
            // Slot 22 is the two-way title value whose text is set on searchEdit and which
            // searchTextListener writes into.
            if ((dirtyFlags & 0x18400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLiveData
                        titleLiveData = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(22, titleLiveData);


                    if (titleLiveData != null) {
                        // read viewModel.titleLiveData.getValue()
                        titleLiveDataGetValue = (String) titleLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x18800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportIdEventLive
                        reportIdEventLive = viewModel.getWorkplaceErrorLive();
                    }
                    updateLiveDataRegistration(23, reportIdEventLive);


                    if (reportIdEventLive != null) {
                        // read viewModel.reportIdEventLive.getValue()
                        reportIdEventLiveGetValue = (String) reportIdEventLive.getValue();
                    }
            }
            // Slot 24 reads getModUserLive; like slot 21, a null test and the user itself go to
            // profileView.
            if ((dirtyFlags & 0x19000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.writerNameLive
                        writerNameLive = viewModel.getModUserLive();
                    }
                    updateLiveDataRegistration(24, writerNameLive);


                    if (writerNameLive != null) {
                        // read viewModel.writerNameLive.getValue()
                        writerNameLiveGetValue = (UserLegacy) writerNameLive.getValue();
                    }


                    writerNameLiveGetValueNull = (writerNameLiveGetValue) == (null);
            }
            // 0x1a000000 is bit 25 with bits 27 and 28, so subtitleText's text follows
            // getCommentCountLive.
            if ((dirtyFlags & 0x1a000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogEventLive
                        dialogEventLive = viewModel.getCommentCountLive();
                    }
                    updateLiveDataRegistration(25, dialogEventLive);


                    if (dialogEventLive != null) {
                        // read viewModel.dialogEventLive.getValue()
                        dialogEventLiveGetValue = (String) dialogEventLive.getValue();
                    }
            }
            // 0x1c000000 is bit 26 with bits 27 and 28, the value set on actionText.
            if ((dirtyFlags & 0x1c000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.templateTitleLive
                        templateTitleLive = viewModel.getTemplateTitleLive();
                    }
                    updateLiveDataRegistration(26, templateTitleLive);


                    if (templateTitleLive != null) {
                        // read viewModel.templateTitleLive.getValue()
                        templateTitleLiveGetValue = (String) templateTitleLive.getValue();
                    }
            }
        }
        // the saved report text is only checked when formLive is false
        boolean reportSavedLiveGetValueEmpty = false;
        // Bit 29 can be set when only slot 18 changed, and then the slot-15 block above did not
        // run and left the title null; reading it again here gives the banner the current title.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (viewModel != null) {
                reportSavedLive = viewModel.getReportTitleLive();
            }
            updateLiveDataRegistration(15, reportSavedLive);
            if (reportSavedLive != null) {
                reportSavedLiveGetValue = (String) reportSavedLive.getValue();
            }
            reportSavedLiveGetValueEmpty = TextUtils.isEmpty(reportSavedLiveGetValue);
        }
        Drawable reportTitleStartDrawable = null;
        // Bit 36 is set only in the slot-3 block earlier in this same pass, so this load depends
        // on that block having run first.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            reportTitleStartDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.icActionStart);
        }
        boolean bannerDirty = (dirtyFlags & 0x18048000L) != 0;
        boolean bannerGone = false;
        if (bannerDirty) {
            // Edit mode on hides nothing by itself and gives true; with edit mode off the result
            // is whether the saved title is empty. For example edit mode false with a title of ""
            // gives true, and with "Draft" gives false.
            bannerGone = formLiveGetValue ? true : reportSavedLiveGetValueEmpty;
        }
        boolean reportTitleDirty = (dirtyFlags & 0x18000008L) != 0;
        Drawable extraTextStartDrawable = null;
        if (reportTitleDirty) {
            // With edit mode off the start drawable is null, so the drawable is cleared from
            // extraText instead of being kept.
            extraTextStartDrawable = !reportTitleLiveGetValue ? null : reportTitleStartDrawable;
        }
        // Click listeners and the two-way text listener are attached only on a full rebind (bit
        // 28). A view model swap alone does not re-attach them. The listeners read viewModel at
        // click time, so they still reach the new model.
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Each view gets the listener whose number is handled in onClick: for example
            // titleText uses 11 (onConfirmClicked) and imageIconLeft uses 7 (movePrevious).
            this.titleText.setOnClickListener(clickListener11);
            this.subtitleText.setOnClickListener(clickListener5);
            this.avatarImage.setOnClickListener(clickListener3);
            this.tagFlexbox.setOnClickListener(clickListener1);
            this.headerText.setOnClickListener(clickListener2);
            this.imageIconLeft.setOnClickListener(clickListener7);
            this.imageIconRight.setOnClickListener(clickListener8);
            this.imageAction.setOnClickListener(clickListener9);
            this.profileView.setOnClickListener(clickListener6);
            this.secondProfileView.setOnClickListener(clickListener4);
            // Only the after-change callback is given: typing calls searchTextListener.onChange,
            // which stores the text in getTitle.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, searchTextListener);
            this.extraText.setOnClickListener(clickListener10);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            // The integer from getSubmitButtonTextLive is used as a string resource id, not turned
            // into text.
            this.titleText.setText(reportUpdateEventLiveGetValue);
        }
        if ((dirtyFlags & 0x1a000000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, dialogEventLiveGetValue);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            // getMenuVisibleLive decides whether subtitleText is shown.
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleText, templateColorLiveGetValue);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            // One value from getReportIdLive sets headerText's text and the visibility of both
            // avatarImage and headerText, and clicks on those two views both call copyReportId.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.avatarImage, reportIdLiveGetValue);
            TextViewBindingAdapter.setText(this.headerText, reportIdLiveGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.headerText, reportIdLiveGetValue);
        }
        if ((dirtyFlags & 0x18000001L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTextLiveGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameText, nameTextLiveGetValue);
        }
        if ((dirtyFlags & 0x18004000L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, errorEventLiveGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dateText, errorEventLiveGetValue);
            // The divider follows the same value as dateText, so it shows or hides with the date.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.divider, errorEventLiveGetValue);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusText, closeEventLiveGetValue);
            TextViewBindingAdapter.setText(this.statusText, closeEventLiveGetValue);
        }
        if ((dirtyFlags & 0x18010000L) != 0) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.closeImage, recentTitleLiveGetValue);
            TextViewBindingAdapter.setText(this.summaryText, recentTitleLiveGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.summaryText, recentTitleLiveGetValue);
            // The background chosen from the same value whether empty or not is applied here,
            // together with the text and visibility writes for that value.
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.tagFlexbox, statusTitleLiveGetValue);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            // The colour here comes as a String from slot 10 and is handed to
            // setCardBackgroundColorString, while infoCard below gets an int colour.
            ViewBindingAdaptersKt.setCardBackgroundColorString(this.summaryCard, noticeEventLiveGetValue);
        }
        if ((dirtyFlags & 0x18020000L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.imageIconLeft, leftIconVisibleLiveGetValue);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.imageIconRight, titleInputLiveGetValue);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.layoutActions, countLiveGetValue);
            TextViewBindingAdapter.setText(this.textSubtitle, countLiveGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textSubtitle, countLiveGetValue);
        }
        if (bannerDirty) {
            // The true-or-false result worked out above as bannerGone is the value passed for
            // layoutBanner.
            ViewBindingAdaptersKt.setVisibilityInverted(this.layoutBanner, bannerGone);
        }
        if ((dirtyFlags & 0x18008000L) != 0) {
            // The banner's message is updated from getReportTitleLive whenever slot 15 changes,
            // whether or not the banner is shown.
            TextViewBindingAdapter.setText(this.textBannerMessage, reportSavedLiveGetValue);
        }
        if ((dirtyFlags & 0x19000000L) != 0) {
            // The null test and the user from getModUserLive both go to profileView, so a null
            // user reaches the profile setter as null.
            ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, writerNameLiveGetValueNull);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, writerNameLiveGetValue);
        }
        if ((dirtyFlags & 0x1c000000L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, templateTitleLiveGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.actionText, templateTitleLiveGetValue);
        }
        if ((dirtyFlags & 0x18200000L) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.secondProfileView, invalidIndicesLiveGetValueNull);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.secondProfileView, invalidIndicesLiveGetValue);
        }
        if ((dirtyFlags & 0x18000002L) != 0) {
            // A null list is handed to the adapter as it is, and no empty list is substituted.
            // submitListToAdapter (ViewBindingAdapters.kt) names no adapter of this screen: the blocks
            // go to the one LGRDetailFragment sets.
            if (this.recyclerView.getAdapter() instanceof listadapter.ScreenProviderHolder) {
                ((listadapter.ScreenProviderHolder) this.recyclerView.getAdapter()).submitList(reportItemsLiveGetValue);
            }
        }
        // footerText takes getWriteDateLive's text; a null value goes to setText as null.
        if ((dirtyFlags & 0x18000004L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, uploadDoneEventLiveGetValue);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            this.infoCard.setCardBackgroundColor(cardColorLiveGetValue);
        }
        if ((dirtyFlags & 0x18400000L) != 0) {
            // Setting the title back into the edit field that changed it does not loop, since
            // setText ignores content that is already shown.
            TextViewBindingAdapter.setText(this.searchEdit, titleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18000000L) != 0) {
            // The watcher from the model is added only on a model change or full bind, in addition
            // to the one set for searchTextListener.
            ViewBindingAdaptersKt.addEditTextWatcher(this.searchEdit, textWatcher);
        }
        if ((dirtyFlags & 0x18040000L) != 0) {
            // rootLayout's visibility follows getEditModeLive through slot 18 only, without the
            // slot-15 bit the banner mask has.
            ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, formLiveGetValue);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            TextViewBindingAdapter.setText(this.label2Text, savingLiveGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.label2Text, savingLiveGetValue);
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            // extraText's background is based on whether the workplace name is empty, while
            // tailText shows the name itself.
            ViewBindingAdapter.setBackground(this.extraText, extraTextBackground);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.tailText, workplaceLiveGetValue);
            TextViewBindingAdapter.setText(this.tailText, workplaceLiveGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.tailText, workplaceLiveGetValue);
        }
        if (reportTitleDirty) {
            // The drawable is set on every edit-mode change, so turning edit mode off passes null
            // and removes the start drawable.
            TextViewBindingAdapter.setDrawableStart(this.extraText, extraTextStartDrawable);
            ViewBindingAdaptersKt.setTextViewSelected(this.extraText, reportTitleLiveGetValue);
        }
        if ((dirtyFlags & 0x18800000L) != 0) {
            // extraText takes values from four slots: text from getWorkplaceErrorLive (23),
            // background from slot 5, drawable and selected state from slot 3 and visibility from
            // slot 8.
            TextViewBindingAdapter.setText(this.extraText, reportIdEventLiveGetValue);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            // This visibility write is the last write to extraText in a pass, based on the Boolean
            // from getWorkplaceTypeLive.
            ViewBindingAdaptersKt.setVisibleOrGone(this.extraText, signatureLiveGetValue);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending slot bits, which is harmless
                // because bit 28 alone already makes every block run.
                mDirtyFlags = 0x10000000L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 27 is in every block mask, so the next pass reads all 27 values from the new model and
     * moves each observer slot to its LiveData; a null model leaves every value at its default.
     * Bit 28 is not set, so listeners stay as they are.
     */
    public void setViewModel(@Nullable me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        // Tells observers of this binding that variable 54 changed, and then schedules the rebind
        // through the parent.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Number 5 belongs to subtitleText.
            case 5: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click before a model is set, or after it is set to null, is dropped without
                // calling anything.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.requestShowReport();
                }
                break;
            }
            // Number 6 belongs to profileView, which shows the getModUserLive user.
            case 6: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showModifierProfile();
                }
                break;
            }
            // Number 3 belongs to avatarImage; headerText (number 2) calls the same copyReportId.
            case 3: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copyReportId();
                }
                break;
            }
            // Number 4 belongs to secondProfileView, which shows the getWriterLive user.
            case 4: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showWriterProfile();
                }
                break;
            }
            // Number 9 belongs to imageAction.
            case 9: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.applyRecentTitle();
                }
                break;
            }
            // Number 1 belongs to tagFlexbox, whose visibility follows getHasStatusListLive.
            case 1: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showStatusSelect();
                }
                break;
            }
            // Number 2 belongs to headerText, which shows the same getReportIdLive value that
            // gates avatarImage.
            case 2: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copyReportId();
                }
                break;
            }
            // Number 10 belongs to extraText.
            case 10: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showWorkplaceInfo();
                }
                break;
            }
            // Number 7 belongs to imageIconLeft, shown only while getHasPreviousLive is true.
            case 7: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.movePrevious();
                }
                break;
            }
            // Number 11 belongs to titleText, whose text comes from getSubmitButtonTextLive.
            case 11: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onConfirmClicked();
                }
                break;
            }
            // Number 8 belongs to imageIconRight, shown only while getHasNextLive is true.
            case 8: {
                me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.moveNext();
                }
                break;
            }
        }
    }
}
