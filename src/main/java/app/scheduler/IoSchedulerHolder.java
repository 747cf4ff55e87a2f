/*
 * Holds one h_2 instance, created once when this class initializes.
 */
package app.scheduler;

import d9.h_2;

public abstract class IoSchedulerHolder {

    public static final h_2 instance = new h_2();

}
