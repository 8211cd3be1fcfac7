/*
 * Static helpers for request signing, MD5 hashing, Base64 and URL encoding, and a multipart HTTP
 * upload. Both getSign variants concatenate their fields and hash them through
 * get32Md5ToLowerCase, which hex-encodes the digest with toHexString. multiPart takes url, params
 * and the encode flag from a Req, and timeout and charset from the NetworkClient config. It writes
 * a JSON part and an optional file part, then parses the GBK-decoded reply as JSON; when encode is
 * set, the JSON part first passes through utf8ToGbk. Checked failures are caught and returned as
 * values such as "", null or an error JSONObject.
 */
package com.business.network.tools;

import android.util.Base64;
import android.util.Log;

import com.business.model.DoMainModelManager;
import com.business.network.NetworkClient;
import com.business.network.bean.Req;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkTool {

    public static final String TAG = "NetworkTool";

    /**
     * Resolves the host via DNS, which blocks the calling thread; returns "" if the name cannot be
     * resolved.
     */
    public static String GetInetAddress(String host) {
        String IP = "";
        try {
            IP = InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return IP;
    }

    /**
     * Hashes bizType, deviceId, imeiReal and the current millis in that order, so equal inputs
     * give a different sign on each call.
     */
    public static String getSign(String deviceId, String imeiReal, String bizType) {
        StringBuffer sb = new StringBuffer(bizType);
        sb.append(deviceId);
        sb.append(imeiReal);
        sb.append(System.currentTimeMillis());
        return get32Md5ToLowerCase(sb.toString());
    }

    /**
     * Uses the same concatenation order as above but puts the caller's seq in place of the clock,
     * so equal inputs give equal signs.
     */
    public static String getSign(String deviceId, String imeiReal, String bizType, String seq) {
        StringBuffer sb = new StringBuffer(bizType);
        sb.append(deviceId);
        sb.append(imeiReal);
        sb.append(seq);
        return get32Md5ToLowerCase(sb.toString());
    }

    /**
     * These digits are uppercase; get32Md5ToLowerCase lowercases the result afterwards.
     */
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Emits two characters per byte, high nibble first, so byte 0x3C gives "3C"; the & masks keep
     * negative bytes from sign-extending into the index.
     */
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 32位小写的md5值
     */
    public static String get32Md5ToLowerCase(String params) {
        String md5s = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under different defaults.
            byte[] bytes = md5.digest(params.getBytes());
            // A 16-byte digest yields 32 hex characters; md5s stays "" if the MD5 algorithm is
            // unavailable.
            md5s = toHexString(bytes);
            md5s = md5s.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5s;
    }

    public static String base64Pic(String FileName) {
        String strImage = null;

        InputStream imageStream = null;
        byte[] imageByteArray = null;

        try {
            imageStream = new FileInputStream(FileName);
            // The buffer is sized from available() and filled by a single read call.
            imageByteArray = new byte[imageStream.available()];
            imageStream.read(imageByteArray);
            imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file yields "" instead of an exception.
            return "";
        }

        strImage = Base64.encodeToString(imageByteArray, Base64.DEFAULT);
        // Base64.DEFAULT inserts line breaks; removing them gives a single-line string.
        strImage = strImage.replaceAll("\n", "");
        Log.d(TAG, strImage);
        return strImage;
    }

    /**
     * A null str throws; an empty str returns "". The final result is URL-encoded with the
     * given charset.
     */
    public static String utf8ToGbk(String str, String encode) {
        String s = "";
        if (str.equals("")) {
            return s;
        }
        try {
            byte[] bytes = str.getBytes("utf-8");
            String codePage = "utf-8";
            String result = new String(bytes, codePage);
            byte[] by = result.getBytes(encode);

            // ISO-8859-1 maps each byte to one char and back, so the bytes in by come through this
            // round trip unchanged before being decoded with the target charset.
            result = new String(by, "ISO-8859-1");
            byte[] rr = result.getBytes("ISO-8859-1");
            s = new String(rr, encode);
            s = URLEncoder.encode(new String(s), encode);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // s stays "" if either charset name is unsupported.
        return s;
    }

    /**
     * Returns null, not the input, when the charset name is unsupported.
     */
    public static String toUrlEncode(String content, String encode) {
        String encodeUrl = null;
        try {
            encodeUrl = URLEncoder.encode(content, encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeUrl;
    }

    public static String toUrlEncode(String content) {
        String encodeUrl = null;
        try {
            // Encodes twice, first with the platform default charset and then as UTF-8, so every
            // escape is escaped again; for example, a space becomes "+" and then "%2B", and "%"
            // becomes "%25" and then "%2525".
            encodeUrl = URLEncoder.encode(URLEncoder.encode(new String(content)), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeUrl;
    }

    /**
     * Returns the parsed reply on success, {code "500", msg} when connecting, writing, reading or
     * parsing throws, and {code "400", msg} when the handling or cleanup outside that block
     * throws. An empty file path sends only the JSON part.
     */
    public static JSONObject multiPart(String file, Req netreq, NetworkClient networkClient) {
        String BOUNDARY = "*****";
        String result;
        JSONObject json;

        try {
            String urlPath = netreq.url;
            HttpURLConnection conn = null;
            FileInputStream fs = null;

            try {
                URL url = new URL(urlPath);
                conn = (HttpURLConnection) url.openConnection();
                // The same config timeout bounds both the connect and each read.
                conn.setReadTimeout(networkClient.getNetWorkConfig().timeout);
                conn.setConnectTimeout(networkClient.getNetWorkConfig().timeout);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "GBK");
                // The boundary declared here must match the "--" + BOUNDARY delimiters written
                // below, and the body must end with the "--" + BOUNDARY + "--" line.
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                //发送json
                dos.writeBytes("--" + BOUNDARY + "\r\n");
                dos.writeBytes("Content-Disposition: form-data; name=\"json\"" + "\r\n");
                dos.writeBytes("\r\n");
                //以下是用于上传参数
                String json_params = netreq.params.toString();
                // With encode set, the JSON is URL-encoded first; that output is ASCII, so
                // writeBytes, which keeps only the low byte of each char, loses nothing.
                if (netreq.encode) {
                    dos.writeBytes(utf8ToGbk(json_params, networkClient.getNetWorkConfig().encode) + "\r\n");
                } else {
                    // Without encode, the raw JSON text is written as bytes in the configured
                    // charset.
                    dos.write((json_params + "\r\n").getBytes(networkClient.getNetWorkConfig().encode));
                }
                byte[] bytes = new byte[1024];
                int numReadByte = 0;
                //发送文件数据
                if (!file.equals("")) {
                    dos.writeBytes("--" + BOUNDARY + "\r\n");
                    // The filename sent is the path itself, URL-encoded with the platform default
                    // charset.
                    dos.writeBytes("Content-Disposition: form-data; name=\"picdata\";filename=\"" + URLEncoder.encode(file) + "\"\r\n");
                    dos.writeBytes("\r\n");
                    fs = new FileInputStream(file);
                    if (DoMainModelManager.debugger) {
                        File fIn = new File(file);
                        if (fIn.exists()) {
                            Log.d(TAG, "file path: " + fIn.getPath());
                        } else {
                            Log.d(TAG, "file not find");
                        }
                    }
                    while ((numReadByte = fs.read(bytes)) != -1) {
                        dos.write(bytes, 0, numReadByte);
                    }
                    dos.writeBytes("\r\n");
                    //以下是用于标识请求结束
                    dos.writeBytes("--" + BOUNDARY + "--" + "\r\n");
                    dos.flush();
                } else {
                    dos.writeBytes("--" + BOUNDARY + "--" + "\r\n");
                    dos.flush();
                }

                // getInputStream sends the request and waits for the reply; an HTTP status of 400
                // or above throws here and takes the "500" path.
                InputStream is = conn.getInputStream();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                byte[] buf = new byte[1024];

                int len;
                while ((len = is.read(buf)) >= 0) {
                    bos.write(buf, 0, len);
                }

                dos.close();

                // The reply is decoded as GBK whatever charset the config names.
                result = new String(bos.toByteArray(), "GBK");

                if (DoMainModelManager.debugger) {
                    Log.d(TAG, "service res: " + result);
                }
                // A reply that is not a JSON object throws JSONException, which the catch below
                // turns into the "500" result.
                json = new JSONObject(result);

            } catch (Exception e) {
                Log.e("upload", Log.getStackTraceString(e));
                result = e.toString();

                json = new JSONObject();
                json.put("code", "500");
                json.put("msg", result);

            } finally {
                // Runs on both success and failure, so the connection and the file are always released.
                if (conn != null) {
                    conn.disconnect();
                }
                if (fs != null) {
                    fs.close();
                }
            }

            System.out.println("" + result);
        } catch (Exception e) {
            // Code "400" marks failures that escape the inner handling, as distinct from the inner
            // "500".
            json = new JSONObject();
            try {
                json.put("msg", e.toString());
                json.put("code", "400");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        return json;
    }
}
