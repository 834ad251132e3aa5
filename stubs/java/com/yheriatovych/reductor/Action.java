// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: the action value object.
package com.yheriatovych.reductor;

import java.util.Arrays;

public class Action {
    public final String type;
    public final Object[] values;

    public Action(String type, Object[] values) {
        this.type = type;
        this.values = values == null ? new Object[0] : values;
    }

    public static Action create(String type, Object... values) {
        return new Action(type, values);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(int index) {
        return (T) values[index];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Action action = (Action) o;
        return type.equals(action.type) && Arrays.equals(values, action.values);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return "Action{type='" + type + "', values=" + Arrays.toString(values) + '}';
    }
}
