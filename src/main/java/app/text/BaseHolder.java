/*
 * Declares an abstract base type that adds no members to a4.b_2.
 */
package app.text;

public abstract class BaseHolder extends a4.b_2 {
}
