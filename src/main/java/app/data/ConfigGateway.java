/*
 * Declares three config operations, each completing as an RxJava Completable.
 */
package app.data;

import io.reactivex.Completable;

public interface ConfigGateway {
    Completable load();

    Completable fetch(String apiKey);

    Completable refresh();
}
