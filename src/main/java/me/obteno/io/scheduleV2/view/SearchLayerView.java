/*
 * Implements a two-state search bar: a read-only display row that starts visible, and an edit row
 * with an EditText that starts hidden. Tapping the display row swaps to the edit row, copies the
 * shown text into the field, focuses it and calls AppUtils.showKeyboard. Tapping the search icon,
 * or the done action, swaps back, copies the typed text to the display row, calls
 * AppUtils.hideKeyboard and forwards the click to the listener. Losing focus on an empty field
 * also returns to the display row, without notifying anyone.
 */
package me.obteno.io.scheduleV2.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.text.AppUtils;

import app.resources2.StringIds;
import app.resources2.StyleableIds;
import me.obteno.io.cps.R;

public class SearchLayerView extends LinearLayout implements View.OnClickListener {

    /**
     * Used both for the icon lookup in init and for the branch test in onClick, so the two must
     * stay the same id.
     */
    public static final int searchIconId = R.id.btn_search;

    public EditText editText;
    public TextView displayText;
    public ImageView searchIcon;
    public LinearLayout displayLayout, editLayout;
    /**
     * Stays null until setListener is called, and a null value simply skips notification after a
     * search.
     */
    public OnClickListener listener = null;

    public SearchLayerView(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public SearchLayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_search_layer, this);
        this.editText = findViewById(R.id.edit_search);
        this.searchIcon = findViewById(searchIconId);
        this.displayText = findViewById(R.id.text_search);
        this.displayLayout = findViewById(R.id.layout_display);
        this.editLayout = findViewById(R.id.layout_edit);

        this.displayLayout.setOnClickListener(this);
        this.searchIcon.setOnClickListener(this);
        this.editLayout.setVisibility(GONE);
        this.displayLayout.bringToFront();

        // The hint comes from the SearchLayerView_hint attribute, or R.string.search_hint when it
        // is absent, and is applied to both rows. With no attribute set at all, no hint is set
        // here.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchLayerView);
            if (array != null) {
                int hintId = array.getResourceId(R.styleable.SearchLayerView_hint, R.string.search_hint);
                this.editText.setHint(hintId);
                this.displayText.setHint(hintId);
                array.recycle();
                this.displayText.requestLayout();
            }
        }

        this.editText.setOnEditorActionListener(this::onEditorAction);
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a focus loss on an empty field collapses the bar, so typed but unsubmitted
                // text keeps the edit row open.
                if (hasFocus==false) {
                    if (SearchLayerView.this.editText.length()==0) {
                        SearchLayerView.this.showDisplayMode();
                    }
                }
            }
        });
        // Clears the display text so that the hint set above is what shows at first.
        this.displayText.setText(null);
        this.requestLayout();
    }

    /**
     * Returns false in every case so the editor still runs its default handling; a done action is
     * treated exactly like a tap on the search icon.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean consumeKeyEvent = false;

        if (actionId== EditorInfo.IME_ACTION_DONE) {
            this.onClick(this.searchIcon);
        }

        return consumeKeyEvent;
    }

    public final void updateHint() {

        // Example: with display text "abc" the hint is removed; with empty display text it takes
        // the EditText's hint, which init set from the attribute.
        if (this.displayText.length()>0) {
            this.displayText.setHint(null);
        } else {
            this.displayText.setHint(this.editText.getHint());
        }

    }

    public final void showDisplayMode() {

        this.displayLayout.setVisibility(VISIBLE);
        this.editLayout.setVisibility(GONE);
        this.displayText.setText(this.editText.getText().toString());
        this.updateHint();
        this.displayText.requestLayout();
    }

    public final void showEditMode() {

        this.displayLayout.setVisibility(GONE);
        this.editLayout.setVisibility(VISIBLE);
        this.editText.setText(this.displayText.getText().toString());
        this.editText.requestFocus();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        Context context = this.getContext();

        if (id==R.id.layout_display) {
            showEditMode();
            AppUtils.showKeyboard(context, this.editText);
        } else if (id==searchIconId) {
            showDisplayMode();
            AppUtils.hideKeyboard(context, this.editText);
            if (this.listener!=null) {
                this.listener.onClick(v);
            }
        }
    }

    public void setListener(OnClickListener listener) {

        this.listener = listener;
    }

    @Override
    public String toString() {

        return this.editText.getText().toString();
    }

}
