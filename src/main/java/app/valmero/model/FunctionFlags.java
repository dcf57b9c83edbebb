/*
 * Function modifier flags (suspend, external, inline, operator, infix) layered on DeclarationFlags
 * and FunctionBase.
 */
package app.valmero.model;

import functions.FunctionBase;

public interface FunctionFlags extends DeclarationFlags, FunctionBase {

    @Override
    boolean isSuspend();

    boolean isExternal();

    boolean isInline();

    boolean isOperator();

    boolean isInfix();
}
