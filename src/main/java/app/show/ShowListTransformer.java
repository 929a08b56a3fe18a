/*
 * Subclasses map a list of source items of type T to ShowBean objects.
 */
package app.show;

import com.teldalio.kid.market.app.entity.ShowBean;

import java.util.List;

public abstract class ShowListTransformer<T> {

    public abstract List<ShowBean> transFormData(List<T> dataSource);

}
