package usecase;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import model.Student;

import repository.PeriodRepositoryContract;
import repository.StudentRepositoryContract;

/**
 * The stored students, again after every change. Students are stored only by the periods sync,
 * so when none is stored yet the periods are synced first.
 */
public final class ObserveStudentsUseCase {

    private final StudentRepositoryContract studentRepository;
    private final PeriodRepositoryContract periodRepository;

    @Inject
    public ObserveStudentsUseCase(StudentRepositoryContract studentRepository,
            PeriodRepositoryContract periodRepository) {
        this.studentRepository = studentRepository;
        this.periodRepository = periodRepository;
    }

    /**
     * Syncs at most once per subscription; a failed sync ends the stream with its error.
     */
    public Observable<List<Student>> execute(ObserveStudentsRequest request) {
        Observable<List<Student>> students = studentRepository.getAllStudents();
        return students.take(1).flatMap(stored -> stored.isEmpty()
                ? periodRepository.syncPeriods().andThen(students)
                : students);
    }

    public static final class ObserveStudentsRequest {
    }
}
