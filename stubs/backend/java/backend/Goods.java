/*
 * Stand-in for the app's server: one goods record. {@code json} is what the app's GoodsModel
 * reads (field names as that class has them); the category, tags and creation time the lists
 * filter on are kept beside it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Goods {

    public final JsonObject json;
    /** Sub-category (ChildrenBean.fID) the goods belong to. */
    public final String typeId;
    /** Tags of the goods lists (1 hot, 2 new, 3 sale, 4 high commission). */
    public final Set<String> tags;
    /** Creation time, epoch milliseconds (fCreateTime says the same). */
    public final long created;
    /** End of the special offer, epoch milliseconds (fSpecialFinishDateTime); 0 when none. */
    public final long specialUntil;

    Goods(JsonObject json, String typeId, Set<String> tags, long created, long specialUntil) {
        this.json = json;
        this.typeId = typeId;
        this.tags = tags;
        this.created = created;
        this.specialUntil = specialUntil;
    }

    public String id() {
        return text("fMatID");
    }

    public String name() {
        return text("fMatName");
    }

    public String text(String field) {
        JsonElement e = json.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public int flag(String field) {
        JsonElement e = json.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** The price a buyer pays now: fSpecialPrice while the special offer runs, else fPrice. */
    public double price() {
        boolean special = flag("fIsSpecial") == 1 && specialUntil > System.currentTimeMillis();
        return special ? json.get("fSpecialPrice").getAsDouble() : json.get("fPrice").getAsDouble();
    }

    /** Listed for sale (not stopped, not deleted). */
    public boolean listed() {
        return flag("fIsStop") == 0 && flag("fIsDelete") == 0;
    }

    /** The numeric sizes (GoodsMeasuresModel.fMeasureTypeValue) the goods come in. */
    public List<Double> sizes() {
        List<Double> sizes = new ArrayList<>();
        if (json.has("measures")) {
            for (JsonElement m : json.getAsJsonArray("measures")) {
                try {
                    sizes.add(Double.valueOf(m.getAsJsonObject().get("fMeasureTypeValue").getAsString()));
                } catch (NumberFormatException ignored) {
                    // a size that is not a number lies in no numeric range
                }
            }
        }
        return sizes;
    }
}
