/*
 * Reads and writes the periods cached per student and stores the students themselves. Reads return
 * a one-shot Single or a Flowable that Room re-emits on every change to the table.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entity.Period;
import entity.Student;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface PeriodDao {

    /**
     * LIMIT 1 returns just one row when names repeat, and the Single fails when no row matches.
     */
    @Query("SELECT * FROM periods WHERE studentId = :studentId AND name = :periodName LIMIT 1")
    Single<Period> getPeriod(String studentId, String periodName);

    /**
     * Re-emits the whole list each time the periods table changes.
     */
    @Query("SELECT * FROM periods WHERE studentId = :studentId")
    Flowable<List<Period>> getPeriods(String studentId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPeriods(List<Period> periods);

    /**
     * The period sync is what brings the students: each one is stored (or replaced) here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStudent(Student student);
}
