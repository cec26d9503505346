package repository;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import model.Student;

/**
 * The students of the signed-in user as stored locally.
 */
public interface StudentRepositoryContract {

    /**
     * Completes empty when no student with this id is stored.
     */
    Maybe<Student> getStudent(String studentId);

    /**
     * Emits the stored students again after every change of the table.
     */
    Observable<List<Student>> getAllStudents();
}
