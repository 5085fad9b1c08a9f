/*
 * Wraps one private SharedPreferences file in a process-wide singleton, with typed getters and
 * setters that write asynchronously through apply. Alarms are read from JSON on every call and
 * rewritten whole on each add. The favourite pictures are read once into a cached list, which the
 * favourite methods change in place and write back whole. preload and init reread the favourites,
 * so the cache matches what is stored.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnonia.psychologyfacts.models.LocalAlarm;
import com.galnonia.psychologyfacts.models.QuoteImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SharedPreferences, one instance per process. The alarms and the favourite pictures
 * are JSON lists; the favourites are also kept parsed, as isFavourite runs once per list item.
 */
public final class PrefsManager {
    public static final String KEY_ALARMS = "KEY_ALARMS";
    public static final String KEY_FAVOURITE_QUOTES = "KEY_FAVOURITE_QUOTES";
    private static final Gson GSON = new Gson();
    private static PrefsManager instance;

    public final SharedPreferences preferences;
    private List<QuoteImage> favourites;

    private PrefsManager(Context context) {
        // Using the application context keeps the singleton from holding an activity. The file is
        // named after the package plus "_prefs".
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        // This is synchronized so that two threads starting together still share one instance.
        if (instance == null) instance = new PrefsManager(context);
        return instance;
    }

    /** Reads the stored favourites. */
    public void init(Context context) {
        onAppResumed();
    }

    /** Reloads the favourites (MainActivity start, list screens' resume). */
    public static void preload() {
        // Does nothing until getInstance has created the instance.
        if (instance != null) instance.onAppResumed();
    }

    public static void refresh() {
        preload();
    }

    public synchronized void onAppResumed() {
        favourites = readList(KEY_FAVOURITE_QUOTES, new TypeToken<ArrayList<QuoteImage>>() {});
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public ArrayList<LocalAlarm> getAlarms() {
        return readList(KEY_ALARMS, new TypeToken<ArrayList<LocalAlarm>>() {});
    }

    /** Stores the alarm, replacing a stored one with the same id. */
    public synchronized void addAlarm(LocalAlarm alarm) {
        ArrayList<LocalAlarm> alarms = getAlarms();
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked, and every entry with the same id is removed.
        for (int i = alarms.size() - 1; i >= 0; i--) {
            if (alarms.get(i).getAlarmID() == alarm.getAlarmID()) alarms.remove(i);
        }
        alarms.add(alarm);
        putString(KEY_ALARMS, GSON.toJson(alarms));
    }

    public synchronized List<QuoteImage> getFavouriteQuotes() {
        // Loads lazily on first use. The list returned is the cache itself, so changes made to it
        // are what setFavourite saves.
        if (favourites == null) onAppResumed();
        return favourites;
    }

    /** Adds the picture to the stored favourites, or removes it. */
    public synchronized void setFavourite(QuoteImage quote, boolean favourite) {
        List<QuoteImage> list = getFavouriteQuotes();
        // Removing before adding keeps one copy per picture and moves a re-added picture to the
        // end. Both steps, and isFavourite's contains, rely on QuoteImage's equals.
        list.remove(quote);
        if (favourite) list.add(quote);
        putString(KEY_FAVOURITE_QUOTES, GSON.toJson(list));
    }

    public boolean isFavourite(QuoteImage quote) {
        return getFavouriteQuotes().contains(quote);
    }

    private <T> ArrayList<T> readList(String key, TypeToken<ArrayList<T>> type) {
        // The default "[]" gives an empty list when the key is absent. Gson returns null for
        // stored JSON "null", and that is replaced by a new empty list.
        ArrayList<T> list = GSON.fromJson(getString(key, "[]"), type.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
