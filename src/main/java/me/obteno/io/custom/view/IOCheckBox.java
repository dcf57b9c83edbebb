package me.obteno.io.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.resources2.StyleableIds;
import app.text.TypefaceLoader;

/**
 * Check box that switches between two named fonts: defaultFont normally, selectedFont when checked
 * or activated.
 */
public class IOCheckBox extends AppCompatCheckBox {

    public String defaultFont;

    public String selectedFont;

    public IOCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Font padding is turned off again below for the case without attributes, so both
            // paths end with it off.
            setIncludeFontPadding(false);

            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FontText);
            defaultFont = a.getString(StyleableIds.FontText_normalFont);
            selectedFont = a.getString(StyleableIds.FontText_activatedFont);

            Typeface typeface = TypefaceLoader.loadTypeface(context, defaultFont);
            if (typeface != null) {
                setITypeface(typeface);
            }
            a.recycle();
            requestLayout();
        }
        setIncludeFontPadding(false);
        // Not clickable itself, so the check state is expected to be driven by code or a parent.
        setClickable(false);
    }

    @Override
    public void setActivated(boolean activated) {
        // Fonts swap only when a selected font is configured and the state really changes. The
        // check uses the old state, so the font is set before the superclass is called.
        if (!TextUtils.isEmpty(selectedFont) && activated != isActivated()) {
            Typeface typeface = TypefaceLoader.loadTypeface(getContext(), activated ? selectedFont :defaultFont);
            if (typeface != null) {
                setITypeface(typeface);
            }
        }
        super.setActivated(activated);
    }

    @Override
    public void setChecked(boolean checked) {
        if (!TextUtils.isEmpty(selectedFont) && checked != isChecked()) {
            Typeface typeface = TypefaceLoader.loadTypeface(getContext(), checked ? selectedFont :defaultFont);
            if (typeface != null) {
                setITypeface(typeface);
            }
        }
        super.setChecked(checked);
    }

    public void setITypeface(Typeface typeface) {
        // Keeps the typeface's own bold style instead of falling back to normal.
        if (typeface.getStyle() == Typeface.BOLD) {
            setTypeface(typeface, Typeface.BOLD);
        } else {
            setTypeface(typeface, Typeface.NORMAL);
        }
    }
}
