package me.obteno.io.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.u_2;

import app.text.TypefaceLoader;

import app.resources2.StyleableIds;

/**
 * Radio button that takes its font from the CustomFont attribute and can't be clicked by itself,
 * so its selection has to be driven by the code around it.
 */
public class IORadioButton extends u_2 {
    public IORadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray is recycled after the font is read. When the font fails to load, the
            // default typeface is kept.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CustomFont);
            String filename = a.getString(StyleableIds.CustomFont_font);
            Typeface typeface = TypefaceLoader.loadTypeface(context, filename);
            if (typeface != null)
                setTypeface(typeface);
            a.recycle();
            requestLayout();
        }
        // Font padding is dropped so custom fonts line up with other text.
        setIncludeFontPadding(false);
        setClickable(false);
    }
}
