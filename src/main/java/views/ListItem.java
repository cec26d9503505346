package views;

/**
 * One named value of a list as shown.
 */
public final class ListItem {

    private final String id;
    private final String name;
    private final String value;

    public ListItem(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
