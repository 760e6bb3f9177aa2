/*
 * Abstract subclass of BindingRoot that adds no fields or methods.
 */
package app.cloud;

public abstract class LayoutBindingBase extends BindingRoot {
}
