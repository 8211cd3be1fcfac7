// Stand-in for the Xiaomi push service's client: registering gives a new regId, reported to the app's receiver;
// setting an alias polls the push relay of the server replacement for it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    private static final String RELAY_URL = "http://api.freight.example/mipush/poll?alias=";
    private static final long POLL_INTERVAL_MILLIS = 3000;

    private static Thread poller;
    private static String boundAlias;

    public static void registerPush(Context context, String appId, String appKey) {
        sendCommandResult(context, "register", UUID.randomUUID().toString());
    }

    /** Sets the alias: remembers it and delivers the relay's messages for it until the alias is unset. */
    public static synchronized void setAlias(Context context, final String alias, String category) {
        stopPolling();
        boundAlias = alias;
        final Context appContext = context.getApplicationContext();
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stopping wakes the poller without an interrupt: an interrupt during a host lookup
                // would fail it, and the JVM would keep that failure for every lookup of the host.
                while (true) {
                    try {
                        for (String payload : poll(alias)) {
                            sendMessage(appContext, payload, alias);
                        }
                    } catch (Exception e) {
                        // The relay is unreachable or answered badly: try again next time.
                    }
                    synchronized (MiPushClient.class) {
                        try {
                            if (poller == Thread.currentThread()) {
                                MiPushClient.class.wait(POLL_INTERVAL_MILLIS);
                            }
                        } catch (InterruptedException e) {
                            return;
                        }
                        if (poller != Thread.currentThread()) {
                            return;
                        }
                    }
                }
            }
        }, "mipush-poll");
        poller.setDaemon(true);
        poller.start();
        sendCommandResult(appContext, "set-alias", alias);
    }

    /** Unsets the alias: stops the polling, when it is the alias that was set. */
    public static synchronized void unsetAlias(Context context, String alias, String category) {
        if (alias.equals(boundAlias)) {
            stopPolling();
        }
        sendCommandResult(context.getApplicationContext(), "unset-alias", alias);
    }

    private static void stopPolling() {
        if (poller != null) {
            poller = null;
            MiPushClient.class.notifyAll();
        }
    }

    // The relay answers {"messages":["payload1",...]}.
    private static ArrayList<String> poll(String alias) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(RELAY_URL
                + URLEncoder.encode(alias, "UTF-8")).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        ArrayList<String> payloads = new ArrayList<String>();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            JSONArray messages = new JSONObject(body.toString("UTF-8")).getJSONArray("messages");
            for (int i = 0; i < messages.length(); i++) {
                payloads.add(messages.getString(i));
            }
        } finally {
            connection.disconnect();
        }
        return payloads;
    }

    private static void sendMessage(Context context, String payload, String alias) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_PASS_THROUGH_MESSAGE);
        intent.putExtra(PushMessageReceiver.EXTRA_CONTENT, payload);
        intent.putExtra(PushMessageReceiver.EXTRA_ALIAS, alias);
        broadcast(context, intent);
    }

    private static void sendCommandResult(Context context, String command, String argument) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT);
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS,
                new ArrayList<String>(Collections.singletonList(argument)));
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        broadcast(context, intent);
    }

    // Sent from the main thread to the app's own package, where the manifest declares the receiver.
    private static void broadcast(final Context context, final Intent intent) {
        intent.setPackage(context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
    }
}
