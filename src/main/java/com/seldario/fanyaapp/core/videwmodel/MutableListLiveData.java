/*
 * Keeps one ArrayList inside a LiveData. Each add, insert, clear, remove or set changes that list
 * in place and then republishes it, so observers always receive the same list instance.
 */
package com.seldario.fanyaapp.core.videwmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class MutableListLiveData<T> extends MutableLiveData<List<T>> {
    /**
     * Public and mutable, so edits made directly on it skip notifyChanged; observers only learn of
     * them at the next mutating call.
     */
    public List<T> list = new ArrayList<>();

    public MutableListLiveData() {
    }

    public void add(T t) {
        list.add(t);
        notifyChanged();
    }

    public void add(int i, T t) {
        list.add(i,t);
        notifyChanged();
    }

    public void addAll(List<T> list) {
        this.list.addAll(list);
        notifyChanged();
    }

    public void clear() {
        list.clear();
        notifyChanged();
    }

    public T getItemAt(int pos) {
        return list.get(pos);
    }

    public int indexOf(T t) {
        return list.indexOf(t);
    }

    /**
     * Sets the list as the value, so observers are called with it after each change.
     */
    public void notifyChanged() {
        setValue(list);
    }

    public void remove(T t) {
        // Observers are notified even when t was not in the list and nothing changed.
        list.remove(t);
        notifyChanged();
    }

    public void removeAt(int pos) {
        list.remove(pos);
        notifyChanged();
    }

    public void setItemAt(int pos, T t) {
        list.set(pos, t);
        notifyChanged();
    }

    public int size() {
        return list.size();
    }
}
