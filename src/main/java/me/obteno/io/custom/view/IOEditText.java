/*
 * Edit text whose font and size follow its state. When it is empty or disabled it uses emptyFont
 * and emptyTextSize. Otherwise it uses activatedFont while activated and normalFont when not, at
 * the construction-time text size. emptyWatcher tracks emptiness on every edit, and updateTypeface
 * reapplies the choice after each change of emptiness, enabled or activated state. It also records
 * added watchers so clearWatchers can drop them, and offers a read-only linkified mode, an
 * Enter-swallowing mode, a selection listener and a one-character PIN mode.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.text.util.LinkifyCompat;

import app.resources2.StyleableIds;
import app.text.TypefaceLoader;

import java.util.ArrayList;

import me.obteno.io.IOApp;
import me.obteno.io.cps.R;

public class IOEditText extends AppCompatEditText {

    public boolean empty = true;

    public String normalFont;

    public String emptyFont;

    public String activatedFont;

    /**
     * Every watcher passed to addTextChangedListener, including emptyWatcher, so clearWatchers can
     * remove them.
     */
    public ArrayList addedWatchers;

    public float defaultTextSize = 0f;
    public float emptyTextSize = 0f;

    public boolean handleEnterKey = false;

    public boolean linkify = false;

    public boolean editable = true;

    public boolean moveCursorToEnd = false;

    public PositionChangeListener selectionChangeListener = null;

    public IOEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Read before the attributes so emptyTextSize falls back to the normal size. It stays the
        // size used whenever the field is not empty.
        defaultTextSize = getTextSize();
        if (attrs != null) {
            setIncludeFontPadding(false);

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontText);
            if (a != null) {
                normalFont = a.getString(R.styleable.FontText_normalFont);
                emptyFont = a.getString(R.styleable.FontText_emptyFont);
                activatedFont = a.getString(R.styleable.FontText_activatedFont);

                boolean activated = a.getBoolean(R.styleable.FontText_activated, false);
                // This applies a typeface before the font fallbacks below are resolved. The final
                // choice is applied again after them.
                setActivated(activated);
                emptyTextSize = a.getDimension(R.styleable.FontText_emptyTextSize, defaultTextSize);
                handleEnterKey = a.getBoolean(R.styleable.FontText_handleEnterKey, false);
                linkify = a.getBoolean(R.styleable.FontText_linkify, false);
                editable = a.getBoolean(R.styleable.FontText_editable, true);
                // A non-editable field stays selectable but gets no keyboard focus from touch, and
                // its web URLs become tappable links in the theme colour.
                if (!editable) {
                    setFocusableInTouchMode(false);
                    setTextIsSelectable(true);
                    setLinkTextColor(IOApp.themeColor);
                    LinkifyCompat.addLinks(this, Linkify.WEB_URLS);
                }
                a.recycle();
            }
            // Missing empty or activated fonts fall back to normalFont, so only the states given
            // in XML change the look.
            if (TextUtils.isEmpty(emptyFont)) {
                emptyFont = normalFont;
            }
            if (TextUtils.isEmpty(activatedFont)) {
                activatedFont = normalFont;
            }
            // Any text set from XML is already present, so this reflects it.
            empty = (length() == 0);
            // Without a normalFont no watcher is installed, so emptiness is never tracked after
            // construction.
            updateWatcher();
            updateTypeface();
            requestLayout();
            if (handleEnterKey) {
                // Swallow the Enter key so no line break is inserted
                setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        // Returns true for both the down and the up event of Enter. Every other
                        // key goes on to normal handling.
                        if (i == KeyEvent.KEYCODE_ENTER) {
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        if (addedWatchers == null) {
            addedWatchers = new ArrayList();
        }
        addedWatchers.add(watcher);
    }

    public TextWatcher emptyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only a flip of emptiness reapplies the font. Typing the first character into an
            // empty field switches from emptyFont to the normal or activated font, and later
            // characters do nothing.
            boolean currentEmpty = (editable.length() == 0);
            if (empty != currentEmpty) {
                empty = currentEmpty;
                updateTypeface();
            }
        }
    };

    public final void updateWatcher() {
        // Removing first keeps a single registration on the view. Each call still appends another
        // entry to addedWatchers.
        if (!TextUtils.isEmpty(normalFont)) {
            removeTextChangedListener(emptyWatcher);
            addTextChangedListener(emptyWatcher);
        }
    }

    public final void moveCursorToEnd() {
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    public void clearWatchers() {
        if (addedWatchers != null && !addedWatchers.isEmpty()) {
            // emptyWatcher is among these, so it is removed here and put back by updateWatcher
            // below.
            for (Object watcher : addedWatchers) {
                removeTextChangedListener((TextWatcher) watcher);
            }
            addedWatchers.clear();
        }
        updateWatcher();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Linkify runs on each attach, so text set after construction also gets links. This path
        // needs the linkify flag, unlike the non-editable branch in init.
        if (linkify && !editable) {
            setTextIsSelectable(true);
            setLinkTextColor(IOApp.themeColor);
            LinkifyCompat.addLinks(this, Linkify.WEB_URLS);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (selectionChangeListener != null) {
            selectionChangeListener.onPositionChanged(selStart, selEnd);
        }

        // The selection listener hears the user's selection before the caret is snapped back to
        // the end.
        if (moveCursorToEnd) {
            moveCursorToEnd();
        }
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        updateTypeface();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateTypeface();
    }

    public void updateTypeface() {
        String fontName = null;
        // A disabled field uses emptyFont even when it holds text.
        if (isEnabled() && !empty) {
            if (isActivated()) {
                fontName = activatedFont;
            } else {
                fontName = normalFont;
            }
        } else {
            fontName = emptyFont;
        }
        setITypeface(fontName);

        // Size changes only when both sizes are known and differ. With emptyTextSize 14 px and
        // default 18 px, an empty field shows 14 px and a filled one 18 px.
        if (defaultTextSize != 0f && emptyTextSize != 0f && defaultTextSize != emptyTextSize) {
            if (empty) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
        }
    }

    public void setITypeface(String fontName) {
        Typeface typeface = TypefaceLoader.loadTypeface(getContext(), fontName);
        // An unknown font yields no typeface and leaves the current one in place.
        if (typeface != null) {
            if (typeface.getStyle() == Typeface.BOLD) {
                setTypeface(typeface, Typeface.BOLD);
            } else {
                setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }

    public void setEnableTextLinkify(boolean linkifyEnabled){
        // Takes effect at the next attach and only while the field is not editable.
        linkify = linkifyEnabled;
    }

    public void setEditable(boolean editable){
        this.editable = editable;
        // Only touch focus changes here. Links are not added or removed.
        setFocusableInTouchMode(editable);
    }

    public void setSelectionChangeListener(PositionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }

    /**
     * PIN mode, for one-character code boxes: the character sits centred and the cursor stays
     * after it.
     */
    private boolean pinMode = false;

    public boolean getPinMode() {
        return pinMode;
    }

    public void setPinMode(boolean pinMode) {
        this.pinMode = pinMode;
        // Clearing pin mode only changes the flag, and the gravity and cursor rule stay as they
        // were.
        if (pinMode) {
            setGravity(Gravity.CENTER);
            moveCursorToEnd = true;
        }
    }
}
