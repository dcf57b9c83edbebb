package me.obteno.io.scheduleV2.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.NumberPicker;

import app.text.TypefaceLoader;

import java.lang.reflect.Field;

import app.resources2.DimenIds;
import app.resources2.StringIds;

import me.obteno.io.IOApp;

import logging.Logger;

/**
 * A NumberPicker whose divider, text size, colour and font are set by reflection on private fields
 * of the framework NumberPicker.
 */
public class INumberPicker extends NumberPicker {
    public INumberPicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyStyle(attrs);
    }


    private void setPicker(NumberPicker np) {
        try {
            // getSuperclass() is NumberPicker only because this class extends it directly; adding
            // another subclass level would break the field lookups.
            Field selectionDivider = np
                    .getClass().getSuperclass().getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);

            // Each field sits in its own try block, so a missing field on some platform version is
            // only logged and the other styles still apply.
            selectionDivider.set(np, null);
        } catch (NoSuchFieldException e) {
            Logger.logException(e);
        } catch (IllegalAccessException e) {
            Logger.logException(e);
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
        }

        try {
            Field selectionDividerHeight = np
                    .getClass().getSuperclass().getDeclaredField("mTextSize");
            selectionDividerHeight.setAccessible(true);
            // mTextSize is the int pixel size used for the wheel layout, so it must match the
            // paint and EditText sizes set below.
            selectionDividerHeight.set(np,
                    getContext().getResources().getDimensionPixelSize(DimenIds.picker_text_size));
        } catch (NoSuchFieldException e) {
            Logger.logException(e);
        } catch (IllegalAccessException e) {
            Logger.logException(e);
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
        }

        try{
            Field mSetSelectionWheelPaint = np.getClass().getSuperclass().
                    getDeclaredField("mSelectorWheelPaint");
            mSetSelectionWheelPaint.setAccessible(true);
            Paint paint =(Paint)mSetSelectionWheelPaint.get(np);
            paint.setTextSize(getContext().getResources().getDimension(DimenIds.picker_text_size));
            paint.setColor(IOApp.themeColor01);
            paint.setTypeface(TypefaceLoader.loadTypeface(getContext(),getContext().getString(StringIds.picker_font)));
        }catch (NoSuchFieldException e) {
            Logger.logException(e);
        } catch (IllegalAccessException e) {
            Logger.logException(e);
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
        }

        try{
            Field mInputText = np.getClass().getSuperclass().
                    getDeclaredField("mInputText");
            mInputText.setAccessible(true);
            EditText text = (EditText)mInputText.get(np);
            // The size is given in PX because getDimension has already converted it to pixels; the
            // default SP unit would scale it a second time.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimension(DimenIds.picker_text_size));
            text.setTextColor(IOApp.themeColor01);
            text.setTypeface(TypefaceLoader.loadTypeface(getContext(),getContext().getString(StringIds.picker_font)));
        }catch (NoSuchFieldException e) {
            Logger.logException(e);
        } catch (IllegalAccessException e) {
            Logger.logException(e);
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
        }
    }

    public final void applyStyle(AttributeSet attrs) {
        setPicker(this);
    }
}
