/*
 * Holds a group name and its list of note briefcases as an implementation of the abstract
 * accessors of NotesFragment.NoteGroup. The constructor rejects a null name or list, so equals,
 * hashCode and toString can use both fields without null checks. The list reference is stored as
 * given.
 */
package com.brivivel.android.app.fragments.note;

import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;

import java.util.List;

final class NoteGroupValue extends NotesFragment.NoteGroup {

    private final String name;
    private final List<NoteBriefcase> notes;

    NoteGroupValue(
        String name,
        List<NoteBriefcase> notes
    ) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (notes == null) {
            throw new NullPointerException("Null notes");
        }
        this.notes = notes;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public List<NoteBriefcase> notes() {
        return notes;
    }

    @Override
    public String toString() {
        return "NoteGroup{"
            + "name=" + name + ", "
            + "notes=" + notes
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepting any NotesFragment.NoteGroup lets this value equal another implementation of
        // the same type whose name and notes match.
        if (o instanceof NotesFragment.NoteGroup) {
            NotesFragment.NoteGroup that = (NotesFragment.NoteGroup) o;
            return (this.name.equals(that.name()))
                    && (this.notes.equals(that.notes()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two field hashes in a fixed order: start at 1, multiply by 1000003, XOR the
        // name hash, then multiply again and XOR the list hash. Two groups with equal name and
        // equal list therefore always hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.notes.hashCode();
        return h;
    }

}
