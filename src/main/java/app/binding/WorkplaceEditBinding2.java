/*
 * Binds a workplace edit form to a UserAddEssential form-data object and a ResultListener, in both
 * directions. executeBindings reads four LiveData fields and several plain getters from the form
 * data and pushes them into inputs, switches, labels and visibility adapters. Four
 * InverseBindingListeners copy edited input text back into the same LiveData fields. Pending work
 * is a bit mask: bits 0x1 to 0x8 follow the four observed LiveData slots, 0x10 the form data, 0x20
 * the view model and 0x40 a full invalidate. Clicks on four text views go through ClickListeners
 * numbered 1 to 4 to onClick, which reports to the view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.edit.adapter.data.UserAddWorkplace;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import app.profile2.UserAddDate;
import app.profile2.UserAddEssential;
import app.profile2.UserManagingWorkplace;
import app.profile2.UserResignDate;
import app.resources2.StringIds;
import app.text.AppUtils;

public class WorkplaceEditBinding2 extends FormEditBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts     sIncludes       = null;
    @Nullable
    public static final SparseIntArray                      sViewsWithIds   = new SparseIntArray();

    static {
        // Views that have ids but no binding expressions occupy slots 24 to 32 of the 33-slot
        // array that mapBindings builds.
        sViewsWithIds.put( R.id.sectionTitle, 24 );
        sViewsWithIds.put( R.id.sectionSubtitle, 25 );
        sViewsWithIds.put( R.id.formTitle, 26 );
        sViewsWithIds.put( R.id.groupSection, 27 );
        sViewsWithIds.put( R.id.footerText, 28 );
        sViewsWithIds.put( R.id.captionText, 29 );
        sViewsWithIds.put( R.id.optionSection, 30 );
        sViewsWithIds.put( R.id.footnoteText, 31 );
        sViewsWithIds.put( R.id.composeView, 32 );
    }

    public final IOTextView         subtitleView;
    public final IOTextView         titleView;
    public final IOTextView         hintView;
    public final IOTextView         labelView;
    public final IOTextView         valueView;
    public final IOTextView         summaryView;
    public final ConstraintLayout   rootLayout;
    public final LinearLayout       switchContainer;
    /**
     * Copies nameInput's text into formData's aux LiveData. That LiveData is observed as local
     * field 3, so the write sets bit 0x8, and a rebind writes the same text back, which the
     * library's setText leaves alone when it is unchanged. Nothing is written while formData or
     * the LiveData is null.
     */
    public InverseBindingListener   firstTextWatcher    = new InverseBindingListener( ) {
        @Override
        public void onChange( ) {
            final String string = TextViewBindingAdapter.getTextString( nameInput );
            final UserAddEssential formData = WorkplaceEditBinding2.this.formData;

            if (formData != null) {
                final MutableLiveData<Object> auxData = formData.getAuxData( );
                if (auxData != null)
                    auxData.setValue( string );
            }
        }
    };

    public final View.OnClickListener   openPlaceClickListener;
    public final View.OnClickListener   openGroupClickListener;
    public final View.OnClickListener   openWorkplaceClickListener;
    public final View.OnClickListener   submitClickListener;

    /**
     * The same round trip for codeInput, into the extra LiveData, which is observed as local field
     * 2 with dirty bit 0x4.
     */
    public InverseBindingListener       secondTextWatcher   = new InverseBindingListener( ) {
        @Override
        public void onChange( ) {
            final String string = TextViewBindingAdapter.getTextString( codeInput );
            final UserAddEssential formData = WorkplaceEditBinding2.this.formData;

            if (formData != null) {
                final MutableLiveData<Object> extraData = formData.getExtraData( );
                if (extraData != null)
                    extraData.setValue( string );
            }
        }
    };

    /**
     * amountInput writes into the user-name LiveData, which is local field 0 with bit 0x1. Trace
     * it by the getter called, not by the input's name.
     */
    public InverseBindingListener       thirdTextWatcher    = new InverseBindingListener( ) {
        @Override
        public void onChange( ) {
            String string = TextViewBindingAdapter.getTextString( amountInput );

            UserAddEssential formData = WorkplaceEditBinding2.this.formData;

            if (formData != null) {
                final MutableLiveData<Object> userNameData = formData.getUserNameData( );
                if (userNameData != null)
                    userNameData.setValue( string );
            }
        }
    };

    /**
     * noteInput writes into the phone LiveData, which is local field 1 with bit 0x2.
     */
    public InverseBindingListener       fourthTextWatcher   = new InverseBindingListener( ) {
        @Override
        public void onChange( ) {
            String string = TextViewBindingAdapter.getTextString( noteInput );

            UserAddEssential formData = WorkplaceEditBinding2.this.formData;

            if (formData != null) {
                final MutableLiveData<Object> phoneData = formData.getPhoneData( );
                if (phoneData != null)
                    phoneData.setValue( string );
            }
        }
    };

    /**
     * Starts fully set, but invalidateAll at the end of the constructor replaces it with 0x40
     * before any binding pass.
     */
    public long                         dirtyFlags          = 0xFFFFFFFFFFFFFFFFL;

    public WorkplaceEditBinding2( DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 33, sIncludes, sViewsWithIds ) );
    }

    public WorkplaceEditBinding2( DataBindingComponent bindingComponent,
                                  View root,
                                  Object[ ] bindings ) {

        // The local field count of 4 reserves observer slots 0 to 3, which executeBindings fills
        // through updateLiveDataRegistration.
        super( bindingComponent, root, 4, (IOTextView) bindings[ 26 ], (CardView) bindings[ 0 ], (ComposeView) bindings[ 32 ], (IOTextView) bindings[ 29 ], (IOTextView) bindings[ 25 ],
                (ImageView) bindings[ 16 ], (ImageView) bindings[ 23 ], (ImageView) bindings[ 21 ], (IOEditText) bindings[ 20 ], (IOEditText) bindings[ 6 ], (IOTextView) bindings[ 8 ],
                (IOEditText) bindings[ 2 ], (IOEditText) bindings[ 4 ], (IOTextView) bindings[ 19 ], (Switch) bindings[ 14 ], (Switch) bindings[ 11 ], (LinearLayout) bindings[ 12 ],
                (IOTextView) bindings[ 24 ], (ConstraintLayout) bindings[ 27 ], (ConstraintLayout) bindings[ 30 ], (IOTextView) bindings[ 15 ], (IOTextView) bindings[ 31 ],
                (IOTextView) bindings[ 28 ], (IOTextView) bindings[ 18 ], (IOTextView) bindings[ 22 ] );

        this.cardContainer.setTag( null );
        this.leadingIcon.setTag( null );
        this.trailingIcon.setTag( null );
        this.actionIcon.setTag( null );
        this.nameInput.setTag( null );
        this.codeInput.setTag( null );
        this.labelText.setTag( null );
        this.amountInput.setTag( null );
        this.noteInput.setTag( null );
        this.errorText.setTag( null );
        this.enableSwitch.setTag( null );
        this.alertSwitch.setTag( null );
        this.optionsLayout.setTag( null );
        this.titleView = (IOTextView) bindings[ 1 ];
        this.titleView.setTag( null );
        this.subtitleView = (IOTextView) bindings[ 10 ];
        this.subtitleView.setTag( null );
        this.hintView = (IOTextView) bindings[ 13 ];
        this.hintView.setTag( null );
        this.rootLayout = (ConstraintLayout) bindings[ 17 ];
        this.rootLayout.setTag( null );
        this.labelView = (IOTextView) bindings[ 3 ];
        this.labelView.setTag( null );
        this.valueView = (IOTextView) bindings[ 5 ];
        this.valueView.setTag( null );
        this.summaryView = (IOTextView) bindings[ 7 ];
        this.summaryView.setTag( null );
        this.switchContainer = (LinearLayout) bindings[ 9 ];
        this.switchContainer.setTag( null );
        this.helperText.setTag( null );
        this.dateText.setTag( null );
        this.statusText.setTag( null );
        setRootTag( root );
        // Each listener's number selects an onClick case, matching where executeBindings attaches
        // it: 1 on labelText opens the group search, 2 on helperText sends the date info, 3 on
        // errorText sends the resign date, and 4 on statusText opens the place search.
        this.openPlaceClickListener = new ClickListeners( this, 2 );
        this.openGroupClickListener = new ClickListeners( this, 1 );
        this.openWorkplaceClickListener = new ClickListeners( this, 3 );
        this.submitClickListener = new ClickListeners( this, 4 );

        invalidateAll( );
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each handler sets one
        // bit. Slot 0 is user-name data (0x1), 1 phone (0x2), 2 extra (0x4) and 3 aux (0x8),
        // whatever the handler names say.
        switch (localFieldId) {
        case 0:
            return onChangeCodeText( (MutableLiveData<Object>) object, fieldId );
        case 1:
            return onChangeNameText( (MutableLiveData<Object>) object, fieldId );
        case 2:
            return onChangeGroupText( (MutableLiveData<Object>) object, fieldId );
        case 3:
            return onChangeTypeText( (MutableLiveData<Object>) object, fieldId );
        }
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable ) {
        boolean variableSet = true;

        // Ids other than 25 and 27 return false, so the caller can tell the variable is not part
        // of this layout.
        if (25 == variableId) {
            setFormData( (UserAddEssential) variable );
        } else if (27 == variableId) {
            setViewModel( (ResultListener) variable );
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setFormData( @Nullable UserAddEssential mData ) {

        this.formData = mData;
        synchronized (this) {
            // Bit 0x10 is in every data mask (0x50, 0x51, 0x52, 0x54, 0x58). A new form-data
            // object therefore rereads every field and re-registers all four LiveData observers.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged( 25 );
        super.requestRebind( );
    }

    @Override
    public void setViewModel( @Nullable ResultListener theViewModel ) {

        this.viewModel = theViewModel;
        synchronized (this) {
            // No mask in executeBindings tests bit 0x20. The view model is read only when a click
            // arrives, so setting it changes no view.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged( 27 );
        super.requestRebind( );
    }

    public final boolean onChangeGroupText( MutableLiveData<Object> mutableLiveData, int fieldId ) {

        // fieldId 0 is the library's id for a change of the observed value itself. Any other id
        // leaves the mask alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNameText( MutableLiveData<Object> mutableLiveData, int fieldId ) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTypeText( MutableLiveData<Object> mutableLiveData, int fieldId ) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCodeText( MutableLiveData<Object> mutableLiveData, int fieldId ) {

        boolean result = true;

        switch (fieldId) {
        case 0:
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return result;
        default:
            return false;
        }
    }

    @Override
    public final void onClick( int viewId, View clickView ) {

        switch (viewId) {
        // Cases 1 and 4 send fixed command strings and need only the view model. Cases 2 and 3
        // also need form data and send its date-info or resign-date object, which may itself be
        // null.
        case 1: {
            final ResultListener viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onResult( "OPEN_SEARCH_GROUP_DIALOG" );
            }
            break;
        }
        case 2: {
            final UserAddEssential formData = this.formData;
            final ResultListener viewModel = this.viewModel;

            if (viewModel != null && formData != null) {
                UserAddDate dateInfo = formData.getDateInfo( );
                viewModel.onResult( dateInfo );
            }
            break;
        }
        case 3: {
            final UserAddEssential formData = this.formData;
            final ResultListener viewModel = this.viewModel;

            if (viewModel != null && formData != null) {
                UserResignDate resignDate = formData.getResignDate( );
                viewModel.onResult( resignDate );
            }
            break;
        }
        case 4: {
            final ResultListener viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onResult( "OPEN_SEARCH_PLACE_DIALOG" );
            }
            break;
        }
        }
    }

    @Override
    public void executeBindings( ) {

        long dirtyFlags;

        // The mask is taken and cleared under the lock, so a LiveData change or setter that lands
        // during this pass keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        UserAddEssential formData = this.formData;

        SpannableString boldNoteText = null, boldSubtitleText = null, boldTitle = null, boldHintText = null;

        SpannableString boldNamePlaceholder = null;

        SpannableString boldAmountPlaceholder = null;

        SpannableString boldDateText = null;

        // The bold resource strings are built only on the 0x40 full pass, so they do not refresh
        // when only the form data changes. The views that show them are written only in the
        // matching 0x40 block below.
        if ((dirtyFlags & 0x40L) != 0) {

            boldHintText = AppUtils.boldStringRes(R.string.hintText);
            boldTitle = AppUtils.boldStringRes(R.string.titleText);

            boldNoteText = AppUtils.boldStringRes(R.string.noteText);
            boldSubtitleText = AppUtils.boldStringRes(R.string.subtitleText);
            boldNamePlaceholder = AppUtils.boldStringRes(R.string.namePlaceholder);
            boldAmountPlaceholder = AppUtils.boldStringRes(R.string.amountPlaceholder);
            boldDateText = AppUtils.boldStringRes(R.string.dateText);

        }

        String helperTextString = null;
        String errorTextString = null;
        String amountInputString = null;

        String nameInputString = null;
        String labelTextString = null;
        String codeInputString = null;
        String noteInputString = null;
        String workplaceNameString = null;
        // These are the defaults when formData or a nested object is null: false flags and null
        // strings, which the 0x50 block then writes into the views.
        boolean appear = false;
        boolean appear2 = false;
        boolean groupTrailing = false;
        boolean workplaceError = false;
        boolean amountTypeInput = false;
        boolean hideCode = false;
        boolean isEnabled = false;
        boolean isLeader = false;

        // 0x5f is the union of every mask checked inside, so the whole block is skipped when only
        // 0x20 (the view model) is set.
        if ((dirtyFlags & 0x5fL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {

                // Slot 0 follows the user-name LiveData, whose value feeds amountInput. For
                // example, a mask of 0x1 from that LiveData alone rereads only this slot and skips
                // the others.
                final LiveData<Object> amountData = formData != null ? formData.getUserNameData( ) : null;

                // Registering null when formData is absent drops any earlier observer in slot 0,
                // so old form data can no longer mark this binding dirty.
                updateLiveDataRegistration( 0, amountData );

                if (amountData != null) {
                    // A null value leaves the string null rather than turning it into the word
                    // null.
                    amountInputString = amountData.getValue( ) == null ? null : amountData.getValue( ).toString( );
                }
            }
            // These plain getters are not observed. Their values refresh only when formData is set
            // again (0x10) or on a full pass (0x40), not when their contents change.
            if ((dirtyFlags & 0x50L) != 0) {

                if (formData != null) { // read formData.resignDate formData.dateInfo formData.workplace formData.permitApproval

                    final UserResignDate resignDate = formData.getResignDate( );
                    final UserAddDate dateInfo = formData.getDateInfo( );
                    final UserAddWorkplace workplace = formData.getWorkplace( );

                    amountTypeInput = formData.getPermitApproval( );
                    hideCode = formData.getValueRequired( );
                    labelTextString = formData.getGroupName( );
                    final UserManagingWorkplace placeNames = formData.getManagingWorkplaces( );

                    isEnabled = formData.getEnabled( );
                    isLeader = formData.getLeader( );

                    // Each nested object may be null; its flags then stay false and its texts
                    // null.
                    if (resignDate != null) {
                        appear = resignDate.getVisible( );
                        errorTextString = resignDate.getDateText( );
                    }
                    if (dateInfo != null) {
                        helperTextString = dateInfo.getDateText( );
                        groupTrailing = dateInfo.isDateEmpty( );
                    }
                    if (workplace != null) {
                        workplaceNameString = workplace.getWorkplaceName( );
                        workplaceError = workplace.isWorkplaceIdBlank( );
                    }
                    if (placeNames != null) {
                        appear2 = placeNames.isWorkplaceIdsEmpty( );
                    }
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                // Slot 1, the phone LiveData, feeds noteInput.
                final LiveData<Object> phoneData = formData != null ? formData.getPhoneData( ) : null;

                updateLiveDataRegistration( 1, phoneData );

                if (phoneData != null) {
                    noteInputString = phoneData.getValue( ) == null ? null : phoneData.getValue( ).toString( );
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                // Slot 2, the extra LiveData, feeds codeInput.
                final LiveData<Object> extraData = formData != null ? formData.getExtraData( ) : null;

                updateLiveDataRegistration( 2, extraData );

                if (extraData != null) {
                    codeInputString = extraData.getValue( ) == null ? null : extraData.getValue( ).toString( );
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                // Slot 3, the aux LiveData, feeds nameInput.
                final LiveData<Object> auxData = formData != null ? formData.getAuxData( ) : null;

                updateLiveDataRegistration( 3, auxData );

                if (auxData != null) {
                    nameInputString = auxData.getValue( ) == null ? null : auxData.getValue( ).toString( );
                }
            }
        }

        // codeInput and valueView share hideCode, and alertSwitch and optionsLayout share
        // isLeader, so each pair gets the same value in every pass. rootLayout follows the resign
        // date's visible flag.
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted( this.leadingIcon, groupTrailing );

            ViewBindingAdaptersKt.setVisibilityInverted( this.trailingIcon, appear2 );

            ViewBindingAdaptersKt.setVisibilityInverted( this.actionIcon, workplaceError );

            ViewBindingAdaptersKt.setVisibleOrGone( this.codeInput, hideCode );

            TextViewBindingAdapter.setText( this.labelText, labelTextString );

            TextViewBindingAdapter.setText( this.errorText, errorTextString );

            ViewBindingAdaptersKt.setSwitchChecked( this.enableSwitch, amountTypeInput );

            ViewBindingAdaptersKt.setSwitchChecked( this.alertSwitch, isLeader );

            ViewBindingAdaptersKt.setVisibleOrGone( this.optionsLayout, isLeader );

            ViewBindingAdaptersKt.setVisibleOrGone( this.rootLayout, appear );

            ViewBindingAdaptersKt.setVisibleOrGone( this.valueView, hideCode );

            ViewBindingAdaptersKt.setVisibleOrGone( this.switchContainer, isEnabled );

            TextViewBindingAdapter.setText( this.helperText, helperTextString );

            TextViewBindingAdapter.setText( this.statusText, workplaceNameString );
        }

        // Each input's text write has its own mask, so a change in one LiveData rewrites only that
        // input. For example, bit 0x8 alone updates nameInput and skips the other three.
        if ((dirtyFlags & 0x58L) != 0) {

            TextViewBindingAdapter.setText( this.nameInput, nameInputString );
        }

        // Watchers and click listeners are attached only on the 0x40 pass. They read formData and
        // viewModel when an event fires, so later setters need not re-attach them.
        if ((dirtyFlags & 0x40L) != 0) {

            // The three nulls leave the before, on and after callbacks unset; only the inverse
            // listener is fed text changes.
            TextViewBindingAdapter.setTextWatcher( this.nameInput, null, null, null, firstTextWatcher );
            TextViewBindingAdapter.setTextWatcher( this.codeInput, null, null, null, secondTextWatcher );

            this.labelText.setOnClickListener( this.openGroupClickListener );
            TextViewBindingAdapter.setTextWatcher( this.amountInput, null, null, null, thirdTextWatcher );
            TextViewBindingAdapter.setTextWatcher( this.noteInput, null, null, null, fourthTextWatcher );

            this.errorText.setOnClickListener( this.openWorkplaceClickListener );

            TextViewBindingAdapter.setText( this.titleView, boldTitle );
            TextViewBindingAdapter.setText( this.subtitleView, boldSubtitleText );
            TextViewBindingAdapter.setText( this.hintView, boldHintText );
            TextViewBindingAdapter.setText( this.labelView, boldAmountPlaceholder );
            TextViewBindingAdapter.setText( this.valueView, boldNamePlaceholder );
            TextViewBindingAdapter.setText( this.summaryView, boldNoteText );

            this.helperText.setOnClickListener( this.openPlaceClickListener );

            TextViewBindingAdapter.setText( this.dateText, boldDateText );

            this.statusText.setOnClickListener( this.submitClickListener );
        }

        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText( this.codeInput, codeInputString );
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText( this.amountInput, amountInputString );
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText( this.noteInput, noteInputString );
        }
    }

    @Override
    public boolean hasPendingBindings( ) {

        // Any bit counts as pending, including 0x20, which leads to a pass that changes no view.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll( ) {

        // Replaces the mask rather than ORing into it. 0x40 belongs to every mask executeBindings
        // tests, so the next pass redoes all work and no earlier bit is lost.
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        super.requestRebind( );
    }

}
