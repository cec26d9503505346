/*
 * Runs as the doOnSuccess step of loadFinalGrades and replaces the presenter's grades list with
 * the distinct students from the result. StudentAccessor serves both as the deduplication key and
 * as the mapping from each grade to its student.
 */
package com.tornetra.client.feature.finalgrades.presenter;

import app.model.ScheduleResult;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

public final class GradesSetter extends Lambda implements Function1 {

    public final FinalGradesPresenter presenter;

    // Keeps one entry per student, in the order they were received
    public final void invoke(ScheduleResult it) {
        // distinctBy keys on the student object itself, so the student's equals and hashCode
        // decide which entries are duplicates. A new list is assigned each time rather than
        // appended to.
        FinalGradesPresenter.setGrades(this.presenter, SequencesKt.toList(SequencesKt.map(SequencesKt.distinctBy(CollectionsKt.asSequence((Iterable)it.getData()), StudentAccessor.INSTANCE), StudentAccessor.INSTANCE)));
    }

    @Override
    public Object invoke(Object p1) {
        ScheduleResult p11 = (ScheduleResult)p1;
        this.invoke(p11);
        return Unit.INSTANCE;
    }

    public GradesSetter(FinalGradesPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
