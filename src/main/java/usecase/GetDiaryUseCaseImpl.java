/*
 * Gives the selected student's diary for a week. The stored student id is read, the student is
 * loaded from the student repository, and that student's id goes to the diary gateway together
 * with the request's week period. With no selected student, or no student stored under the id, the
 * result completes empty.
 */
package usecase;

import app.model.ScheduleResult;
import app.usecase.GetDiaryUseCase;

import com.tornetra.data.model.DiaryDayNwModel;

import domain.DiaryGateway;

import io.reactivex.Maybe;

import java.util.List;

import model.Student;

import repository.LocalStateRepository;
import repository.StudentRepositoryContract;

/**
 * Reads the selected student, then that student's diary for the week (the gateway falls back to
 * the cached days with the error when the server cannot be reached).
 */
public final class GetDiaryUseCaseImpl implements GetDiaryUseCase {

    private final DiaryGateway diaryRepository;
    private final LocalStateRepository localStateRepository;
    private final StudentRepositoryContract studentsRepository;

    public GetDiaryUseCaseImpl(DiaryGateway diaryRepository, LocalStateRepository localStateRepository,
            StudentRepositoryContract studentsRepository) {
        this.diaryRepository = diaryRepository;
        this.localStateRepository = localStateRepository;
        this.studentsRepository = studentsRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Maybe<ScheduleResult<List<DiaryDayNwModel>>> execute(DiaryRequest request) {
        // Deferred so the student id is read at each subscription, not when execute is called.
        return Maybe.defer(() -> {
            String studentId = localStateRepository.getStudentId();
            if (studentId == null || studentId.isEmpty()) {
                return Maybe.empty();
            }
            // The gateway's result is cast to the typed result and turned into a Maybe to fit the
            // flatMap.
            return studentsRepository.getStudent(studentId).flatMap((Student student) ->
                    diaryRepository.getDiaries(student.getId(), request.getWeekPeriod())
                            .map(result -> (ScheduleResult<List<DiaryDayNwModel>>) result).toMaybe());
        });
    }
}
