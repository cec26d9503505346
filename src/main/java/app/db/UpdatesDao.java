package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.entity.UpdatesEntity;

import io.reactivex.Single;

@Dao
public interface UpdatesDao {

    /**
     * The stored updates of the student, or null.
     */
    @Query("SELECT * FROM updates WHERE studentId = :studentId")
    UpdatesEntity findByStudentId(String studentId);

    /**
     * Inserts or replaces the student's updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(UpdatesEntity updatesEntity);

    /**
     * The stored updates of the student; fails with EmptyResultSetException when there are none.
     */
    @Query("SELECT * FROM updates WHERE studentId = :studentId")
    Single<UpdatesEntity> getByStudentId(String studentId);
}
