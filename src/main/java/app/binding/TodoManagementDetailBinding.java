package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoManagementDetailViewModel;
import me.obteno.io.architecture.todo.view.ViewTodoTemplateContents;
import me.obteno.io.architecture.todo.view.ViewTodoTemplateInfo;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;
import res.ContextDrawables;

@SuppressWarnings("ALL")
public class TodoManagementDetailBinding extends TodoManagementBinding3 implements ClickListeners.ClickHandler {

    /**
     * No layouts are included, so mapBindings is given no include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills, for views reached by id
     * rather than through a bound expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Slots 15 to 29 follow slots 0 to 14, which hold the root and the views with bound
        // expressions. The constructor reads each slot back by the same index, so changing a
        // number here means changing the matching cast there.
        sViewsWithIds.put(R.id.toolbar, 15);

        sViewsWithIds.put(R.id.filterView, 16);

        sViewsWithIds.put(R.id.vgRoot, 17);

        sViewsWithIds.put(R.id.appBar, 18);

        sViewsWithIds.put(R.id.clTitle, 19);

        sViewsWithIds.put(R.id.container, 20);

        sViewsWithIds.put(R.id.clTitleEditFrame, 21);

        sViewsWithIds.put(R.id.clTitleNotEditEditableFrame, 22);

        sViewsWithIds.put(R.id.subTitleBlankView, 23);

        sViewsWithIds.put(R.id.line0, 24);

        sViewsWithIds.put(R.id.btnBack, 25);

        sViewsWithIds.put(R.id.templateContents, 26);

        sViewsWithIds.put(R.id.btnMore, 27);

        sViewsWithIds.put(R.id.idDisabled, 28);

        sViewsWithIds.put(R.id.idMonitor, 29);

    }

    /**
     * One bit per reason to rebind. Bits 0x1 to 0x200 stand for LiveData fields 0 to 9, 0x400 for
     * a new view model and 0x800 for a full refresh. The field starts with every bit set, but
     * invalidateAll in the constructor overwrites that with 0x800 alone.
     */
    public long dirtyFlags = -1L;

    /**
     * Views held here rather than in the base type, taken from slots 0, 11, 12 and 13 in the
     * constructor.
     */
    public final LinearLayout rootContainer;

    public final LinearLayout contentContainer;

    public final IOTextView titleText3;

    public final ImageView iconView;

    /**
     * Each listener is a ClickListeners that calls onClick with its own number. They are attached
     * only during a full refresh, and because onClick reads viewModel at click time they need no
     * rebinding when the view model changes.
     */
    public final View.OnClickListener mCallback3;

    public final View.OnClickListener mCallback4;

    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback5;

    public final View.OnClickListener mCallback2;

    public TodoManagementDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the views under root into a 30-slot array. Bound views are found through their
        // tags and the others through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public TodoManagementDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 tells the base binding how many observed fields to track, matching local ids 0 to
        // 9 in onFieldChange. Each slot is cast to the view type found at that index.
        super(bindingComponent, root, 10
                , (AppBarLayout) bindings[18]
                , (ImageView) bindings[27]
                , (IOTextView) bindings[1]
                , (ViewTodoTemplateContents) bindings[26]
                , (LinearLayout) bindings[28]
                , (IOTextView) bindings[29]
                , (IOFilterView) bindings[16]
                , (IOTextView) bindings[5]
                , (View) bindings[24]
                , (IOTextView) bindings[9]
                , (ConstraintLayout) bindings[19]
                , (CoordinatorLayout) bindings[17]
                , (ConstraintLayout) bindings[25]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[21]
                , (ViewTodoTemplateInfo) bindings[10]
                , (IOTextView) bindings[7]
                , (IProfileView) bindings[8]
                , (IOTextView) bindings[4]
                , (IProfileView) bindings[3]
                , (IRecyclerView) bindings[14]
                , (IOSubToolBarV2View) bindings[15]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[23]
                , (View) bindings[6]
                , (View) bindings[20]
        );
        // Clearing the tag removes the marker that mapBindings used to find the view, once its
        // slot has been read.
        this.titleText.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.templateInfo.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.contentContainer = (LinearLayout) bindings[11];
        this.contentContainer.setTag(null);
        this.titleText3 = (IOTextView) bindings[12];
        this.titleText3.setTag(null);
        this.iconView = (ImageView) bindings[13];
        this.iconView.setTag(null);
        this.textView4.setTag(null);
        this.profile1.setTag(null);
        this.textView5.setTag(null);
        this.profile2.setTag(null);
        this.recyclerView.setTag(null);
        this.textView6.setTag(null);
        this.divider2.setTag(null);
        // Links this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);

