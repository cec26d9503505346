package com.tornetra.client.feature.finalgrades.presenter;

import app.model.ScheduleResult;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

/**
 * Stores a load's response as the presenter's grades, swapping in a new list instead of clearing
 * the old one.
 */
public final class FinalGradesPresenter$GradesSetter extends Lambda implements Function1 {

    public final FinalGradesPresenter this$0;

    // Keeps one entry per student, in the order they were received
    public final void invoke(ScheduleResult it) {
        // Students are compared with equals. The first grade seen for each one is kept and the
        // later ones are dropped.
        FinalGradesPresenter.setGrades(this.this$0, SequencesKt.toList(SequencesKt.map(SequencesKt.distinctBy(CollectionsKt.asSequence((Iterable)it.getData()), FinalGradesPresenter$GradesSetter$StudentAccessor.INSTANCE), FinalGradesPresenter$GradesSetter$StudentAccessor.INSTANCE)));
    }

    @Override
    public Object invoke(Object p1) {
        ScheduleResult p11 = (ScheduleResult)p1;
        this.invoke(p11);
        return Unit.INSTANCE;
    }

    public FinalGradesPresenter$GradesSetter(FinalGradesPresenter $receiver) {
        super(1);
        this.this$0 = $receiver;
    }
}
