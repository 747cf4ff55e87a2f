// Stand-in for Google Play services' RuntimeExecutionException (see Task.java): a task's failure that was no Exception.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
