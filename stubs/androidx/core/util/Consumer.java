/*
 * Stand-in for androidx.core.util.Consumer (androidx.core is not served here as a plain jar):
 * the one method that this project calls.
 */
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
