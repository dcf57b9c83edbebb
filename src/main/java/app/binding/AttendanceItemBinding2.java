/*
 * Refreshes the card's views from the view model only for the dirty bits that are set.
 * setViewModel, setPresenter and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes those bits, copies five texts and one visibility flag when the view model
 * bit or the full-invalidation bit is set, and attaches click listeners only on full invalidation.
 * The listeners are built once in the constructor. They read the view model and presenter at click
 * time, so swapping either object needs no reattach.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import app.data.state.WorkplaceStatsSection;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds a card with five item rows to a WorkplaceStatsSection view model and an app.callbacks.ResultListener
 * presenter, and routes each row's click to the presenter with that row's item.
 */
public class AttendanceItemBinding2 extends FeatureItemBinding implements ClickListeners.ClickHandler {

    /**
     * With no included layouts, mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are found by id to slots 13 to 23 of the bindings array.
     * mapBindings fills slots 0 to 12 with the views located by their binding tags, and the
     * constructor clears those tags.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.first_item_title, 14);
        sViewsWithIds.put(R.id.first_item_icon, 15);
        sViewsWithIds.put(R.id.second_item_title, 16);
        sViewsWithIds.put(R.id.second_item_icon, 17);
        sViewsWithIds.put(R.id.third_item_title, 18);
        sViewsWithIds.put(R.id.third_item_icon, 19);
        sViewsWithIds.put(R.id.fourth_item_title, 20);
        sViewsWithIds.put(R.id.fourth_item_icon, 21);
        sViewsWithIds.put(R.id.fifth_item_title, 22);
        sViewsWithIds.put(R.id.fifth_item_icon, 23);
    }
    // views
    public final CardView cardView;
    /**
     * Slot 1. Its click listener passes the whole view model rather than a row item.
     */
    public final ConstraintLayout rootLayout8;
    // listeners
    public final View.OnClickListener clickC;
    /**
     * Each listener gets a source id that onClick switches on. Id 1 is rootLayout8 and id 2 is
     * badgeIcon. Ids 3 to 7 are actionLayout, secondLayout, thirdLayout, rootLayout and
     * fourthLayout, which send getItem1 to getItem5 in that order.
     */
    public final android.view.View.OnClickListener clickD;
    public final android.view.View.OnClickListener clickRoot;
    public final android.view.View.OnClickListener clickF;
    public final android.view.View.OnClickListener clickB;
    public final android.view.View.OnClickListener clickE;
    public final android.view.View.OnClickListener clickG;

