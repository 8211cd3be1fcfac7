// Stand-in for the freight service's backend (api.freight.example): an HTTP server on the JDK's
// com.sun.net.httpserver that keeps its data in memory (FreightStore), answering the same on its port and over
// TLS on port 443 (the app's production port; key from -Djavax.net.ssl.keyStore). It serves the shipper app's methods
// (/heimao/shipperApp.shtml?method=NAME with one "json" parameter), the calls that drivers and the operator
// make (/heimao/driverApp.shtml, /heimao/operator.shtml), the SMS gateway (codes printed to stdout), the push
// relay (/mipush/poll?alias=MOBILE) and the files it hands out (/files/NAME).
package com.freight.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import com.freight.server.FreightStore.Cargo;
import com.freight.server.FreightStore.Driver;
import com.freight.server.FreightStore.Shipper;

public class FreightServer {
    /** Key of the codec (each byte XOR KEY[i % 8], written as upper-case hex); the native blackcar uses the same. */
    static final byte[] CODEC_KEY = {0x3A, 0x7C, 0x15, (byte) 0xE2, (byte) 0x9B, 0x48, (byte) 0xD6, 0x61};
    private static final Charset GBK = Charset.forName("GBK");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, FreightServer> RUNNING = new HashMap<>();

    /** The port of the app's API over TLS. */
    public static final int TLS_PORT = 443;

    public final int port;
    public final FreightStore store;
    /** While set, every call is answered 503 Service Unavailable, as in an outage of the real service. */
    public volatile boolean down;
    private final HttpServer http;
    private final HttpsServer https;
    private final SecureRandom random = new SecureRandom();

    /** A refused call: answered as {"code": code, "msg": msg}. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }

    /** Starts the server on a port, or answers the one already running there. */
    public static synchronized FreightServer start(int port) throws IOException {
        FreightServer server = RUNNING.get(port);
        if (server == null) {
            server = new FreightServer(port);
            RUNNING.put(port, server);
        }
        return server;
    }

