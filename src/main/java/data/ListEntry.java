/*
 * Holds one immutable id, name and value triple. The constructor checks nothing, so null or empty
 * arguments are stored and returned as given.
 */
package data;

/**
 * One named value of a list as loaded.
 */
public final class ListEntry {

    private final String id;
    private final String name;
    private final String value;

    public ListEntry(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
