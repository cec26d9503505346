/*
 * Serves students from the local DAO as models. getStudent looks up one student and yields nothing
 * when no row with a usable id exists, and getAllStudents converts every list the DAO emits.
 * StudentMapper turns entities into models on both paths.
 */
package app.data;

import dao.StudentDao;

import entity.Student;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import mapper.StudentMapper;

import kotlin.text.StringsKt;

import repository.StudentRepositoryContract;

public final class StudentRepository implements StudentRepositoryContract {

    public final StudentDao studentDao;
    public final StudentMapper studentMapper;

    public StudentRepository(StudentDao studentDao, StudentMapper studentMapper) {
        Intrinsics.checkNotNullParameter(studentDao, "studentDao");
        Intrinsics.checkNotNullParameter(studentMapper, "studentMapper");
        this.studentDao = studentDao;
        this.studentMapper = studentMapper;
    }

    @Override
    public Maybe getStudent(String studentId) {
        Intrinsics.checkNotNullParameter(studentId, "studentId");

        // fromCallable delays the DAO lookup until subscription, so each subscription queries the
        // DAO again.
        Single singleStudentPublisher = Single.fromCallable(new Callable<Student>() {
            @Override
            public final Student call() {
                Student student = StudentRepository.this.studentDao.getStudent(studentId);
                // Falls back to an empty student when none is stored.
                return student == null ? new Student("", null, null, null, null, 30, null) : student;
            }
        });

        // A student whose id is blank is dropped. The Maybe then completes without
        // a value instead of erroring.
        Maybe validStudents = singleStudentPublisher.filter(new Predicate<Student>() {
            @Override
            public boolean test(Student it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return !StringsKt.isBlank(it.getId());
            }
        });

        // Only students with a non-blank id reach the mapper, so the placeholder built above,
        // whose id is empty, is never mapped.
        Maybe mappedStudents = validStudents.map(new Function<Student, model.Student>() {
            @Override
            public model.Student apply(Student it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return StudentRepository.this.studentMapper.mapToModel(it);
            }
        });

        Intrinsics.checkNotNullExpressionValue(mappedStudents, "map(...)");

        return mappedStudents;
    }

    @Override
    public Observable getAllStudents() {
        // The DAO stream is turned into an Observable so that every list it emits is mapped, not
        // just the first. No sorting happens here, so callers get the mapper's output order.
        Observable publisher = this.studentDao.getStudents().toObservable();

        Observable sortedStudents = publisher.map(new Function<List, List>() {
            @Override
            public List apply(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                List mapped = studentMapper.mapToModels(it);
                return mapped;
            }
        });
        Intrinsics.checkNotNullExpressionValue(sortedStudents, "map(...)");

        return sortedStudents;
    }
}
