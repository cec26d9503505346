package dao;

import androidx.room.Dao;

/**
 * Provided by DatabaseModule; no query is called on it.
 */
@Dao
public interface ThemeDao {
}
