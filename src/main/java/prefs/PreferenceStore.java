package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSyntaxException;

import org.joda.time.DateTime;

import java.lang.reflect.Type;

import logging.Logger;
import me.obteno.data.network.repository.local.LocalPreferenceDataSource;
import me.obteno.io.IOApp;
import me.obteno.io.shared.schedule.work_policy.WorkPolicy;
import me.obteno.io.shared.shared_const.WorkPolicyType;

/**
 * The app's key-value store: the same private preferences file the coroutine KeyValueRepository
 * uses. Strings, numbers and flags are stored as they are; objects are stored as Gson JSON, with
 * times in the same format as there.
 */
public final class PreferenceStore {

    private static final String PREFERENCES_NAME = "io_preferences";

    public static final PreferenceStore instance = new PreferenceStore();

    private SharedPreferences preferences;

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new LocalPreferenceDataSource.DateTimeSerializer())
            // A WorkPolicy (FuncSet keeps one) is sealed: it is read back as the variant its type names.
            .registerTypeAdapter(WorkPolicy.class, (JsonDeserializer<WorkPolicy>) (json, type, context) -> {
                switch (WorkPolicyType.valueOf(json.getAsJsonObject().get("workPolicyType").getAsString())) {
                    case FIXED: return context.deserialize(json, WorkPolicy.Fixed.class);
                    case SCHEDULE_BASED: return context.deserialize(json, WorkPolicy.ScheduleBased.class);
                    case FLEXIBLE: return context.deserialize(json, WorkPolicy.Flexible.class);
                    default: return context.deserialize(json, WorkPolicy.Staggered.class);
                }
            })
            .create();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    /**
     * An editor of the store; the caller applies it.
     */
    public static SharedPreferences.Editor getEditor() {
        return instance.getPreferences().edit();
    }

    /**
     * Opened on first use, when the application context is there.
     */
    private synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = IOApp.getApp().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) {
        putString(key, value);
    }

    /**
     * null when the key is missing.
     */
    public String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * Stores value as JSON; null removes the key.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            putString(key, gson.toJson(value));
        }
    }

    /**
     * A String is stored as it is (read back with getString); any other value as JSON.
     */
    public void put(String key, Object value) {
        if (value instanceof String) {
            putString(key, (String) value);
        } else {
            putObject(key, value);
        }
    }

    /**
     * The stored JSON read back as type; null when the key is missing or the JSON does not fit.
     */
    public <T> T getObject(String key, Class<T> type) {
        return getObject(key, (Type) type);
    }

    public <T> T getObject(String key, Type type) {
        String json = getString(key);
        if (json == null) {
            return null;
        }
        try {
            return (T) gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Logger.logException(e);
            return null;
        }
    }

    public Object getTypedObject(String key, Type type) {
        return getObject(key, type);
    }

    public <T> T get(String key, Class<T> type) {
        return getObject(key, type);
    }
}
