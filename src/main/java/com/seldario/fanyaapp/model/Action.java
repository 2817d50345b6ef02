/*
 * Holds a named action with a string value and an optional list of child actions, and lets it move
 * between Android components as a Parcelable. The Parcel constructor reads name, value and the
 * child list in the same order writeToParcel writes them, so the two must change together.
 * Equality and hash code look only at value, so two actions with the same value but different
 * names or children count as equal.
 */
package com.seldario.fanyaapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Action implements Parcelable {
    public String name;
    public String value;
    /**
     * Child actions, which may be null; each child is parceled through CREATOR, so nesting of any
     * depth is written and rebuilt the same way.
     */
    public List<Action> sub;

    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            return new Action(source);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    public Action() {
    }

    public Action(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Action(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        // createTypedArrayList builds each element with CREATOR, so children are rebuilt
        // recursively; a null list written by writeTypedList comes back as null.
        this.sub = in.createTypedArrayList(Action.CREATOR);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Action.class != obj.getClass()) {
            return false;
        }
        Action another = (Action) obj;
        // Compares value only, with nulls handled: two actions whose values are both null are
        // equal, and a null value never equals a non-null one.
        return value != null ? value.equals(another.value) : another.value == null;
    }

    public String getName() {
        return name;
    }

    public List<Action> getSub() {
        return sub;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Uses value alone, and 0 for null, so it agrees with equals and equal actions land in the
        // same hash bucket.
        return value != null ? value.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub(List<Action> sub) {
        this.sub = sub;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Action{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", sub=" + sub +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here (name, value, sub) must match the reads in the Parcel constructor, or every
        // later field is read into the wrong slot.
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeTypedList(this.sub);
    }
}
