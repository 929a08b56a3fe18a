/*
 * Carries one picker result, and the flag tells the receiver which fields to read. Size and
 * material results come from the three-argument constructor and leave both lists null. Colour
 * results come from the five-argument constructor, which fills both lists.
 */
package app.event;

import com.teldalio.kid.market.app.entity.BrandModel;

import java.util.ArrayList;

/**
 * A choice made on a release-goods picker. flag: 1 size (id, value), 2 colours (brandModels, the
 * colours offered, and selectedColorModels, the ones chosen), 3 material (id, value).
 */
public class ColorSelectEvent {

    public int flag;
    public String id;
    public String value;
    public ArrayList<BrandModel> brandModels;
    public ArrayList<BrandModel> selectedColorModels;

    public ColorSelectEvent(int flag, String id, String value) {
        this.flag = flag;
        this.id = id;
        this.value = value;
    }

    public ColorSelectEvent(int flag, String id, String value, ArrayList<BrandModel> brandModels, ArrayList<BrandModel> selectedColorModels) {
        // Delegates to the short constructor so flag, id and value are set the same way in both.
        this(flag, id, value);
        this.brandModels = brandModels;
        this.selectedColorModels = selectedColorModels;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<BrandModel> getBrandModels() {
        return brandModels;
    }

    public ArrayList<BrandModel> getSelectedColorModels() {
        return selectedColorModels;
    }
}
