/*
 * Declares five naming-policy constants with no fields or behavior.
 */
package app.naming;

public enum NamingPolicy {
    NO_POLICY,
    IDENTITY,
    CAMEL_CASE,
    PASCAL_CASE,
    LOWER_CASE_WITH_UNDERSCORES,
}
