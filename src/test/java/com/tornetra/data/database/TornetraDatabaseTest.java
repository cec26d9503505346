package com.tornetra.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import entity.Appointment;
import entity.Period;
import entity.ScheduleDay;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TornetraDatabaseTest {

    private TornetraDatabase db;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TornetraDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void periodsAreSavedAndReadBackPerStudent() {
        db.periodDao().insertPeriods(Arrays.asList(
                new Period("s1", "p2", "II", 200L, 299L),
                new Period("s1", "p1", "I", 100L, 199L),
                new Period("s2", "p1", "I", 100L, 199L)));

        assertEquals("p2", db.periodDao().getPeriod("s1", "II").blockingGet().getId());
        assertEquals(2, db.periodDao().getPeriods("s1").blockingFirst().size());
        assertTrue(db.periodDao().getPeriods("s3").blockingFirst().isEmpty());
    }

    @Test
    public void scheduleDaysKeepTheirAppointmentsAndFlags() {
        Appointment appointment = new Appointment("r1", "{}", false);
        db.scheduleDao().saveAll(Collections.singletonList(
                new ScheduleDay("s1", "20240902", "{}", Collections.singletonList(appointment))));

        List<ScheduleDay> stored = db.scheduleDao().getByDays("s1");
        stored.get(0).getAppointments().get(0).setFlagged(true);
        db.scheduleDao().saveAll(stored);

        List<ScheduleDay> cached = db.scheduleDao().getByStudentId("s1").blockingGet();
        assertEquals(1, cached.size());
        assertEquals("r1", cached.get(0).getAppointments().get(0).getRegisterId());
        assertTrue(cached.get(0).getAppointments().get(0).isFlagged());
        assertTrue(db.scheduleDao().getByStudentId("s2").blockingGet().isEmpty());
        assertNull(db.updatesDao().a("s1"));
    }
}
