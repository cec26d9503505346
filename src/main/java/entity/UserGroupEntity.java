package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A receiver group as loaded for the recipient picker; position keeps the server's order.
 */
@Entity(tableName = "user_groups")
public final class UserGroupEntity {

    @PrimaryKey
    private final int position;
    private final String json;

    public UserGroupEntity(int position, String json) {
        this.position = position;
        this.json = json;
    }

    public int getPosition() {
        return position;
    }

    public String getJson() {
        return json;
    }
}