        // listeners
        mCallback3 = new ClickListeners(this, 3);
        mCallback4 = new ClickListeners(this, 4);
        mCallback1 = new ClickListeners(this, 1);
        mCallback5 = new ClickListeners(this, 5);
        mCallback2 = new ClickListeners(this, 2);
        // Schedules the first bind with only 0x800 set, so every block in executeBindings runs
        // once. With no view model yet, every value comes out null or false.
        invalidateAll();
    }

    /**
     * Called when a LiveData registered under localFieldId changes. A true result makes the base
     * binding request a rebind, and any id outside 0 to 9 returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeField0((LiveData) object, fieldId);
            case 1 :
                return onChangeField1((LiveData) object, fieldId);
            case 2 :
                return onChangeField2((LiveData) object, fieldId);
            case 3 :
                return onChangeField3((LiveData) object, fieldId);
            case 4 :
                return onChangeField4((LiveData) object, fieldId);
            case 5 :
                return onChangeField5((LiveData) object, fieldId);
            case 6 :
                return onChangeField6((LiveData) object, fieldId);
            case 7 :
                return onChangeField7((LiveData) object, fieldId);
            case 8 :
                return onChangeField8((LiveData) object, fieldId);
            case 9 :
                return onChangeField9((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, which signals a change of the whole value, sets this field's bit. Any other
     * id leaves the flags alone and returns false. Every onChangeFieldN below follows the same
     * pattern with bit 1 << N, so field 5, for example, sets 0x20.
     */
    private boolean onChangeField0(LiveData ViewModelField0, int fieldId) {
        if (fieldId == 0) {
            // The lock matches the one in executeBindings, so a bit set here is never lost between
            // that method's read and its reset.
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField1(LiveData ViewModelField1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField2(LiveData ViewModelField2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField3(LiveData ViewModelField3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField4(LiveData ViewModelField4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField5(LiveData ViewModelField5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField6(LiveData ViewModelField6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField7(LiveData ViewModelField7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField8(LiveData ViewModelField8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField9(LiveData ViewModelField9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((TodoManagementDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                TodoManagementDetailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onWidgetTextClick();
                }
                break;
            }
            case 4: {
                TodoManagementDetailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleWidgetExpand();
                }
                break;
            }
            case 3: {
                TodoManagementDetailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleContentExpand();
                }
                break;
            }
            // Source 2 belongs to profile1, which shows the user, and source 1 to profile2, which
            // shows the topic leader, so each click passes the person its view displays. That
            // value may itself be null; only a null LiveData skips the call.
            case 2: {
                TodoManagementDetailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData userLiveData = viewModel.getUserLiveData();
                    if (userLiveData != null) {
                        viewModel.onResult((User) userLiveData.getValue());
                    }
                }
                break;
            }
            case 1: {
                TodoManagementDetailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData topicLeaderLiveData = viewModel.getTopicLeaderLiveData();
                    if (topicLeaderLiveData != null) {
                        viewModel.onResult((User) topicLeaderLiveData.getValue());
                    }
                }
                break;
            }
        }
    }

    /**
     * Setting 0x400 makes every value block re-read its LiveData from the new view model and move
     * its registration there. notifyPropertyChanged(54) informs anyone observing this binding, and
     * requestRebind schedules executeBindings.
     */
    public void setViewModel(TodoManagementDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TodoManagementDetailViewModel viewModel = this.viewModel;
        User topicLeader;
        String modDtText;
        List widgets;
        String topicFollowers;
        boolean contentExpand;
        Drawable contentExpandDrawable;
        User user;
        Drawable containerBackground;
        Drawable iconDrawable;
        String myName;
        String selectedCategory;
        String topicContent;
        boolean userMissing;
        // 0xfff covers bits 0 to 11. When none of them is set, every value stays null or false and
        // none of the view writes below run.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // Each mask combines one field bit with 0x400 and 0x800. For example, 0xc01 = 0x800 |
            // 0x400 | 0x1, so topicLeader is read after its LiveData changes, after a new view
            // model is set, or during a full refresh.
            if ((dirtyFlags & 0xc01L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.topicLeaderLiveData
                    data = viewModel.getTopicLeaderLiveData();
                } else {
                    data = null;
                }
                // Registers data under local id 0, replacing any earlier LiveData held under that
                // id, so later changes arrive through onChangeField0. The other blocks do the same
                // with their own ids 1 to 9.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    topicLeader = (User) data.getValue();
                } else {
                    topicLeader = null;
                }
            } else {
                topicLeader = null;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.topicContent
                    data = viewModel.getTopicContent();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    topicContent = (String) data.getValue();
                } else {
                    topicContent = null;
                }
            } else {
                topicContent = null;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.selectedTodoCategoryLiveData
                    data = viewModel.getSelectedTodoCategoryLiveData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    selectedCategory = (String) data.getValue();
                } else {
                    selectedCategory = null;
                }
            } else {
                selectedCategory = null;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.modDtTextLiveData
                    data = viewModel.getModDtTextLiveData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    modDtText = (String) data.getValue();
                } else {
                    modDtText = null;
                }
            } else {
                modDtText = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.widgetsLiveData
                    data = viewModel.getWidgetsLiveData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    widgets = (List) data.getValue();
                } else {
                    widgets = null;
                }
            } else {
                widgets = null;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.topicFollowersLiveData
                    data = viewModel.getTopicFollowersLiveData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    topicFollowers = (String) data.getValue();
                } else {
                    topicFollowers = null;
                }
            } else {
                topicFollowers = null;
            }
            long contentExpandDirty = dirtyFlags & 0xc40L;
            if (contentExpandDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.isContentExpand
                    data = viewModel.isContentExpand();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value shows the collapsed arrow.
                contentExpand = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (contentExpandDirty != 0L) {
                    dirtyFlags |= contentExpand ? 131072L : 65536L;
                }
                // The drawable is loaded with textView3's context because it becomes that view's
                // start drawable below.
                contentExpandDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView3.getContext(), contentExpand ? R.drawable.expandedArrow : R.drawable.collapsedArrow);
            } else {
                contentExpand = false;
                contentExpandDrawable = null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.userLiveData
                    data = viewModel.getUserLiveData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    user = (User) data.getValue();
                } else {
                    user = null;
                }
                // userMissing is true whenever the user value is null, which includes the cases
                // where the view model or its LiveData is null.
                if (user == null) {
                    userMissing = true;
                } else {
                    userMissing = false;
                }
            } else {
                userMissing = false;
                user = null;
            }
            // 0xd00 = 0x800 | 0x400 | 0x100, the bit for field 8. The same expanded flag chooses
            // both the container background and the icon.
            long widgetExpandDirty = dirtyFlags & 0xd00L;
            if (widgetExpandDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.isWidgetExpand
                    data = viewModel.isWidgetExpand();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                boolean widgetExpand = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (widgetExpandDirty != 0L) {
                    dirtyFlags |= widgetExpand ? 40960L : 20480L;
                }
                containerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(contentContainer.getContext(), widgetExpand ? R.drawable.expandedBackground : R.drawable.collapsedBackground);
                Context context;
                int iconId;
                if (widgetExpand) {
                    context = iconView.getContext();
                    iconId = R.drawable.expandedArrow;
                } else {
                    context = iconView.getContext();
                    iconId = R.drawable.collapsedArrow;
                }
                iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconId);
            } else {
                iconDrawable = null;
                containerBackground = null;
            }
            if ((dirtyFlags & 0xe00L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // read viewModel.myNameLiveData
                    data = viewModel.getMyNameLiveData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                if (data != null) {
                    myName = (String) data.getValue();
                } else {
                    myName = null;
                }
            } else {
                myName = null;
            }
        } else {
            myName = null;
            iconDrawable = null;
            topicContent = null;
            topicLeader = null;
            selectedCategory = null;
            modDtText = null;
            widgets = null;
            topicFollowers = null;
            contentExpandDrawable = null;
            contentExpand = false;
            user = null;
            containerBackground = null;
            userMissing = false;
        }
        // Each view is written only when its mask matched, so one LiveData change touches only its
        // own views. For example, a topicFollowers change sets 0x20, which lies only in 0xc20, so
        // textView2 is the only view written.
        if ((dirtyFlags & 0xc02L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, topicContent);
            ViewBindingAdaptersKt.bindText(this.titleText, topicContent);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            TextViewBindingAdapter.setText(this.textView2, topicFollowers);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textView3, contentExpandDrawable);
            ViewBindingAdaptersKt.setExpanded(this.templateInfo, contentExpand);
        }
        // Only a full refresh attaches the listeners and sets up the recycler, so setting a new
        // view model does not repeat this work.
        if ((dirtyFlags & 0x800L) != 0L) {
            ViewBindingAdaptersKt.setViewClickListener(this.textView3, mCallback3);
            ViewBindingAdaptersKt.setViewClickListener(this.contentContainer, mCallback4);
            ViewBindingAdaptersKt.setViewClickListener(this.titleText3, mCallback5);
            this.profile1.setOnClickListener(mCallback2);
            this.profile2.setOnClickListener(mCallback1);
            ViewBindingAdaptersKt.setupRecycler(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentContainer, containerBackground);
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.iconView, iconDrawable);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.textView4, modDtText);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            // The same userMissing value goes to textView4, profile1 and divider2, so all three
            // follow whether a user value is present.
            ViewBindingAdaptersKt.setVisibilityInverted(this.textView4, userMissing);
            ViewBindingAdaptersKt.setVisibilityInverted(this.profile1, userMissing);
            ViewBindingAdaptersKt.setProfileFromUser(this.profile1, user);
            ViewBindingAdaptersKt.setVisibilityInverted(this.divider2, userMissing);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            TextViewBindingAdapter.setText(this.textView5, myName);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            ViewBindingAdaptersKt.setProfileFromUser(this.profile2, topicLeader);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            // Runs before any list value arrives as well, passing null during the first bind.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, widgets);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            TextViewBindingAdapter.setText(this.textView6, selectedCategory);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2048L;
        }
        requestRebind();
    }

}
