/*
 * Wraps the chosen version's data bean as given, so receivers get the same object the sender
 * passed.
 */
package app.event;

import com.teldalio.kid.market.app.entity.CheckUpdateAppModel;

/**
 * The user chose to update the app to the version described by appModel.
 */
public class UpdateAppEvent {

    public CheckUpdateAppModel.DataBean appModel;

    public UpdateAppEvent(CheckUpdateAppModel.DataBean appModel) {
        this.appModel = appModel;
    }

    public CheckUpdateAppModel.DataBean getAppModel() {
        return appModel;
    }
}
