package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import views.UserIndex;

/**
 * A person as the message and recipient screens show them; checked marks a chosen recipient, and
 * index is the person's place in the recipient tree (null outside it).
 */
public final class MessageSender {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String middleName;
    private final String avatar;
    private final String photo;
    private boolean checked;
    private final UserIndex index;

    public MessageSender(String id, String firstName, String lastName, String middleName, String avatar,
            String photo, boolean checked, UserIndex index) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.avatar = avatar;
        this.photo = photo;
        this.checked = checked;
        this.index = index;
    }

    /**
     * Kotlin's default arguments: bit 128 of mask leaves index null.
     */
    public MessageSender(String id, String firstName, String lastName, String middleName, String avatar,
            String photo, boolean checked, UserIndex index, int mask, DefaultConstructorMarker marker) {
        this(id, firstName, lastName, middleName, avatar, photo, checked, (mask & 128) != 0 ? null : index);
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
     * The full name, family name first; empty and missing parts are left out.
     */
    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String part : new String[] {lastName, firstName, middleName}) {
            if (part != null && !part.trim().isEmpty()) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(part.trim());
            }
        }
        return name.toString();
    }

    /**
     * The line under the name. The person's data carries no such text yet, so it is empty and the
     * screens hide the line.
     */
    public CharSequence getInfo() {
        return "";
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
