/*
 * Room DAO that writes and reads cached marks for one student and one days string.
 */
package db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entity.MarkEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface MarksDao {

    /**
     * REPLACE overwrites any row whose studentId, days and position already exist, so inserting
     * the same list again leaves one row per position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MarkEntity> marks);

    @Query("SELECT * FROM marks WHERE studentId = :studentId AND days = :days ORDER BY position")
    Single<List<MarkEntity>> getByStudentAndDays(String studentId, String days);
}
