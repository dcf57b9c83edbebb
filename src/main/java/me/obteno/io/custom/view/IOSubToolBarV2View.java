/*
 * A configurable toolbar with back, left, center, right and text buttons, a title, and an optional
 * search bar with a search-type switcher. initViews reads the XML attributes, inflates the chosen
 * layout, looks up each child by id, and applies the title, colors and icons. Most setters then
 * show a part, attach a listener and return this for chaining. Search input goes through one
 * editor-action listener, installed by either setSearchCallBack or setSearchTypeCallBack. The type
 * variant sends selectedItem's id, which setStaffList and the switcher dialog keep current through
 * applyStaffItem.
 */
package me.obteno.io.custom.view;

import app.di.ResourceIds2;
import app.resources2.StyleableIds;
import search.SearchCallback;
import search.SearchTypeCallback;
import app.text.AppUtils;
import app.text.TypefaceLoader;
import app.ui.dialog.SelectionDialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.cps.R;

public class IOSubToolBarV2View extends LinearLayout {
    public static final int BACK_BUTTON_ID = R.id.toolbarBack;
    public static final int LEFT_ICON_ID = R.id.toolbarLeft;
    public static final int CENTER_ICON_ID = R.id.toolbarCenter;
    public static final int RIGHT_ICON_ID = R.id.toolbarRight;

    public RelativeLayout leftContainer;
    public ImageView leftIcon;
    public ImageView leftNewDot;
    public RelativeLayout centerContainer;
    public ImageView centerIcon;
    public View chatNewBadge;
    public RelativeLayout rightContainer;
    public ImageView rightIcon;
    public ImageView rightNewDot;
    public ImageButton backButton;
    public ImageView searchCloseIcon;
    public LinearLayout titleArea;
    public LinearLayout searchContainer;
    public TextView titleView;
    public TextView textButton;
    public EditText searchInput;
    public ImageView selectedIcon;
    public ImageButton clearSearchButton;
    public LinearLayout switcherView;
    public LinearLayout searchBar;
    public ConstraintLayout toolbarLayout;
    public ConstraintLayout extraLayout;
    /**
     * The current search type. It is null until setStaffList applies a default, and while it is
     * null the type-search callbacks are never called.
     */
    public StaffItem selectedItem;
    public SearchCallback searchCallback;

    public SearchTypeCallback searchTypeCallback;
    /**
     * The layout inflated by initViews, taken from the layout attribute or the default;
     * setTitleColor compares it before tinting.
     */
    public int layoutRes;
    /**
     * Opt-in flags that both start false: setTitleColor tints the center and right icons only
     * while these are true.
     */
    public boolean centerColorFilter = false;
    public boolean rightColorFilter = false;
    public IOSubToolBarV2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOSubToolBarV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        String title = "";
        int titleColor;
        int bgColor;
        // -1 marks an icon attribute as absent; only positive resource ids are applied below.
        int leftIconRes = -1;
        int centerIconRes = -1;
        int rightIconRes = -1;

