// Stand-in for the freight service's backend: the in-memory state of the server replacement
// (FreightServer). Tests read it through the synchronized accessors at the bottom.
package com.freight.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class FreightStore {

    public static class Shipper {
        public String uid, mobile, password, pmobile, token, deviceNo = "";
        public String face = "", type = "1", cargoType = "", lng = "", lat = "";
        public double scoreTotal;
        /** Mobiles of the shipper's common drivers. */
        public final List<String> drivers = new ArrayList<>();
        /** Rows in the shape of the reply lists, newest first. */
        public final List<Map<String, String>> messages = new ArrayList<>(), coupons = new ArrayList<>(),
                scores = new ArrayList<>();
    }

    public static class Driver {
        public String truckId, mobile, name, truckNo, face = "", lat = "", lng = "";
        public int truckType;
    }

    public static class Cargo {
        public String cargoId, cargoCode, indate, deliverDate, payer, service, demo;
        public String sysMileage, sysAmount, cargoAmount, reason = "", cargoDate = "";
        public String shipperScore = "", shipperScoreDate = "", driverScore = "", driverScoreDate = "";
        public int truckType, sendType, status = 1, payStatus = 0, payType;
        public boolean deleted;
        public Shipper shipper;
        public Driver driver;
        /** The address lines as sent (linkman, mobile, prov, city, district, address, lng, lat, type, billno). */
        public final List<Map<String, String>> lines = new ArrayList<>();
        public final List<String> truckIds = new ArrayList<>();
        /** Positions the driver reported while carrying it, oldest first: {lat, lng}. */
        public final List<Map<String, String>> track = new ArrayList<>();
    }

    final String baseUrl;
    int nextUid = 1001, nextCargo = 1, nextTruck = 1, nextMessage = 1, nextFile = 1;
    final Map<String, Shipper> shippers = new LinkedHashMap<>();
    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<String, Cargo> cargos = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, List<String>> pushes = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    final List<Map<String, String>> truckTypes = new ArrayList<>(), services = new ArrayList<>(),
            shipperTypes = new ArrayList<>(), cargoTypes = new ArrayList<>();

    FreightStore(String baseUrl) {
        this.baseUrl = baseUrl;
        truckType("1", "Small van", "30", "5", "2.5", "10", "2.0x1.2x1.1 m", "1 t", "2.6 m3");
        truckType("2", "Medium truck", "80", "5", "4", "20", "4.2x2.0x1.9 m", "3 t", "16 m3");
        truckType("3", "Large truck", "150", "10", "6", "30", "6.8x2.4x2.5 m", "8 t", "40 m3");
        String[] serviceNames = {"Loading help", "Return receipt", "Cold chain"};
        int[] colours = {0x2E7D32, 0x1565C0, 0xC62828};
        for (int i = 0; i < serviceNames.length; i++) {
            files.put("service" + (i + 1) + ".png", png(0x9E9E9E));
            files.put("service" + (i + 1) + "-on.png", png(colours[i]));
            services.add(row("id", "" + (i + 1), "name", serviceNames[i],
                    "url", baseUrl + "/files/service" + (i + 1) + ".png",
                    "url2", baseUrl + "/files/service" + (i + 1) + "-on.png"));
        }
        files.put("share.png", png(0xF57C00));
        shipperTypes.add(row("type", "1", "name", "Company"));
        shipperTypes.add(row("type", "2", "name", "Individual"));
        for (String name : new String[] {"General goods", "Building materials", "Furniture", "Food"}) {
            cargoTypes.add(row("name", name));
        }
    }

    private void truckType(String... v) {
        truckTypes.add(row("type", v[0], "name", v[1], "fromPrice", v[2], "fromMileage", v[3], "overPrice", v[4],
                "orderPrice", v[5], "truckSize", v[6], "truckWeight", v[7], "truckVolume", v[8]));
    }

    Map<String, String> truckType(int type) {
        for (Map<String, String> t : truckTypes) {
            if (t.get("type").equals(String.valueOf(type))) {
                return t;
            }
        }
        return null;
    }

    static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return row;
    }

    /** Keeps the bytes and answers the URL they are served at. */
    String saveFile(byte[] data, String suffix) {
        String name = "f" + nextFile++ + suffix;
        files.put(name, data);
        return baseUrl + "/files/" + name;
    }

    Shipper shipperByUid(String uid) {
        for (Shipper s : shippers.values()) {
            if (s.uid.equals(uid)) {
                return s;
            }
        }
        return null;
    }

    void push(String alias, String payload) {
        pushes.computeIfAbsent(alias, k -> new ArrayList<>()).add(payload);
    }

    /** A 48x48 PNG of one colour, for the icons the server hands out. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < 48; y++) {
                    z.write(0);
                    for (int x = 0; x < 48; x++) {
                        z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // Access for tests.

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized Shipper shipper(String mobile) {
        return shippers.get(mobile);
    }

    public synchronized Driver driver(String mobile) {
        return drivers.get(mobile);
    }

    public synchronized Cargo cargo(String cargoId) {
        return cargos.get(cargoId);
    }

    /** The push payloads still queued for an alias, without taking them. */
    public synchronized List<String> queuedPushes(String alias) {
        return new ArrayList<>(pushes.getOrDefault(alias, new ArrayList<>()));
    }

    /** A kept file by the last part of its URL. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Feedback rows: mobile, content, indate, img. */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }
}
