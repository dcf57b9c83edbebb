package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.collection.LruCache;

import logging.Logger;

public abstract class TypefaceLoader {
    /**
     * Typefaces are cached by the key string in a cache created with size 6.
     */
    public static final LruCache<String, Typeface> CACHE = new LruCache<>(6);

    public static Typeface loadTypeface(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Typeface typeface = null;
        try {
            LruCache<String, Typeface> cache = CACHE;
            typeface = cache.get(str);
            if (typeface == null) {
                // The keys "0", "1" and "2" select built-in sans-serif styles; any other string is
                // an asset path.
                if (str.equals("1")) {
                    typeface = Typeface.create(Typeface.SANS_SERIF, 1);
                } else if (str.equals("2")) {
                    typeface = Typeface.create("sans-serif-thin", 0);
                } else if (str.equals("0")) {
                    typeface = Typeface.create(Typeface.SANS_SERIF, 0);
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(), str);
                }
                // Only successful lookups are cached; a failed asset load throws before put and is
                // retried next call.
                cache.put(str, typeface);
            }
            return typeface;
        } catch (RuntimeException e) {
            Logger.logException(e);
            return typeface;
        }
    }
}
