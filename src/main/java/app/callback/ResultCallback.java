/*
 * Carries the outcome of an asynchronous call: a result or a failure message.
 */
package app.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorMessage);
}
