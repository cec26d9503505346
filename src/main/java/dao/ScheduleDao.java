/*
 * Caches schedule days per student. Sorting on CAST(day AS INTEGER) puts the yyyyMMdd strings in
 * chronological order.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entity.ScheduleDay;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ScheduleDao {

    /**
     * REPLACE: a day with an existing primary key overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAll(List<ScheduleDay> days);

    @Query("SELECT * FROM schedule_days WHERE studentId = :studentId ORDER BY CAST(day AS INTEGER)")
    Single<List<ScheduleDay>> getByStudentId(String studentId);

    /**
     * All stored days of the student, read synchronously.
     */
    @Query("SELECT * FROM schedule_days WHERE studentId = :student ORDER BY CAST(day AS INTEGER)")
    List<ScheduleDay> getByDays(String student);
}
