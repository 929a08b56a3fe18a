/*
 * Opens pages of a WeChat mini program from the app through the WeChat open SDK. Both public
 * methods build a page path and go through launch. launch first checks that WeChat is installed,
 * then sends a request to open the release build of the mini program at that path.
 */
package app.util;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens the shop's WeChat mini program at its live-room pages (WeChat live rooms are created and
 * run there, not in the app).
 */
public class WxLauncher {

    /**
     * The app's WeChat open-platform id, the same placeholder the share code uses.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Original id ("gh_...") of the shop mini program, the same placeholder the share code uses.
     */
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * Mini program page where an anchor creates a live room.
     */
    public static final String PATH_CREATE_LIVE_ROOM = "pages/live/create";
    /**
     * Mini program page of one live room; the room id is appended.
     */
    public static final String PATH_LIVE_ROOM = "pages/live/room?roomId=";

    public static void wx_createLiveRoom(Context context) {
        launch(context, PATH_CREATE_LIVE_ROOM);
    }

    public static void wx_myLiveRoom(Context context, String roomId) {
        // The path becomes "pages/live/room?roomId=" followed by the id, for example
        // "pages/live/room?roomId=42".
        launch(context, PATH_LIVE_ROOM + roomId);
    }

    /**
     * Sends the launch request to WeChat; without WeChat installed the user is told so instead.
     */
    private static boolean launch(Context context, String path) {
        // A new API object is created on each launch instead of being kept.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.toast_uninstall_wx);
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // sendReq's result is returned, but both public methods discard it.
        return api.sendReq(req);
    }
}
