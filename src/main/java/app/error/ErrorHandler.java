/*
 * Turns exceptions from network and RxJava calls into error messages on an attached MessageView.
 * The constructor builds the handler functions and registers them per exception class. handleError
 * unwraps a CompositeException recursively, invokes the handler of the first registered class the
 * error is an instance of, and otherwise records the error to Crashlytics and shows a generic
 * message. The view is held weakly and set through attachView. The interactor and router are
 * filled in after construction and are used only on the HTTP 403 path.
 */
package app.error;

import android.util.Log;

import app.analytics.Analytics;

import app.domain.Interactor;
import app.domain.ResourceProvider;

import app.snackbar.MessageType;

import app.navigation.Router;

import app.network.NetworkException;

import app.view.MessageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.navigation.AuthorizationScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import ru.tornetra.kursk.R;

public final class ErrorHandler {

    public static final Companion Companion = new Companion();

    /**
     * Null until attachView is called. It is a weak reference so this handler does not keep the
     * view alive, which is why every display path reads it through get() and checks for null.
     */
    public WeakReference<MessageView> viewRef;
    public final ResourceProvider resourceRepository;
    /**
     * findHandler searches in insertion order, so the first registered class that matches the
     * error wins over any later, more specific one.
     */
    public final Map<Class<? extends Throwable>, Function1<Throwable, Unit>> exceptionHandlers;

    /**
     * Analytics, interactor and session are assigned by ErrorHandlerInjector after construction,
     * so they are null in an instance built through the constructor alone.
     */
    public Analytics analytics;
    public Interactor interactor;
    public Router session;
    public final ErrorParser codeParser;

    public final Function1<Throwable, Unit> noInternetHandler;
    public final Function1<Throwable, Unit> loadErrorHandler;
    public final Function1<Throwable, Unit> httpErrorHandler;

    public static final class Companion {}

