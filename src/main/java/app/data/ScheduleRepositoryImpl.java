/*
 * Fetches a student's schedule days from the remote API, turns them into entities, saves them
 * through ScheduleDao and maps them into a ScheduleResult. When any step of that chain fails, the
 * cached days for the student are read back, filtered to the requested numeric day range and
 * returned with the error, or the error alone if none remain. Appointment loads first update the
 * flag on matching cached appointments, then map the response to an entity. Each step is a Kotlin
 * Lambda class whose invoke is bridged to RxJava through static adapter methods and static access
 * methods.
 */
package app.data;

import app.api.CoreAppApi;

import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;
import com.tornetra.data.model.schedule.AppointmentNwModel;
import com.tornetra.data.model.schedule.ScheduleDaysNwModel;
import com.tornetra.data.model.schedule.ScheduleNwModel;

import dao.ScheduleDao;

import entity.Appointment;
import entity.ScheduleDay;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mapper.AppointmentEntityMapper;
import mapper.ScheduleMapper;

import model.AppointmentEntity;
import app.model.ScheduleResult;

import repository.ScheduleRepository;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ScheduleRepositoryImpl implements ScheduleRepository {

    /**
     * Source of both network calls; each call returns a Single that later steps map and handle.
     */
    public final CoreAppApi coreApi;
    /**
     * Used in three ways: saveAll after a fresh load, getByStudentId for the fallback read, and
     * getByDays inside the flag update.
     */
    public final ScheduleDao scheduleDao;
    public final ScheduleMapper scheduleMapper;
    /**
     * Used only by getAppointment, to turn the network model into an AppointmentEntity.
     */
    public final AppointmentEntityMapper appointmentMapper;

    public ScheduleRepositoryImpl(CoreAppApi coreApi, ScheduleDao scheduleDao, ScheduleMapper scheduleMapper, AppointmentEntityMapper appointmentMapper) {
        this.coreApi = coreApi;
        this.scheduleDao = scheduleDao;
        this.scheduleMapper = scheduleMapper;
        this.appointmentMapper = appointmentMapper;
    }

    // Loads, caches and maps the schedule; on failure falls back to the cached days.
    @Override
    public Single getSchedule(String studentClass, String studentId, String days) {
        // These checks throw before the network Single is built, so a null argument fails the
        // caller at once and never reaches the fallback.
        Intrinsics.checkNotNullParameter(studentClass, "studentClass");
        Intrinsics.checkNotNullParameter(studentId, "studentId");
        Intrinsics.checkNotNullParameter(days, "days");
        // Argument order differs from this method's own: studentId, days, then studentClass.
        Single single = this.coreApi.fetchScheduleDays(studentId, days, studentClass, Boolean.TRUE);
        // A stateless singleton, reused on every call; it unwraps the ApiResponse result.
        Function1 dataMapper = ResponseToScheduleDays.INSTANCE;
        // RxJava's map takes its own function type, so each Kotlin Function1 is passed through a
        // static adapter that null-checks and casts its result.
        Single map = single.map(o -> getSchedule$lambda$0(dataMapper, o));
        // Only the map values are kept; the keys are dropped.
        Function1 listMapper = ScheduleDaysToList.INSTANCE;
        Single schedules = map.map(o -> getSchedule$lambda$1(listMapper, o));
        // A local class so it can capture studentId and reach the enclosing repository; the list
        // it returns is what SaveSchedules passes to the DAO.
        final class MapSchedules extends Lambda implements Function1 {
            public MapSchedules() {
                super(1);
            }

            public final List invoke(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The same studentId is later the lookup key in fetchScheduleOrFallback.
                return ScheduleRepositoryImpl.access$getScheduleMapper$p(ScheduleRepositoryImpl.this).toDomainListFor(it, studentId);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }
        }
        // The pipeline runs network result, then the value list, then entities, then the save,
        // then the ScheduleResult, then the error fallback.
        Function1 multiMapper = new MapSchedules();
        Single entities = schedules.map(o -> getSchedule$lambda$2(multiMapper, o));
        final class SaveSchedules extends Lambda implements Function1 {
            public SaveSchedules() {
                super(1);
            }

            public final void invoke(List list) {
                ScheduleDao dao = ScheduleRepositoryImpl.access$getScheduleDao$p(ScheduleRepositoryImpl.this);
                // If this check or saveAll throws, doOnSuccess turns the exception into an error
                // of the Single, so onErrorResumeNext sends even a failed cache write to the
                // fallback.
                Intrinsics.checkNotNull(list);
                dao.saveAll(list);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                // Unit fills the Object return of Function1; the void adapter drops it.
                return Unit.INSTANCE;
            }
        }
        Function1 cacheAction = new SaveSchedules();
        // Saving is a side step on the entity list; its function returns Unit, so the same list
        // passes on to ToScheduleResult.
        Single cached = entities.doOnSuccess(o -> getSchedule$lambda$3(cacheAction, o));
        final class ToScheduleResult extends Lambda implements Function1 {
            public ToScheduleResult() {
                super(1);
            }

            public final ScheduleResult invoke(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Bit mask 2 selects the default for the second parameter, the error slot that
                // CachedScheduleResult fills, so a fresh load carries no error.
                return new ScheduleResult(ScheduleRepositoryImpl.access$getScheduleMapper$p(ScheduleRepositoryImpl.this).toDomainList(it), null, 2, null);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }
        }
        Function1 resultMapper = new ToScheduleResult();
        Single result = cached.map(o -> getSchedule$lambda$4(resultMapper, o));
        final class FallbackToCache extends Lambda implements Function1 {
            public FallbackToCache() {
                super(1);
            }

            /**
             * Captures studentId and days; the days string is used only on this path, to filter
             * cached days.
             */
            public final SingleSource invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The original throwable travels into the fallback, so the caller still learns why
                // the network load failed even when cached days are shown.
                return ScheduleRepositoryImpl.access$fetchScheduleOrFallback(ScheduleRepositoryImpl.this, it, studentId, days);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }
        }
        Function1 errorHandler = new FallbackToCache();
        // Catches an error from any earlier step, whether the fetch, a cast, a mapping or the
        // save, and switches to the fallback Single; errors raised by the fallback itself then
        // reach the subscriber in place of the original one.
        Single error = result.onErrorResumeNext(o -> getSchedule$lambda$5(errorHandler, o));
        Intrinsics.checkNotNullExpressionValue(error, "onErrorResumeNext(...)");
        return error;
    }

    @Override
    public Single getAppointment(String student, String registerId) {
        Intrinsics.checkNotNullParameter(student, "student");
        Intrinsics.checkNotNullParameter(registerId, "registerId");
        // Unlike fetchScheduleDays, the arguments go in the same order as this method's own.
        Single single = this.coreApi.fetchAppointment(student, registerId);
        Function1 dataMapper = ResponseToAppointment.INSTANCE;
        Single map = single.map(o -> getAppointment$lambda$0(dataMapper, o));
        // Captures registerId and student so the cached copy of this appointment can be found and
        // updated.
        final class UpdateFlag extends Lambda implements Function1 {
            public UpdateFlag() {
                super(1);
            }

            public final void invoke(AppointmentNwModel model) {
                // The flag counts as set only when getFlagged() is exactly Boolean.TRUE; null and
                // FALSE both store false.
                ScheduleRepositoryImpl.access$updateAppointmentFlag(ScheduleRepositoryImpl.this, registerId, Intrinsics.areEqual(model.getFlagged(), Boolean.TRUE), student);
            }

            @Override
            public Object invoke(Object o) {
                invoke((AppointmentNwModel) o);
                return Unit.INSTANCE;
            }
        }
        // There is no onErrorResumeNext here, so a failed fetch, cast or flag update reaches the
        // subscriber directly.
        Function1 callback = new UpdateFlag();
        // The cached days are updated before the model is mapped, so the stored flag follows the
        // server's value.
        Single updated = map.doOnSuccess(o -> getAppointment$lambda$1(callback, o));
        final class MapAppointment extends Lambda implements Function1 {
            public MapAppointment() {
                super(1);
            }

            public final AppointmentEntity invoke(AppointmentNwModel it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // appointmentMapper is used only in this step.
                return ScheduleRepositoryImpl.access$getAppointmentMapper$p(ScheduleRepositoryImpl.this).map(it);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((AppointmentNwModel) o);
            }
        }
        Function1 mapper = new MapAppointment();
        Single entityA = updated.map(o -> getAppointment$lambda$2(mapper, o));
        Intrinsics.checkNotNullExpressionValue(entityA, "map(...)");
        return entityA;
    }

    /**
     * Reads the cached days for studentId, keeps those inside the days range, maps them, then
     * CachedScheduleResult decides between data with the error and the error alone.
     */
    public final Single fetchScheduleOrFallback(Throwable exception, String studentId, String days) {
        // getByStudentId returns a Single, so this read runs inside the stream, unlike getByDays
        // in updateAppointmentFlag, which returns a List at once.
        Single list = this.scheduleDao.getByStudentId(studentId);
        final class FilterByDays extends Lambda implements Function1 {
            public FilterByDays() {
                super(1);
            }

            public final List invoke(List list) {
                Intrinsics.checkNotNullParameter(list, "list");
                // A malformed range throws NumberFormatException inside this map, so the fallback
                // fails with that exception and the network error is lost.
                return ScheduleRepositoryImpl.access$filterSchedules(ScheduleRepositoryImpl.this, list, days);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }
        }
        Function1 mapper = new FilterByDays();
        Single mapped = list.map(o -> fetchScheduleOrFallback$lambda$0(mapper, o));
        final class MapCachedSchedules extends Lambda implements Function1 {
            public MapCachedSchedules() {
                super(1);
            }

            public final List invoke(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return ScheduleRepositoryImpl.access$getScheduleMapper$p(ScheduleRepositoryImpl.this).toDomainList(it);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }
        }
        Function1 wrapper2 = new MapCachedSchedules();
        Single errorSingle = mapped.map(o -> fetchScheduleOrFallback$lambda$1(wrapper2, o));
        // Built per failure, because it must carry the exception caught for this call into
        // whichever result it emits.
        Function1 errorHandler = new CachedScheduleResult(exception);
        // flatMap is needed because the handler returns a SingleSource that may be either a value
        // or an error.
        Single error = errorSingle.flatMap(o -> fetchScheduleOrFallback$lambda$2(errorHandler, o));
        Intrinsics.checkNotNullExpressionValue(error, "flatMap(...)");
        return error;
    }

    /**
     * Keeps days whose numeric value lies within the bounds, both ends inclusive: for "3-7", days
     * "3" and "7" are kept and "8" is dropped. The input order is preserved.
     */
    public final List filterSchedules(List data, String days) {
        // The range is parsed once per call, not once per day.
        Pair range = parseDays(days);
        int from = ((Number) range.component1()).intValue();
        int to = ((Number) range.component2()).intValue();
        Iterable iterable = (Iterable) data;
        Collection destination = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object element$iv$iv = iterator.next();
            ScheduleDay scheduleDay = (ScheduleDay) element$iv$iv;
            // getDay() must parse as a long, or NumberFormatException is thrown; the int bounds
            // are widened to long for the comparison.
            long dayDate = Long.parseLong(scheduleDay.getDay());
            // With days "5" the second bound is missing and becomes 0, so the test reads 5 <= d &&
            // d <= 0, nothing is kept, and CachedScheduleResult emits the error alone.
            if (from <= dayDate && dayDate <= (long) to) {
                destination.add(element$iv$iv);
            }
        }
        return (List) destination;
    }

    // Parses a "from-to" range; a missing bound becomes 0.
    public final Pair parseDays(String days) {
        // For "3-7" this yields (3, 7); a non-numeric bound makes Integer.parseInt throw
        // NumberFormatException.
        List separator = StringsKt.split(days, new String[]{"-"}, false, 0);
        // getOrNull returns null past the end of the list instead of throwing, which is how a
        // missing bound becomes 0.
        String fromStr = (String) CollectionsKt.getOrNull(separator, 0);
        int from = fromStr != null ? Integer.parseInt(fromStr) : 0;
        // Only the first two parts are read, so for "3-7-9" the range is (3, 7) and the 9 is
        // ignored.
        String toStr = (String) CollectionsKt.getOrNull(separator, 1);
        int to = toStr != null ? Integer.parseInt(toStr) : 0;
        return new Pair(Integer.valueOf(from), Integer.valueOf(to));
    }

    /**
     * Runs synchronously inside getAppointment's doOnSuccess, so a DAO exception here makes that
     * appointment Single fail.
     */
    public final void updateAppointmentFlag(String registerId, boolean isFlagged, String student) {
        // Sets the flag on every cached appointment with a matching registerId, across all days
        // returned, then writes the whole list back in one saveAll.
        List schedules = this.scheduleDao.getByDays(student);
        Iterator iterator = schedules.iterator();
        while (iterator.hasNext()) {
            ScheduleDay schedule = (ScheduleDay) iterator.next();
            // setFlagged changes the objects inside the list that was read, which is why saving
            // the same list afterwards stores the new flag.
            List appointments = schedule.getAppointments();
            // A day with no appointment list is skipped but still saved back unchanged.
            if (appointments == null) continue;
            Iterator appointmentsIterator = appointments.iterator();
            while (appointmentsIterator.hasNext()) {
                Appointment appointment = (Appointment) appointmentsIterator.next();
                // When called from getAppointment, registerId has been null-checked, so an
                // appointment with a null id never matches.
                if (Intrinsics.areEqual(appointment.getRegisterId(), registerId)) {
                    appointment.setFlagged(isFlagged);
                }
            }
        }
        // Saves the list even when nothing matched.
        this.scheduleDao.saveAll(schedules);
    }

    /**
     * These adapters null-check and cast what the Function1 returns; the two void ones do not
     * null-check the argument.
     */
    public static final ScheduleResult getSchedule$lambda$4(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ScheduleResult) $tmp0.invoke(p0);
    }

    public static final SingleSource getSchedule$lambda$5(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) $tmp0.invoke(p0);
    }

    public static final AppointmentNwModel getAppointment$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (AppointmentNwModel) $tmp0.invoke(p0);
    }

    public static final void getAppointment$lambda$1(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        // The Unit result is discarded, as doOnSuccess expects nothing back.
        $tmp0.invoke(p0);
    }

    public static final AppointmentEntity getAppointment$lambda$2(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (AppointmentEntity) $tmp0.invoke(p0);
    }

    public static final List fetchScheduleOrFallback$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) $tmp0.invoke(p0);
    }

    public static final List fetchScheduleOrFallback$lambda$1(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) $tmp0.invoke(p0);
    }

    public static final SingleSource fetchScheduleOrFallback$lambda$2(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) $tmp0.invoke(p0);
    }

    public static final ScheduleDaysNwModel getSchedule$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ScheduleDaysNwModel) $tmp0.invoke(p0);
    }

    public static final List getSchedule$lambda$1(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) $tmp0.invoke(p0);
    }

    public static final void getSchedule$lambda$3(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        // Same as the appointment side step: no null check on the argument, and the result is
        // dropped.
        $tmp0.invoke(p0);
    }

    public static final List getSchedule$lambda$2(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) $tmp0.invoke(p0);
    }

    /**
     * Forwards directly to filterSchedules; despite the parameter names, source is the repository,
     * target the entity list and self the days range.
     */
    public static final /* synthetic */ List access$filterSchedules(ScheduleRepositoryImpl source, List target, String self) {
        return source.filterSchedules(target, self);
    }

    /**
     * Each field accessor returns the field unchanged, for use by the local Lambda classes.
     */
    public static final /* synthetic */ AppointmentEntityMapper access$getAppointmentMapper$p(ScheduleRepositoryImpl appointmentRepositoryImpl) {
        return appointmentRepositoryImpl.appointmentMapper;
    }

    public static final /* synthetic */ ScheduleDao access$getScheduleDao$p(ScheduleRepositoryImpl scheduleRepositoryImpl) {
        return scheduleRepositoryImpl.scheduleDao;
    }

    public static final /* synthetic */ ScheduleMapper access$getScheduleMapper$p(ScheduleRepositoryImpl scheduleRepositoryImpl) {
        return scheduleRepositoryImpl.scheduleMapper;
    }

    /**
     * Here source is the repository, throwable the caught error, target the studentId and self the
     * days range.
     */
    public static final /* synthetic */ Single access$fetchScheduleOrFallback(ScheduleRepositoryImpl source, Throwable throwable, String target, String self) {
        return source.fetchScheduleOrFallback(throwable, target, self);
    }

    /**
     * Here target is the registerId, clazz the flag value and self the student passed to
     * getByDays.
     */
    public static final /* synthetic */ void access$updateAppointmentFlag(ScheduleRepositoryImpl source, String target, boolean clazz, String self) {
        source.updateAppointmentFlag(target, clazz, self);
    }

    /**
     * Stateless, so one shared INSTANCE serves every getSchedule call.
     */
    public static final class ResponseToScheduleDays extends Lambda implements Function1 {
        public static final ResponseToScheduleDays INSTANCE = new ResponseToScheduleDays();

        public ResponseToScheduleDays() {
            super(1);
        }

        /**
         * The casts assume the body is an ApiResponse whose data is a ScheduleDaysNwModel; any
         * other type throws ClassCastException.
         */
        public final ScheduleDaysNwModel invoke(Response it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return (ScheduleDaysNwModel) ((ApiResponse) it.getResponse()).getResult();
        }

        @Override
        public Object invoke(Object o) {
            return invoke((Response) o);
        }
    }

    /**
     * Also a stateless singleton; it flattens the schedules map into a list of its values.
     */
    public static final class ScheduleDaysToList extends Lambda implements Function1 {
        public static final ScheduleDaysToList INSTANCE = new ScheduleDaysToList();

        public ScheduleDaysToList() {
            super(1);
        }

        public final List invoke(ScheduleDaysNwModel scheduleDaysNwModel) {
            Map schedules;
            List result;
            Intrinsics.checkNotNullParameter(scheduleDaysNwModel, "it");
            schedules = scheduleDaysNwModel.getSchedules();
            // A null schedules map does not throw; for a non-null map, only the values are copied,
            // in the map's iteration order.
            if (schedules != null) {
                // Sized to the map so the values copy without the list growing.
                Collection destination = new ArrayList(schedules.size());
                for (Map.Entry element$iv$iv : (Set<Map.Entry>) schedules.entrySet()) {
                    Object scheduleNwModel = element$iv$iv.getValue();
                    destination.add((ScheduleNwModel) scheduleNwModel);
                }
                result = (List) destination;
            } else {
                result = CollectionsKt.emptyList();
            }
            return result;
        }

        @Override
        public Object invoke(Object o) {
            return invoke((ScheduleDaysNwModel) o);
        }
    }

    /**
     * The appointment counterpart of ResponseToScheduleDays, shared as one INSTANCE.
     */
    public static final class ResponseToAppointment extends Lambda implements Function1 {
        public static final ResponseToAppointment INSTANCE = new ResponseToAppointment();

        public ResponseToAppointment() {
            super(1);
        }

        /**
         * The same cast rule applies: the data must be an AppointmentNwModel.
         */
        public final AppointmentNwModel invoke(Response it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return (AppointmentNwModel) ((ApiResponse) it.getResponse()).getResult();
        }

        @Override
        public Object invoke(Object o) {
            return invoke((Response) o);
        }
    }

    // Emits the cached schedule with the original error, or the error alone when nothing is cached.
    public static final class CachedScheduleResult extends Lambda implements Function1 {
        /**
         * Set once per fallback and used by both outcomes of invoke.
         */
        public final Throwable error;

        public CachedScheduleResult(Throwable error) {
            super(1);
            this.error = error;
        }

        public final SingleSource invoke(List it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // With three cached days left after filtering, this emits Single.just holding those
            // days and the error; with none, Single.error, so the subscriber sees the original
            // failure as if no cache existed.
            return it.isEmpty() ? Single.error(error) : Single.just(new ScheduleResult(it, error));
        }

        @Override
        public Object invoke(Object o) {
            return invoke((List) o);
        }
    }
}
