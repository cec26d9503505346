/*
 * Checks the offline fallback of each data repository. Each repository is built over an API that
 * signs in through the StandIn rule and over a fresh in-memory Room database. Each test fetches
 * once while the server runs, calls `standIn.server.stop()`, then repeats the request. The repeat
 * must return the stored data together with a non-null error. Student data is a special case: it
 * is never fetched by its own repository and reaches the database only through the period sync.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import app.StandIn;
import app.api.CoreAppApi;
import app.infra.PreferenceManager;
import app.mapper.GroupMapper;
import app.model.ScheduleResult;

import com.tornetra.data.database.TornetraDatabase;
import com.tornetra.data.model.ReceiverResultModel;
import com.tornetra.data.model.marks.StudentMarksNwModel;
import com.tornetra.data.model.schedule.ScheduleNwModel;

import entity.MessageFolderType;

import java.util.List;

import mapper.AppointmentEntityMapper;
import mapper.MarksMapper;
import mapper.MessageMapper;
import mapper.PeriodMapper;
import mapper.ScheduleMapper;
import mapper.StudentMapper;

import model.AppointmentEntity;
import model.NotificationType;
import model.PeriodModel;
import model.Student;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsSource;

import threads.ThreadModel;

/**
 * Each repository against the school-server stand-in and an in-memory database: a fetch is saved,
 * and once the server is stopped the same request is answered from the cache with the error.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryCacheTest {
    /**
     * A new rule instance per test, so each test starts with a running server and its own seeded
     * data.
     */
    @Rule
    public final StandIn standIn = new StandIn();
    private TornetraDatabase db;
    private PreferenceManager prefs;
    private CoreAppApi api;

    @Before
    public void signIn() {
        // The rule signs in first, and the API it provides carries that session, so the first
        // fetch in each test succeeds.
        api = standIn.signIn().coreAppApiProvider.get();
        Context context = RuntimeEnvironment.getApplication();
        prefs = new PreferenceManager(new PrefsSource(context));
        // The tests block on Rx results on the test thread, so Room's ban on main-thread queries
        // is lifted; an in-memory database keeps no rows between tests.
        db = Room.inMemoryDatabaseBuilder(context, TornetraDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void closeDb() {
        // Each test builds its own database in `signIn`, so it has to be closed here to release
        // it.
        db.close();
    }

    @Test
    public void marksAreServedFromTheCacheWithTheError() {
        MarksRepository repository = new MarksRepository(api, db.marksDao(), new MarksMapper());
        // A null error here marks a live answer; the repository's write to the marks table is what
        // the offline call below must find.
        ScheduleResult fresh = (ScheduleResult) repository.getMarks("s1", "20240902-20240908").blockingGet();
        assertNull(fresh.getError());

        standIn.server.stop();
        // Same student and same week as before; only the error field tells this cached answer
        // apart from the live one.
        ScheduleResult cached = (ScheduleResult) repository.getMarks("s1", "20240902-20240908").blockingGet();
        assertNotNull(cached.getError());
        List<StudentMarksNwModel.Subject> subjects = (List<StudentMarksNwModel.Subject>) cached.getData();
        assertEquals(2, subjects.size());
        assertEquals("Математика", subjects.get(0).getSubject());
        assertEquals(2, subjects.get(0).getMarks().size());
    }

    @Test
    public void scheduleDaysAndTheAppointmentFlagAreServedFromTheCacheWithTheError() {
        ScheduleRepositoryImpl repository = new ScheduleRepositoryImpl(api, db.scheduleDao(), new ScheduleMapper(),
                new AppointmentEntityMapper());
        // The week's five working days come back live; the first lesson of the first day is
        // flagged.
        ScheduleResult fresh = (ScheduleResult) repository.getSchedule("5А", "s1", "20240902-20240906").blockingGet();
        assertNull(fresh.getError());
        assertEquals(5, ((List) fresh.getData()).size());
        assertTrue(((List<ScheduleNwModel>) fresh.getData()).get(0).getLessons().get(0).isFlagged());
        // Appointments are read while the server is still up; the cached flags asserted below
        // agree with these results (lesson 1 not registered, lesson 2 registered).
        assertFalse(((AppointmentEntity) repository.getAppointment("s1", "5А-20240902-1").blockingGet()).isRegistered());
        assertTrue(((AppointmentEntity) repository.getAppointment("s1", "5А-20240902-2").blockingGet()).isRegistered());

        standIn.server.stop();
        // The offline request asks for two days inside the stored five-day range and gets exactly
        // those two (2 and 3 September).
        ScheduleResult cached = (ScheduleResult) repository.getSchedule("5А", "s1", "20240902-20240903").blockingGet();
        assertNotNull(cached.getError());
        List<ScheduleNwModel> days = (List<ScheduleNwModel>) cached.getData();
        assertEquals(2, days.size());
        assertFalse(days.get(0).getLessons().get(0).isFlagged());
        assertTrue(days.get(0).getLessons().get(1).isFlagged());
    }

    @Test
    public void messagesAreServedFromTheCacheWithTheError() {
        // The dispatcher writes unread counts into `prefs`, which lets the test read the message
        // counter directly.
        NotificationDispatcher notifications = new NotificationDispatcher(prefs);
        MessageRepositoryImpl repository = new MessageRepositoryImpl(api, new MessageMapper(), db.messageDao(),
                notifications);
        ScheduleResult page = repository.loadMessages(MessageFolderType.INCOME, false, 20, 1, "").blockingGet();
        assertNull(page.getError());
        assertEquals(2, ((List) page.getData()).size());
        // Loading the inbox sets the message counter to 1, the one unread message on the page.
        assertEquals(1, prefs.getCount(NotificationType.MESSAGE.name()));
        ThreadModel opened = (ThreadModel) repository.fetchMessage("m1", MessageFolderType.INCOME).blockingGet().getData();
        assertEquals("Контрольная работа", opened.getSubject());
        assertEquals("teacher1", opened.getSender().getId());
        // Opening m1 brings the counter from 1 to 0, so fetching a message also marks it read.
        assertEquals(0, prefs.getCount(NotificationType.MESSAGE.name()));

        standIn.server.stop();
        ScheduleResult cachedPage = repository.loadMessages(MessageFolderType.INCOME, false, 20, 1, "").blockingGet();
        assertNotNull(cachedPage.getError());
        assertEquals(2, ((List) cachedPage.getData()).size());
        ScheduleResult cachedMessage = repository.fetchMessage("m1", MessageFolderType.INCOME).blockingGet();
        assertNotNull(cachedMessage.getError());
        // The cached copy of m1 keeps both the read state set by the live fetch and its full body.
        assertTrue(((ThreadModel) cachedMessage.getData()).isRead());
        assertEquals("В пятницу контрольная по математике. Задачи: https://math.example.org/kontrolnaya", ((ThreadModel) cachedMessage.getData()).getBody());
    }

    @Test
    public void receiverGroupsAreServedFromTheCacheWithTheError() {
        UserGroupRepository repository = new UserGroupRepository(api, db.userGroupDao(), new GroupMapper());
        ScheduleResult fresh = (ScheduleResult) repository.getGroups().blockingGet();
        assertNull(fresh.getError());

        standIn.server.stop();
        ScheduleResult cached = (ScheduleResult) repository.getGroups().blockingGet();
        assertNotNull(cached.getError());
        List<ReceiverResultModel.Group> groups = (List<ReceiverResultModel.Group>) cached.getData();
        // Four receiver groups come from the cache in server order, so the first key is `teachers`
        // with its two users.
        assertEquals(4, groups.size());
        assertEquals("teachers", groups.get(0).getKey());
        assertEquals(2, groups.get(0).getUsers().size());
    }

    @Test
    public void syncedPeriodsStayReadableWhenTheSyncFails() {
        PeriodRepository repository = new PeriodRepository(api, db.periodDao(), new PeriodMapper());
        // `blockingAwait` waits for the sync to finish while the server is up and rethrows any
        // failure, so this first sync must succeed.
        repository.syncPeriods().blockingAwait();

        standIn.server.stop();
        // `Completable.blockingGet` returns the error instead of throwing, so a non-null value
        // means this second sync failed.
        assertNotNull(repository.syncPeriods().blockingGet());
        List<PeriodModel> periods = (List<PeriodModel>) repository.getPeriods("s1").blockingFirst();
        assertEquals(2, periods.size());
        assertEquals("1 четверть", periods.get(0).getName());
        // The lookup uses a different student (s2) and a period name, so both lookup paths are
        // shown to read the stored rows.
        assertEquals("2 четверть", ((PeriodModel) repository.getPeriod("s2", "2 четверть").blockingGet()).getName());
    }

    @Test
    public void studentsComeWithThePeriodSync() {
        StudentRepository repository = new StudentRepository(db.studentDao(), new StudentMapper());
        // This repository has no API, so before any sync its list is empty.
        assertTrue(((List) repository.getAllStudents().blockingFirst()).isEmpty());
        // The students are written into the database only as part of the period sync.
        new PeriodRepository(api, db.periodDao(), new PeriodMapper()).syncPeriods().blockingAwait();

        standIn.server.stop();
        assertEquals(2, ((List) repository.getAllStudents().blockingFirst()).size());
        Student student = (Student) repository.getStudent("s2").blockingGet();
        assertEquals("Вера", student.getFirstName());
        assertEquals("8Б", student.getClassName());
        // A student id the sync never wrote yields null rather than an error.
        assertNull(repository.getStudent("s3").blockingGet());
    }
}
