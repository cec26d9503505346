/*
 * Converts a ReceiverGroup into a RecipientGroup. A null title becomes "", and null user or
 * subgroup lists become empty lists. The caller's position is threaded into every nested view.
 * Direct users go through UserViewMapper.toIndexedUserView with a UserIndex of (position, user
 * index, -1, -1). Each subgroup is delegated to SubGroupMapper, which fills the other two index
 * slots for its own users. The last RecipientGroup argument is always false.
 */
package app.mapper;

import data.ReceiverGroup;
import data.SubGroup;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import users.ReceiverItem;
import app.model.RecipientGroup;
import views.UserIndex;

public final class ReviewMapper {

    @org.jetbrains.annotations.NotNull
    public final UserViewMapper userViewMapper;

    @org.jetbrains.annotations.NotNull
    public final SubGroupMapper subGroupViewMapper;

    @javax.inject.Inject
    public ReviewMapper(@org.jetbrains.annotations.NotNull
            UserViewMapper userViewMapper, @org.jetbrains.annotations.NotNull
            SubGroupMapper userSubGroupViewMapper) {
        super();
        Intrinsics.checkNotNullParameter(userViewMapper, "userViewMapper");
        Intrinsics.checkNotNullParameter(userSubGroupViewMapper, "userSubGroupViewMapper");
        this.userViewMapper = userViewMapper;
        this.subGroupViewMapper = userSubGroupViewMapper;
    }

    @org.jetbrains.annotations.NotNull
    public final RecipientGroup toReviewView(@NotNull ReceiverGroup from, int position) {
        Intrinsics.checkNotNullParameter(from, "from");
        String title = from.getTitle();
        if (title == null) {
            title = "";
        }

        java.util.List mapped;
        java.util.List receivers = from.getUsers();
        if (receivers != null) {
            mapped = receivers;
            java.util.Collection destination =
                    new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(mapped, 10));

            int index = 0;
            for (Iterator localIterator = mapped.iterator(); localIterator.hasNext();
            ++index) {
                Object item = localIterator.next();
                // index becomes negative only after the int counter passes Integer.MAX_VALUE.
                // Kotlin's throwIndexOverflow then throws an ArithmeticException.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                ReceiverItem user = (ReceiverItem) item;
                // The index is zero-based. For example, the third user of the group at position 2
                // gets UserIndex(2, 2, -1, -1).
                destination.add(this.userViewMapper.toIndexedUserView(user, new UserIndex(
                        position,
                        index,
                        -1,
                        -1
                )));
            }
            mapped = (java.util.List) destination;
        } else {
            mapped = null;
        }
        java.util.List users = mapped;

        // A null users list becomes an empty list.
        if (mapped == null) {
            users = CollectionsKt.emptyList();
        }

        java.util.List subgroups = null;
        java.util.List subGroupList =
                from.getSubGroups();
        if (subGroupList != null) {
            mapped = subGroupList;
            java.util.Collection destination =
                    new ArrayList(CollectionsKt.collectionSizeOrDefault(mapped, 10));
            int index = 0;

            for (Iterator localIterator = mapped.iterator(); localIterator.hasNext(); ++index) {
                Object item = localIterator.next();
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                SubGroup group = (SubGroup) item;
                // Each subgroup gets the group position and its own zero-based index. For example,
                // the second subgroup of group 0 is mapped with (0, 1).
                destination.add(this.subGroupViewMapper.toSubGroupView(group, position, index));
            }
            subgroups = (List) destination;
        }

        // A null subgroup list becomes an empty list, so RecipientGroup never receives null lists.
        return new RecipientGroup(title, users, subgroups == null ? CollectionsKt.emptyList() : subgroups, false);
    }
}
