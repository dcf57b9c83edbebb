/*
 * Binds a user to-do screen to a UserTodoViewModel set under variable id 54. Each pass reads up to
 * seven LiveData values from the view model and observes each in its own local field slot, 0 to 6.
 * It pushes them into text, visibility, enabled state and two recycler lists. A change in slot N
 * arrives through onFieldChange and sets bit 1 << N, so the next pass re-reads only that value.
 * Bits 0x80 (new view model) and 0x100 (initial pass) sit in every mask and redo all of them.
 * Click listeners are attached only on the initial pass and call view-model methods through
 * onClick.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.ArrayList;

import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.detail.todo.UserTodoViewModel;

public class UserTodoBinding2 extends UserTodoBinding implements ClickListeners.ClickHandler {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only slots 9 to 12 are found by id; slots 0 to 8 are the root and the views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.appBarLayout, 9);
        sViewsWithIds.put(R.id.appBarTitle, 10);
        sViewsWithIds.put(R.id.emptyLayout, 11);
        sViewsWithIds.put(R.id.emptyMessageText, 12);
    }
    // views
    public final android.widget.LinearLayout rootLayout11;
    /**
     * Slot 3, kept in this class; it shows the title text, and its click selects callback 1.
     */
    public final me.obteno.io.custom.view.IOTextView titleView;
    // listeners
    public final android.view.View.OnClickListener mCallbackOne;
    public final android.view.View.OnClickListener mCallbackTwo;
    public final android.view.View.OnClickListener mCallbackThree;
    public final android.view.View.OnClickListener mCallbackFour;

    public UserTodoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, indices 0 to 12, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public UserTodoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one for each LiveData slot 0 to 6 registered in executeBindings.
        super(bindingComponent, root, 7
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[2]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.rootLayout11 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout11.setTag(null);
        this.titleView = (me.obteno.io.custom.view.IOTextView) bindings[3];
        this.titleView.setTag(null);
        this.avatarImage.setTag(null);
        this.iconImage.setTag(null);
        this.todoList.setTag(null);
        this.doneList.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Id 4 selects case 4 of onClick, so avatarImage clicks call toggleMyConfirmList.
        mCallbackOne = new ClickListeners(this, 4);
        // Id 1: titleView clicks call emitSelectedDate.
        mCallbackTwo = new ClickListeners(this, 1);
        // Id 3: emailText clicks call nextDay.
        mCallbackThree = new ClickListeners(this, 3);
        // Id 2: iconImage clicks call previousDay.
        mCallbackFour = new ClickListeners(this, 2);
        // Runs after the listeners exist, because the initial pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough for a full pass, since every mask below includes it.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((UserTodoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(UserTodoViewModel ViewModel) {
        // Stored before the bit is set, so the pass requested below sees the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // A new view model re-reads and re-registers all seven LiveData, because 0x80 is in
            // each mask from 0x181 to 0x1c0. The click listeners stay as they were, because they
            // depend on 0x100 only.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that variable 54 changed.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot N sets bit 1 << N; for example, slot 3 sets 0x8, which the widgets block tests with
        // 0x188. The handler names differ from the values executeBindings reads in those slots, so
        // follow the bit.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingData((LiveData) object, fieldId);
            case 1 :
                return onChangeTitleData((LiveData) object, fieldId);
            case 2 :
                return onChangeNameData((LiveData) object, fieldId);
            case 3 :
                return onChangeAvatarData((LiveData) object, fieldId);
            case 4 :
                return onChangeSubtitleData((LiveData) object, fieldId);
            case 5 :
                return onChangeCountData((LiveData) object, fieldId);
            case 6 :
                return onChangeSelectedDateText((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingData(LiveData LoadingData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a change of the LiveData value; returning true makes the binding
            // schedule a rebind.
            case 0: {
                synchronized(this) {
                        // 0x1 re-reads canGoNext, the value registered in slot 0 (mask 0x181).
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleData(LiveData TitleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 re-reads loading (slot 1, mask 0x182).
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNameData(LiveData NameData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x4 re-reads pagedItems (slot 2, mask 0x184).
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvatarData(LiveData AvatarData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x8 re-reads widgets (slot 3, mask 0x188).
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitleData(LiveData SubtitleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x10 re-reads totalCount (slot 4, mask 0x190).
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCountData(LiveData CountData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x20 re-reads myConfirmList (slot 5, mask 0x1a0).
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectedDateText(LiveData SelectedDateText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x40 re-reads avatarText (slot 6, mask 0x1c0).
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a change during this pass sets fresh bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserTodoViewModel viewModel = this.viewModel;
        // Declared without values; each branch below assigns every one of them, so all are defined
        // when the setters run.
        ArrayList widgetsDataGet;
        java.lang.String titleViewText;
        java.lang.String avatarDataGet;
        PagedList pagedItemsDataGet;
        java.lang.String countDataGet;
        int widgetsVisibility;
        boolean loadingSafeUnbox;
        boolean canGoNextSafeUnbox;

        // 0x1ff covers all nine flag bits. With none set, the else branch fills in defaults and no
        // setter below runs, since each setter mask lies inside 0x1ff.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Mask 0x181: canGoNext changed, the view model changed, or this is the initial pass.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData canGoNext;
                if (viewModel != null) {
                    canGoNext = viewModel.getCanGoNext();
                } else {
                    canGoNext = null;
                }
                // Moves the slot 0 observer to this LiveData; with null, any earlier observer is
                // dropped.
                updateLiveDataRegistration(0, canGoNext);
                // safeUnbox maps null to false, so a null view model, LiveData or value leaves
                // avatarImage disabled.
                canGoNextSafeUnbox = safeUnbox(canGoNext != null ? (java.lang.Boolean) canGoNext.getValue() : null);
            } else {
                canGoNextSafeUnbox = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(1, loadingData);
                // Here too null becomes false, and setVisibleOrGone then receives false for
                // titleView.
                loadingSafeUnbox = safeUnbox(loadingData != null ? (java.lang.Boolean) loadingData.getValue() : null);
            } else {
                loadingSafeUnbox = false;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData pagedItemsData;
                if (viewModel != null) {
                    pagedItemsData = viewModel.getPagedItems();
                } else {
                    pagedItemsData = null;
                }
                // Slot 2 observes pagedItems, which are submitted to doneList.
                updateLiveDataRegistration(2, pagedItemsData);
                if (pagedItemsData != null) {
                    pagedItemsDataGet = (PagedList) pagedItemsData.getValue();
                } else {
                    pagedItemsDataGet = null;
                }
            } else {
                pagedItemsDataGet = null;
            }
            long widgetsDirtyFlags = dirtyFlags & 0x188L;
            if (widgetsDirtyFlags != 0) {
                LiveData widgetsData;
                if (viewModel != null) {
                    widgetsData = viewModel.getWidgets();
                } else {
                    widgetsData = null;
                }
                updateLiveDataRegistration(3, widgetsData);
                if (widgetsData != null) {
                    widgetsDataGet = (ArrayList) widgetsData.getValue();
                } else {
                    widgetsDataGet = null;
                }
                // read viewModel.widgets.getValue().size() > 0
                boolean hasWidgets = (widgetsDataGet != null ? widgetsDataGet.size() : 0) > 0;
                if (widgetsDirtyFlags != 0) {
                    dirtyFlags |= hasWidgets ? 0x400L : 0x200L;
                }
                // Example: a null or empty widgets list gives size 0, so rootLayout is GONE; a
                // list of 3 makes it VISIBLE.
                widgetsVisibility = hasWidgets ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                // 0 equals View.VISIBLE but is never applied, because the setter that uses it is
                // gated by the same 0x188 mask.
                widgetsVisibility = 0;
                widgetsDataGet = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData countData;
                if (viewModel != null) {
                    countData = viewModel.getTotalCount();
                } else {
                    countData = null;
                }
                // Slot 4 observes totalCount; its string goes to nameText.
                updateLiveDataRegistration(4, countData);
                if (countData != null) {
                    countDataGet = (java.lang.String) countData.getValue();
                } else {
                    countDataGet = null;
                }
            } else {
                countDataGet = null;
            }
            long myConfirmListDirtyFlags = dirtyFlags & 0x1a0L;
            if (myConfirmListDirtyFlags != 0) {
                LiveData myConfirmListData;
                if (viewModel != null) {
                    myConfirmListData = viewModel.getMyConfirmList();
                } else {
                    myConfirmListData = null;
                }
                // Slot 5 observes myConfirmList; the title string is resolved again on each
                // change.
                updateLiveDataRegistration(5, myConfirmListData);
                // A null view model or value unboxes to false, which picks
                // R.string.reservations__text for the title.
                boolean myConfirmList = safeUnbox(myConfirmListData != null ? (java.lang.Boolean) myConfirmListData.getValue() : null);
                if (myConfirmListDirtyFlags != 0) {
                    dirtyFlags |= myConfirmList ? 0x1000L : 0x800L;
                }
                // title text depends on whether only the own confirmation list is shown
                titleViewText = titleView.getResources().getString(myConfirmList ? R.string.text__list : R.string.reservations__text);
            } else {
                titleViewText = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData avatarData;
                if (viewModel != null) {
                    avatarData = viewModel.getAvatarText();
                } else {
                    avatarData = null;
                }
                // Slot 6 observes avatarText, which is shown in emailText.
                updateLiveDataRegistration(6, avatarData);
                if (avatarData != null) {
                    avatarDataGet = (java.lang.String) avatarData.getValue();
                } else {
                    avatarDataGet = null;
                }
            } else {
                avatarDataGet = null;
            }
        } else {
            // Defaults for a pass with no bit set; none of them reaches a view.
            canGoNextSafeUnbox = false;
            loadingSafeUnbox = false;
            widgetsVisibility = 0;
            avatarDataGet = null;
            countDataGet = null;
            pagedItemsDataGet = null;
            widgetsDataGet = null;
            titleViewText = null;
        }
        // nameText shows the totalCount string.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, countDataGet);
        }
        // emailText shows the avatarText string.
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, avatarDataGet);
        }
        // Initial pass only: the listeners and the doneList animator type are set once per
        // invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            this.emailText.setOnClickListener(mCallbackThree);
            this.titleView.setOnClickListener(mCallbackTwo);
            this.avatarImage.setOnClickListener(mCallbackOne);
            this.iconImage.setOnClickListener(mCallbackFour);
            ViewBindingAdaptersKt.setItemAnimatorType(this.doneList, 0);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // titleView's visibility follows the loading value read under slot 1.
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, loadingSafeUnbox);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.avatarImage.setEnabled(canGoNextSafeUnbox);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The widgets list and rootLayout's visibility are applied together from the same
            // read.
            ViewBindingAdaptersKt.submitListToVariousAdapters(this.todoList, widgetsDataGet);
            this.rootLayout.setVisibility(widgetsVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // doneList receives the paged list, or null when the view model or its value is
            // missing.
            ViewBindingAdaptersKt.submitPagedDataList(this.doneList, pagedItemsDataGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Each case reads this.viewModel at click time, so clicks act on the current view model
        // and do nothing while it is null.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                UserTodoViewModel viewModel = this.viewModel;

                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitSelectedDate();
                }
                break;
            }
            case 2: {
                UserTodoViewModel viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModel1JavaLangObjectNull = false;

                viewModel1JavaLangObjectNull = (viewModel1) != (null);
                if (viewModel1JavaLangObjectNull) {
                    viewModel1.previousDay();
                }
                break;
            }
            case 3: {
                UserTodoViewModel viewModel2 = this.viewModel;
                // viewModel != null
                boolean viewModel2JavaLangObjectNull = false;

                viewModel2JavaLangObjectNull = (viewModel2) != (null);
                if (viewModel2JavaLangObjectNull) {
                    viewModel2.nextDay();
                }
                break;
            }
            case 4: {
                UserTodoViewModel viewModel3 = this.viewModel;
                // viewModel != null
                boolean viewModel3JavaLangObjectNull = false;

                viewModel3JavaLangObjectNull = (viewModel3) != (null);
                if (viewModel3JavaLangObjectNull) {
                    viewModel3.toggleMyConfirmList();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 canGoNext, 0x2 loading, 0x4 pagedItems, 0x8 widgets, 0x10 totalCount,
    // 0x20 myConfirmList, 0x40 avatarText, 0x80 viewModel, 0x100 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
