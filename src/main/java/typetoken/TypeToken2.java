/*
 * Captures a generic Type at runtime, either from a subclass's type argument or from a Type passed
 * in. The type is passed through $Gson$Types.b, and the raw class and hash code are derived once
 * in the constructor. equals, hashCode and toString all work from the stored type.
 */
package typetoken;

import com.sendbird.android.shadow.com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken2<T> {
    public final Class rawType;
    public final int hashCode;
    public final Type type;

    /**
     * Requires a subclass that fixes T: new TypeToken2<List<String>>() {} yields List<String>. A
     * direct instance throws because its superclass, Object, is a plain Class.
     */
    public TypeToken2() {
        this.type = TypeToken2.resolveSuperTypeArgument(this.getClass());
        this.rawType = $Gson$Types.k(this.type);
        this.hashCode = this.type.hashCode();
    }

    public TypeToken2(Type type) {
        this.type = $Gson$Types.b((Type) com.sendbird.android.shadow.com.google.gson.internal.a_2.b(type));
        this.rawType = $Gson$Types.k(this.type);
        this.hashCode = this.type.hashCode();
    }

    public static TypeToken2 get(Class type) {
        return new TypeToken2<Object>(type);
    }

    public static TypeToken2 fromType(Type type) {
        return new TypeToken2<Object>(type);
    }

    /**
     * Only the first type argument of the direct superclass is used.
     */
    public static Type resolveSuperTypeArgument(Class clazz) {
        Type superClass = clazz.getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType)superClass;
        return $Gson$Types.b(parameterized.getActualTypeArguments()[0]);
    }

    public final Class getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken2 && $Gson$Types.f(this.type, ((TypeToken2)o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.u(this.type);
    }
}
