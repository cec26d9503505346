package usecase;

import io.reactivex.Single;

import model.AppointmentEntity;

import repository.LocalStateRepository;
import repository.ScheduleRepository;

/**
 * Registers the selected student for a lesson's appointment, or cancels the registration: the
 * server flips it and answers with the new flag.
 */
public final class MakeAppointmentUseCase {

    private final ScheduleRepository scheduleRepository;
    private final LocalStateRepository localStateRepository;

    public MakeAppointmentUseCase(ScheduleRepository scheduleRepository, LocalStateRepository localStateRepository) {
        this.scheduleRepository = scheduleRepository;
        this.localStateRepository = localStateRepository;
    }

    public Single<AppointmentEntity> execute(Params params) {
        return Single.defer(() -> scheduleRepository.getAppointment(localStateRepository.getStudentId(), params.getRegisterId()));
    }

    public static final class Params {
        private final String registerId;

        public Params(String registerId) {
            this.registerId = registerId;
        }

        public String getRegisterId() {
            return registerId;
        }
    }
}
