package app.remote;

import com.teldalio.kid.market.app.api.WXApiResult;
import com.teldalio.kid.market.app.entity.CreateLiveRoomRequestData;
import com.teldalio.kid.market.app.entity.LiveRoomData;
import com.teldalio.kid.market.app.entity.WXAuthData;
import com.teldalio.kid.market.app.entity.WXUserInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * WeChat-side API (mini program, live rooms). Paths are relative to R.string.wx_host. Every call
 * also carries the logged-in user's token header, added by RemoteServiceProvider.
 */
public interface WxApiService {

    /**
     * Hands the shop login over to the mini program after a phone login.
     *
     * @param token the token the shop server returned at login
     * @param phone the phone number the user logged in with
     */
    @POST("auth/token")
    @FormUrlEncoded
    Call<WXApiResult<WXAuthData>> wxAuthToken(@Field("token") String token,
                                              @Field("phone") String phone);

    /**
     * The WeChat-side profile of the caller (isAnchor tells whether live rooms may be created).
     */
    @GET("user/info")
    Call<WXApiResult<WXUserInfo>> getWXUserInfo();

    /**
     * The caller's live rooms.
     */
    @GET("live/list")
    Call<WXApiResult<LiveRoomData>> getLiveRoomList();

    /**
     * Registers the caller as an anchor; sent as a JSON body {anchorName, anchorWechat}.
     */
    @POST("live/create")
    Call<WXApiResult> createLiveRoom(@Body CreateLiveRoomRequestData requestData);
}
