/*
 * Holds one d_2 instance, created once when this class initializes.
 */
package app.scheduler;

import d9.d_2;

public abstract class SingleSchedulerHolder {

    public static final d_2 instance = new d_2();

}
