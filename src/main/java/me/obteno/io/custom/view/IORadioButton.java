/*
 * A radio button that applies the typeface named by the CustomFont font attribute, drops the
 * font's extra padding and is made non-clickable.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.text.TypefaceLoader;

import app.resources2.StyleableIds;
import me.obteno.io.cps.R;

public class IORadioButton extends AppCompatRadioButton {
    public IORadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Without attributes only the padding and clickability are set. A null typeface from the
     * loader keeps the default one.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
            String filename = a.getString(R.styleable.CustomFont_font);
            Typeface typeface = TypefaceLoader.loadTypeface(context, filename);
            if (typeface != null)
                setTypeface(typeface);
            a.recycle();
            requestLayout();
        }
        setIncludeFontPadding(false);
        setClickable(false);
    }
}
