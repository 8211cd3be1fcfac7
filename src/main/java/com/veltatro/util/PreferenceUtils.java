/*
 * Static wrappers over the app's default SharedPreferences, reached through AppConfig.appContext,
 * which must be set before any call. Each write opens its own editor and commits synchronously.
 * Doubles are stored as strings, so getDouble and putDouble must be used as a pair for the same
 * key.
 */
package com.veltatro.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.veltatro.Control.base.AppConfig;

public class PreferenceUtils {
    public static void putInt(String key, int value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        // commit blocks until the write finishes and returns whether it succeeded; that result is
        // discarded in every setter here.
        editor.commit();
    }

    public static String getString(String key, String defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
        return pref.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
        return pref.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static double getDouble(String key) {
        String defV = "0";
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
        // A missing key yields 0.0 through the default string; a stored value that doesn't parse
        // as a double throws NumberFormatException.
        String d = pref.getString(key, defV);
        
        return Double.parseDouble(d);
    }

    public static void putDouble(String key, double value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
        SharedPreferences.Editor editor = pref.edit();
        // Double.toString keeps enough digits for parseDouble to recover the same value, for
        // example 116.40739 round-trips exactly.
        editor.putString(key, Double.toString(value));
        editor.commit();
    }
}
