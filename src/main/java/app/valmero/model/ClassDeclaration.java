/*
 * Annotated declaration exposing value parameters, return type and whether a receiver exists.
 */
package app.valmero.model;

import java.util.List;

public interface ClassDeclaration extends HasAnnotations {
    public List getValueParameters();

    TypeDescriptor getReturnType();

    boolean hasReceiver();
}
