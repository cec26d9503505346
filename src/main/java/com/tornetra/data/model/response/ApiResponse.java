package com.tornetra.data.model.response;

/**
 * The inside of the envelope: {"result": ..., "error": "..."}; error is set only on failures,
 * where ErrorParser reads it from the error body.
 */
public final class ApiResponse<T> {
    private T result;
    private String error;

    public T getResult() {
        return result;
    }
}
