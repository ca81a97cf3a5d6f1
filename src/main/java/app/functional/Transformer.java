/*
 * Declares a one-method contract that maps one untyped Object value to a result.
 */
package app.functional;

public interface Transformer {
    Object apply(Object input);
}
