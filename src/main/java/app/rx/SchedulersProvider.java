package app.rx;

import io.reactivex.Scheduler;

/**
 * Gives presenters the schedulers to subscribe and observe on, so that tests can replace them.
 */
public interface SchedulersProvider {

    Scheduler mainThreadScheduler();

    Scheduler ioScheduler();
}
