/*
 * Declares a class that implements y0.a_2 and adds no members.
 */
package app.timetable.ui;

public final class EmptyBinding implements y0.a_2 {
}
