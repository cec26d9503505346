/*
 * Caches diary days per student. Sorting on CAST(date AS INTEGER) orders the yyyyMMdd strings
 * numerically, which matches their chronological order.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entity.DiaryDayEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface DiaryDao {

    /**
     * REPLACE: a day with an existing primary key overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<DiaryDayEntity> days);

    @Query("SELECT * FROM diary_days WHERE studentId = :studentId ORDER BY CAST(date AS INTEGER)")
    Single<List<DiaryDayEntity>> getByStudentId(String studentId);
}
