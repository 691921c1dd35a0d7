package alrelio.android.consumer.util;

/**
 * Utility class to hold a value which suggests the default value when value is not supplied based on condition
 * Usage: FallbackValue.of("world", "hello").get() returns world.
 * Usage: FallbackValue.of(null, "hello").get() returns hello.
 * Usage: FallbackValue.of(1, 10, integer -> integer == 1).get() returns 10 because of condition satisfied
 *
 * It is also suggested to always pass non-null value or values which returns non-null.
 *
 */
public class FallbackValue<T> {
    private final T primary;
    private T fallback;
    private io.reactivex.functions.Predicate<T> predicate;


    private FallbackValue() {
        this.primary = null;
    }

    private FallbackValue(final T primary, final T fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    private FallbackValue(final T primary, final T fallback, final io.reactivex.functions.Predicate<T> predicate) {
        this.primary = primary;
        this.fallback = fallback;
        this.predicate = predicate;
    }

    /**
     * With no predicate, only a null value selects the fallback, and a null fallback makes get()
     * return null.
     */
    public static <T> FallbackValue<T> of(final T value, final T fallback) {
        return new FallbackValue<>(value, fallback);
    }

    public static <T> FallbackValue<T> of(final T value, final T fallback, final io.reactivex.functions.Predicate<T> predicate) {
        return new FallbackValue<>(value, fallback, predicate);
    }

    /**
     * Same as of(value, fallback).
     */
    public static <T> FallbackValue<T> fallback(final T value, final T fallback) {
        return of(value, fallback);
    }

    /**
     * Same as of(value, fallback).
     */
    public static <T> FallbackValue<T> fallbackValue(final T value, final T fallback) {
        return of(value, fallback);
    }

    public T get() {
        try {
            // && binds tighter than ||, so the fallback is used when primary is null or the
            // predicate accepts primary. The predicate never sees null.
            return primary == null || predicate != null && predicate.test(primary) ? fallback : primary;
        } catch (final Exception ignored) {
            return fallback;
        }
    }
}
