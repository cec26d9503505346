/*
 * Room calls these four converters to write List<String> and List<Appointment> columns as JSON
 * array text through one shared Gson and to read them back. An empty list is written as "[]"
 * rather than NULL, so it comes back empty, not null.
 */
package com.tornetra.data.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import entity.Appointment;

import java.util.List;

/**
 * Stores the list columns as JSON text; a null list is stored as NULL.
 */
public final class Converters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromStrings(List<String> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<String> toStrings(String json) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds a List<String>
        // rather than a raw list of untyped values.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    @TypeConverter
    public static String fromAppointments(List<Appointment> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<Appointment> toAppointments(String json) {
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<Appointment>>() { }.getType());
    }
}
