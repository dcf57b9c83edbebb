/*
 * Text view that switches among three typefaces named in XML (normal, disabled and activated)
 * according to its enabled, activated and empty state, and can change its text size while empty.
 * initAttrs reads the attributes and fills any missing disabled or activated typeface from the
 * normal one. It then attaches a TextWatcher that tracks emptiness. Each state change (setEnabled,
 * setActivated, or a text change that flips emptiness) funnels into updateStyle. Flags set from
 * XML or setters can also shift the left and right compound drawables vertically while drawing and
 * add web links when the view is attached.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.util.LinkifyCompat;

import app.resources2.StyleableIds;
import app.text.TypefaceLoader;

import me.obteno.io.IOApp;
import me.obteno.io.cps.R;

public class IOTextView extends AppCompatTextView {
    /**
     * Typeface paths passed to TypefaceLoader; the disabled and activated ones fall back to the
     * normal one when not set.
     */
    public String normalTypeface;
    public String disabledTypeface;
    public String activatedTypeface;
    /**
     * True while the text is empty. It starts true, is set from the text length in initAttrs, and
     * afterwards changes only through emptyWatcher.
     */
    public boolean empty = true;
    public boolean drawableCentered = false;
    public boolean linkify = false;

    /**
     * Sizes in pixels, where 0 means unset; updateStyle only switches sizes when both are non-zero
     * and differ.
     */
    public float defaultTextSize = 0;
    public float emptyTextSize = 0;

    public IOTextView(Context context) {
        super(context);

        initAttrs(context, null);
    }

    public IOTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context,attrs);
    }


    /**
     * Captures the size before any empty-state sizing so it can be restored later. Without attrs
     * nothing else runs, so no watcher is attached and the typefaces stay null.
     */
    private void initAttrs(Context context, AttributeSet attrs){

        this.defaultTextSize = getTextSize();

        if(attrs != null) {
            setIncludeFontPadding(false);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ioTextView);

            if(a != null){
                this.drawableCentered = a.getBoolean(R.styleable.ioTextView_drawableCentered, this.drawableCentered);

                // apply typeface
                this.normalTypeface = a.getString(R.styleable.ioTextView_typeface);
                this.disabledTypeface = a.getString(R.styleable.ioTextView_disabledTypeface);
                this.activatedTypeface = a.getString(R.styleable.ioTextView_activatedTypeface);

                // set activated
                this.setActivated(a.getBoolean(R.styleable.ioTextView_activated, false));

                this.linkify = a.getBoolean(R.styleable.ioTextView_linkify, false);


                // dynamic text size
                this.emptyTextSize = a.getDimension(R.styleable.ioTextView_emptyTextSize, defaultTextSize);

                // Recycled after all reads; the fallbacks below only use the copied strings.
                a.recycle();
            }

            // disabled state not defined, use normal
            if(TextUtils.isEmpty(this.disabledTypeface)){
                this.disabledTypeface = this.normalTypeface;
            }

            // activated state not defined, use normal
            if(TextUtils.isEmpty(this.activatedTypeface)){
                this.activatedTypeface = this.normalTypeface;
            }

            // Initial emptiness comes from text set in XML, since the watcher only sees later
            // changes.
            this.empty = (this.length() == 0);

            // The watcher is attached only when there is a typeface to fall back to; otherwise
            // empty keeps this initial value.
            if(!TextUtils.isEmpty(disabledTypeface)) {
                addTextChangedListener(emptyWatcher);
            }
            // Applies the initial typeface and size once all fields are set.
            updateStyle();
            requestLayout();
        }




    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if(this.drawableCentered){

            // Half the inner height. Example: height 100 with padding 10 and 10 gives ySpace 40.
            final int ySpace = (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) / 2;
            Rect r = new Rect();
            this.getLineBounds(0, r);
            final int lineHeight = r.height();
            // Continuing the example, a first line with top 10 and height 20 gives top = 20/2 - 40
            // + 10 = -20, and each drawable is drawn from y -20 down by its intrinsic height.
            int top = lineHeight / 2 - ySpace  + r.top;


            final Drawable leftDrawable = this.getCompoundDrawables()[0]; // 0 is left
            final Drawable rightDrawable = this.getCompoundDrawables()[2]; // 2 is right

            if(leftDrawable != null) {
                leftDrawable.setBounds(0, top, leftDrawable.getIntrinsicWidth(), top + leftDrawable.getIntrinsicHeight());
            }

            if(rightDrawable != null) {

                rightDrawable.setBounds(0, top, rightDrawable.getIntrinsicWidth(), top + rightDrawable.getIntrinsicHeight());

            }

        }

    }

    public void setDrawableCentered(boolean drawableCentered){
        this.drawableCentered = drawableCentered;
    }


    /**
     * Reads the current text directly, unlike empty, which only follows the watcher.
     */
    public boolean isTextEmpty(){
        return this.getText() == null || this.getText().length() == 0;
    }

    /**
     * Uses the disabled typeface whenever the view is disabled or empty. Otherwise it uses the
     * activated typeface if activated, or else the normal one.
     */
    public void updateStyle(){

        // set style or typeface by state
        if(isEnabled() && !this.empty){
            // enabled / activated
            if(this.isActivated()){
                setITypeface(activatedTypeface);
            } else {
                setITypeface(normalTypeface);
            }

        } else {
            // disabled
            setITypeface(disabledTypeface);
        }

        // 폰트 크기 변경
        if(this.defaultTextSize != 0 &&
               this.emptyTextSize != 0 &&
               this.defaultTextSize != this.emptyTextSize){

            // Example: with defaultTextSize 42px and emptyTextSize 30px, clearing the text sets
            // 30px and typing sets 42px back. When emptyTextSize is not given it equals the
            // default, so nothing changes.
            if(empty){
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.emptyTextSize);
            } else {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.defaultTextSize);
            }
        }

    }

    /**
     * Static accessors the anonymous watcher uses to read and write empty on the outer instance.
     */
    public static boolean getEmptyState(IOTextView instance){
        return instance.empty;
    }

    public static void setEmptyState(IOTextView instance, boolean isEmpty){
        instance.empty = isEmpty;
    }

    public TextWatcher emptyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Calls updateStyle only when emptiness flips, so typing within non-empty text does
            // not reload typefaces.
            boolean isEmpty = s.length() == 0;
            if (getEmptyState(IOTextView.this) != isEmpty) {
                setEmptyState(IOTextView.this, isEmpty);
                updateStyle();
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs on every attach: the text becomes selectable, only web URLs are linked, and links
        // take the app's theme colour.
        if(linkify){
            this.setTextIsSelectable(true);
            this.setLinkTextColor(IOApp.themeColor01);
            LinkifyCompat.addLinks(this, Linkify.WEB_URLS);
        }


    }

    /**
     * Overridden so every activation change reapplies the typeface.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);

        updateStyle();
    }

    /**
     * Takes effect at the next attach, because links are added in onAttachedToWindow.
     */
    public void setEnableTextLinkify(boolean enableLinkify){
        this.linkify = enableLinkify;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        updateStyle();

    }


    /**
     * A null result from the loader leaves the current typeface in place; a bold typeface is
     * applied with the BOLD style, and anything else with NORMAL.
     */
    public void setITypeface(String path){

        Typeface typeface = TypefaceLoader.loadTypeface(getContext(), path);

        if(typeface != null){

            if(typeface.getStyle() == Typeface.BOLD){
                setTypeface(typeface,Typeface.BOLD);
            } else {
                setTypeface(typeface,Typeface.NORMAL);
            }

        }

    }

}
