package marksdomain;

import app.model.ScheduleResult;

import domain.MarksGateway;

import io.reactivex.Single;

import repository.LocalStateRepository;

/**
 * The marks of the selected student for one period, as the subjects with their marks; cached
 * marks come with the error when the server cannot be reached.
 */
public final class GetMarksUseCase {

    private final MarksGateway marksGateway;
    private final LocalStateRepository localStateRepository;

    public GetMarksUseCase(MarksGateway marksGateway, LocalStateRepository localStateRepository) {
        this.marksGateway = marksGateway;
        this.localStateRepository = localStateRepository;
    }

    /**
     * The selected student is read on subscription, so a retry loads for the student selected
     * then.
     */
    public Single<ScheduleResult> execute(Params params) {
        return Single.defer(() -> marksGateway.getMarks(localStateRepository.getStudentId(), params.getPeriodName()));
    }

    public static final class Params {
        private final String periodName;

        /**
         * periodName is the period's day range, "yyyyMMdd-yyyyMMdd".
         */
        public Params(String periodName) {
            this.periodName = periodName;
        }

        public String getPeriodName() {
            return periodName;
        }
    }
}
