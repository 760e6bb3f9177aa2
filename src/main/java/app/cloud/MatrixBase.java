/*
 * Empty abstract base type with no fields or methods of its own.
 */
package app.cloud;

public abstract class MatrixBase {
}
