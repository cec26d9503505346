/*
 * Caches messages by folder. The blocking methods must run off the main thread, while getById
 * wraps the same lookup in a Single.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entity.MessageEntity;
import entity.MessageFolderType;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface MessageDao {

    /**
     * REPLACE: a message whose primary key is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAll(List<MessageEntity> messages);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(MessageEntity message);

    /**
     * Blocking; Room returns null when no row has this id.
     */
    @Query("SELECT * FROM messages WHERE id = :id")
    MessageEntity findById(String id);

    @Query("SELECT * FROM messages WHERE folder = :folder")
    List<MessageEntity> getByFolder(MessageFolderType folder);

    /**
     * Room signals an error through the Single when no row matches, not null.
     */
    @Query("SELECT * FROM messages WHERE id = :id")
    Single<MessageEntity> getById(String id);

    @Query("DELETE FROM messages")
    void deleteAll();

    /**
     * Clears one folder and leaves the other folders' rows in place.
     */
    @Query("DELETE FROM messages WHERE folder = :folder")
    void deleteByFolder(MessageFolderType folder);
}
