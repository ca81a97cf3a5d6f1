/*
 * Declares a one-method contract that merges two untyped Object values into one result.
 */
package app.functional;

public interface Combiner {
    Object combine(Object first, Object second);
}
