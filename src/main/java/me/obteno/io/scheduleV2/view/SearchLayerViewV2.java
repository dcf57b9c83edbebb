/*
 * A single-row search bar: an EditText whose hint comes from the SearchLayerView_hint attribute,
 * plus a search icon. Tapping the icon or pressing the done action calls AppUtils.hideKeyboard and
 * forwards the icon click to the listener, if one is set. Unlike SearchLayerView there is no
 * separate display row and no mode switching.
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

public class SearchLayerViewV2 extends LinearLayout implements View.OnClickListener {

    public static final int searchIconId = R.id.btn_search;
    public EditText editText;
    public ImageView searchIcon;
    public OnClickListener listener = null;

    public SearchLayerViewV2(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public SearchLayerViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_search_layer_v2, this);
        this.editText = findViewById(R.id.edit_search);
        this.searchIcon = findViewById(searchIconId);

        this.searchIcon.setOnClickListener(this);

        // Reads the same styleable as SearchLayerView; without the attribute the hint falls back
        // to R.string.search_hint. The TypedArray is recycled once it has been read.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchLayerView);
            if (array != null) {
                int hintId = array.getResourceId(R.styleable.SearchLayerView_hint, R.string.search_hint);
                this.editText.setHint(hintId);
                array.recycle();
            }
        }

        this.editText.setOnEditorActionListener(this::onEditorAction);
        this.requestLayout();
    }

    /**
     * Always returns false so the editor keeps its default done handling after the search is
     * triggered.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean consumeKeyEvent = false;

        if (actionId== EditorInfo.IME_ACTION_DONE) {
            this.onClick(this.searchIcon);
        }

        return consumeKeyEvent;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        Context context = this.getContext();

        // Clicks from any other view are ignored, and the listener receives the icon view even
        // when the search came from the keyboard.
        if (id==searchIconId) {
            AppUtils.hideKeyboard(context, this.editText);
            if (this.listener!=null) {
                this.listener.onClick(v);
            }
        }
    }

    public void setListener(OnClickListener listener) {

        this.listener = listener;
    }

    /**
     * Returns the typed query, so callers can read the search text through String conversion.
     */
    @Override
    public String toString() {

        return this.editText.getText().toString();
    }
}
