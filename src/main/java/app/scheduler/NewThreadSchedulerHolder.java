/*
 * Holds one i_2 instance, created once when this class initializes.
 */
package app.scheduler;

import d9.i_2;

public abstract class NewThreadSchedulerHolder {

    public static final i_2 instance = new i_2();

}
