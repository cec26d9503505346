/*
 * Keeps one MessagesGraph per app graph in a synchronized map, so every message screen that calls
 * of with the same graph shares one message repository, one filter observer and one receivers
 * store. The mappers, the resource provider and the error handler it also offers are made anew on
 * each call.
 */
package app.di;

import app.error.ErrorHandler;
import app.mapper.FileViewMapper;
import app.mapper.ThreadViewMapper;
import app.mapper.UserViewMapper;
import app.data.AndroidResourceProvider;
import app.data.MessageRepositoryImpl;

import filter.MessagesFilterObserver;

import java.util.Map;
import java.util.WeakHashMap;

import mapper.MessageMapper;

import repository.MessageRepository;
import repository.ReceiversRepository;

/**
 * What the message screens share, one per app graph: the message repository (so a message read
 * or sent on one screen reaches the folders) and the search filter.
 */
public final class MessagesGraph {

    /**
     * Keyed by the app graph; read and written only inside the synchronized of.
     */
    private static final Map<DaggerAppGraph, MessagesGraph> GRAPHS = new WeakHashMap<>();

    public final DaggerAppGraph graph;
    public final MessageRepository messageRepository;
    public final MessagesFilterObserver filterObserver = new MessagesFilterObserver();
    /** The receivers chosen for the message being written. */
    public final ReceiversRepository receivers = new app.data.ReceiversCache();

    private MessagesGraph(DaggerAppGraph graph) {
        this.graph = graph;
        // Built once per MessagesGraph, taking the API, the message DAO and the notification
        // dispatcher from the graph's providers at that moment.
        this.messageRepository = new MessageRepositoryImpl(graph.coreAppApiProvider.get(), new MessageMapper(),
                graph.databaseProvider.get().messageDao(), graph.notificationDispatcherProvider.get());
    }

    /**
     * Synchronized so that two screens asking at once for a graph with no entry get the same
     * instance, not two repositories.
     */
    public static synchronized MessagesGraph of(DaggerAppGraph graph) {
        MessagesGraph messages = GRAPHS.get(graph);
        if (messages == null) {
            messages = new MessagesGraph(graph);
            GRAPHS.put(graph, messages);
        }
        return messages;
    }

    public ThreadViewMapper threadViewMapper() {
        return new ThreadViewMapper(new UserViewMapper(), new FileViewMapper());
    }

    public AndroidResourceProvider resources() {
        return new AndroidResourceProvider(graph.contextProvider.get());
    }

    public ErrorHandler errorHandler() {
        return new AuthGraph(graph).errorHandlerProvider.get();
    }
}
