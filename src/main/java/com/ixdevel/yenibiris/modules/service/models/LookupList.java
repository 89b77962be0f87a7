/*
 * Holds a keyed list of LookupValue options. It finds options by their integer Value, produces
 * display strings, and filters options by parent. Every search is a linear scan that returns the
 * first match. The name-based lookups fall back to a placeholder with a null Value and the given
 * name as its Text.
 */
package com.ixdevel.yenibiris.modules.service.models;

import java.io.Serializable;
import java.util.ArrayList;

public class LookupList implements Serializable {
    public String Key;
    public ArrayList<LookupValue> Value;

    public LookupList() {

    }

    public LookupList(String key, ArrayList<LookupValue> value) {
        this.Key = key;
        this.Value = value;
    }

    /**
     * Makes a shallow copy: a new list that holds the same LookupValue objects. A null source
     * leaves Key and Value null.
     */
    public LookupList(LookupList clone) {
        if (clone != null) {
            this.Key = clone.Key;
            this.Value = new ArrayList<>(clone.Value);
        }
    }

    /**
     * Returns the first entry whose Value equals the argument, or null if none does.
     */
    public LookupValue search(Integer value) {
        for (LookupValue entry : Value) {
            if (entry.Value.equals(value)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first matching entry, or -1 if none matches.
     */
    public int searchPosition(Integer value) {
        for (int i = 0; i < Value.size(); i++) {
            if (Value.get(i).Value.equals(value)) return i;
        }
        return -1;
    }

    public LookupValue search(Integer value, String name) {
        LookupValue v = search(value);
        if (v == null) return withName(name); return v;
    }

    private LookupValue withName(String name) {
        return new LookupValue(null, name);
    }

    /**
     * A value of 0 skips the search and always returns the name-only placeholder.
     */
    public LookupValue specialSearch(Integer value, String name) {
        return value.equals(0) ? withName(name) : search(value, name);
    }

    /**
     * Inserts at pos and shifts the later entries right. pos must be between 0 and size().
     */
    public void put(Integer pos, LookupValue value) {
        Value.add(pos, value);
    }

    /**
     * Removes only the first entry whose Value matches. Does nothing when there is no match.
     */
    public void remove(Integer key) {
        int pos = searchPosition(key);
        if (pos != -1) Value.remove(pos);
    }

    /**
     * Keeps list order and prefers Text over Name. This is the reverse of LookupValue.getText,
     * which prefers Name.
     */
    public String[] toArray() {
        ArrayList<String> list = new ArrayList<>();
        for (LookupValue entry : Value) {
            list.add(entry.Text == null ? entry.Name : entry.Text);
        }
        return list.toArray(new String[list.size()]);
    }

    public int size() {
        return Value.size();
    }

    /**
     * The new list keeps the same Key and shares the matching element objects.
     */
    public LookupList filterParentId(Integer parentId) {
        ArrayList<LookupValue> values = new ArrayList<>();
        for (LookupValue value : Value) {
            if (value.ParentID.equals(parentId)) {
                values.add(value);
            }
        }
        return new LookupList(Key, values);
    }

    /**
     * Collects the entries for which item.isParentOf is true, so the special case for Türkiye
     * applies here too.
     */
    public LookupList findChilds(LookupValue item) {
        ArrayList<LookupValue> values = new ArrayList<>();
        for (LookupValue value : Value) {
            if (item.isParentOf(value)) {
                values.add(value);
            }
        }
        return new LookupList(Key, values);
    }
}
