package views;

/**
 * Where a user sits in the recipients tree: its group, its place among the group's own users,
 * its place within its subgroup, and the subgroup (-1 where a slot does not apply).
 */
public final class UserIndex {

    private final int group;
    private final int userInGroup;
    private final int userInSubgroup;
    private final int subgroup;

    public UserIndex(int group, int userInGroup, int userInSubgroup, int subgroup) {
        this.group = group;
        this.userInGroup = userInGroup;
        this.userInSubgroup = userInSubgroup;
        this.subgroup = subgroup;
    }
}
