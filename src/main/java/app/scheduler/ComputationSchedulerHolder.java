/*
 * Holds one p_2 instance, created once when this class initializes.
 */
package app.scheduler;

import d9.p_2;

public abstract class ComputationSchedulerHolder {

    public static final p_2 instance = new p_2();

}
