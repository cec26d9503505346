/*
 * Orders feed entries by sortDate, earliest first, using Kotlin's compareValues, which puts a null
 * sortDate before any non-null one.
 */
package app.mapper;

import data.Entry;
import kotlin.comparisons.ComparisonsKt;

public final class FeedEventComparator extends Object
        implements java.util.Comparator {

    @java.lang.Override()
    public final int compare(java.lang.Object t, java.lang.Object t1) {
        Entry entry = (Entry) t;
        Entry entry1 = (Entry) t1;
        return ComparisonsKt.compareValues(entry.sortDate(), entry1.sortDate());
    }

}
