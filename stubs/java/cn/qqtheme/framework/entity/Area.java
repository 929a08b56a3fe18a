/* Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): a region with its
 * code and name, as read from the region data (JSON fields "areaId", "areaName"). */
package cn.qqtheme.framework.entity;

import java.io.Serializable;

public abstract class Area implements Serializable {
    private String areaId;
    private String areaName;

    /** The region's code. */
    public String getId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
