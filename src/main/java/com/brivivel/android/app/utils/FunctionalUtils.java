/*
 * Appends each element of the java list to the end of the dexx list in iteration order and returns
 * the last result. An empty tail returns head itself.
 */
package com.brivivel.android.app.utils;

import com.github.andrewoma.dexx.collection.List;

public class FunctionalUtils {

    public static <T> List<T> appendAll(List<T> head, java.util.List<? extends T> tail) {
        List<T> result = head;
        for (T item : tail) {
            result = result.append(item);
        }
        return result;
    }
}