        layoutRes = R.layout.subToolbarV2;
        titleColor = ContextCompat.getColor(context, R.color.titleColor);
        bgColor = ContextCompat.getColor(context, R.color.toolbarBackground);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IOSubToolBarV2View);
            if (a != null) {
                // Any layout given here must contain the toolbar, title and back-button ids,
                // because those views are used below or by setters without null checks.
                layoutRes = a.getResourceId(R.styleable.IOSubToolBarV2View_layout, R.layout.subToolbarV2);
                // getString returns null when the attribute is missing; the TextUtils.isEmpty
                // check below handles both null and empty.
                title = a.getString(R.styleable.IOSubToolBarV2View_title);
                titleColor = a.getColor(R.styleable.IOSubToolBarV2View_titleColor, titleColor);
                bgColor = a.getColor(R.styleable.IOSubToolBarV2View_backgroundColor, bgColor);

                leftIconRes = a.getResourceId(R.styleable.IOSubToolBarV2View_leftImage, -1);
                centerIconRes = a.getResourceId(R.styleable.IOSubToolBarV2View_centerImage, -1);
                rightIconRes = a.getResourceId(R.styleable.IOSubToolBarV2View_rightImage, -1);
                a.recycle();
            }
        }

        // Inflating with this view as parent attaches the layout and returns this view, so the
        // layout's top element becomes child 0.
        View root = LayoutInflater.from(context).inflate(layoutRes, this);
        this.leftContainer = root.findViewById(R.id.leftLayout);
        this.leftIcon = root.findViewById(LEFT_ICON_ID);
        this.leftNewDot = root.findViewById(R.id.toolbarLeftNew);
        this.centerContainer = root.findViewById(R.id.centerLayout);
        this.centerIcon = root.findViewById(CENTER_ICON_ID);
        this.chatNewBadge = root.findViewById(R.id.toolbarCenterNew);
        this.rightContainer = root.findViewById(R.id.rightLayout);
        this.rightIcon = root.findViewById(RIGHT_ICON_ID);
        this.rightNewDot = root.findViewById(R.id.toolbarRightNew);
        this.backButton = root.findViewById(R.id.toolbarBack);
        this.titleArea = root.findViewById(R.id.titleLayout);
        this.titleView = root.findViewById(R.id.toolbarTitle);
        // Looked up under the inflated content: the screens' layouts give this view itself the id
        // toolbar, which a lookup from this view would return first.
        this.toolbarLayout = getChildAt(0).findViewById(R.id.toolbar);
        this.textButton = root.findViewById(R.id.textButton);
        this.extraLayout = root.findViewById(R.id.extraLayout);
        this.searchBar = root.findViewById(R.id.searchLayout);
        this.searchInput = root.findViewById(R.id.searchEdit);

        if (this.searchInput != null) {
            // The watcher reads clearSearchButton only when the text changes, and by then the
            // lookup below has assigned it. It hides the clear button whenever the field is empty.
            this.searchInput.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    clearSearchButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                }
            });
        }

        this.searchContainer = root.findViewById(R.id.searchBox);
        this.clearSearchButton = root.findViewById(R.id.searchClear);
        this.searchCloseIcon = root.findViewById(R.id.searchClose);
        this.switcherView = root.findViewById(R.id.searchTypeButton);
        this.selectedIcon =  root.findViewById(R.id.searchTypeIcon);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // setTitleColor, and its icon tinting, runs here only for a color other than the default.
        if (titleColor != ContextCompat.getColor(context, R.color.titleColor)) {
            setTitleColor(titleColor);
        }

        this.toolbarLayout.setBackgroundColor(bgColor);
        if (this.searchBar != null) {
            this.searchBar.setBackgroundColor(bgColor);
        }

        // Setting an icon from XML also makes its container visible, as the click-listener setters
        // do.
        if (leftIconRes > 0) {
            this.leftIcon.setImageResource(leftIconRes);
            this.leftContainer.setVisibility(VISIBLE);
        }
        if (centerIconRes > 0) {
            this.centerIcon.setImageResource(centerIconRes);
            this.centerContainer.setVisibility(VISIBLE);
        }
        if (rightIconRes > 0) {
            this.rightIcon.setImageResource(rightIconRes);
            this.rightContainer.setVisibility(VISIBLE);
        }
        this.titleView.setTypeface(TypefaceLoader.loadTypeface(context, "Pretendard-Regular.otf"));

        requestLayout();
    }

    /**
     * Both GONE and INVISIBLE count as not visible.
     */
    public boolean isSearchVisible() {
        return this.searchBar.getVisibility() == View.VISIBLE;
    }

    /**
     * searchTypeIndex carries the editor action id from the listener installed in
     * setSearchCallBack. Only the search action hides the keyboard and passes the current text on.
     * Returning false leaves the event unconsumed, so the editor's default handling still runs.
     */
    public final boolean onSearchEditorAction(SearchCallback callback, TextView textView, int searchTypeIndex, KeyEvent keyEvent) {
        if (searchTypeIndex == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(getContext(), this.searchInput);
            callback.onSearch(this.searchInput.getText().toString());
        }
        return false;
    }

    /**
     * Same flow for typed searches, but the query is sent with selectedItem's id, and nothing is
     * sent while no type is selected.
     */
    public final boolean onSearchTypeEditorAction(SearchTypeCallback callback, TextView textView, int searchTypeIndex, KeyEvent keyEvent) {
        if (searchTypeIndex == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(getContext(), this.searchInput);
            if (this.selectedItem != null) {
                callback.onSearch(StaffItem.getId(this.selectedItem), this.searchInput.getText().toString());
            }
        }
        return false;
    }

    public ImageButton getBackBtn() {
        return this.backButton;
    }

    public ImageView getCenterBtn() {
        return centerIcon;
    }

    public ImageView getLeftBtn() {
        return this.leftIcon;
    }

    public ImageView getRightBtn() {
        return this.rightIcon;
    }

    public TextView getTextBtn() {
        return this.textButton;
    }

    public TextView getTitle() {
        return this.titleView;
    }

    public ConstraintLayout getmToolbar() {
        return this.toolbarLayout;
    }

    /**
     * Needs the search views from the layout, because each is used without a null check.
     */
    public void applyDefaultStyle() {
        setSearchCloseImage(R.drawable.searchCloseIcon);
        setInitBtnImage(R.drawable.searchClearIcon);

        searchContainer.setBackgroundResource(R.drawable.searchBackground);

        // Text and hint colors come from theme values held on IOApp.
        searchInput.setTextColor(IOApp.themeColor26);
        searchInput.setHintTextColor(IOApp.themeColor35);
    }

    public IOSubToolBarV2View setBackClickListener(View.OnClickListener listener) {
        this.backButton.setVisibility(VISIBLE);
        this.backButton.setOnClickListener(listener);

        return this;
    }

    public IOSubToolBarV2View setToolbarColor(int color) {
        if (this.toolbarLayout != null) {
            this.toolbarLayout.setBackgroundColor(color);
        }

        return this;
    }

    /**
     * Shows the whole center container, not only the icon, then attaches the listener to the icon;
     * the left and right setters work the same way.
     */
    public IOSubToolBarV2View setCenterClickListener(View.OnClickListener listener) {
        this.centerContainer.setVisibility(VISIBLE);
        this.centerIcon.setOnClickListener(listener);

        return this;
    }

    public IOSubToolBarV2View setLeftClickListener(View.OnClickListener listener) {
        this.leftContainer.setVisibility(VISIBLE);
        this.leftIcon.setOnClickListener(listener);

        return this;
    }

    public IOSubToolBarV2View setRightClickListener(View.OnClickListener listener) {
        this.rightContainer.setVisibility(VISIBLE);
        this.rightIcon.setOnClickListener(listener);

        return this;
    }

    public IOSubToolBarV2View setSearchHint(String hint) {
        if (this.searchInput != null) {
            this.searchInput.setHint(hint);
        }

        return this;
    }

    public IOSubToolBarV2View setStaffList(List<StaffItem> staffList) {
        // Defaults to the first entry, so a list [A, B] starts with A selected. An empty or null
        // list passes null, which the other overload ignores.
        return setStaffList(staffList, staffList != null && !staffList.isEmpty() ? staffList.get(0) : null);
    }

    public IOSubToolBarV2View setStaffList(List<StaffItem> staffList, final StaffItem defaultItem) {
        // With no search field or an empty list, nothing changes, including the switcher's
        // visibility and listener. With a non-empty list, defaultItem must not be null, because
        // applyStaffItem reads its fields directly.
        if (this.searchInput != null && staffList != null && staffList.size() > 0) {
            this.switcherView.setVisibility(View.VISIBLE);
            this.switcherView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The dialog list is rebuilt from staffList on every click, marking the entry
                    // whose id equals selectedItem's id; -1 marks nothing.
                    List<SelectionDialog.ListItem> items = new ArrayList<>();

                    int selectedIndex = -1;
                    for (StaffItem item : staffList) {
                        items.add(new SelectionDialog.ListItem(StaffItem.getId(item), StaffItem.getText(item)));

                        if (IOSubToolBarV2View.this.selectedItem != null) {
                            if (StaffItem.getId(IOSubToolBarV2View.this.selectedItem) == StaffItem.getId(item)) {
                                // indexOf returns the first equal element, which for distinct
                                // items is the loop's current entry.
                                selectedIndex = staffList.indexOf(item);
                            }
                        }
                    }

                    SelectionDialog listDialog = new SelectionDialog(IOSubToolBarV2View.this.getContext(), new SelectionDialog.ItemListener() {
                        public void onItemSelected(SelectionDialog.ListItem item) {
                            // Maps the chosen dialog item back to a StaffItem by id. With
                            // duplicate ids, the break makes the first match win.
                            for (StaffItem clientItem: staffList) {
                                if (StaffItem.getId(clientItem) == item.getId()) {
                                    selectStaff(IOSubToolBarV2View.this, clientItem);
                                    break;
                                }
                            }
                        }
                    });

                    listDialog.setItemsWithSelection(items, selectedIndex);
                    listDialog.show();
                }
            });

            applyStaffItem(defaultItem);
        }

        return this;
    }

    public IOSubToolBarV2View setTextClickListener(View.OnClickListener listener) {
        this.textButton.setVisibility(VISIBLE);
        this.textButton.setOnClickListener(listener);

        return this;
    }

    public IOSubToolBarV2View setTitleRes(int titleRes) {
        // -1 means no title and leaves the current text.
        if (this.titleView != null && titleRes != -1) {
            this.titleView.setText(titleRes);
        }

        return this;
    }

    public IOSubToolBarV2View setStyledTitle(SpannableString title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
        return this;
    }

    public void setBackBtnVisibility(boolean visible) {
        this.backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Turning the flag off removes the tint at once. Turning it on applies nothing until the next
     * setTitleColor call.
     */
    public void setCenterBtnColorFilter(boolean centerColorFilter) {
        this.centerColorFilter = centerColorFilter;
        if (!centerColorFilter) {
            this.centerIcon.setColorFilter(null);
        }
    }

    public void setCenterBtnImage(int resId) {
        this.centerIcon.setImageResource(resId);
    }

    public void setCenterNewVisibility(boolean visible) {
        if (visible) {
            chatNewBadge.setVisibility(VISIBLE);
        } else {
            chatNewBadge.setVisibility(GONE);
        }
    }

    public void setCenterVisibility(boolean visible) {
        if (visible) {
            centerContainer.setVisibility(VISIBLE);
        } else {
            centerContainer.setVisibility(GONE);
        }
    }

    public void setChatAlarmCount(int count) {
        // A zero or negative count leaves the badge's earlier text unchanged, and only an
        // IOTextView badge shows a number.
        if (this.chatNewBadge instanceof IOTextView && count > 0) {
            ((IOTextView) this.chatNewBadge).setText(String.valueOf(count));
        }
    }

    public void setInitBtnImage(int resId) {
        this.clearSearchButton.setImageResource(resId);
    }

    public void setLeftBtnImage(int resId) {
        this.leftIcon.setImageResource(resId);
    }

    public void setLeftNewVisibility(boolean visible) {
        if (visible) {
            leftNewDot.setVisibility(VISIBLE);
        } else {
            leftNewDot.setVisibility(GONE);
        }
    }

    public void setLeftVisibility(boolean visible) {
        if (visible) {
            leftContainer.setVisibility(VISIBLE);
        } else {
            leftContainer.setVisibility(GONE);
        }
    }

    public void setRightBtnColorFilter(boolean rightColorFilter) {
        this.rightColorFilter = rightColorFilter;
        if (!rightColorFilter) {
            this.rightIcon.setColorFilter(null);
        }
    }

    public void setRightBtnImage(int resId) {
        this.rightIcon.setImageResource(resId);
    }

    public void setRightNewVisibility(boolean visible) {
        if (visible) {
            rightNewDot.setVisibility(VISIBLE);
        } else {
            rightNewDot.setVisibility(GONE);
        }
    }

    public void setRightVisibility(boolean visible) {
        if (visible) {
            rightContainer.setVisibility(VISIBLE);
        } else {
            rightContainer.setVisibility(GONE);
        }
    }

    /**
     * Installs the same editor-action, clear and close listeners that setSearchTypeCallBack does,
     * so whichever of the two is called last is the one in effect.
     */
    public void setSearchCallBack(final SearchCallback callback) {
        this.searchCallback = callback;
        IOSubToolBarV2View toolbar = this;
        this.searchInput.setOnEditorActionListener((textView, actionId, event) -> toolbar.onSearchEditorAction(callback, textView, actionId, event));

        this.clearSearchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing hides the keyboard, empties the field and reports an empty query, so
                // the caller can reset its results.
                AppUtils.hideKeyboard(IOSubToolBarV2View.this.getContext(), IOSubToolBarV2View.this.searchInput);
                IOSubToolBarV2View.this.searchInput.setText("");
                callback.onSearch("");
            }
        });

        this.searchCloseIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closing clears the text and notifies the callback, but this listener does not
                // change the search bar's visibility.
                IOSubToolBarV2View.this.searchInput.setText("");
                callback.onSearchClosed();
            }
        });
    }

    public void setSearchCloseImage(int resId) {
        this.searchCloseIcon.setImageResource(resId);
    }

    public void setSearchTypeCallBack(final SearchTypeCallback callback) {
        this.searchTypeCallback = callback;
        IOSubToolBarV2View toolbar = this;
        this.searchInput.setOnEditorActionListener((textView, actionId, event) -> toolbar.onSearchTypeEditorAction(callback, textView, actionId, event));

        this.clearSearchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.hideKeyboard(IOSubToolBarV2View.this.getContext(), IOSubToolBarV2View.this.searchInput);

                // The keyboard is hidden on every tap, but the text is cleared and a query sent
                // only while a type is selected.
                if (IOSubToolBarV2View.this.selectedItem != null) {
                    IOSubToolBarV2View.this.searchInput.setText("");
                    callback.onSearch(StaffItem.getId(IOSubToolBarV2View.this.selectedItem), "");
                }
            }
        });

        this.searchCloseIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                IOSubToolBarV2View.this.searchInput.setText("");
                callback.onSearchClosed();
            }
        });
    }

    public void setSearchVisibility(boolean visible) {
        if (visible) {
            this.searchBar.setVisibility(VISIBLE);
            // Focus is requested before the keyboard is shown, so typing goes to the search field.
            this.searchInput.requestFocus();
            AppUtils.showKeyboard(getContext(), this.searchInput);
        } else {
            this.searchBar.setVisibility(GONE);
            AppUtils.hideKeyboard(getContext(), this.searchInput);
        }
    }

    public void setToolbarBackground(int bgColor) {
        if (this.toolbarLayout != null) {
            this.toolbarLayout.setBackgroundColor(bgColor);
        }
    }

    public IOSubToolBarV2View setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
        return this;
    }

    /**
     * The title text color is set whenever a title view exists; the icon tints depend on layoutRes
     * and on whether the color equals titleAltColor.
     */
    public IOSubToolBarV2View setTitleColor(int color) {
        if (this.titleView != null) {
            this.titleView.setTextColor(color);
        }

        // Tint the toolbar icons to match the chosen title color
        if (layoutRes != R.id.subToolbarV2NoTint) {
            // A color matching titleAltColor selects themeColor09, and any other color selects
            // themeColor26. In this branch the back button is tinted whatever its visibility; in
            // the other branch it is tinted only when visible.
            if (getResources().getColor(R.color.titleAltColor) == color) {
                this.backButton.setColorFilter(IOApp.themeColor09, PorterDuff.Mode.SRC_IN);
                // Visibility is read from the icon view itself, not from its container.
                if (this.leftIcon.getVisibility() == View.VISIBLE) {
                    this.leftIcon.setColorFilter(IOApp.themeColor09, PorterDuff.Mode.SRC_IN);
                }

                if (this.centerIcon.getVisibility() == View.VISIBLE) {
                    if (centerColorFilter) {
                        this.centerIcon.setColorFilter(IOApp.themeColor09, PorterDuff.Mode.SRC_IN);
                    }
                }

                if (this.rightIcon.getVisibility() == View.VISIBLE) {
                    if (rightColorFilter) {
                        this.rightIcon.setColorFilter(IOApp.themeColor09, PorterDuff.Mode.SRC_IN);
                    }
                }
            } else {
                if (this.backButton.getVisibility() == View.VISIBLE) {
                    this.backButton.setColorFilter(IOApp.themeColor26, PorterDuff.Mode.SRC_IN);
                }
                if (this.leftIcon.getVisibility() == View.VISIBLE) {
                    this.leftIcon.setColorFilter(IOApp.themeColor26, PorterDuff.Mode.SRC_IN);
                }
                if (this.centerIcon.getVisibility() == View.VISIBLE) {
                    if (centerColorFilter) {
                        this.centerIcon.setColorFilter(IOApp.themeColor26, PorterDuff.Mode.SRC_IN);
                    }
                }

                if (this.rightIcon.getVisibility() == View.VISIBLE) {
                    if (rightColorFilter) {
                        this.rightIcon.setColorFilter(IOApp.themeColor26, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }

        return this;
    }

    public IOSubToolBarV2View setTitleDrawableEnd(int drawableRes) {
        if (this.titleView != null) {
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        }

        return this;
    }

    public IOSubToolBarV2View setTitleClickListener(OnClickListener listener) {
        if (this.titleArea != null) {
            this.titleArea.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * Static entry point that the switcher dialog's callback uses to apply the chosen item.
     */
    public static void selectStaff(IOSubToolBarV2View toolBar, StaffItem item) {
        toolBar.applyStaffItem(item);
    }

    /**
     * Stores the item and shows its icon and hint in the search field. The item must not be null,
     * because its fields are read directly.
     */
    public final void applyStaffItem(StaffItem item) {
        this.selectedItem = item;
        this.selectedIcon.setImageResource(StaffItem.getImageRes(this.selectedItem));
        this.searchInput.setHint(StaffItem.getHint(this.selectedItem));
    }

    /**
     * One search type: its id matches dialog choices and is sent with queries, its icon and hint
     * show while it is selected, and its text is listed in the switcher dialog.
     */
    public static class StaffItem {
        public int id;
        public int imageRes;
        public String text;
        public String hint;

        /**
         * These static accessors read fields directly, so a null item throws NullPointerException.
         */
        public static String getHint(StaffItem item) {
            return item.hint;
        }

        public static int getImageRes(StaffItem item) {
            return item.imageRes;
        }

        public static String getText(StaffItem item) {
            return item.text;
        }

        public static int getId(StaffItem item) {
            return item.id;
        }

        public StaffItem(int id, int imageRes, String text, String hint) {
            this.id = id;
            this.imageRes = imageRes;
            this.text = text;
            this.hint = hint;
        }
    }

    /** Click listener of the title, for toolbars whose title opens a picker. */
    public void setOnTitleClickListener(View.OnClickListener listener) {
        // Attaches the listener to the title text only, whereas setTitleClickListener attaches it
        // to the whole title area.
        this.titleView.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        this.titleView.setText(text);
    }

    /**
     * Same as setBackClickListener, under the name the screens call it by.
     */
    public IOSubToolBarV2View setOnBackClickListener(View.OnClickListener listener) {
        return setBackClickListener(listener);
    }

    /**
     * Dialog screens close through the toolbar's back button.
     */
    public IOSubToolBarV2View setOnCloseClickListener(View.OnClickListener listener) {
        return setBackClickListener(listener);
    }

    /**
     * One listener for the back, left, center, right and text buttons; it tells them apart by view
     * id (BACK_BUTTON_ID, LEFT_ICON_ID, CENTER_ICON_ID, RIGHT_ICON_ID, R.id.textButton).
     */
    public IOSubToolBarV2View setClickListener(View.OnClickListener listener) {
        // Replaces each button's own listener and leaves visibility unchanged, unlike the
        // per-button setters, which also show their containers.
        for (View button : new View[]{backButton, leftIcon, centerIcon, rightIcon, textButton}) {
            if (button != null) {
                button.setOnClickListener(listener);
            }
        }
        return this;
    }
}
