// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: mapping function used by Cursors.map.
package com.yheriatovych.reductor.function;

public interface Func1<T, R> {
    R call(T value);
}
