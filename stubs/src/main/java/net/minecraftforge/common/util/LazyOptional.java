// Stand-in for Forge's LazyOptional: a handler made on first use, absent once invalidated.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable private Supplier<? extends T> supplier;
    @Nullable private T value;

    private LazyOptional(@Nullable Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<? extends T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    @Nullable
    private T resolve() {
        // A supplier that returns null is asked again on the next call; Forge's version throws an
        // IllegalStateException instead.
        if (value == null && supplier != null) value = supplier.get();
        return supplier == null ? null : value;
    }

    public boolean isPresent() { return resolve() != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = resolve();
        if (v != null) consumer.accept(v);
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T v = resolve();
        if (v == null) return empty();
        U mapped = mapper.apply(v);
        return of(() -> mapped);
    }

    public T orElse(T other) {
        T v = resolve();
        return v != null ? v : other;
    }

    public void invalidate() {
        supplier = null;
        value = null;
    }
}
