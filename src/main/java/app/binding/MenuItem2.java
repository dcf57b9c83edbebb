/*
 * Connects a BelteLixSSViewModel to a prebuilt view tree: it watches thirteen of the model's
 * LiveData values, copies their current values into text, images, visibility, selection state and
 * recycler lists, and routes taps on ten views back to model methods. A change arrives through
 * setViewModel or onFieldChange, which only OR a bit into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and refreshes just the views whose bits are
 * set. Bit 13 marks a new view model and bit 14 a full rebind; either one reloads every LiveData
 * group, but only bit 14, set by invalidateAll, attaches the click listeners, the search inverse
 * listener and the recycler setup. The search field is two-way: edits flow back into the model's
 * search text through inverseBindingListener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.compat.CompatResources;
import app.text.AppUtils;
import me.obteno.io.architecture.common.view.IOColorListView;
import me.obteno.io.architecture.fm.leader.shelfshare.BelteLixSSViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Data binding for the shelf-share screen. It observes 13 LiveData fields of BelteLixSSViewModel
 * and sends ten click sources back to it through onClickCallback.
 */
public class MenuItem2 extends ShelfShareBinding implements ClickListeners.ClickHandler {
	/**
	 * No included layouts, so mapBindings fills only this layout's own views and
	 * hasPendingBindings has no child bindings to consult.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Gives slots 22 to 37 of the bindings array to views that have ids but no binding
	 * expressions; slots 0 to 21 come from the tagged views that do. The second constructor casts
	 * each slot by these numbers, so a change here must be matched in the super call.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.subToolbar, 22);
		sViewsWithIds.put(R.id.horizontalScroll, 23);
		sViewsWithIds.put(R.id.headerLayout, 24);
		sViewsWithIds.put(R.id.appBarLayout, 25);
		sViewsWithIds.put(R.id.toolbarLayout, 26);
		sViewsWithIds.put(R.id.arrowImage, 27);
		sViewsWithIds.put(R.id.optionLayout, 28);
		sViewsWithIds.put(R.id.closeImage, 29);
		sViewsWithIds.put(R.id.dateLayout, 30);
		sViewsWithIds.put(R.id.dropdownImage, 31);
		sViewsWithIds.put(R.id.statusText, 32);
		sViewsWithIds.put(R.id.emptyLayout, 33);
		sViewsWithIds.put(R.id.emptyImage, 34);
		sViewsWithIds.put(R.id.emptyText, 35);
		sViewsWithIds.put(R.id.colorLayout, 36);
		sViewsWithIds.put(R.id.colorListView, 37);
	}

	// views
	public final LinearLayout leftLayout;
	/**
	 * Hidden together with leftLayout and productContainer when the selection value is "5".
	 */
	public final LinearLayout centerLayout;
	/**
	 * Tapping it calls publishBrands on the view model through click source 9.
	 */
	public final LinearLayout rightLayout;
	/**
	 * Shows statusText, is marked selected when channel mode is true, and a tap sets channel mode
	 * to true.
	 */
	public final IOTextView positiveButton;
	/**
	 * Marked selected when channel mode is false or null; a tap sets channel mode to false.
	 */
	public final IOTextView negativeButton;
	// listeners
	public final View.OnClickListener mOnSaveClick;
	/**
	 * Source 8, set on negativeButton, calls setChannelMode(false).
	 */
	public final View.OnClickListener mOnHideClick;
	/**
	 * Source 9, set on rightLayout, calls publishBrands.
	 */
	public final View.OnClickListener mOnResetClick;
	/**
	 * Source 6, set on subtitleTextView, calls publishOptions.
	 */
	public final View.OnClickListener mOnRefreshClick;
	/**
	 * Source 2, set on titleTextView, calls refreshPage.
	 */
	public final View.OnClickListener mOnShareClick;
	/**
	 * Source 7, set on positiveButton, calls setChannelMode(true).
	 */
	public final View.OnClickListener mOnShowClick;
	/**
	 * Source 3, set on prevImage, calls prevDate.
	 */
	public final View.OnClickListener mOnSortClick;
	/**
	 * Source 4, set on nextImage, calls nextDate.
	 */
	public final View.OnClickListener mOnFilterClick;
	/**
	 * Source 5, set on headerTextView, calls publishFilteredCategories.
	 */
	public final View.OnClickListener mOnCloseClick;
	/**
	 * Source 1, set on startImage, calls showLoading.
	 */
	public final View.OnClickListener mOnBackClick;
	// inverse binding
	public InverseBindingListener inverseBindingListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// writes the edited search text back into the view model
			String searchText = TextViewBindingAdapter.getTextString(MenuItem2.this.searchEditText);
			BelteLixSSViewModel searchTextViewModel = MenuItem2.this.viewModel;
			// With no view model, or a model whose searchText is null, the typed text is not
			// stored anywhere.
			if (searchTextViewModel != null) {
				MutableLiveData viewModelSearchText = searchTextViewModel.getSearchText();
				if (viewModelSearchText != null) {
					// setValue rather than postValue, so the model holds the new text before this
					// callback returns; it runs from the text watcher on the main thread.
					viewModelSearchText.setValue(searchText);
				}
			}
		}
	};

	/**
	 * Inflation path: mapBindings walks root and fills a 38-slot array, one slot per tagged or
	 * id-mapped view, which the other constructor then unpacks.
	 */
	public MenuItem2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
	}

	public MenuItem2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 13 is the number of LiveData observers this binding can hold, matching localFieldId 0 to
		// 12 in onFieldChange and the indexes given to updateLiveDataRegistration. The casts
		// follow slot numbers, not argument order.
		super(bindingComponent, root, 13
				, (AppBarLayout) bindings[25]
				, (LinearLayout) bindings[0]
				, (LinearLayout) bindings[21]
				, (IOTextView) bindings[13]
				, (ImageView) bindings[14]
				, (ImageView) bindings[27]
				, (ImageButton) bindings[16]
				, (ImageView) bindings[29]
				, (IOTextView) bindings[5]
				, (IOColorListView) bindings[37]
				, (IOTextView) bindings[2]
				, (LinearLayout) bindings[30]
				, (LinearLayout) bindings[24]
				, (ImageView) bindings[1]
				, (HorizontalScrollView) bindings[23]
				, (LinearLayout) bindings[36]
				, (IOEditText) bindings[15]
				, (ImageView) bindings[31]
				, (LinearLayout) bindings[28]
				, (LinearLayout) bindings[7]
				, (ImageView) bindings[4]
				, (IOTextView) bindings[6]
				, (LinearLayout) bindings[33]
				, (IRecyclerView) bindings[20]
				, (FrameLayout) bindings[19]
				, (ImageView) bindings[34]
				, (IOTextView) bindings[35]
				, (ImageView) bindings[3]
				, (IRecyclerView) bindings[18]
				, (FrameLayout) bindings[17]
				, (IOSubToolBarV2View) bindings[22]
				, (IOTextView) bindings[32]
				, (LinearLayout) bindings[26]
		);
		// Clears the binding tags put on the views at inflation, leaving the view tag free for
		// other code; mapBindings has already read them by this point.
		this.rootLayout.setTag(null);
		this.footerLayout.setTag(null);
		this.secondaryTextView.setTag(null);
		this.brandLogoImage.setTag(null);
		this.retryButton.setTag(null);
		this.headerTextView.setTag(null);
		this.titleTextView.setTag(null);
		this.startImage.setTag(null);
		this.searchEditText.setTag(null);
		this.optionsLayout.setTag(null);
		// These five views are held by this class rather than the base binding, so they are read
		// from their slots here.
		this.leftLayout = (LinearLayout) bindings[10];
		this.leftLayout.setTag(null);
		this.centerLayout = (LinearLayout) bindings[11];
		this.centerLayout.setTag(null);
		this.rightLayout = (LinearLayout) bindings[12];
		this.rightLayout.setTag(null);
		this.positiveButton = (IOTextView) bindings[8];
		this.positiveButton.setTag(null);
		this.negativeButton = (IOTextView) bindings[9];
		this.negativeButton.setTag(null);
		this.nextImage.setTag(null);
		this.subtitleTextView.setTag(null);
		this.productRecyclerView.setTag(null);
		this.productContainer.setTag(null);
		this.prevImage.setTag(null);
		this.itemRecyclerView.setTag(null);
		this.itemContainer.setTag(null);
		// Links the root view to this binding so it can be found again from the view.
		setRootTag(root);
		// listeners
		mOnSaveClick = new ClickListeners(this, 10);
		mOnHideClick = new ClickListeners(this, 8);
		mOnResetClick = new ClickListeners(this, 9);
		mOnRefreshClick = new ClickListeners(this, 6);
		mOnShareClick = new ClickListeners(this, 2);
		mOnShowClick = new ClickListeners(this, 7);
		mOnSortClick = new ClickListeners(this, 3);
		mOnFilterClick = new ClickListeners(this, 4);
		mOnCloseClick = new ClickListeners(this, 5);
		mOnBackClick = new ClickListeners(this, 1);
		// Every LiveData group mask in executeBindings includes 0x4000, so this first pass reads
		// all thirteen values and wires the listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Replaces the flags instead of ORing them, since bit 14 alone already selects every
		// group.
		synchronized (this) {
			mDirtyFlags = 16384L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Any set bit means executeBindings still has work; there are no child bindings to ask.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variableValue) {
		// 54 is the variable id for viewModel; any other id returns false so the caller knows it
		// was not taken here. A value of another type fails at the cast.
		if (54 == variableId) {
			setViewModel((BelteLixSSViewModel) variableValue);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Every LiveData group mask in executeBindings contains bit 0x2000, so swapping the model
	 * re-reads all thirteen LiveData and moves the observers to the new model's objects. A null
	 * model leaves null text, a hidden brand logo and each Boolean value read as false. Click
	 * listeners are not reattached, but onClick reads this.viewModel at tap time, so taps reach
	 * the new model.
	 */
	public void setViewModel(BelteLixSSViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 8192L;
		}
		// Tells observers of this binding that the viewModel variable changed.
		notifyPropertyChanged(54);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the index the LiveData was registered under in executeBindings, and the
		// bit set for index n is 1 << n. For example, index 10, selection, sets 0x400. A true
		// return asks the base class to schedule a rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelHeaderText((LiveData) object, fieldId);
			case 1 :
				return onChangeViewModelItemList((LiveData) object, fieldId);
			case 2 :
				return onChangeViewModelEditText((MutableLiveData) object, fieldId);
			case 3 :
				return onChangeViewModelBrandLogo((LiveData) object, fieldId);
			case 4 :
				return onChangeViewModelSubtitle((LiveData) object, fieldId);
			case 5 :
				return onChangeViewModelIsChannelMode((LiveData) object, fieldId);
			case 6 :
				return onChangeViewModelIcon((LiveData) object, fieldId);
			case 7 :
				return onChangeViewModelProductItems((LiveData) object, fieldId);
			case 8 :
				return onChangeViewModelCanGoNext((LiveData) object, fieldId);
			case 9 :
				return onChangeViewModelStatusText((LiveData) object, fieldId);
			case 10 :
				return onChangeViewModelSelection((LiveData) object, fieldId);
			case 11 :
				return onChangeViewModelSecondaryText((LiveData) object, fieldId);
			case 12 :
				return onChangeViewModelTitle((LiveData) object, fieldId);
		}
		// An unknown index marks nothing and requests no rebind.
		return false;
	}

	public final boolean onChangeViewModelProductItems(LiveData viewModelProductItems, int fieldId) {
		// fieldId 0 means the LiveData value itself changed; other field ids are ignored. The lock
		// matches the one in executeBindings, so a change landing mid-pass leaves a bit that
		// survives the snapshot-and-clear. The other twelve handlers follow this shape with their
		// own bit.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelTitle(LiveData viewModelTitle, int fieldId) {
		// Bit 0x1000, index 12, drives titleTextView.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelIcon(LiveData viewModelIcon, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelEditText(MutableLiveData viewModelEditText, int fieldId) {
		// Index 2 is the searchText LiveData; bit 0x4 re-sets searchEditText, including after the
		// inverse listener has written typed text back.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelItemList(LiveData viewModelItemList, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelSelection(LiveData viewModelSelection, int fieldId) {
		// Bit 0x400 drives the six views toggled by the selection value.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelStatusText(LiveData viewModelStatusText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelSubtitle(LiveData viewModelSubtitle, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelHeaderText(LiveData viewModelHeaderText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelSecondaryText(LiveData viewModelSecondaryText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelCanGoNext(LiveData viewModelCanGoNext, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelIsChannelMode(LiveData viewModelIsChannelMode, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelBrandLogo(LiveData viewModelBrandLogo, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the handlers' lock: a change that lands after this point sets a
		// fresh bit and triggers another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		BelteLixSSViewModel viewModel = this.viewModel;
		ArrayList viewModelItemListGetValue = null;
		TextWatcher viewModelSearchWatcher = null;
		PagedList viewModelProductItemsGetValue = null;
		String viewModelStatusTextGetValue = null;
		String viewModelHeaderTextGetValue = null;
		String viewModelSubtitleGetValue = null;
		Drawable viewModelIconDrawable = null;
		String viewModelBrandLogoGetValue = null;
		String viewModelSearchTextGetValue = null;
		String viewModelTitleGetValue = null;
		int viewModelBrandLogoVisibility = 0;
		boolean viewModelSelectionEquals5 = false;
		String viewModelSecondaryTextGetValue = null;
		boolean viewModelIsChannelModeInverted = false;
		String viewModelSelectionGetValue = null;
		boolean viewModelIsChannelModeGetValue = false;
		boolean viewModelSelectionNotEquals5 = false;
		boolean viewModelCanGoNextGetValue = false;

		// 0x7fff covers bits 0 to 14, all thirteen LiveData bits plus the model and full-rebind
		// bits.
		if ((dirtyFlags & 0x7fffL) != 0) {
			if ((dirtyFlags & 0x6001L) != 0) {
				LiveData viewModelHeaderText = null;
				if (viewModel != null) {
					viewModelHeaderText = viewModel.getHeaderText();
				}
				// Replaces the observer held at index 0, so after a model swap the old LiveData no
				// longer triggers this binding; a null argument just drops it.
				updateLiveDataRegistration(0, viewModelHeaderText);
				if (viewModelHeaderText != null) {
					viewModelHeaderTextGetValue = (String) viewModelHeaderText.getValue();
				}
			}
			if ((dirtyFlags & 0x6002L) != 0) {
				LiveData viewModelItemList = null;
				if (viewModel != null) {
					viewModelItemList = viewModel.getItemList();
				}
				updateLiveDataRegistration(1, viewModelItemList);
				if (viewModelItemList != null) {
					viewModelItemListGetValue = (ArrayList) viewModelItemList.getValue();
				}
			}
			// The search watcher is a plain value rather than LiveData, so only a new model or a
			// full rebind refreshes it.
			if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
				viewModelSearchWatcher = viewModel.getSearchWatcher();
			}
			if ((dirtyFlags & 0x6004L) != 0) {
				LiveData viewModelSearchText = null;
				if (viewModel != null) {
					viewModelSearchText = viewModel.getSearchText();
				}
				updateLiveDataRegistration(2, viewModelSearchText);
				if (viewModelSearchText != null) {
					viewModelSearchTextGetValue = (String) viewModelSearchText.getValue();
				}
			}
			long dirtyFlagsBrandLogo = dirtyFlags & 0x6008L;
			if (dirtyFlagsBrandLogo != 0) {
				LiveData viewModelBrandLogo = null;
				if (viewModel != null) {
					viewModelBrandLogo = viewModel.getBrandLogo();
				}
				updateLiveDataRegistration(3, viewModelBrandLogo);
				if (viewModelBrandLogo != null) {
					viewModelBrandLogoGetValue = (String) viewModelBrandLogo.getValue();
				}
				// Example: null or "" gives GONE, and a non-empty string gives VISIBLE; loadImage
				// still receives the raw value either way.
				boolean viewModelBrandLogoEmpty = TextUtils.isEmpty(viewModelBrandLogoGetValue);
				if (dirtyFlagsBrandLogo != 0) {
					dirtyFlags |= viewModelBrandLogoEmpty ? 0x100000L : 0x80000L;
				}
				viewModelBrandLogoVisibility = viewModelBrandLogoEmpty ? View.GONE : View.VISIBLE;
			}
			if ((dirtyFlags & 0x6010L) != 0) {
				LiveData viewModelSubtitle = null;
				if (viewModel != null) {
					viewModelSubtitle = viewModel.getSubtitle();
				}
				updateLiveDataRegistration(4, viewModelSubtitle);
				if (viewModelSubtitle != null) {
					viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
				}
			}
			if ((dirtyFlags & 0x6020L) != 0) {
				LiveData viewModelIsChannelMode = null;
				if (viewModel != null) {
					viewModelIsChannelMode = viewModel.getIsChannelMode();
				}
				updateLiveDataRegistration(5, viewModelIsChannelMode);
				// safeUnbox turns a null LiveData or null value into false, which makes the
				// inverted flag true and so selects negativeButton.
				viewModelIsChannelModeGetValue = ViewDataBinding.safeUnbox(viewModelIsChannelMode != null ? (Boolean) viewModelIsChannelMode.getValue() : null);
				viewModelIsChannelModeInverted = ViewDataBinding.safeUnbox(!viewModelIsChannelModeGetValue);
			}
			long dirtyFlagsIcon = dirtyFlags & 0x6040L;
			if (dirtyFlagsIcon != 0) {
				LiveData viewModelIcon = null;
				if (viewModel != null) {
					viewModelIcon = viewModel.getIcon();
				}
				updateLiveDataRegistration(6, viewModelIcon);
				boolean viewModelIconGetValue = ViewDataBinding.safeUnbox(viewModelIcon != null ? (Boolean) viewModelIcon.getValue() : null);
				if (dirtyFlagsIcon != 0) {
					dirtyFlags |= viewModelIconGetValue ? 0x40000L : 0x20000L;
				}
				// true loads the grey add drawable through headerTextView's context; false or null
				// leaves the drawable null, which clears the start drawable further down.
				if (viewModelIconGetValue) {
					viewModelIconDrawable = CompatResources.getDrawable(headerTextView.getContext(), R.drawable.ic_add_grey_24dp);
				}
			}
			if ((dirtyFlags & 0x6080L) != 0) {
				LiveData viewModelProductItems = null;
				if (viewModel != null) {
					viewModelProductItems = viewModel.getProductItems();
				}
				updateLiveDataRegistration(7, viewModelProductItems);
				if (viewModelProductItems != null) {
					viewModelProductItemsGetValue = (PagedList) viewModelProductItems.getValue();
				}
			}
			if ((dirtyFlags & 0x6100L) != 0) {
				LiveData viewModelCanGoNext = null;
				if (viewModel != null) {
					viewModelCanGoNext = viewModel.getCanGoNext();
				}
				updateLiveDataRegistration(8, viewModelCanGoNext);
				// A null or missing canGoNext reads as false and disables nextImage.
				viewModelCanGoNextGetValue = ViewDataBinding.safeUnbox(viewModelCanGoNext != null ? (Boolean) viewModelCanGoNext.getValue() : null);
			}
			if ((dirtyFlags & 0x6200L) != 0) {
				LiveData viewModelStatusText = null;
				if (viewModel != null) {
					viewModelStatusText = viewModel.getStatusText();
				}
				updateLiveDataRegistration(9, viewModelStatusText);
				if (viewModelStatusText != null) {
					viewModelStatusTextGetValue = (String) viewModelStatusText.getValue();
				}
			}
			long dirtyFlagsSelection = dirtyFlags & 0x6400L;
			if (dirtyFlagsSelection != 0) {
				LiveData viewModelSelection = null;
				if (viewModel != null) {
					viewModelSelection = viewModel.getSelection();
				}
				updateLiveDataRegistration(10, viewModelSelection);
				if (viewModelSelection != null) {
					viewModelSelectionGetValue = (String) viewModelSelection.getValue();
				}
				// "5" marks bit 0x10000 below; any other value marks 0x8000, which the code after
				// this block uses to test for "0".
				viewModelSelectionEquals5 = AppUtils.equalsNullable(viewModelSelectionGetValue, "5");
				if (dirtyFlagsSelection != 0) {
					if (viewModelSelectionEquals5) {
						dirtyFlags |= 0x10000L;
					} else {
						dirtyFlags |= 0x8000L;
					}
				}
				viewModelSelectionNotEquals5 = !viewModelSelectionEquals5;
			}
			if ((dirtyFlags & 0x6800L) != 0) {
				LiveData viewModelSecondaryText = null;
				if (viewModel != null) {
					viewModelSecondaryText = viewModel.getSecondaryText();
				}
				updateLiveDataRegistration(11, viewModelSecondaryText);
				if (viewModelSecondaryText != null) {
					viewModelSecondaryTextGetValue = (String) viewModelSecondaryText.getValue();
				}
			}
			if ((dirtyFlags & 0x7000L) != 0) {
				LiveData viewModelTitle = null;
				if (viewModel != null) {
					viewModelTitle = viewModel.getTitle();
				}
				updateLiveDataRegistration(12, viewModelTitle);
				if (viewModelTitle != null) {
					viewModelTitleGetValue = (String) viewModelTitle.getValue();
				}
			}
		}
		// Builds the optionsLayout condition. Trace: "0" is not "5", so 0x8000 is set and the "0"
		// test gives true; "5" is forced to true below; "3" stays false.
		boolean viewModelSelectionEquals0Or5 = false;
		if ((dirtyFlags & 0x8000L) != 0) {
			viewModelSelectionEquals0Or5 = AppUtils.equalsNullable(viewModelSelectionGetValue, "0");
		}
		long dirtyFlagsSelectionViews = dirtyFlags & 0x6400L;
		if (dirtyFlagsSelectionViews != 0) {
			if (viewModelSelectionEquals5) {
				viewModelSelectionEquals0Or5 = true;
			}
		} else {
			viewModelSelectionEquals0Or5 = false;
		}
		// "5" shows footerLayout, optionsLayout and itemContainer and hides leftLayout,
		// centerLayout and productContainer. "0" shows optionsLayout with the left, center and
		// product views. Any other value shows only the left, center and product views.
		if (dirtyFlagsSelectionViews != 0) {
			ViewBindingAdaptersKt.setVisibleOrGone(footerLayout, viewModelSelectionEquals5);
			ViewBindingAdaptersKt.setVisibleOrGone(optionsLayout, viewModelSelectionEquals0Or5);
			ViewBindingAdaptersKt.setVisibleOrGone(leftLayout, viewModelSelectionNotEquals5);
			ViewBindingAdaptersKt.setVisibleOrGone(centerLayout, viewModelSelectionNotEquals5);
			ViewBindingAdaptersKt.setVisibleOrGone(productContainer, viewModelSelectionNotEquals5);
			ViewBindingAdaptersKt.setVisibleOrGone(itemContainer, viewModelSelectionEquals5);
		}
		if ((dirtyFlags & 0x6800L) != 0) {
			TextViewBindingAdapter.setText(secondaryTextView, viewModelSecondaryTextGetValue);
		}
		if ((dirtyFlags & 0x6008L) != 0) {
			// Visibility and the image load use the same snapshot of the brand logo value.
			brandLogoImage.setVisibility(viewModelBrandLogoVisibility);
			ViewBindingAdaptersKt.loadImage(brandLogoImage, viewModelBrandLogoGetValue);
		}
		// Only bit 14 reaches here, so listeners, the inverse text watcher and recycler setup are
		// attached once per invalidateAll and not on a model swap.
		if ((dirtyFlags & 0x4000L) != 0) {
			retryButton.setOnClickListener(mOnSaveClick);
			headerTextView.setOnClickListener(mOnCloseClick);
			titleTextView.setOnClickListener(mOnShareClick);
			startImage.setOnClickListener(mOnBackClick);
			// Only the after-change slot is filled, with inverseBindingListener, so each edit is
			// pushed to the model's searchText.
			TextViewBindingAdapter.setTextWatcher(searchEditText, null, null, null, inverseBindingListener);
			rightLayout.setOnClickListener(mOnResetClick);
			positiveButton.setOnClickListener(mOnShowClick);
			negativeButton.setOnClickListener(mOnHideClick);
			nextImage.setOnClickListener(mOnFilterClick);
			subtitleTextView.setOnClickListener(mOnRefreshClick);
			// Both recyclers are set up earlier in the pass than submitPagedList and setItems
			// further down, so on the first pass the lists arrive after setup.
			ViewBindingAdaptersKt.initRecyclerView(productRecyclerView, 0);
			prevImage.setOnClickListener(mOnSortClick);
			ViewBindingAdaptersKt.initRecyclerView(itemRecyclerView, 0);
		}
		if ((dirtyFlags & 0x6040L) != 0) {
			// A null drawable removes any start icon left from an earlier pass.
			androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(headerTextView, viewModelIconDrawable);
		}
		if ((dirtyFlags & 0x6001L) != 0) {
			TextViewBindingAdapter.setText(headerTextView, viewModelHeaderTextGetValue);
		}
		if ((dirtyFlags & 0x7000L) != 0) {
			TextViewBindingAdapter.setText(titleTextView, viewModelTitleGetValue);
		}
		if ((dirtyFlags & 0x6004L) != 0) {
			// Runs before the search watcher is added below, so on a pass that does both, this
			// setText does not reach the newly added watcher.
			TextViewBindingAdapter.setText(searchEditText, viewModelSearchTextGetValue);
		}
		if ((dirtyFlags & 0x6000L) != 0) {
			ViewBindingAdaptersKt.addTextWatcher(searchEditText, viewModelSearchWatcher);
		}
		if ((dirtyFlags & 0x6200L) != 0) {
			// positiveButton shows the statusText value as its label.
			TextViewBindingAdapter.setText(positiveButton, viewModelStatusTextGetValue);
		}
		if ((dirtyFlags & 0x6020L) != 0) {
			// One button receives the value and the other its negation, so exactly one of them is
			// selected.
			ViewBindingAdaptersKt.setViewSelected(positiveButton, viewModelIsChannelModeGetValue);
			ViewBindingAdaptersKt.setViewSelected(negativeButton, viewModelIsChannelModeInverted);
		}
		if ((dirtyFlags & 0x6100L) != 0) {
			// Disables nextImage when canGoNext is false or null.
			nextImage.setEnabled(viewModelCanGoNextGetValue);
		}
		if ((dirtyFlags & 0x6010L) != 0) {
			TextViewBindingAdapter.setText(subtitleTextView, viewModelSubtitleGetValue);
		}
		if ((dirtyFlags & 0x6080L) != 0) {
			// The value is cast to PagedList, and a null value is passed on as is.
			ViewBindingAdaptersKt.submitPagedList(productRecyclerView, viewModelProductItemsGetValue);
		}
		if ((dirtyFlags & 0x6002L) != 0) {
			// The value is cast to ArrayList and passed on, null included.
			ViewBindingAdaptersKt.setItems(itemRecyclerView, viewModelItemListGetValue);
		}
	}
	// Listener Stub Implementations

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// sourceId is the number each listener got in the constructor. Each case reads
		// this.viewModel once, so the null test and the call use the same reference; with no
		// model, or an unknown id, a tap does nothing.
		switch (sourceId) {
			case 1: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on startImage.
					viewModel.showLoading();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on titleTextView.
					viewModel.refreshPage();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on prevImage.
					viewModel.prevDate();
				}
				break;
			}
			case 4: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on nextImage, the view whose enabled state follows canGoNext.
					viewModel.nextDate();
				}
				break;
			}
			case 5: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on headerTextView, which also shows the header text and the optional add
					// icon.
					viewModel.publishFilteredCategories();
				}
				break;
			}
			case 6: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on subtitleTextView.
					viewModel.publishOptions();
				}
				break;
			}
			case 7: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on positiveButton; it passes true, the opposite of source 8.
					viewModel.setChannelMode(true);
				}
				break;
			}
			case 8: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on negativeButton.
					viewModel.setChannelMode(false);
				}
				break;
			}
			case 9: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on rightLayout, which the selection logic does not hide.
					viewModel.publishBrands();
				}
				break;
			}
			case 10: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				BelteLixSSViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// Tap on retryButton.
					viewModel.retryProducts();
				}
				break;
			}
		}
	}
	// dirty flag
	// bits 0-12: view model LiveData fields, bit 13: viewModel, bit 14: full rebind
	public long mDirtyFlags = 0xffffffffffffffffL;
}
