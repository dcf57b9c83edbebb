package app.valmero.model;

import java.util.List;

/**
 * Element that carries a list of annotations.
 */
public interface HasAnnotations {
    /**
     * Elements are returned as a raw list, so callers cast each entry themselves.
     */
    List getAnnotations();
}
