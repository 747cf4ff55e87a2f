/*
 * Defines a test on one value, plus combinators that build new predicates from it: and, or and
 * negate wrap this predicate, while not and isEqual build one from a target. The combined logic
 * lives in the private negateTest, andTest, orTest, isEqualTest and isNullTest methods, which the
 * static call methods expose. and and or short-circuit, so the second predicate runs only when the
 * first result leaves the answer open.
 */
package androidx.core.util;

import A2.u_2;
import A2.z_2;

import N1.f_2;

import android.annotation.SuppressLint;

import java.util.Objects;

@SuppressLint({"UnknownNullness"})
public interface Predicate<T> {
    // Entry points used by the classes that implement negate(), and(), or() and isEqual().
    static boolean callNegate(Predicate predicate, Object t) {
        return predicate.negateTest(t);
    }

    static boolean callAnd(Predicate predicate, Predicate other, Object t) {
        return predicate.andTest(other, t);
    }

    static boolean callIsEqual(Object first, Object second) {
        return isEqualTest(first, second);
    }

    static boolean callOr(Predicate predicate, Predicate other, Object t) {
        return predicate.orTest(other, t);
    }

    static boolean callIsNull(Object t) {
        return isNullTest(t);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) Object targetRef) {
        return targetRef == null ? new z_2(10) : new u_2(targetRef, 17);
    }

    private static boolean isNullTest(Object t) {
        return Objects.isNull(t);
    }

    private static boolean isEqualTest(Object first, Object second) {
        // Calls equals on first, so a null first throws NullPointerException.
        return first.equals(second);
    }

    private boolean negateTest(Object t) {
        return !test((T) t);
    }

    private boolean orTest(Predicate predicate, Object t) {
        return test((T) t) || predicate.test(t);
    }

    private boolean andTest(Predicate predicate, Object t) {
        return test((T) t) && predicate.test(t);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> target) {
        Objects.requireNonNull(target);
        // Uses the target's own negate, so an implementation that overrides negate decides the
        // result; the unchecked cast reads it as Predicate<T>.
        return (Predicate<T>) target.negate();
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> and(@SuppressLint({"MissingNullability"}) Predicate<? super T> other) {
        // A null other fails here, when the combination is built, not during a later test.
        Objects.requireNonNull(other);
        return new f_2(this, other, 1);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> negate() {
        return new u_2(this, 18);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> or(@SuppressLint({"MissingNullability"}) Predicate<? super T> other) {
        // Same null check as in and.
        Objects.requireNonNull(other);
        return new f_2(this, other, 0);
    }

    boolean test(T t);
}
