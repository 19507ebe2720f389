// Stand-in for com.google.android.gms.tasks.Task (AAR-only library; see README).
package com.google.android.gms.tasks;

/** The outcome of an operation; listeners are called on the main thread once it is known. */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws RuntimeExecutionException wrapping the exception when the task failed. */
    public abstract TResult getResult();

    /** The result; throws the task's exception itself when it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();

    /**
     * Unlike Play services' Task, there are no continuations and no listeners scoped to an
     * executor or activity here.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
