/*
 * A chip is a value: two chips are equal when both id and title match, and hashCode uses the same
 * two fields.
 */
package chips;

import java.util.Objects;

/**
 * One receiver chip of the send screen.
 */
public final class ChipViewModel {
    private final String id;
    private final String title;

    public ChipViewModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals lets a null id or title equal another null.
        return other instanceof ChipViewModel && Objects.equals(id, ((ChipViewModel) other).id)
                && Objects.equals(title, ((ChipViewModel) other).title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }
}
