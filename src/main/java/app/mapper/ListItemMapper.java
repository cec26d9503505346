/*
 * Maps ListEntry records to ListItem views, copying id, name and value one to one. toListItems
 * does this for each element and keeps the input order.
 */
package app.mapper;

import data.ListEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import views.ListItem;

public final class ListItemMapper {

    @org.jetbrains.annotations.NotNull
    public final ListItem toListItem(@org.jetbrains.annotations.NotNull
            ListEntry from) {
        Intrinsics.checkNotNullParameter(from, "from");
        return new ListItem(from.getId(), from.getName(), from.getValue());
    }

    @org.jetbrains.annotations.NotNull
    public final List toListItems(@org.jetbrains.annotations.Nullable
            List list) {
        // A null list gives an empty list, never null.
        if (list != null) {
            Iterable source = list;
            Collection destination =
                    new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

            for (Iterator localIterator = source.iterator(); localIterator.hasNext();) {
                Object item = localIterator.next();
                // Each element is cast to ListEntry; any other element type throws
                // ClassCastException.
                ListEntry entry = (ListEntry) item;
                destination.add(toListItem(entry));
            }
            return (List) destination;

        } else {
            return CollectionsKt.emptyList();
        }
    }

}
