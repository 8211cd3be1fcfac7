// Stand-in helper for the Baidu search stand-ins: the places of gazetteer.txt (beside this class on the class path).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class Gazetteer {
    private static List<Place> places;

    private Gazetteer() {
    }

    public static synchronized List<Place> places() {
        if (places == null) {
            places = load();
        }
        return places;
    }

    /** The place nearest to the point, or null when there is none. */
    public static Place nearest(LatLng point) {
        Place nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Place place : places()) {
            double distance = DistanceUtil.getDistance(point, place.location);
            if (distance < nearestDistance) {
                nearest = place;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    // One place a line: name, address, province, city, district, street, street number, latitude,
    // longitude, separated by tabs. Empty lines and lines starting with # are skipped.
    private static List<Place> load() {
        InputStream in = Gazetteer.class.getResourceAsStream("gazetteer.txt");
        if (in == null) {
            throw new IllegalStateException("com/baidu/mapapi/search/core/gazetteer.txt is not on the class path");
        }
        List<Place> list = new ArrayList<Place>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                list.add(new Place(f[0], f[1], f[2], f[3], f[4], f[5], f[6],
                        new LatLng(Double.parseDouble(f[7]), Double.parseDouble(f[8]))));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;
        public final LatLng location;

        Place(String name, String address, String province, String city, String district,
              String street, String streetNumber, LatLng location) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.location = location;
        }
    }
}