    public ErrorHandler(ErrorParser codeParser,
                        ResourceProvider resourceRepository) {
        exceptionHandlers = new LinkedHashMap<>();

        this.codeParser = codeParser;
        this.resourceRepository = resourceRepository;

        noInternetHandler = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                MessageView view = getView() != null ? (MessageView)getView().get() : null;
                if (view != null) {
                    view.showMessage(MessageType.ERROR, resourceRepository.getString(R.string.error_no_internet));
                }
                return Unit.INSTANCE;
            }
        };

        loadErrorHandler = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                MessageView view = getView() != null ? (MessageView)getView().get() : null;
                if (view != null) {
                    view.showMessage(MessageType.ERROR, resourceRepository.getString(R.string.error_unable_load_data));
                }
                return Unit.INSTANCE;
            }
        };
        httpErrorHandler = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                // The cast holds because this constructor registers the function only under
                // HttpException, so findHandler passes it only HttpException instances.
                HttpException exception = (HttpException) it;

                switch (exception.code()) {
                    case 403: {
                        MessageView view = getView() != null ? (MessageView)getView().get() : null;
                        if (view != null) {
                            view.onForbidden();
                        }
                        // Forbidden: the session is over; log out, then the login screen.
                        if (interactor != null) {
                            // Runs the interactor on the io scheduler and navigates on the main
                            // thread. Both the completion callback and the error callback open the
                            // authorization screen, so a failed logout still leads to login. This
                            // step is skipped when no interactor was injected, leaving only
                            // onForbidden.
                            interactor.execute()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(() -> session.navigateTo(new AuthorizationScreen()),
                                            e -> session.navigateTo(new AuthorizationScreen()));
                        }
                        break;
                    }
                    case 500: {
                        Response<?> response = exception.response();
                        boolean isSchoolError = false;
                        if (response != null) {
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                String errorBodyText;
                                try {
                                    // string() reads the whole body into memory; a read failure
                                    // escapes this handler, and handleError, as an unchecked
                                    // RuntimeException.
                                    errorBodyText = errorBody.string();
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                                // For example, a 500 whose body text contains vendor shows
                                // error_school, while a 500 with no response, no body or any other
                                // text shows error_service_not_available.
                                isSchoolError = errorBodyText.contains("vendor");
                            }
                        }
                        if (isSchoolError) {
                            MessageView view = getView() != null ? (MessageView)getView().get() : null;
                            if (view != null) {
                                view.showMessage(MessageType.ERROR, resourceRepository.getString(R.string.error_school));
                            }
                        } else {
                            MessageView view = getView() != null ? (MessageView)getView().get() : null;
                            if (view != null) {
                                view.showMessage(MessageType.ERROR, resourceRepository.getString(R.string.error_service_not_available));
                            }
                        }
                        break;
                    }
                    default: {
                        // parseErrorBody yields null when the response, its body or the expected
                        // JSON field is missing. For example, a 404 with {"response":{"error":"Not
                        // found"}} shows Not found, while a 404 with a plain-text body falls
                        // through to error_unknown.
                        String errorMessage = parseErrorBody(exception);
                        if (errorMessage != null) {
                            MessageView view = getView() != null ? (MessageView)getView().get() : null;
                            if (view != null) {
                                view.showMessage(MessageType.ERROR, errorMessage);
                            }
                        }

                        if (errorMessage == null) {
                            MessageView view = getView() != null ? (MessageView)getView().get() : null;
                            if (view != null) {
                                view.showMessage(MessageType.ERROR, resourceRepository.getString(R.string.error_unknown));
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        };

        // Classes are matched with isInstance, so subclasses are covered too: an
        // SSLHandshakeException would also match the SSLException entry, and both lead to
        // noInternetHandler.
        this.registerHandler(HttpException.class, httpErrorHandler);
        this.registerHandler(ConnectException.class, noInternetHandler);
        this.registerHandler(SocketTimeoutException.class, loadErrorHandler);
        this.registerHandler(UnknownHostException.class, noInternetHandler);
        this.registerHandler(ConnectException.class, noInternetHandler);
        this.registerHandler(NetworkException.class, noInternetHandler);
        this.registerHandler(SSLHandshakeException.class, noInternetHandler);
        this.registerHandler(SSLException.class, noInternetHandler);
    }

    /**
     * Appends a handler to the end of the search order. Calling it again for a class already
     * present replaces the function but keeps that class's original position, because
     * LinkedHashMap keeps insertion order when an existing key is put again.
     */
    public final void registerHandler(Class<? extends Throwable> clazz, Function1<Throwable, Unit> handleAction) {
        exceptionHandlers.put(clazz, handleAction);
    }

    public final void attachView(MessageView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Returns the handler of the first registered class the error is an instance of, or null if
     * none match. For example, an UnknownHostException skips HttpException, ConnectException and
     * SocketTimeoutException, then matches its own entry and gets noInternetHandler.
     */
    public final Function1<Throwable, Unit> findHandler(Throwable error) {
        Iterator<Class<? extends Throwable>> iterator = exceptionHandlers.keySet().iterator();

        Class<? extends Throwable> match = null;
        while (iterator.hasNext()) {
            Class<? extends Throwable> it = iterator.next();
            if (it.isInstance(error)) {
                match = it;
                break;
            }
        }

        Class<? extends Throwable> key = match;
        return key != null ? exceptionHandlers.get(key) : null;
    }

    public final WeakReference<MessageView> getView() {
        return viewRef;
    }

    /**
     * Every call logs the error and calls onError before dispatching. A CompositeException
     * therefore triggers onError once for itself and once more for each inner exception as that
     * exception passes back through this method.
     */
    public final void handleError(Throwable error) {
        String tag = ErrorHandler.class.getSimpleName();

        // Result of printing the stack trace, included in the log line
        Unit stackTraceResult;
        // A null error is allowed: it is only logged and reported to onError, with no handler
        // lookup and no Crashlytics record.
        if (error != null) {
            error.printStackTrace();
            stackTraceResult = Unit.INSTANCE;
        } else {
            stackTraceResult = null;
        }

        Log.d(tag, "handleError(): error " + error + "\n" + stackTraceResult);
        MessageView view = viewRef != null ? viewRef.get() : null;
        if(view != null) {
            view.onError();
        }

        if (error instanceof CompositeException) {
            Iterator<Throwable> iterator = ((CompositeException) error).getExceptions().iterator();

            while (iterator.hasNext()) {
                Throwable exception = iterator.next();
                this.handleError(exception);
            }

        } else {
            if (error != null) {
                Function1<Throwable, Unit> handler = this.findHandler(error);
                if (handler != null) {
                    handler.invoke(error);
                } else {
                    // Only errors with no registered handler reach Crashlytics; handled network
                    // and HTTP errors are not recorded there.
                    FirebaseCrashlytics.getInstance().recordException(error);
                    view = viewRef != null ? viewRef.get() : null;
                    if(view != null) {
                        view.showMessage(MessageType.ERROR, resourceRepository.getString(R.string.error_unknown));
                    }
                }
            }

        }
    }

    /**
     * Returns the parser's message, or null when there is no response, no error body, or a body
     * that cannot be parsed. The try-with-resources closes the body afterwards, so it cannot be
     * read again.
     */
    public final String parseErrorBody(HttpException exception) {
        Response<?> response = exception.response();
        if (response != null) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try (ResponseBody body = errorBody) {
                    return codeParser.parseError(body);
                }
            }
        }

        return null;
    }

}
