/*
 * Resolves a key to a Typeface through a shared LRU cache that holds at most six entries.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.collection.LruCache;

import logging.Logger;

public abstract class TypefaceLoader {
    public static final LruCache<String, Typeface> CACHE = new LruCache<>(6);

    public static Typeface loadTypeface(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Typeface typeface = null;
        try {
            typeface = CACHE.get(key);
            if (typeface == null) {
                // Keys "0", "1" and "2" select built-in sans-serif styles; any other key is
                // treated as a path inside the app's assets.
                if (key.equals("1")) {
                    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                } else if (key.equals("2")) {
                    typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                } else if (key.equals("0")) {
                    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(), key);
                }
                CACHE.put(key, typeface);
            }
            return typeface;
        } catch (RuntimeException e) {
            Logger.logException(e);
            return typeface;
        }
    }
}
