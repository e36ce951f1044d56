/*
 * Static checks that throw AssertionError when a condition is false or a value is null, even with
 * JVM assertions disabled. The checkNotNull variants return the value itself, so a call can wrap
 * an expression inline.
 */
package sdk.base.util.check;

/**
 * 本类用于 assert 功能的替换，校验失败时抛出 AssertionError
 */
public class AssertUtils {

    public static void check(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }

    public static void checkWithMessage(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value != null) {
            return value;
        }
        throw new AssertionError();
    }

    public static <T> T checkNotNullWithMessage(T value, String message) {
        if (value != null) {
            return value;
        }
        throw new AssertionError(message);
    }
}
