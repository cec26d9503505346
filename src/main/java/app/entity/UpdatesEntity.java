package app.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * The updates feed of one student: the loaded pages in order, each as the JSON the server sent.
 */
@Entity(tableName = "updates")
public final class UpdatesEntity {

    @PrimaryKey
    @NonNull
    public final String studentId;
    @ColumnInfo(name = "pages")
    public final List<String> pages;

    public UpdatesEntity(String studentId, List<String> pages) {
        this.studentId = studentId;
        this.pages = pages;
    }

    /**
     * The pages; a mutable list, appended to when a further page is loaded.
     */
    public List<String> getPages() {
        return pages;
    }
}
