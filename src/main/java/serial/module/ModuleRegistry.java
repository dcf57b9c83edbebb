/*
 * Interface through which serializer factories, deserializer factories and polymorphic subclass
 * serializers are registered against Kotlin classes.
 */
package serial.module;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Receives serializer registrations for a serialization module.
 */
public interface ModuleRegistry {

    void registerSerializerFactory(KClass forClass,
            Function1 provider);

    void registerDeserializerFactory(KClass forClass,
            Function1 provider);

    /**
     * Registers actualClass as a subtype of baseClass, to be handled by actualSerializer.
     */
    void registerPolymorphic(KClass baseClass,
            KClass actualClass,
            kotlinx.serialization.b_2 actualSerializer);
}
