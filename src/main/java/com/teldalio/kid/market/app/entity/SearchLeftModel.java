/*
 * Models one selectable entry with a name, an int type, an optional fId, a checked flag and a list
 * of ChildrenBean items, and is Serializable.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;
import java.util.List;

public class SearchLeftModel implements Serializable {

    public String name;
    public int type;
    public boolean isChecked;
    public String fId;

    public List<ChildrenBean> children;

    /**
     * Empty constructor leaves name, fId and children null, type 0 and isChecked false.
     */
    public SearchLeftModel() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Full constructor keeps the given children list by reference, without copying it.
     */
    public SearchLeftModel(String fId, String name, boolean isChecked, int type, List<ChildrenBean> children) {
        this.fId = fId;
        this.name = name;
        this.isChecked = isChecked;
        this.type = type;
        this.children = children;
    }
    /**
     * Short constructor leaves fId and children null, so callers of getChildren and getfId must
     * handle null.
     */
    public SearchLeftModel(String name, boolean isChecked, int type) {
        this.name = name;
        this.isChecked = isChecked;
        this.type = type;

    }
}
