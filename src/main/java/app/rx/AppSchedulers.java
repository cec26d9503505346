/*
 * Supplies the RxJava schedulers the app runs work on: Android's main-thread scheduler for UI work
 * and the shared I/O scheduler for blocking calls. Each getter checks the library's result for
 * null before returning it.
 */
package app.rx;

import app.rx.SchedulersProvider;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AppSchedulers implements SchedulersProvider {

    @Override
    public Scheduler mainThreadScheduler() {
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread(...)");
        return mainThread;
    }

    @Override
    public Scheduler ioScheduler() {
        Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "io(...)");
        return io;
    }
}
