/*
 * File and parsing helpers, plus a comma-separated search history kept in a private app file named
 * by AppConfig.historyTag. The history file is read only while the global_key_history preference
 * is true. addSearchHistory sets that preference when it writes the first entry. Otherwise
 * loadHistoryString returns null, and getSearchHistory turns null or empty content into an empty
 * list.
 */
package com.veltatro.util;

import android.content.Context;
import android.text.TextUtils;

import com.veltatro.Control.base.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class StorageUtils {
    public static boolean matchesRegex(String input, String regex) {
        // The pattern is compiled on every call, and matches requires the whole input to match,
        // not just a substring.
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(input).matches();
    }

    public static double parseDoubleOrDefault(String value) {
        // Null or empty input gives -1; any other non-numeric text throws NumberFormatException.
        return (!TextUtils.isEmpty(value)) ? Double.parseDouble(value) : -1;
    }

    public static void writeFile(String filename, String content) throws IOException {
        // MODE_PRIVATE replaces the existing contents, while appendFile below uses MODE_APPEND.
        FileOutputStream outputStream = AppConfig.appContext.openFileOutput(filename, Context.MODE_PRIVATE);
        try {
            // getBytes uses the platform default charset, the same one readFile decodes with.
            outputStream.write(content.getBytes());
        } finally {
            outputStream.close();
        }
    }

    public static void appendFile(String filename, String content) throws IOException {
        FileOutputStream outputStream = AppConfig.appContext.openFileOutput(filename, Context.MODE_APPEND);
        try {
            outputStream.write(content.getBytes());
        } finally {
            outputStream.close();
        }
    }

    public static String readFile(String filename) throws IOException {
        FileInputStream inputStream = AppConfig.appContext.openFileInput(filename);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;
        byte[] buffer = new byte[1024];
        // The file is read in 1024-byte chunks until the end of the stream and is held entirely in
        // memory.
        while ((i = inputStream.read(buffer)) != -1) {
            stream.write(buffer, 0, i);
        }
        inputStream.close();
        buffer = stream.toByteArray();
        return new String(buffer);
    }

    // Keeps at most 10 comma-separated entries; once full, the oldest one is dropped
    public static void addSearchHistory(String address) {
        try {
            List<String> listHistories = getSearchHistory();
            if (!listHistories.isEmpty()) {
                // Duplicates are ignored, so an existing entry keeps its position instead of
                // moving to the end.
                if (!listHistories.contains(address)) {
                    if (listHistories.size() >= 10) {
                        String content = loadHistoryString();
                        if (!TextUtils.isEmpty(content)) {
                            // Everything up to and including the first comma is dropped, so
                            // a,b,...,j plus k becomes b,...,j,k.
                            content = content.substring(content.indexOf(",") + 1);
                            writeFile(AppConfig.historyTag, content + "," + address);
                        }
                    } else {
                        // Below 10 entries the new one is appended with a leading comma, growing
                        // the list by one.
                        appendFile(AppConfig.historyTag, "," + address);
                    }
                }
            } else {
                appendFile(AppConfig.historyTag, address);
                // This flag is what lets loadHistoryString read the file back.
                PreferenceUtils.putBoolean("global_key_history", true);
            }
        } catch (Exception ex) {
            // Any failure, including file errors, is printed and not rethrown.
            ex.printStackTrace();
        }
    }

    public static List<String> getSearchHistory() {
        List<String> histories = new ArrayList<String>();
        String content = loadHistoryString();
        if (!TextUtils.isEmpty(content)) {
            // An address that contains a comma reads back as several entries.
            String[] temps = content.split(",");
            // Arrays.asList gives a fixed-size list backed by the array, so callers can't add or
            // remove entries.
            histories = Arrays.asList(temps);
        }
        return histories;
    }

    private static String loadHistoryString() {
        String content = null;
        // Read errors are swallowed and also give null.
        if (PreferenceUtils.getBoolean("global_key_history", false)) {
            try {
                content = readFile(AppConfig.historyTag);
            } catch (Exception ex) {
            }
        }
        return content;
    }

    public static boolean clearSearchHistory() {
        boolean flag = false;
        try {
            // Empties the file but leaves global_key_history true. getSearchHistory then returns
            // an empty list, and the next addSearchHistory appends its entry with no leading
            // comma.
            writeFile(AppConfig.historyTag, "");
            flag = true;
        } catch (Exception ex) {
        }
        return flag;
    }
}
