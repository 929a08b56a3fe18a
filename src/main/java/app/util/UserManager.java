/*
 * Holds the login session in one private preferences file, reached through the application from
 * Utils.getApp(), so no context is passed in. Simple values are stored directly. The account and
 * shop objects are serialised to JSON with one shared Gson and parsed again on every read, so each
 * getter returns a new object. Setters use apply(), which updates memory at once and writes to
 * disk later. Logout wipes the file, so every key, the share and pay settings included, goes back
 * to its getter's default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.MyShopDetailInfo;

/**
 * The logged-in user's session: login flag, token, account, shop status and the few settings that
 * go with them. Everything is kept in one SharedPreferences file, so a value set on one screen is
 * read on every other and survives a restart; logout clears the whole file.
 */
public class UserManager {

    /**
     * This file is separate from the SpUtils file, so the clear done at logout leaves the
     * agreement and first-start flags alone.
     */
    private static final String PREFS_NAME = "user_session";

    private static final String KEY_LOGINED = "logined";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_SHOP_STATUS = "shop_status";
    private static final String KEY_REJECT_REASON = "reject_reason";
    private static final String KEY_BIND_CARD_PWD = "isbind_card_pwd";
    private static final String KEY_SHOP_INFO = "shop_info";
    private static final String KEY_FIRST_SHARE = "first_share";
    private static final String KEY_PAY_TYPE = "pay_type";
    private static final String KEY_LAUNCHER_IMAGE = "launcher_image";

    /**
     * Gson instances can be shared between threads, so a single one serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * No instances can be made: every member is static.
     */
    private UserManager() {
    }

    /**
     * Looked up on every call rather than kept, so it always belongs to the running application.
     */
    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogined() {
        return prefs().getBoolean(KEY_LOGINED, false);
    }

    public static void setLogined(boolean logined) {
        prefs().edit().putBoolean(KEY_LOGINED, logined).apply();
    }

    /**
     * The token the server handed out at login; sent with every request. Empty when none is set.
     */
    public static String getToken() {
        // Returns empty text rather than null when no token is stored.
        return prefs().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Stored as JSON. Null when no account is stored.
     */
    public static AccountModel getAccountModel() {
        // A missing key gives null, and an empty string is handled the same way; both mean no
        // account.
        String json = prefs().getString(KEY_ACCOUNT, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The parsed object is not linked to storage; changes to it last only after they are saved
        // again through setAccountModel.
        return GSON.fromJson(json, AccountModel.class);
    }

    public static void setAccountModel(AccountModel accountModel) {
        if (accountModel == null) {
            // Removing the key, instead of storing a JSON null, makes the getter return null
            // again.
            prefs().edit().remove(KEY_ACCOUNT).apply();
        } else {
            prefs().edit().putString(KEY_ACCOUNT, GSON.toJson(accountModel)).apply();
        }
    }

    /**
     * The account's check state (AccountModel.ischeck); 2 means agent.
     */
    public static int getShopStatus() {
        // 0 is returned when no status has been stored, as after logout.
        return prefs().getInt(KEY_SHOP_STATUS, 0);
    }

    public static void setShopStatus(int shopStatus) {
        prefs().edit().putInt(KEY_SHOP_STATUS, shopStatus).apply();
    }

    public static String getRejectReason() {
        return prefs().getString(KEY_REJECT_REASON, "");
    }

    public static void setRejectReason(String rejectReason) {
        prefs().edit().putString(KEY_REJECT_REASON, rejectReason).apply();
    }

    /**
     * 0 while no withdrawal password is set.
     */
    public static int getIsbindCardPwd() {
        return prefs().getInt(KEY_BIND_CARD_PWD, 0);
    }

    public static void setIsbindCardPwd(int isbindCardPwd) {
        prefs().edit().putInt(KEY_BIND_CARD_PWD, isbindCardPwd).apply();
    }

    /**
     * Stored as JSON. Null when no shop is stored.
     */
    public static MyShopDetailInfo getShopInfo() {
        String json = prefs().getString(KEY_SHOP_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, MyShopDetailInfo.class);
    }

    public static void setShopInfo(MyShopDetailInfo shopInfo) {
        if (shopInfo == null) {
            prefs().edit().remove(KEY_SHOP_INFO).apply();
        } else {
            prefs().edit().putString(KEY_SHOP_INFO, GSON.toJson(shopInfo)).apply();
        }
    }

    /**
     * True until setFirstShare(false) is called.
     */
    public static boolean isFirstShare() {
        // Defaults to true, so it reads true again after logout clears the file.
        return prefs().getBoolean(KEY_FIRST_SHARE, true);
    }

    public static void setFirstShare(boolean firstShare) {
        prefs().edit().putBoolean(KEY_FIRST_SHARE, firstShare).apply();
    }

    /**
     * The pay type chosen before a payment starts.
     */
    public static void setPayType(int payType) {
        prefs().edit().putInt(KEY_PAY_TYPE, payType).apply();
    }

    /**
     * URL of the splash image last received.
     */
    public static void setLauncherImage(String url) {
        prefs().edit().putString(KEY_LAUNCHER_IMAGE, url).apply();
    }

    /**
     * Ends the session: every value above returns to its default.
     */
    public static void logout() {
        // clear() removes every key of this file in one edit, the token and login flag included.
        prefs().edit().clear().apply();
    }
}
