/*
 * Gson fills days keyed by yyyyMMdd strings; HashMap iteration does not follow date order.
 */
package com.tornetra.data.model;

import java.util.HashMap;

/**
 * One student's diary: {"days": {yyyyMMdd: {...}}}.
 */
public final class DiaryDaysNwModel {
    private HashMap<String, DiaryDayNwModel> days;

    public HashMap<String, DiaryDayNwModel> getDays() {
        return days;
    }
}
