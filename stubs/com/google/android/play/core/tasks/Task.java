/* Stand-in for Play Core's Task (the library is not served): the obfuscated members the callers use. */
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

/**
 * A result that arrives once. Listeners run on the main looper when it completes, or on the next
 * turn of the looper if it already has. a = addOnCompleteListener, b = addOnFailureListener,
 * c = addOnSuccessListener, i = isSuccessful, g = getResult.
 */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /** A task already completed with result. */
    public static <T> Task<T> of(T result) {
        Task<T> task = new Task<>();
        task.complete(result, null);
        return task;
    }

    /** Completes the task with a result or, when exception is not null, a failure. */
    public void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable r : waiting) StandIns.post(r, 0);
        waiting.clear();
    }

    private void whenComplete(Runnable r) {
        if (complete) StandIns.post(r, 0);
        else waiting.add(r);
    }

    public Task<T> a(OnCompleteListener<T> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> b(OnFailureListener listener) {
        whenComplete(() -> { if (exception != null) listener.onFailure(exception); });
        return this;
    }

    public Task<T> c(OnSuccessListener<? super T> listener) {
        whenComplete(() -> { if (exception == null) listener.onSuccess(result); });
        return this;
    }

    public boolean i() {
        return complete && exception == null;
    }

    public T g() {
        return result;
    }
}