    public AttendanceItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 24 is one more than the highest slot index used, 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public AttendanceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the order the FeatureItemBinding constructor takes them, so slot
        // numbers, not argument positions, decide which view lands in which field.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[21]
            , (IOTextView) bindings[20]
            , (IOTextView) bindings[10]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[15]
            , (IOTextView) bindings[14]
            , (IOTextView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[17]
            , (IOTextView) bindings[16]
            , (IOTextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[19]
            , (IOTextView) bindings[18]
            , (IOTextView) bindings[8]
            , (ConstraintLayout) bindings[11]
            , (ImageView) bindings[23]
            , (IOTextView) bindings[22]
            , (IOTextView) bindings[12]
            , (IOTextView) bindings[13]
            );
        // Clears the tag on each of the 13 views taken from slots 0 to 12, so getTag on them
        // returns null after construction.
        this.actionLayout.setTag(null);
        this.actionSubtitle.setTag(null);
        this.badgeIcon.setTag(null);
        // Slot 0, the layout root, is kept by this class rather than passed to the superclass.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.fourthLayout.setTag(null);
        this.fourthSubtitle.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout8 = (ConstraintLayout) bindings[1];
        this.rootLayout8.setTag(null);
        this.secondLayout.setTag(null);
        this.secondSubtitle.setTag(null);
        this.subtitleText.setTag(null);
        this.thirdLayout.setTag(null);
        this.thirdSubtitle.setTag(null);
        // Stores this binding on the root view, which is where DataBindingUtil.getBinding looks it
        // up.
        setRootTag(root);
        // listeners
        clickC = new ClickListeners(this, 5);
        clickD = new ClickListeners(this, 3);
        clickRoot = new ClickListeners(this, 1);
        clickF = new ClickListeners(this, 7);
        clickB = new ClickListeners(this, 6);
        clickE = new ClickListeners(this, 4);
        clickG = new ClickListeners(this, 2);
        // Sets bit 0x4, the only bit that attaches the seven listeners, so the first
        // executeBindings both wires clicks and fills texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setViewModel((WorkplaceStatsSection) variable);
        }
        else if (27 == variableId) {
            setPresenter((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(WorkplaceStatsSection ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(app.callbacks.ResultListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondText = null;
        boolean viewModelIsZallaLinUsed = false;
        java.lang.String viewModelFourthText = null;
        WorkplaceStatsSection viewModel = this.viewModel;
        java.lang.String viewModelThirdText = null;
        java.lang.String viewModelFirstText = null;
        java.lang.String viewModelFifthText = null;

        // Runs for 0x1 or 0x4. With a null viewModel every text stays null and the flag stays
        // false, so the rows receive null text rather than keeping old values.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.secondText
                    viewModelSecondText = viewModel.getValue2();
                    // read viewModel.fourthText
                    viewModelFourthText = viewModel.getValue4();
                    // read viewModel.thirdText
                    viewModelThirdText = viewModel.getValue3();
                    // read viewModel.firstText
                    viewModelFirstText = viewModel.getValue1();
                    // read viewModel.zallaLinUsed
                    viewModelIsZallaLinUsed = viewModel.isZallaLinEnabled();
                    // read viewModel.fifthText
                    viewModelFifthText = viewModel.getValue5();
                }
        }
        // Only a full invalidation reattaches listeners. setViewModel and setPresenter never need
        // to, because each listener reads the fields when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionLayout.setOnClickListener(clickD);
            this.badgeIcon.setOnClickListener(clickG);
            this.fourthLayout.setOnClickListener(clickF);
            this.rootLayout.setOnClickListener(clickB);
            this.rootLayout8.setOnClickListener(clickRoot);
            this.secondLayout.setOnClickListener(clickE);
            this.thirdLayout.setOnClickListener(clickC);
        }
        // actionSubtitle gets getValue1, secondSubtitle getValue2, thirdSubtitle getValue3,
        // subtitleText getValue4 and fourthSubtitle getValue5. isZallaLinEnabled feeds only
        // fourthLayout, through setVisibleOrGone.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.actionSubtitle, viewModelFirstText);
            ViewBindingAdaptersKt.setVisibleOrGone(this.fourthLayout, viewModelIsZallaLinUsed);
            TextViewBindingAdapter.setText(this.fourthSubtitle, viewModelFifthText);
            TextViewBindingAdapter.setText(this.secondSubtitle, viewModelSecondText);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelFourthText);
            TextViewBindingAdapter.setText(this.thirdSubtitle, viewModelThirdText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // An id outside 1 to 7 matches no case and the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                WorkplaceStatsSection viewModel = this.viewModel;
                // presenter
                app.callbacks.ResultListener presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // Only the presenter is checked, so a root click passes the view model even when
                // it is null.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onResult(viewModel);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter
                app.callbacks.ResultListener presenter = this.presenter;
                // viewModel
                WorkplaceStatsSection viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null && viewModel != null
                boolean presenterJavaLangObjectNullViewModelJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Both objects must be non-null, because getItem3 is called on the view model.
                // Otherwise the click is dropped.
                presenterJavaLangObjectNullViewModelJavaLangObjectNull = (presenterJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (presenterJavaLangObjectNullViewModelJavaLangObjectNull) {


                    // read viewModel.getItem3()
                    presenter.onResult(viewModel.getItem3());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                app.callbacks.ResultListener presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null && viewModel != null
                boolean presenterJavaLangObjectNullViewModelJavaLangObjectNull = false;
                // viewModel
                WorkplaceStatsSection viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Source 3, attached to actionLayout, sends getItem1.
                presenterJavaLangObjectNullViewModelJavaLangObjectNull = (presenterJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (presenterJavaLangObjectNullViewModelJavaLangObjectNull) {


                    // read viewModel.getItem1()
                    presenter.onResult(viewModel.getItem1());
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                WorkplaceStatsSection viewModel = this.viewModel;
                // presenter
                app.callbacks.ResultListener presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null && viewModel != null
                boolean presenterJavaLangObjectNullViewModelJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Source 7, attached to fourthLayout, sends getItem5.
                presenterJavaLangObjectNullViewModelJavaLangObjectNull = (presenterJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (presenterJavaLangObjectNullViewModelJavaLangObjectNull) {


                    // read viewModel.getItem5()
                    presenter.onResult(viewModel.getItem5());
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                WorkplaceStatsSection viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // presenter != null && viewModel != null
                boolean presenterJavaLangObjectNullViewModelJavaLangObjectNull = false;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                app.callbacks.ResultListener presenter = this.presenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Source 6, attached to rootLayout, sends getItem4.
                presenterJavaLangObjectNullViewModelJavaLangObjectNull = (presenterJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (presenterJavaLangObjectNullViewModelJavaLangObjectNull) {


                    // read viewModel.getItem4()
                    presenter.onResult(viewModel.getItem4());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                app.callbacks.ResultListener presenter = this.presenter;
                // viewModel
                WorkplaceStatsSection viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null && viewModel != null
                boolean presenterJavaLangObjectNullViewModelJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Source 4, attached to secondLayout, sends getItem2.
                presenterJavaLangObjectNullViewModelJavaLangObjectNull = (presenterJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (presenterJavaLangObjectNullViewModelJavaLangObjectNull) {


                    // read viewModel.getItem2()
                    presenter.onResult(viewModel.getItem2());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                WorkplaceStatsSection viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getOnHelpClick() != null
                boolean viewModelGetHelpClickJavaLangObjectNull = false;
                // viewModel.getOnHelpClick()
                kotlin.jvm.functions.Function0 viewModelGetHelpClick = null;
                // The callback's result is cast to Unit; any other return type throws
                // ClassCastException.
                Unit viewModelInvokeHelpClick = null;



                // The badge click ignores the presenter and runs the view model's own onHelpClick
                // callback. A null view model or a null callback makes it a no-op, and the
                // returned Unit is not used.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        // read viewModel.getOnHelpClick()
                        viewModelGetHelpClick = viewModel.getOnHelpClick();

                    viewModelGetHelpClickJavaLangObjectNull = (viewModelGetHelpClick) != (null);



                    if (viewModelGetHelpClickJavaLangObjectNull) {




                            // read viewModel.getOnHelpClick()()
                            viewModelInvokeHelpClick = (Unit) viewModelGetHelpClick.invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
