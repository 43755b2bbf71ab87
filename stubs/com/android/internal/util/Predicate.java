// Stand-in for the framework-internal interface com.android.internal.util.Predicate, which older
// Android releases carry and Fresco 0.12 uses; the SDK 35 framework that the host runs no longer has it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
