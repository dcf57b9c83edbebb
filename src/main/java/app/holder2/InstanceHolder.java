package app.holder2;

// 단순 static 접근처럼 쓸 때 충분, 주로 코틀린이 “object”로 싱글톤 선언할 때와 비슷
public final class InstanceHolder {
    /**
     * Single eagerly created instance. The class declares no state or behaviour of its own.
     */
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
