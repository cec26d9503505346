/*
 * Builds display labels from date ranges. Each period or week becomes the start date, a hyphen and
 * the end date, both formatted by the injected DateParser. Each method returns one label per
 * element, in input order. toPeriodLabels and toWeekLabels use the PERIOD format and
 * toDayMonthLabels uses DAY_MONTH. toSubgroupViews is the exception: it maps students through
 * StudentItem.toStudentItem and does not use the parser.
 */
package app.mapper;

import model.PeriodModel;
import model.Student;
import model.Week;
import dates.DateParser;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import javax.inject.Inject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import views.StudentItem;

public final class PeriodLabelMapper {

    @NotNull
    public final DateParser dateParser;

    @Inject
    public PeriodLabelMapper(@NotNull DateParser dateParser) {
        Intrinsics.checkNotNullParameter(dateParser, "dateParser");
        this.dateParser = dateParser;
    }

    @NotNull
    public final List<String> toPeriodLabels(@NotNull List<PeriodModel> periods) {
        Intrinsics.checkNotNullParameter(periods, "periods");
        Iterable source = periods;
        // Presized to the list size, since every element yields exactly one label.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Iterator localIterator = source.iterator(); localIterator.hasNext(); ) {
            PeriodModel it = (PeriodModel) localIterator.next();
            // The hyphen has no spaces around it; how each half looks depends entirely on
            // DateParser's PERIOD format.
            destination.add(this.dateParser.format(it.getStartDate(), DateParser.DateFormat.PERIOD) + "-" + this.dateParser.format(it.getEndDate(), DateParser.DateFormat.PERIOD));
        }

        return (List) destination;
    }

    @NotNull
    public final List toSubgroupViews(@NotNull List<Student> from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // An empty input gives an empty list; the list is not presized here, which does not change
        // the result.
        Collection destination = new ArrayList();
        Iterable source = from;
        Iterator localIterator = source.iterator();


        while (localIterator.hasNext()) {
            Student student = (Student) localIterator.next();
            // Each Student is converted by StudentItem.toStudentItem, in the same order.
            destination.add(StudentItem.toStudentItem(student));
        }

        return (List) destination;
    }

    @NotNull
    public final List<String> toWeekLabels(@NotNull List<Week> weeks) {
        Intrinsics.checkNotNullParameter(weeks, "weeks");
        Iterable source = weeks;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Iterator localIterator = source.iterator(); localIterator.hasNext(); ) {
            Week it = (Week) localIterator.next();
            // Uses the same format and join as toPeriodLabels, so a Week and a PeriodModel with
            // equal dates get identical labels.
            destination.add(this.dateParser.format(it.getStartDate(), DateParser.DateFormat.PERIOD) + "-" + this.dateParser.format(it.getEndDate(), DateParser.DateFormat.PERIOD));
        }

        return (List) destination;
    }

    @NotNull
    public final List<String> toDayMonthLabels(@NotNull List<Week> weeks) {
        Intrinsics.checkNotNullParameter(weeks, "weeks");
        Iterable source = weeks;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Iterator localIterator = source.iterator(); localIterator.hasNext(); ) {
            Week it = (Week) localIterator.next();
            // Only the format differs from toWeekLabels: DAY_MONTH instead of PERIOD.
            destination.add(this.dateParser.format(it.getStartDate(), DateParser.DateFormat.DAY_MONTH) + "-" + this.dateParser.format(it.getEndDate(), DateParser.DateFormat.DAY_MONTH));
        }

        return (List) destination;
    }

}
