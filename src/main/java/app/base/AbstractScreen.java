/*
 * Declares an abstract type that adds nothing to ScreenBase, so subclasses inherit its behavior
 * unchanged.
 */
package app.base;

public abstract class AbstractScreen extends ScreenBase
{

}
