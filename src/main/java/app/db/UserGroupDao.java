/*
 * Room access to the user_groups table: insertGroups writes a list and replaces rows whose key
 * already exists, and getGroups reads every row back sorted by position.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entity.UserGroupEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface UserGroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroups(List<UserGroupEntity> groups);

    @Query("SELECT * FROM user_groups ORDER BY position")
    Single<List<UserGroupEntity>> getGroups();
}
