package com.tornetra.data.model.response;

/**
 * The envelope of every school-server answer: {"response": ...}.
 */
public final class Response<T> {
    private T response;

    public T getResponse() {
        return response;
    }
}
