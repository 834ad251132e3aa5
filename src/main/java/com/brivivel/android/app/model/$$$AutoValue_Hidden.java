/*
 * Holds the three values of a Hidden record, a status flag plus reason and by strings, in
 * immutable fields. equals and hashCode are based on those values, so records with equal contents
 * compare and hash alike. Subclasses pass all three values in through the constructor, and both
 * strings may be null.
 */
package com.brivivel.android.app.model;

abstract class $$$AutoValue_Hidden extends Hidden {

    private final boolean status;

    private final String reason;

    private final String by;

    $$$AutoValue_Hidden(
            boolean status,
            String reason,
            String by) {
        this.status = status;
        this.reason = reason;
        this.by = by;
    }

    @Override
    public boolean status() {
        return status;
    }

    @Override
    public String reason() {
        return reason;
    }

    @Override
    public String by() {
        return by;
    }

    @Override
    public String toString() {
        return "Hidden{"
                + "status=" + status + ", "
                + "reason=" + reason + ", "
                + "by=" + by
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Hidden) {
            Hidden that = (Hidden) o;
            return ((this.status == that.status()))
                    && ((this.reason == null) ? (that.reason() == null) : this.reason.equals(that.reason()))
                    && ((this.by == null) ? (that.by() == null) : this.by.equals(that.by()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes status with the same 1231/1237 pair Boolean.hashCode uses and counts a null
        // string as 0. The running value is multiplied by 1000003 before the next field is XOR-ed
        // in.
        int h = 1000003;
        h ^= status ? 1231 : 1237;
        h *= 1000003;
        h ^= (reason == null) ? 0 : this.reason.hashCode();
        h *= 1000003;
        h ^= (by == null) ? 0 : this.by.hashCode();
        return h;
    }
}
