/*
 * Represents one lookup option: an integer Value, a ParentID that points at a parent option's
 * Value, and two text fields of which getText prefers Name. The equality and parent checks compare
 * these fields and handle null.
 */
package com.ixdevel.yenibiris.modules.service.models;

import com.ixdevel.yenibiris.modules.logic.models.Tuple;

import java.io.Serializable;
import java.util.ArrayList;

public class LookupValue implements Serializable {
    public String Name;
    public String Text;
    public Integer Value;
    public Integer ParentID;

    public LookupValue() {

    }

    public LookupValue(Integer value, String text) {
        this(null, text, value, null);
    }

    public LookupValue(String name, String text, Integer value, Integer parentID) {
        Name = name;
        Text = text;
        Value = value;
        ParentID = parentID;
    }

    /**
     * Returns the first element of the tuple's value list, or null when that list is empty.
     */
    public static LookupValue getLookupValue(Tuple<LookupList, ArrayList<LookupValue>> lookup) {
        return lookup.value.size() == 0 ? null : lookup.value.get(0);
    }

    public String getText() {
        return Name == null ? Text : Name;
    }

    /**
     * A null Value and a Value of 0 both count as external.
     */
    public boolean isExternal() {
        return Value == null || Value.equals(0);
    }

    /**
     * True when both display texts match and the Values are both null or equal.
     */
    public boolean isEqual(LookupValue that) {
        return that != null && getText().equals(that.getText()) &&
                ((this.Value == null && that.Value == null) || (this.Value != null && this.Value.equals(that.Value)));
    }

    public boolean isValueEqual(Integer num) {
        return num.equals(Value);
    }

    public boolean isParentOf(LookupValue child) {
        // An option named Türkiye is the parent of every entry whose ParentID is 0, whatever its
        // own Value is.
        if (this.Name != null && this.Name.equals("Türkiye")) {
            return  child.ParentID != null && child.ParentID.equals(0);
        }
        // Otherwise a null Value is the parent of entries with a null ParentID, and a non-null
        // Value is the parent of entries whose ParentID equals it.
        return ((this.Value == null && child.ParentID == null) ||
                (this.Value != null && this.Value.equals(child.ParentID)));
    }
}
