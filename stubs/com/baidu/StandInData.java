/*
 * Not a Baidu class: the data the Baidu stand-ins answer from, read once from places.json on
 * the classpath (com/baidu/places.json, next to this file). It holds the device's position,
 * which LocationClient reports, and the places Baidu's search servers would know, which
 * GeoCoder (by city and exact address) and PoiSearch (by city and a word of the name) find.
 */
package com.baidu;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StandInData {

    public static final class Position {
        public String city;
        public double latitude;
        public double longitude;
        public float radius;
        public String buildingName;
        public String locationDescribe;
    }

    public static final class Place {
        public String uid;
        public String name;
        public String city;
        public String address;
        public double latitude;
        public double longitude;
    }

    private static StandInData data;

    public Position position;
    public List<Place> places;

    public static synchronized StandInData get() {
        if (data == null) {
            try (Reader reader = new InputStreamReader(StandInData.class
                    .getResourceAsStream("places.json"), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, StandInData.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    public Place findAddress(String city, String address) {
        for (Place place : places) {
            if (place.city.equals(city) && place.address.equals(address)) {
                return place;
            }
        }
        return null;
    }

    public List<Place> search(String city, String keyword) {
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (place.city.equals(city) && place.name.contains(keyword)) {
                found.add(place);
            }
        }
        return found;
    }

    public Place findUid(String uid) {
        for (Place place : places) {
            if (place.uid.equals(uid)) {
                return place;
            }
        }
        return null;
    }
}
