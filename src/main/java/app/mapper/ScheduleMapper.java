/*
 * Turns ScheduleRecord data into ScheduleItem rows. Each record becomes a Mark, Rebuke or Note
 * depending on its type, with its date formatted as DAY_MONTH. Marks also carry kinds that
 * DateRules derives from the record's codes. toScheduleList joins an UpdateItem's latest and old
 * records into one list with LATEST and OLD headers, while toArchivedItems maps only the old
 * records.
 */
package app.mapper;

import data.ScheduleRecord;
import data.UpdateItem;
import dates.DateParser;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import javax.inject.Inject;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.domain.ResourceProvider;
import rules.DateRules;
import views.HeaderType;
import views.ScheduleItem;

public final class ScheduleMapper {

    @NotNull
    public final DateParser dateParser;

    @NotNull
    public final ResourceProvider resourceRepository;

    @Inject
    public ScheduleMapper(@NotNull DateParser dateParser, @NotNull ResourceProvider resourceRepository) {
        Intrinsics.checkNotNullParameter(dateParser, "dateParser");
        Intrinsics.checkNotNullParameter(resourceRepository, "resourceRepository");
        this.dateParser = dateParser;
        this.resourceRepository = resourceRepository;
    }

    @NotNull
    public final List<ScheduleItem> toScheduleItems(@Nullable List<ScheduleRecord> list) {
        // A null list gives an empty list; otherwise there is one item per record, in order.
        if (list != null) {
            ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<ScheduleRecord> it = list.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                ScheduleRecord record = (ScheduleRecord) item;
                items.add(toScheduleItem(record));
            }
            return (List) items;
        }
        return CollectionsKt.emptyList();
    }

    @NotNull
    public final ScheduleItem toScheduleItem(ScheduleRecord from) {
        DateRules.Companion rules = DateRules.instance;

        // The main parse takes code, value, weight, description and category; its start and end
        // kinds become the first two kinds of a Mark.
        DateRules.Companion.Parts aParts =
                rules.parse(from.getCode(), from.getValue(), from.getWeight(), from.getDescription(), from.getCategory());
        DateRules.Companion.Kind aKind = aParts.start();
        DateRules.Companion.Kind bKind = aParts.end();

        // The alternate parse uses only altCode and altCategory. value is passed as null, and mask
        // 12 makes the third and fourth parameters take their declared defaults.
        DateRules.Companion.Parts cParts = DateRules.Companion.parse$default(
                rules,
                from.getAltCode(),
                null,
                null,
                null,
                from.getAltCategory(),
                12, null);
        // Only the start kind of the alternate parse goes into the item.
        DateRules.Companion.Kind cKind = cParts.start();
        cParts.end();

        ScheduleItem result;
        // Both parses run before the switch, even for Rebuke and Note, which use only id, date and
        // text. A null type throws NullPointerException at the switch.
        switch (from.getType()) {
            case MARK:
                result = new ScheduleItem.Mark(
                        from.getId(),
                        dateParser.format(from.getDate(), DateParser.DateFormat.DAY_MONTH),
                        from.getText(),
                        from.getValue(),
                        from.getSubject(),
                        from.getWeight(),
                        from.getDescription(),
                        aKind, bKind, cKind
                );
                break;

            case REBUKE:
                result = new ScheduleItem.Rebuke(from.getId(), dateParser.format(from.getDate(), DateParser.DateFormat.DAY_MONTH), from.getText());
                break;

            case NOTE:
                result = new ScheduleItem.Note(from.getId(), dateParser.format(from.getDate(), DateParser.DateFormat.DAY_MONTH), from.getText());
                break;

            default:
                // Any type other than MARK, REBUKE or NOTE throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    @NotNull
    public final List<ScheduleItem> toScheduleList(@NotNull UpdateItem from) {
        Intrinsics.checkNotNullParameter(from, "from");
        List scheduleItems;
        // Traced cases: latest [a] with old [b] gives [LATEST, a, OLD, b]; latest [a] with no old
        // gives [LATEST, a]; no latest with old [b] gives [OLD, b]; both empty gives [].
        if (!((Collection) from.getLatest()).isEmpty()) {
            List tempScheduleList = CollectionsKt.toMutableList((Collection) this.toScheduleItems(from.getLatest()));

            // Inserted at index 0 so the LATEST header sits above the mapped latest records.
            tempScheduleList.add(0, new ScheduleItem.Header(HeaderType.LATEST));
            if (!((Collection) from.getOld()).isEmpty()) {
                // The OLD header goes after the latest records and is added only when old records
                // follow it.
                tempScheduleList.add(new ScheduleItem.Header(HeaderType.OLD));
            }
            scheduleItems = CollectionsKt.toList((Iterable) tempScheduleList);
        } else {
            scheduleItems = new ArrayList();
            if (!((Collection) from.getOld()).isEmpty()) {
                scheduleItems.add(new ScheduleItem.Header(HeaderType.OLD));
            }
        }

        // A new ArrayList, so the caller gets a mutable list built from the header part followed
        // by the mapped old records.
        List combinedList = new ArrayList();
        combinedList.addAll((Collection) scheduleItems);
        combinedList.addAll((Collection) this.toScheduleItems(from.getOld()));
        return (List<ScheduleItem>) combinedList;
    }

    @NotNull
    public final List<ScheduleItem> toArchivedItems(@NotNull UpdateItem from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // No headers here; the latest records are ignored.
        return this.toScheduleItems(from.getOld());
    }
}
