package co.ab180.airbridge.internal.debris

/**
 * Exception thrown when a requested dependency definition cannot be found in any of the loaded modules.
 *
 * This exception is thrown by [ModuleRegistry.resolve] when attempting to resolve a dependency
 * that has not been registered in any active [DebrisModule], or whose definition yields no instance.
 *
 * @param message Detailed message including the name of the missing definition
 */
public class DefinitionNotFoundException(message: String) : Exception(message)
