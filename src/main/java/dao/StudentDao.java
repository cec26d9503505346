/*
 * Reads cached students.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.Student;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface StudentDao {

    /**
     * Blocking; returns null when no row has this id.
     */
    @Query("SELECT * FROM students WHERE id = :id")
    Student getStudent(String id);

    /**
     * Re-emits the list on every change to the students table.
     */
    @Query("SELECT * FROM students")
    Flowable<List<Student>> getStudents();
}
