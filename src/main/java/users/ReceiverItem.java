package users;

/**
 * A person a message comes from or goes to. The id is the person's account name on the school
 * server.
 */
public final class ReceiverItem {
    private final String id;
    private final String firstName;
    private final String lastName;
    private final String middleName;
    private final String avatar;
    private final String photo;

    public ReceiverItem(String id, String firstName, String lastName, String middleName, String avatar,
            String photo) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.avatar = avatar;
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * The name the send request lists the receiver by: the account name.
     */
    public CharSequence getName() {
        return id;
    }
}