    private FreightServer(int port) throws IOException {
        this.port = port;
        store = new FreightStore("http://api.freight.example" + (port == 80 ? "" : ":" + port));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), TLS_PORT), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "freight-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        System.out.println("Freight server listening on port " + port + " and, over TLS, on port " + TLS_PORT);
    }

    public void stop() {
        synchronized (FreightServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
        https.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (down) {
                send(exchange, 503, "text/plain", "Service unavailable".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> uploads = new HashMap<>();
            readParams(exchange, params, uploads);
            if (path.startsWith("/files/")) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(path.substring(7));
                }
                if (data == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.US_ASCII));
                } else {
                    send(exchange, 200, data[0] == (byte) 0x89 ? "image/png" : "image/jpeg", data);
                }
                return;
            }
            if (path.equals("/share")) {
                String page = "<html><body><h1>Freight service</h1><p>Send goods with the shipper app. Referrer: "
                        + params.getOrDefault("pmobile", "").replaceAll("\\D", "") + "</p></body></html>";
                send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!path.equals("/mipush/poll") && !path.matches("/heimao/(shipperApp|driverApp|operator)\\.shtml")) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String method = params.getOrDefault("method", "");
            Map<String, Object> reply;
            try {
                if (path.equals("/mipush/poll")) {
                    reply = poll(params.getOrDefault("alias", ""));
                } else {
                    JsonObject p = json(params.get("json"));
                    synchronized (store) {
                        if (path.equals("/heimao/shipperApp.shtml")) {
                            reply = shipperApp(method, p, uploads);
                        } else if (path.equals("/heimao/driverApp.shtml")) {
                            reply = driverApp(method, p);
                        } else {
                            reply = operator(method, p);
                        }
                    }
                }
            } catch (Refusal refusal) {
                reply = reply(String.valueOf(refusal.code), refusal.getMessage());
            }
            if (path.equals("/heimao/shipperApp.shtml") && method.equals("getAlipayParm")) {
                send(exchange, 200, "text/plain; charset=GBK", encrypt(GSON.toJson(reply)).getBytes(GBK));
            } else {
                send(exchange, 200, "application/json; charset=GBK", GSON.toJson(reply).getBytes(GBK));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=GBK",
                    GSON.toJson(reply("1000", "The server could not handle this request")).getBytes(GBK));
        }
    }

    private Map<String, Object> shipperApp(String method, JsonObject p, Map<String, byte[]> uploads) {
        switch (method) {
            case "getSmsCode": return getSmsCode(p);
            case "register": return register(p);
            case "login": return login(p);
            case "findPassword": return findPassword(p);
            case "getTruckType": return list("typeList", store.truckTypes);
            case "logout": return logout(auth(p, method));
            case "rePassword": return rePassword(auth(p, method), p);
            case "getUserInfo": return getUserInfo(auth(p, method));
            case "reUserInfo": return reUserInfo(auth(p, method), p);
            case "getShipperType": auth(p, method); return list("typeList", store.shipperTypes);
            case "getCargoType": auth(p, method); return list("typeList", store.cargoTypes);
            case "uploadFace": return uploadFace(auth(p, method), uploads);
            case "postFeedback": return postFeedback(auth(p, method), p, uploads);
            case "getShareUrl": return getShareUrl(auth(p, method));
            case "getScoreList": return getScoreList(auth(p, method), p);
            case "getCouponList": return page(ok(""), "couponList", auth(p, method).coupons, p);
            case "getMessageList": return page(ok(""), "logList", auth(p, method).messages, p);
            case "getMessageView": return getMessageView(auth(p, method), p);
            case "getCargoService": auth(p, method); return list("serviceList", store.services);
            case "addCargo": return addCargo(auth(p, method), p);
            case "pushCargo": return pushCargo(auth(p, method), p);
            case "cancelCargo": return cancelCargo(auth(p, method), p);
            case "getCargoList": return getCargoList(auth(p, method), p);
            case "getCargoView": return getCargoView(auth(p, method), p);
            case "getCargoPosition": return getCargoPosition(auth(p, method), p);
            case "delCargo": return delCargo(auth(p, method), p);
            case "payCargo": return payCargo(auth(p, method), p);
            case "getAlipayParm": return getAlipayParm(auth(p, method), p);
            case "postAppraise": return postAppraise(auth(p, method), p);
            case "getAppraiseView": return getAppraiseView(auth(p, method), p);
            case "getDriverList": return getDriverList(auth(p, method), p);
            case "getCargoDriverList": return getCargoDriverList(auth(p, method), p);
            case "queryDriver": return queryDriver(auth(p, method), p);
            case "addDriver": return addDriver(auth(p, method), p);
            default: throw new Refusal(1002, "Unknown method: " + method);
        }
    }

    private Map<String, Object> driverApp(String method, JsonObject p) {
        switch (method) {
            case "register": return registerDriver(p);
            case "confirmHold": return confirmHold(p);
            case "position": return position(p);
            case "confirmArrive": return confirmArrive(p);
            case "postAppraise": return driverAppraise(p);
            default: throw new Refusal(1002, "Unknown method: " + method);
        }
    }

    private Map<String, Object> operator(String method, JsonObject p) {
        Shipper shipper = store.shippers.get(str(p, "mobile"));
        if (shipper == null) {
            throw new Refusal(1104, "This mobile number is not registered");
        }
        switch (method) {
            case "addMessage": {
                Map<String, String> message = FreightStore.row("msgId", "" + store.nextMessage++, "viewStatus", "0",
                        "title", str(p, "title"), "senddate", now(), "demo", str(p, "demo"));
                shipper.messages.add(0, message);
                return with(ok("Message added"), "msgId", message.get("msgId"));
            }
            case "addCoupon":
                shipper.coupons.add(0, FreightStore.row("name", str(p, "name"), "fromDate", str(p, "fromDate"),
                        "endDate", str(p, "endDate"), "money", decimal(str(p, "money")),
                        "status", str(p, "status").isEmpty() ? "1" : str(p, "status")));
                return ok("Coupon added");
            case "addScore": {
                double score = Math.abs(number(p, "score"));
                int type = (int) number(p, "type") == 2 ? 2 : 1;
                shipper.scoreTotal += type == 2 ? -score : score;
                shipper.scores.add(0, FreightStore.row("indate", now(), "score", decimal("" + score),
                        "demo", str(p, "demo"), "type", "" + type));
                return with(ok("Points added"), "total", decimal("" + shipper.scoreTotal));
            }
            default: throw new Refusal(1002, "Unknown method: " + method);
        }
    }

    // Accounts.

    private Shipper auth(JsonObject p, String method) {
        Shipper shipper = store.shipperByUid(str(p, "uid"));
        if (shipper == null) {
            throw new Refusal(1003, "Please log in first");
        }
        if (shipper.token == null || !md5("=" + method + str(p, "timestamp") + shipper.token).equals(str(p, "sign"))) {
            throw new Refusal(1003, "Your session has expired, please log in again");
        }
        return shipper;
    }

    private static String checkedMobile(JsonObject p) {
        String mobile = str(p, "mobile");
        if (!mobile.matches("\\d{11}")) {
            throw new Refusal(1101, "Please enter an 11-digit mobile number");
        }
        return mobile;
    }

    private void checkSmsCode(String mobile, JsonObject p) {
        String code = store.smsCodes.get(mobile);
        if (code == null || !code.equals(str(p, "smsCode"))) {
            throw new Refusal(1103, "The verification code is wrong");
        }
        store.smsCodes.remove(mobile);
    }

    private Map<String, Object> getSmsCode(JsonObject p) {
        String mobile = checkedMobile(p);
        if ((int) number(p, "smsType") == 1 && store.shippers.containsKey(mobile)) {
            throw new Refusal(1102, "This mobile number is already registered");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        System.out.println("SMS " + mobile + ": " + code);
        return ok("The verification code has been sent");
    }

    private Map<String, Object> register(JsonObject p) {
        String mobile = checkedMobile(p);
        if (store.shippers.containsKey(mobile)) {
            throw new Refusal(1102, "This mobile number is already registered");
        }
        checkSmsCode(mobile, p);
        Shipper shipper = new Shipper();
        shipper.uid = "" + store.nextUid++;
        shipper.mobile = mobile;
        shipper.password = str(p, "password");
        shipper.pmobile = str(p, "pmobile");
        shipper.lng = str(p, "lng");
        shipper.lat = str(p, "lat");
        store.shippers.put(mobile, shipper);
        return ok("Registered, please log in");
    }

    private Map<String, Object> login(JsonObject p) {
        Shipper shipper = store.shippers.get(str(p, "mobile"));
        if (shipper == null) {
            throw new Refusal(1104, "This mobile number is not registered");
        }
        if (!shipper.password.equals(str(p, "password"))) {
            throw new Refusal(1105, "The password is wrong");
        }
        // The session belongs to the device: the device that holds it keeps its token, another device takes it over.
        if (shipper.token == null || !shipper.deviceNo.equals(str(p, "deviceNo"))) {
            shipper.token = UUID.randomUUID().toString().replace("-", "");
        }
        shipper.deviceNo = str(p, "deviceNo");
        return with(ok("Logged in"), "uid", shipper.uid, "token", shipper.token);
    }

    private Map<String, Object> logout(Shipper shipper) {
        shipper.token = null;
        return ok("Logged out");
    }

    private Map<String, Object> findPassword(JsonObject p) {
        String mobile = str(p, "mobile");
        Shipper shipper = store.shippers.get(mobile);
        if (shipper == null) {
            throw new Refusal(1104, "This mobile number is not registered");
        }
        checkSmsCode(mobile, p);
        shipper.password = str(p, "password");
        return ok("The password has been reset, please log in");
    }

    private Map<String, Object> rePassword(Shipper shipper, JsonObject p) {
        if (!shipper.password.equals(str(p, "password"))) {
            throw new Refusal(1106, "The current password is wrong");
        }
        shipper.password = str(p, "newPassword");
        return ok("Password changed");
    }

    private Map<String, Object> getUserInfo(Shipper s) {
        return with(ok(""), "mobile", s.mobile, "face", s.face, "pmobile", s.pmobile, "type", s.type,
                "cargoType", s.cargoType);
    }

    private Map<String, Object> reUserInfo(Shipper shipper, JsonObject p) {
        String type = "" + (int) number(p, "type");
        if (store.shipperTypes.stream().noneMatch(t -> t.get("type").equals(type))) {
            throw new Refusal(1107, "Please choose a shipper type");
        }
        shipper.pmobile = str(p, "pmobile");
        shipper.type = type;
        shipper.cargoType = str(p, "cargoType");
        return ok("Profile saved");
    }

    private Map<String, Object> uploadFace(Shipper shipper, Map<String, byte[]> uploads) {
        byte[] picture = uploads.get("picdata");
        if (picture == null || picture.length == 0) {
            throw new Refusal(1201, "Please choose a picture");
        }
        shipper.face = store.saveFile(picture, ".jpg");
        return ok("Picture uploaded");
    }

    private Map<String, Object> postFeedback(Shipper shipper, JsonObject p, Map<String, byte[]> uploads) {
        byte[] picture = uploads.get("picdata");
        boolean hasPicture = picture != null && picture.length > 0;
        if (str(p, "content").trim().isEmpty() && !hasPicture) {
            throw new Refusal(1202, "Please write your feedback");
        }
        store.feedbacks.add(FreightStore.row("mobile", shipper.mobile, "content", str(p, "content"), "indate", now(),
                "img", hasPicture ? store.saveFile(picture, ".jpg") : ""));
        return ok("Thank you for your feedback");
    }

    private Map<String, Object> getShareUrl(Shipper shipper) {
        return with(ok(""), "url", store.baseUrl + "/share?pmobile=" + shipper.mobile,
                "img", store.baseUrl + "/files/share.png");
    }

    private Map<String, Object> getScoreList(Shipper shipper, JsonObject p) {
        return page(with(ok(""), "total", decimal("" + shipper.scoreTotal)), "logList", shipper.scores, p);
    }

    private Map<String, Object> getMessageView(Shipper shipper, JsonObject p) {
        for (Map<String, String> message : shipper.messages) {
            if (message.get("msgId").equals(str(p, "msgId"))) {
                message.put("viewStatus", "1");
                return with(ok(""), "msgId", message.get("msgId"), "viewStatus", "1", "title", message.get("title"),
                        "content", message.get("demo"), "senddate", message.get("senddate"));
            }
        }
        throw new Refusal(1301, "This message no longer exists");
    }

    // Orders.

    private Cargo ownCargo(Shipper shipper, JsonObject p) {
        Cargo cargo = store.cargos.get(str(p, "cargoId"));
        if (cargo == null || cargo.shipper != shipper || cargo.deleted) {
            throw new Refusal(4011, "This order does not exist");
        }
        return cargo;
    }

    private int trucksReached(Cargo cargo) {
        if (cargo.sendType == 2) {
            return cargo.truckIds.size();
        }
        return (int) store.drivers.values().stream().filter(d -> d.truckType == cargo.truckType).count();
    }

    private Map<String, Object> addCargo(Shipper shipper, JsonObject p) {
        int truckType = (int) number(p, "truckType");
        if (store.truckType(truckType) == null) {
            throw new Refusal(4001, "Please choose a truck type");
        }
        JsonArray lines = array(p, "lineArray");
        if (lines.size() < 2) {
            throw new Refusal(4002, "Please enter the loading and unloading addresses");
        }
        Cargo cargo = new Cargo();
        cargo.cargoId = "" + store.nextCargo++;
        cargo.indate = now();
        cargo.cargoCode = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", store.nextCargo - 1);
        cargo.shipper = shipper;
        cargo.deliverDate = str(p, "deliverDate").isEmpty() ? cargo.indate.substring(0, 16) : str(p, "deliverDate");
        cargo.payer = str(p, "payer");
        cargo.service = str(p, "service");
        cargo.demo = str(p, "demo");
        cargo.truckType = truckType;
        cargo.sendType = (int) number(p, "sendType") == 2 ? 2 : 1;
        cargo.sysMileage = decimal(str(p, "sysMileage"));
        cargo.sysAmount = decimal(str(p, "sysAmount"));
        cargo.cargoAmount = decimal(str(p, "cargoAmount"));
        for (JsonElement line : lines) {
            Map<String, String> row = new LinkedHashMap<>();
            for (String key : new String[] {"linkman", "mobile", "prov", "city", "district", "address", "lng", "lat",
                    "type", "billno"}) {
                String value = line.isJsonObject() ? str(line.getAsJsonObject(), key) : "";
                row.put(key, key.equals("type") ? decimal(value) : value);
            }
            cargo.lines.add(row);
        }
        for (JsonElement truck : array(p, "truckArray")) {
            if (truck.isJsonObject()) {
                cargo.truckIds.add(str(truck.getAsJsonObject(), "truckId"));
            }
        }
        store.cargos.put(cargo.cargoId, cargo);
        return with(ok("Order placed"), "cargoId", cargo.cargoId, "truckNum", "" + trucksReached(cargo));
    }

    private Map<String, Object> pushCargo(Shipper shipper, JsonObject p) {
        Cargo cargo = ownCargo(shipper, p);
        if (cargo.status != 1) {
            throw new Refusal(4013, "This order is no longer waiting for a driver");
        }
        for (Driver d : store.drivers.values()) {
            if (cargo.sendType == 2 ? cargo.truckIds.contains(d.truckId) : d.truckType == cargo.truckType) {
                store.push(d.mobile, GSON.toJson(FreightStore.row("action", "pushCargo", "cargoId", cargo.cargoId)));
            }
        }
        return with(ok("The drivers have been notified again"), "truckNum", "" + trucksReached(cargo));
    }

    private Map<String, Object> cancelCargo(Shipper shipper, JsonObject p) {
        Cargo cargo = store.cargos.get(str(p, "cargoId"));
        if (cargo == null || cargo.shipper != shipper || cargo.deleted || (cargo.status != 1 && cargo.status != 2)) {
            throw new Refusal(4012, "This order cannot be cancelled");
        }
        cargo.status = 5;
        cargo.reason = str(p, "reason");
        return ok("Order cancelled");
    }

    private Map<String, Object> getCargoList(Shipper shipper, JsonObject p) {
        int status = (int) number(p, "status");
        List<Map<String, Object>> items = new ArrayList<>();
        List<Cargo> all = new ArrayList<>(store.cargos.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Cargo c = all.get(i);
            boolean wanted = status == 0 || (status == 8 ? c.status == 4 && c.payStatus == 1 : c.status == status);
            if (c.shipper == shipper && !c.deleted && wanted) {
                List<Map<String, String>> contacts = new ArrayList<>();
                for (Map<String, String> line : c.lines) {
                    contacts.add(FreightStore.row("name", line.get("linkman"), "mobile", line.get("mobile"),
                            "address", line.get("address"), "type", line.get("type")));
                }
                Map<String, String> origin = line(c, "1");
                items.add(with(new LinkedHashMap<>(), "cargoId", c.cargoId, "cargoCode", c.cargoCode,
                        "deliverDate", c.deliverDate, "indate", c.indate, "status", "" + c.status,
                        "sysMileage", c.sysMileage, "sysAmount", c.sysAmount, "truckType", "" + c.truckType,
                        "cargoType", cargoType(c), "payStatus", "" + c.payStatus,
                        "driverMobile", c.driver == null ? "" : c.driver.mobile,
                        "billno", origin == null ? "" : origin.get("billno"), "contactList", contacts));
            }
        }
        return page(ok(""), "cargoList", items, p);
    }

    private Map<String, Object> getCargoView(Shipper shipper, JsonObject p) {
        Cargo c = ownCargo(shipper, p);
        Map<String, String> from = line(c, "1"), to = line(c, "2");
        List<Map<String, String>> contacts = new ArrayList<>();
        for (Map<String, String> line : c.lines) {
            contacts.add(FreightStore.row("name", line.get("linkman"), "mobile", line.get("mobile"),
                    "address", line.get("address"), "lng", line.get("lng"), "lat", line.get("lat"),
                    "type", line.get("type"), "billno", line.get("billno")));
        }
        List<Map<String, String>> services = new ArrayList<>();
        for (String name : c.service.split(";")) {
            for (Map<String, String> service : store.services) {
                if (service.get("name").equals(name.trim())) {
                    services.add(FreightStore.row("serviceName", name.trim(), "serviceUrl", service.get("url"),
                            "serviceUrl2", service.get("url2")));
                }
            }
        }
        return with(ok(""), "cargoId", c.cargoId, "cargoCode", c.cargoCode, "cargoNo", c.cargoCode,
                "deliverDate", c.deliverDate, "indate", c.indate, "status", "" + c.status, "sysMileage", c.sysMileage,
                "sysAmount", c.sysAmount, "truckType", "" + c.truckType, "cargoType", cargoType(c), "other", c.reason,
                "demo", c.demo, "payer", c.payer, "fromAddress", from == null ? "" : from.get("address"),
                "endAddress", to == null ? "" : to.get("address"),
                "driverName", c.driver == null ? "" : c.driver.name,
                "driverMobile", c.driver == null ? "" : c.driver.mobile,
                "truckNo", c.driver == null ? "" : c.driver.truckNo, "cargoDate", c.cargoDate,
                "cargoLat", from == null ? "" : from.get("lat"), "cargoLng", from == null ? "" : from.get("lng"),
                "shipperName", from == null ? "" : from.get("linkman"), "shipperMobile", c.shipper.mobile,
                "shipperFace", c.shipper.face, "payStatus", "" + c.payStatus, "contactList", contacts,
                "serviceList", services);
    }

    private Map<String, Object> getCargoPosition(Shipper shipper, JsonObject p) {
        Cargo c = ownCargo(shipper, p);
        if (c.driver == null) {
            throw new Refusal(4014, "No driver has taken this order yet");
        }
        return with(driverCard(c.driver), "positionList", new ArrayList<>(c.track));
    }

    private Map<String, Object> delCargo(Shipper shipper, JsonObject p) {
        Cargo c = ownCargo(shipper, p);
        if (c.status != 5) {
            throw new Refusal(4015, "Only cancelled orders can be deleted");
        }
        c.deleted = true;
        return ok("Order deleted");
    }

    private Cargo payableCargo(Shipper shipper, JsonObject p) {
        Cargo c = ownCargo(shipper, p);
        if (c.status != 3 || c.payStatus != 0) {
            throw new Refusal(4016, "This order cannot be paid now");
        }
        return c;
    }

    private Map<String, Object> payCargo(Shipper shipper, JsonObject p) {
        Cargo c = payableCargo(shipper, p);
        int payType = (int) number(p, "payType");
        if (payType != 1 && payType != 2) {
            throw new Refusal(4017, "Please choose a way to pay");
        }
        c.payType = payType;
        c.status = 4;
        c.payStatus = 1;
        return ok("Payment received");
    }

    private Map<String, Object> getAlipayParm(Shipper shipper, JsonObject p) {
        Cargo c = payableCargo(shipper, p);
        return with(ok(""), "cargoNo", c.cargoCode, "subject", "Freight order " + c.cargoCode, "total", c.sysAmount,
                "notifyUrl", store.baseUrl + "/alipay/notify");
    }

    private Map<String, Object> postAppraise(Shipper shipper, JsonObject p) {
        Cargo c = ownCargo(shipper, p);
        if (c.status != 4 || c.payStatus != 1) {
            throw new Refusal(4018, "This order cannot be rated now");
        }
        int score = (int) number(p, "score");
        if (score < 0 || score > 5) {
            throw new Refusal(4019, "Please give 0 to 5 stars");
        }
        c.shipperScore = "" + score;
        c.shipperScoreDate = now();
        c.status = 9;
        return ok("Thank you for your rating");
    }

    private Map<String, Object> getAppraiseView(Shipper shipper, JsonObject p) {
        Cargo c = ownCargo(shipper, p);
        if (c.driver == null) {
            throw new Refusal(4014, "No driver has taken this order yet");
        }
        return with(ok(""), "cargoId", c.cargoId, "driverName", c.driver.name, "driverMobile", c.driver.mobile,
                "driverFace", c.driver.face, "truckNo", c.driver.truckNo, "truckType", "" + c.driver.truckType,
                "appraiseStar", star(c.driver),
                "driverAppraise", FreightStore.row("score", c.driverScore, "indate", c.driverScoreDate),
                "shipperAppraise", FreightStore.row("score", c.shipperScore, "indate", c.shipperScoreDate));
    }

    private static Map<String, String> line(Cargo cargo, String type) {
        for (Map<String, String> line : cargo.lines) {
            if (type.equals(line.get("type"))) {
                return line;
            }
        }
        return null;
    }

    /** 2 (booked) when the truck is wanted more than half an hour after the order was placed, else 1 (now). */
    private static String cargoType(Cargo cargo) {
        for (String format : new String[] {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                long wanted = new SimpleDateFormat(format).parse(cargo.deliverDate).getTime();
                long placed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(cargo.indate).getTime();
                return wanted - placed > 30 * 60 * 1000 ? "2" : "1";
            } catch (ParseException e) {
                // try the next form
            }
        }
        return "1";
    }

    // Drivers.

    private String star(Driver driver) {
        int sum = 0, count = 0;
        for (Cargo c : store.cargos.values()) {
            if (c.driver == driver && !c.shipperScore.isEmpty()) {
                sum += Integer.parseInt(c.shipperScore);
                count++;
            }
        }
        return count == 0 ? "5" : "" + Math.round((float) sum / count);
    }

    private String cargoNum(Driver driver) {
        return "" + store.cargos.values().stream().filter(c -> c.driver == driver && c.status != 2 && c.status != 5).count();
    }

    /** The fields of a driver list row; truckType is the truck-type code. */
    private Map<String, Object> driverItem(Driver d) {
        return with(new LinkedHashMap<>(), "truckId", d.truckId, "mobile", d.mobile, "name", d.name, "face", d.face,
                "cargoNum", cargoNum(d), "star", star(d), "truckType", "" + d.truckType, "truckNo", d.truckNo,
                "lat", d.lat, "lng", d.lng);
    }

    /** The driver card; truckType is the truck type's name. */
    private Map<String, Object> driverCard(Driver d) {
        return with(ok(""), "name", d.name, "cargoNum", cargoNum(d), "truckType", store.truckType(d.truckType).get("name"),
                "truckNo", d.truckNo, "star", star(d), "face", d.face, "mobile", d.mobile, "truckId", d.truckId);
    }

    private Driver knownDriver(JsonObject p) {
        Driver driver = store.drivers.get(str(p, "mobile"));
        if (driver == null) {
            throw new Refusal(4021, "No driver is registered with this mobile number");
        }
        return driver;
    }

    private Map<String, Object> getDriverList(Shipper shipper, JsonObject p) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String mobile : shipper.drivers) {
            items.add(driverItem(store.drivers.get(mobile)));
        }
        return page(ok(""), "driverList", items, p);
    }

    private Map<String, Object> getCargoDriverList(Shipper shipper, JsonObject p) {
        int truckType = (int) number(p, "truckType");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Driver d : store.drivers.values()) {
            if (d.truckType == truckType) {
                items.add(driverItem(d));
            }
        }
        return with(ok(""), "driverList", items, "totalPage", "1", "totalNum", "" + items.size());
    }

    private Map<String, Object> queryDriver(Shipper shipper, JsonObject p) {
        return driverCard(knownDriver(p));
    }

    private Map<String, Object> addDriver(Shipper shipper, JsonObject p) {
        Driver driver = knownDriver(p);
        if (shipper.drivers.contains(driver.mobile)) {
            throw new Refusal(4022, "This driver is already one of your drivers");
        }
        shipper.drivers.add(driver.mobile);
        return ok("Driver added");
    }

    // The driver side.

    private Map<String, Object> registerDriver(JsonObject p) {
        String mobile = checkedMobile(p);
        if (store.drivers.containsKey(mobile)) {
            throw new Refusal(1102, "This mobile number is already registered");
        }
        int truckType = (int) number(p, "truckType");
        if (store.truckType(truckType) == null) {
            throw new Refusal(4001, "Please choose a truck type");
        }
        Driver driver = new Driver();
        driver.truckId = "" + store.nextTruck++;
        driver.mobile = mobile;
        driver.name = str(p, "name");
        driver.truckType = truckType;
        driver.truckNo = str(p, "truckNo");
        driver.lat = str(p, "lat");
        driver.lng = str(p, "lng");
        store.drivers.put(mobile, driver);
        return with(ok("Driver registered"), "truckId", driver.truckId);
    }

    private Cargo driversCargo(JsonObject p) {
        Cargo cargo = store.cargos.get(str(p, "cargoId"));
        if (cargo == null) {
            throw new Refusal(4011, "This order does not exist");
        }
        return cargo;
    }

    private Map<String, Object> confirmHold(JsonObject p) {
        Driver driver = knownDriver(p);
        Cargo cargo = driversCargo(p);
        if (cargo.status != 1) {
            throw new Refusal(4031, "This order has already been taken or cancelled");
        }
        cargo.driver = driver;
        cargo.status = 2;
        if (!driver.lat.isEmpty() && !driver.lng.isEmpty()) {
            cargo.track.add(FreightStore.row("lat", driver.lat, "lng", driver.lng));
        }
        store.push(cargo.shipper.mobile, GSON.toJson(FreightStore.row("action", "holdCargo", "cargoId", cargo.cargoId,
                "truckNo", driver.truckNo, "mobile", driver.mobile, "name", driver.name)));
        return ok("Order taken");
    }

    private Map<String, Object> position(JsonObject p) {
        Driver driver = knownDriver(p);
        driver.lat = str(p, "lat");
        driver.lng = str(p, "lng");
        for (Cargo cargo : store.cargos.values()) {
            if (cargo.driver == driver && cargo.status == 2) {
                cargo.track.add(FreightStore.row("lat", driver.lat, "lng", driver.lng));
            }
        }
        return ok("Position recorded");
    }

    private Map<String, Object> confirmArrive(JsonObject p) {
        Driver driver = knownDriver(p);
        Cargo cargo = driversCargo(p);
        if (cargo.driver != driver || cargo.status != 2) {
            throw new Refusal(4032, "This order is not on its way with this driver");
        }
        cargo.status = 3;
        cargo.payStatus = 0;
        cargo.cargoDate = now();
        store.push(cargo.shipper.mobile, GSON.toJson(FreightStore.row("action", "arriveCargo", "cargoId", cargo.cargoId)));
        return ok("Order delivered");
    }

    private Map<String, Object> driverAppraise(JsonObject p) {
        Driver driver = knownDriver(p);
        Cargo cargo = driversCargo(p);
        int score = (int) number(p, "score");
        if (cargo.driver != driver || cargo.status < 3 || cargo.status == 5 || score < 0 || score > 5) {
            throw new Refusal(4033, "This order cannot be rated now");
        }
        cargo.driverScore = "" + score;
        cargo.driverScoreDate = now();
        return ok("Thank you for your rating");
    }

    private Map<String, Object> poll(String alias) {
        List<String> messages;
        synchronized (store) {
            messages = store.pushes.remove(alias);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("messages", messages == null ? new ArrayList<String>() : messages);
        return reply;
    }

    // Replies.

    private static Map<String, Object> reply(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, Object> ok(String msg) {
        return reply("0", msg);
    }

    private static Map<String, Object> with(Map<String, Object> reply, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            reply.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return reply;
    }

    private static Map<String, Object> list(String key, List<?> rows) {
        return with(ok(""), key, rows);
    }

    private static Map<String, Object> page(Map<String, Object> reply, String key, List<?> rows, JsonObject p) {
        int page = Math.max(1, (int) number(p, "page")), size = (int) number(p, "pageSize");
        size = size > 0 ? size : 20;
        int from = Math.min(rows.size(), (page - 1) * size), to = Math.min(rows.size(), from + size);
        return with(reply, key, new ArrayList<>(rows.subList(from, to)), "page", "" + page, "pageSize", "" + size,
                "totalNum", "" + rows.size(), "totalPage", "" + (rows.size() + size - 1) / size);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The encrypted form that UserModel.decode reads: URL-encoded twice in GBK, then the codec. */
    static String encrypt(String text) {
        byte[] bytes = codec(URLEncoder.encode(URLEncoder.encode(text, GBK), GBK).getBytes(StandardCharsets.US_ASCII));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    static byte[] codec(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ CODEC_KEY[i % CODEC_KEY.length]);
        }
        return out;
    }

    // Requests.

    private static void readParams(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> uploads)
            throws IOException {
        readForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && boundary.find()) {
            readMultipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), params, uploads);
        } else if (body.length > 0) {
            readForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void readForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void readMultipart(byte[] body, byte[] delimiter, Map<String, String> params,
            Map<String, byte[]> uploads) {
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length] != '-') {
            int head = at + delimiter.length + 2;
            int content = indexOf(body, headEnd, head);
            if (content < 0) {
                return;
            }
            String headers = new String(body, head, content - head, StandardCharsets.UTF_8);
            content += 4;
            int next = indexOf(body, delimiter, content);
            int end = next < 0 ? body.length : next - 2;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find() && end >= content) {
                byte[] value = Arrays.copyOfRange(body, content, end);
                if (headers.contains("filename=")) {
                    uploads.put(name.group(1), value);
                } else {
                    params.put(name.group(1), new String(value, GBK));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /** The "json" value: raw JSON, JSON percent-encoded in GBK, or the codec's hex of either. */
    private static JsonObject json(String value) {
        String text = value == null ? "" : value.trim();
        if (text.matches("([0-9A-F]{2})+")) {
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            text = new String(codec(bytes), StandardCharsets.UTF_8).trim();
        }
        if (text.startsWith("%")) {
            text = URLDecoder.decode(text, GBK).trim();
        }
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = GSON.fromJson(text, JsonElement.class);
            if (element != null && element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            // answered below
        }
        throw new Refusal(1001, "The request could not be read");
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(JsonObject p, String key) {
        try {
            return Double.parseDouble(str(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray array(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Number text without trailing zeros ("12.50" and "12.5" give "12.5", "3.0" gives "3"); other text as it is. */
    private static String decimal(String text) {
        try {
            return new BigDecimal(text.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
