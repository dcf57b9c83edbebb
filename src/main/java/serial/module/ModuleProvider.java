package serial.module;

public abstract class ModuleProvider {

    /**
     * Returns the shared default serialization module.
     */
    public static final SerialModule getDefaultModule() {
        // Delegates to DefaultModule, so every caller shares the one instance built in its static
        // initializer.
        return DefaultModule.getDefaultModule();
    }
}
