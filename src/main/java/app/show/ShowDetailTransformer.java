/*
 * Subclasses map one source object of type T to a ShowDetailBean.
 */
package app.show;

import com.teldalio.kid.market.app.entity.ShowDetailBean;

public abstract class ShowDetailTransformer<T> {

    public abstract ShowDetailBean transFormData(T dataSource);
}
