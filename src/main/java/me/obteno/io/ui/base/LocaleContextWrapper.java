/*
 * Wraps a context whose configuration uses the given locale and a font scale of 1. It also makes
 * that locale the process default list and pushes the configuration into the original resources.
 * On a RuntimeException the stack trace is printed, and whatever context was reached so far is
 * wrapped and returned, possibly the unchanged input.
 */
package me.obteno.io.ui.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static LocaleContextWrapper wrap(Context context, Locale newLocale) {
      try {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();

        // Prevent application text scale
        configuration.fontScale = 1;
        LocaleList localeList = new LocaleList(newLocale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        context = context.createConfigurationContext(configuration);
        res.updateConfiguration(configuration, res.getDisplayMetrics());
      }catch (RuntimeException ex){
        ex.printStackTrace();
      }
      return new LocaleContextWrapper(context);
    }
}
