/*
 * Converts one SubGroup into a RecipientSubgroup. A null title becomes "" and null users become an
 * empty list. Each user is mapped by UserViewMapper.toIndexedUserView with a UserIndex that
 * records the review position, the user's index inside the subgroup, and the subgroup's position.
 * The last argument is always false.
 */
package app.mapper;

import data.SubGroup;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import users.ReceiverItem;
import app.model.RecipientSubgroup;
import views.UserIndex;

public final class SubGroupMapper {

    @org.jetbrains.annotations.NotNull
    public final UserViewMapper userViewMapper;

    @javax.inject.Inject
    public SubGroupMapper(@org.jetbrains.annotations.NotNull
            UserViewMapper userViewMapper) {
        super();
        Intrinsics.checkNotNullParameter(userViewMapper, "userViewMapper");
        this.userViewMapper = userViewMapper;
    }

    @org.jetbrains.annotations.NotNull
    public final RecipientSubgroup toSubGroupView(@NotNull SubGroup subs, int reviewPosition, int subgroupPosition) {
        Intrinsics.checkNotNullParameter(subs, "subs");
        String title = subs.getTitle();
        if (title == null) {
            title = "";
        }

        java.util.List mapped;
        java.util.List list = subs.getUsers();
        if (list != null) {
            mapped = list;
            java.util.Collection destination =
                    new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(mapped, 10));

            int index = 0;
            for (Iterator localIterator = mapped.iterator(); localIterator.hasNext()
                    ; ++index) {
                Object item = localIterator.next();
                // Only reached after int overflow past Integer.MAX_VALUE elements; Kotlin's
                // throwIndexOverflow then throws an ArithmeticException.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                ReceiverItem receiverItem = (ReceiverItem) item;
                // Unlike ReviewMapper's direct users, the second slot is -1 and the third and
                // fourth hold the user and subgroup indexes. For example, the first user of
                // subgroup 1 in group 0 gets UserIndex(0, -1, 0, 1).
                destination.add(this.userViewMapper.toIndexedUserView(receiverItem, new UserIndex(
                        reviewPosition,
                        -1,
                        index,
                        subgroupPosition
                )));
            }
            mapped = (List) destination;
        } else {
            mapped = null;
        }

        java.util.List users = mapped;
        // A null users list becomes an empty list, so RecipientSubgroup never receives null.
        if (mapped == null) {
            users = CollectionsKt.emptyList();
        }

        return new RecipientSubgroup(title, users, false);
    }
}
