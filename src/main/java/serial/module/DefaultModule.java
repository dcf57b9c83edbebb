/*
 * Holds one SerialModule, built once in a static initializer and returned unchanged to every
 * caller of getDefaultModule.
 */
package serial.module;

import kotlin.collections.O_2;

public abstract class DefaultModule {

    public static final SerialModule defaultModule;

    public static final SerialModule getDefaultModule() {
        return defaultModule;
    }

    static {
        defaultModule = new SerialModuleImpl(O_2.h(), O_2.h(), O_2.h(), O_2.h(), O_2.h());
    }
}
