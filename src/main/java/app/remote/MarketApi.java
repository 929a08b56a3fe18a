/*
 * Describes the HTTP contract between the app and its market backend, as Retrofit annotations that
 * an implementation built from a Retrofit instance turns into requests. The covered areas are
 * account login and registration, shop setup, goods search and filters, shopping carts, orders and
 * payment, delivery addresses, wallet and commission records, after-sale service, and showcase
 * posts. Each method only builds an unstarted Call, and nothing is sent until the caller runs it
 * with execute or enqueue. Most responses are decoded into ApiResult wrapping the listed model.
 * Calls depend on one another only through ids the caller carries between them, such as an order
 * id moving from order creation to detail, confirmation and payment.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.AddOrderModel;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderDetailModel;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderListPageModel;
import com.teldalio.kid.market.app.entity.AlipayListModel;
import com.teldalio.kid.market.app.entity.ApplySellServiceModel;
import com.teldalio.kid.market.app.entity.BalanceAmountModel;
import com.teldalio.kid.market.app.entity.BalanceModel;
import com.teldalio.kid.market.app.entity.BaseGoodsModelListResult;
import com.teldalio.kid.market.app.entity.BaseHotSellListResult;
import com.teldalio.kid.market.app.entity.BillingPageModel;
import com.teldalio.kid.market.app.entity.BrandPageModel;
import com.teldalio.kid.market.app.entity.CartModel;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.entity.CheckUpdateAppModel;
import com.teldalio.kid.market.app.entity.ChildrenBean;
import com.teldalio.kid.market.app.entity.CommissionRecordModel;
import com.teldalio.kid.market.app.entity.CommissionRecordModelNewVersion;
import com.teldalio.kid.market.app.entity.DeliveryDetailInfo;
import com.teldalio.kid.market.app.entity.DeliveryModel;
import com.teldalio.kid.market.app.entity.DistributionOrderDetailInfo;
import com.teldalio.kid.market.app.entity.ExplosionListPageModel;
import com.teldalio.kid.market.app.entity.ExpressListModel;
import com.teldalio.kid.market.app.entity.ExpressSearchModel;
import com.teldalio.kid.market.app.entity.FilterKeyModel;
import com.teldalio.kid.market.app.entity.FilterKeyValueModel;
import com.teldalio.kid.market.app.entity.FreightModel;
import com.teldalio.kid.market.app.entity.GlobalVariableModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.GoodsPageModel;
import com.teldalio.kid.market.app.entity.HomeBannerModel;
import com.teldalio.kid.market.app.entity.HomeTabModel;
import com.teldalio.kid.market.app.entity.KDOrderModel;
import com.teldalio.kid.market.app.entity.KDOrderPageModel;
import com.teldalio.kid.market.app.entity.MarginListPageModel;
import com.teldalio.kid.market.app.entity.MatTagModel;
import com.teldalio.kid.market.app.entity.MaterialMallModel;
import com.teldalio.kid.market.app.entity.MessageModel;
import com.teldalio.kid.market.app.entity.MessagePageModel;
import com.teldalio.kid.market.app.entity.MyShopDetailInfo;
import com.teldalio.kid.market.app.entity.MyWalletPageModel;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;
import com.teldalio.kid.market.app.entity.OrderListPageModel;
import com.teldalio.kid.market.app.entity.OrderListPageModelNewVersion;
import com.teldalio.kid.market.app.entity.OrderPageModel;
import com.teldalio.kid.market.app.entity.OrderRedSpotModel;
import com.teldalio.kid.market.app.entity.RankingListPageModel;
import com.teldalio.kid.market.app.entity.ReceiveAddressModel;
import com.teldalio.kid.market.app.entity.RecommendPicModel;
import com.teldalio.kid.market.app.entity.RecommendUsersModel;
import com.teldalio.kid.market.app.entity.ReleaseGoodsModel;
import com.teldalio.kid.market.app.entity.ReleaseGoodsPageModel;
import com.teldalio.kid.market.app.entity.ReturnRecordNewPageModel;
import com.teldalio.kid.market.app.entity.SampleListPageModel;
import com.teldalio.kid.market.app.entity.ShopMatListModel;
import com.teldalio.kid.market.app.entity.ShopVipCustomerInfo;
import com.teldalio.kid.market.app.entity.ShowBeanR;
import com.teldalio.kid.market.app.entity.SizeGroupModel;
import com.teldalio.kid.market.app.entity.SplashModel;
import com.teldalio.kid.market.app.entity.StockGoodsPageModel;
import com.teldalio.kid.market.app.entity.StockPageModel;
import com.teldalio.kid.market.app.entity.TodayUCRModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;
import com.teldalio.kid.market.app.entity.UserCustomerPageModel;
import com.teldalio.kid.market.app.entity.UserSalePageModel;
import com.teldalio.kid.market.app.entity.VersionModel;
import com.teldalio.kid.market.app.entity.WithdrawRecordsPageModel;
import com.teldalio.kid.market.app.entity.imp.DistributionOrder;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.teldalio.kid.market.app.api.PageData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface MarketApi {

    /**
     * 手机号登录
     *
     * @param phone
     * @param clientId
     */
    @POST("user/login")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> login(@Field("phone") @NonNull String phone,
                                        @Field("password") @Nullable String password,
                                        @Field("clientid") @Nullable String clientId);

    /**
     * Sends the new phone number with a verification code as form fields. sendAuthCode is the
     * method in this interface that asks the server to send such a code, so it normally comes
     * first. The result carries only a String, so the caller gets no refreshed AccountModel and
     * must reload it through userIndex if needed.
     */
    @POST("user/changePhone")
    @FormUrlEncoded
    Call<ApiResult<String>> changePhone(@Field("phone") @NonNull String phone,
                                        @Field("code") @NonNull String code);

    /**
     * 验证码登录
     *
     * @param phone
     * @param code
     * @param clientId
     */
    @POST("user/codelogin")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> loginWithVerifyCode(@Field("phone") @NonNull String phone,
                                                      @Field("code") @Nullable String code,
                                                      @Field("clientid") @Nullable String clientId);

    /**
     * 注册并绑定微信账号
     *
     * @param phone
     * @param openId
     * @param unionId
     * @param authCode
     */
    @POST("user/wx/bind")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> registerBind(@Field("openid") String openId,
                                               @Field("unionid") String unionId,
                                               @Field("phone") String phone,
                                               @Field("code") String authCode,
                                               @Field("referralCode") String referralCode);

    /**
     * Overload on the same user/wx/bind endpoint that adds password and isVip to the five fields
     * of the shorter registerBind. Retrofit writes the boolean as the text "true" or "false". Any
     * other field passed as null is dropped from the form, so the server sees it as absent and not
     * as an empty value.
     */
    @POST("user/wx/bind")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> registerBind(@Field("openid") String openId,
                                               @Field("unionid") String unionId,
                                               @Field("phone") String phone,
                                               @Field("code") String authCode,
                                               @Field("referralCode") String referralCode,
                                               @Field("password") String password,
                                               @Field("isVip") boolean isVip);

    /**
     * 带签名的登录
     *
     * @param phone
     * @param password
     */
    @POST("user/login1")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> login1(@Field("phone") @NonNull String phone,
                                         @Field("password") @Nullable String password,
                                         @Field("clientid") @Nullable String clientId,
                                         @Field("sign") @Nullable String signMd5);

    /**
     * 发送验证码
     *
     * @param phone
     * @param type
     */
    @POST("user/sendsms")
    @FormUrlEncoded
    Call<ApiResult<String>> sendAuthCode(@Field("phone") @NonNull String phone,
                                         @Field("type") @NonNull Integer type);

    /**
     * 是否注册
     *
     * @param phone
     */
    @POST("user/is/register")
    @FormUrlEncoded
    Call<ApiResult<String>> isRegister(@Field("phone") @Nullable String phone);

    /**
     * POST that carries its parameters in the query string and has no body, so Retrofit sends an
     * empty request body. The page fields are primitive ints, which means they are always present.
     * For example, pageNumber 1 and pageSize 20 give
     * "show/list?showType=…&pageNumber=1&pageSize=20", and the rows come back inside a PageData of
     * ShowBeanR.
     */
    @POST("show/list")
    Call<ApiResult<PageData<ShowBeanR>>> getShow(@Query("showType") int showType,
                                                  @Query("pageNumber") int pageNumber,
                                                  @Query("pageSize") int pageSize);

    /**
     * Creates a showcase post from twelve form fields. The ints type and isMat are always sent as
     * decimal text. Any String left null, for instance the mat fields when no material is linked,
     * is dropped from the form entirely. The result is a raw ApiResult with no type argument, so
     * the caller gets no typed payload and can only read the wrapper.
     */
    @POST("show/add")
    @FormUrlEncoded
    Call<ApiResult> addShow(@Field("showTitle") String showTitle,
                            @Field("coverPic") String coverPic,
                            @Field("url") String url,
                            @Field("type") int type,
                            @Field("isMat") int isMat,
                            @Field("matId") String matId,
                            @Field("matCode") String matCode,
                            @Field("matTitle") String matTitle,
                            @Field("matBrandId") String matBrandId,
                            @Field("matBrandName") String matBrandName,
                            @Field("address") String address,
                            @Field("position") String position);

    /**
     * Takes the same twelve fields as addShow in the same order, with showId in front to choose
     * the post to change. Values the caller does not want to send must be null so that they are
     * left out. An empty string is still sent as a field, so it is not the same as leaving the
     * value out.
     */
    @POST("show/update")
    @FormUrlEncoded
    Call<ApiResult> updateShow(@Field("showId") String showId,
                               @Field("showTitle") String showTitle,
                               @Field("coverPic") String coverPic,
                               @Field("url") String url,
                               @Field("type") int type,
                               @Field("isMat") int isMat,
                               @Field("matId") String matId,
                               @Field("matCode") String matCode,
                               @Field("matTitle") String matTitle,
                               @Field("matBrandId") String matBrandId,
                               @Field("matBrandName") String matBrandName,
                               @Field("address") String address,
                               @Field("position") String position);

    /**
     * Sends showId as a query parameter on a bodyless POST and not as a form field, unlike
     * supportShow, which posts the same id as a form field. A null showId drops the parameter, and
     * the request still goes out.
     */
    @POST("show/delete")
    Call<ApiResult> deleteShow(@Query("showId") String showId);

    /**
     * Sends a like for one showcase post. The server answers with an Integer, which the caller
     * receives as the payload of the ApiResult.
     */
    @POST("show/support")
    @FormUrlEncoded
    Call<ApiResult<Integer>> supportShow(@Field("showId") String showId);

    /**
     * 手机号注册
     *
     * @param phone
     * @param code
     * @param referralCode
     * @param password
     */
    @POST("user/register")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> register(@Field("phone") @NonNull String phone,
                                           @Field("code") @NonNull String code,
                                           @Field("referralCode") String referralCode,
                                           @Field("password") @NonNull String password,
                                           @Field("isVip") boolean isVip);


    /**
     * 注销登录
     */
    @POST("user/logout")
    Call<ApiResult<String>> logout();


    /**
     * 获取微信的用户信息
     *
     * @param openId
     * @param unionId
     */
    @POST("user/wx/getUserInfo")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> getWXUserInfo(@Field("openid") @NonNull String openId,
                                                @Field("unionid") String unionId);

    /**
     * 重置密码
     *
     * @param newPwd
     * @param phone
     * @param code   验证码
     */
    @POST("user/resetPwd")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> findPwdSave(@Field("newPwd") @NonNull String newPwd,
                                              @Field("phone") @NonNull String phone,
                                              @Field("code") @NonNull String code);


    /**
     * 修改密码
     *
     * @param newPwd
     * @param oldPwd
     * @param phone
     */
    @POST("user/changePwd")
    @FormUrlEncoded
    Call<ApiResult<AccountModel>> updatePwd(@Field("phone") @NonNull String phone,
                                            @Field("oldPwd") @NonNull String oldPwd,
                                            @Field("newPwd") @NonNull String newPwd);

    /**
     * 解绑微信
     *
     * @return Call<ApiResult < AccountModel>>
     */
    @POST("user/wx/unbind")
    Call<ApiResult<AccountModel>> unbind();

    /**
     * 修改昵称
     *
     * @param nickname
     */
    @POST("user/updateNickName")
    @FormUrlEncoded
    Call<ApiResult<String>> editNick(@Field("nickname") @NonNull String nickname);

    /**
     * 实名认证
     *
     * @param userName
     * @param idNo
     */
    @POST("user/realNameAuth")
    @FormUrlEncoded
    Call<ApiResult<String>> editUserName(@Field("username") @NonNull String userName,
                                         @Field("idno") @NonNull String idNo);

    /**
     * 上传文件
     */
    @Multipart
    @POST("user/upload")
    Call<ApiResult<UploadFileResultModel>> upload(@Part("file") @NonNull RequestBody file);

    /**
     * The GET on "usershop" reads the current user's shop details. openShop uses the same path
     * with POST and a caller-built body, so the HTTP method alone decides whether the shop is read
     * or written.
     */
    @GET("usershop")
    Call<ApiResult<MyShopDetailInfo>> getMyshopInfo();

    /**
     * 上传图片
     *
     * @param file
     */
    @Multipart
    @POST("upload/picfile")
    Call<ApiResult<UploadFileResultModel>> picfile(@Part("file") @NonNull RequestBody file);

    @POST("usershop")
    Call<ApiResult<Boolean>> openShop(@Body RequestBody requestBody);

    /**
     * 店铺审核
     */
    @POST("user/audit")
    @FormUrlEncoded
    Call<ApiResult<String>> shopAudit(@Field("shopname") @Nullable String shopName,
                                      @Field("username") @Nullable String userName,
                                      @Field("idno") @Nullable String idNo,
                                      @Field("idAUrl") @Nullable String idAUrl,
                                      @Field("idBUrl") @Nullable String idBUrl,
                                      @Field("bussImage") @Nullable String bussImage,
                                      @Field("bussAddress") @Nullable String bussAddress,
                                      @Field("wxNo") @Nullable String wxNo);

    /**
     * 获取用户信息
     */
    @POST("user/getUserInfo")
    Call<ApiResult<AccountModel>> userIndex();

    /**
     * 获取我的库存数量
     *
     * @param pageNumber
     * @param pageSize
     * @param fIsPay
     */
    @GET("user/mat/list")
    Call<ApiResult<ReleaseGoodsPageModel>> getMatlList(@Query("pageNumber") String pageNumber,
                                                       @Query("pageSize") String pageSize,
                                                       @Query("fIsCheck") Integer fIsPay);

    /**
     * 保存材料详情
     *
     * @param body
     */
    @POST("user/mat/saveOrUpdate")
    Call<ApiResult<String>> matSaveOrUpdate(@Body RequestBody body);

    /**
     * 获取我的库存详情（修改我的库存、删除我的库存）
     *
     * @param fUserMatID
     */
    @GET("user/mat/get/{fUserMatID}")
    Call<ApiResult<ReleaseGoodsModel>> getMatGet(@Path("fUserMatID") String fUserMatID);

    /**
     * Deletes a stock entry with a GET, using the same fUserMatID path variable that getMatGet
     * reads. Retrofit throws IllegalArgumentException before sending if the id is null, since path
     * values are required.
     */
    @GET("user/mat/delByfID/{fUserMatID}")
    Call<ApiResult<String>> delByfID(@Path("fUserMatID") String fUserMatID);

    /**
     * 配置信息
     */
    @POST("splash/list")
    Call<ApiResult<List<SplashModel>>> getSplashList();

    /**
     * 商城首页面板
     */
    @POST("mat/home/mattype")
    Call<ApiResult<List<HomeTabModel>>> getHomeTabs();

    /**
     * 首页轮播图
     */
    @POST("common/banner/list")
    Call<ApiResult<List<HomeBannerModel>>> getBannerList();

    /**
     * 二位原材料
     */
    @POST("mat/mattype")
    Call<ApiResult<List<MaterialMallModel>>> getMatType();

    /**
     * 热销列表
     */
    @POST("mat/getHotMatList")
    Call<ApiResult<BaseHotSellListResult>> getHotSellList(@Body RequestBody body);

    /**
     * 搜索和搜索列表
     *
     * @param searchParm
     */
    @POST("mat/searchList")
    @FormUrlEncoded
    Call<ApiResult<BaseGoodsModelListResult>> searchGoods(@Field("searchParm") String searchParm);

    /**
     * 商品列表筛选
     */
    @POST("mat/getMatList")
    @FormUrlEncoded
    Call<ApiResult<GoodsPageModel>> searchList(@Field("fMatName") @NonNull String fMatName,
                                               @Field("pageNumber") @NonNull String pageNumber,
                                               @Field("pageSize") @NonNull String pageSize,
                                               @Field("lowPrice") @Nullable String lowPrice,
                                               @Field("highPrice") @Nullable String highPrice,
                                               @Field("sex") @Nullable String sex,
                                               @Field("lowMeasure") @Nullable String lowMeasure,
                                               @Field("hightMeasure") @Nullable String highMeasure,
                                               @Field("publishTime") @Nullable String publishTime);

    /**
     * Overload of searchList that sends the nine fields of the shorter version plus five more
     * filters: tag, type id, brand id, type code and measure. The tag values come from getMatTags,
     * and both overloads hit mat/getMatList. Each null filter is left out, so a caller can pass
     * null for any narrowing it does not use.
     */
    @POST("mat/getMatList")
    @FormUrlEncoded
    Call<ApiResult<GoodsPageModel>> searchList(@Field("fMatName") @NonNull String fMatName,
                                               @Field("pageNumber") @NonNull String pageNumber,
                                               @Field("pageSize") @NonNull String pageSize,
                                               @Field("lowPrice") @Nullable String lowPrice,
                                               @Field("highPrice") @Nullable String highPrice,
                                               @Field("sex") @Nullable String sex,
                                               @Field("lowMeasure") @Nullable String lowMeasure,
                                               @Field("hightMeasure") @Nullable String highMeasure,
                                               @Field("publishTime") @Nullable String publishTime,
                                               @Field("fMatTag") @Nullable String fMatTag,
                                               @Field("fMatTypeID") @Nullable String fMatTypeID,
                                               @Field("fMatBrandID") @Nullable String fMatBrandID,
                                               @Field("fMatTypeCode") String fMatTypeCode,
                                               @Field("measure") String measure);

    /**
     * 搜索
     *
     * @param fMatName
     */
    @GET("mat/search/{fMatName}")
    Call<ApiResult<List<GoodsModel>>> search(@Path("fMatName") String fMatName);

    /**
     * 获取已购的一键搜款材料 一键搜款材料
     *
     * @param fMatName
     * @param pageNumber
     * @param pageSize
     */
    @POST("mat/kd/getMatList")
    @FormUrlEncoded
    Call<ApiResult<GoodsPageModel>> getKDMatList(@Field("fMatName") String fMatName,
                                                 @Field("pageNumber") String pageNumber,
                                                 @Field("pageSize") String pageSize,
                                                 @Field("fMatTag") String fMatTag);

    /**
     * 材料详情
     *
     * @return GoodsModel
     */
    @FormUrlEncoded
    @POST("mat/getMatByID")
    Call<ApiResult<GoodsModel>> getMatByID(@Field("fMatID") String fMatID);


    /**
     * Same form field as getMatByID, sent to the separate "mat/1/getMatByID" path. It decodes into
     * the same GoodsModel, so callers can switch between the two without changing how they handle
     * the result.
     */
    @FormUrlEncoded
    @POST("mat/1/getMatByID")
    Call<ApiResult<GoodsModel>> getMatByIDNewVersion(@Field("fMatID") String fMatID);

    /**
     * 订单列表
     *
     * @param orderStatus
     * @param pageNumber
     */
    @FormUrlEncoded
    @POST("order/list")
    Call<ApiResult<OrderListPageModel>> getOrderList(@Field("orderStatus") @Nullable String orderStatus,
                                                     @Field("pageNumber") @Nullable Integer pageNumber,
                                                     @Field("pageSize") @Nullable Integer pageSize);

    /**
     * Hits the same order/list endpoint with the same fields as getOrderList but decodes into
     * OrderListPageModelNewVersion. Retrofit fixes the response type per method, which is why a
     * second method is needed to read one endpoint into a different model. A null orderStatus or
     * page field is dropped from the form.
     */
    @FormUrlEncoded
    @POST("order/list")
    Call<ApiResult<OrderListPageModelNewVersion>> getOrderListNewVersion(@Field("orderStatus") @Nullable String orderStatus,
                                                                         @Field("pageNumber") @Nullable Integer pageNumber,
                                                                         @Field("pageSize") @Nullable Integer pageSize);

    /**
     * Lists sub-orders from order/subList with the same three form fields as
     * getOrderListNewVersion. The result decodes into the same OrderListPageModelNewVersion, so
     * one list view can show either kind of list.
     */
    @FormUrlEncoded
    @POST("order/subList")
    Call<ApiResult<OrderListPageModelNewVersion>> getSubOrderList(@Field("orderStatus") @Nullable String orderStatus,
                                                                  @Field("pageNumber") @Nullable Integer pageNumber,
                                                                  @Field("pageSize") @Nullable Integer pageSize);

    /**
     * Bodyless POST that returns an OrderRedSpotModel. Nothing is sent besides the path, so the
     * result depends only on the session the client carries.
     */
    @POST("order/redSpot")
    Call<ApiResult<OrderRedSpotModel>> orderRedSpot();


    /**
     * 添加到购物车
     *
     * @param requestBody
     */
    @POST("order/shoppingcart/add")
    Call<ApiResult<String>> addCart(@Body RequestBody requestBody);

    /**
     * Belongs to the "order/shoppingcar" path family, which is a separate set of server routes
     * from "order/shoppingcart". The add, list, delete and modify calls of one family should be
     * used together, because an item added through one path family is not shown to be visible
     * through the other.
     */
    @POST("order/shoppingcar/add")
    Call<ApiResult<String>> addCartNewVersion(@Body RequestBody requestBody);

    /**
     * Lists cart entries from the "shoppingcart" family, decoded as CartModel. The ids in this
     * list are the ones that shoppingcartModify and delCart take.
     */
    @POST("order/shoppingcart/list")
    Call<ApiResult<List<CartModel>>> getCartList();

    /**
     * Lists cart entries from the "shoppingcar" family, decoded as CartModelNewVersion. The ids in
     * this list are the ones that deleteCart, deleteCartP, modifyCartItem and mulModifyCartItem
     * take.
     */
    @POST("order/shoppingcar/list")
    Call<ApiResult<List<CartModelNewVersion>>> getCartListNewVersion();

    /**
     * 修改购物车数量
     *
     * @param num
     */
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @POST("order/shoppingcart/modify")
    Call<ApiResult<String>> shoppingcartModify(
            @Field("fShoppingCartDetailID") String fShoppingCartDetailID,
            @Field("fNum") int num);

    /**
     * 删除购物车订单
     *
     * @param shoppingCartId 购物车id
     */
    @DELETE("order/shoppingcart/delete/{fShoppingCartID}")
    Call<ApiResult<String>> delCart(@Path("fShoppingCartID") @NonNull String shoppingCartId);

    /**
     * Needs two path segments: the shopping cart id and a second cart id, which is bound to
     * cartID. Both are required, and Retrofit throws IllegalArgumentException when either is null,
     * so the caller must hold both ids from the list before deleting.
     */
    @DELETE("order/shoppingcar/delete/{fShoppingCartID}/{cartID}")
    Call<ApiResult<String>> deleteCart(@Path("fShoppingCartID") @NonNull String shoppingCartId,
                                       @Path("cartID") @NonNull String rootId);

    /**
     * Deletes cart entries through a POST body instead of path ids, so the caller decides the
     * body's format and can put more than one entry in a single request.
     */
    @POST("order/shoppingcar/delete")
    Call<ApiResult<String>> deleteCartP(@Body RequestBody body);

    /**
     * Changes one cart entry through a caller-built body. The payload is typed as Object, so the
     * decoded content has no fixed model and the caller checks only the wrapper.
     */
    @POST("order/shoppingcar/modify")
    Call<ApiResult<Object>> modifyCartItem(@Body RequestBody requestBody);

    /**
     * Bulk form of modifyCartItem on order/shoppingcar/mulModify. The caller-built body carries
     * several changes, and the payload comes back as an untyped Object.
     */
    @POST("order/shoppingcar/mulModify")
    Call<ApiResult<Object>> mulModifyCartItem(@Body RequestBody requestBody);

    /**
     * 下单
     *
     * @param body
     */
    @POST("order/2/add")
    Call<ApiResult<AddOrderModel>> orderAdd(@Body RequestBody body);


    /**
     * Places an order through "order/3/add", where orderAdd uses "order/2/add". Both take a
     * caller-built body and return AddOrderModel. The request body must match whatever route the
     * server expects at that path.
     */
    @POST("order/3/add")
    Call<ApiResult<AddOrderModel>> orderAddNewVersion(@Body RequestBody body);

    /**
     * 修改订单
     */
    @POST("order/modify")
    Call<ApiResult<String>> orderModify(@Body RequestBody body);

    /**
     * 订单详情
     */
    @POST("order/detail")
    @FormUrlEncoded
    Call<ApiResult<AddOrderModel>> detailOrder(@Field("fOrderID") @Nullable String orderId);

    /**
     * Reads the same order/detail endpoint with the same fOrderID field as detailOrder but decodes
     * it as OrderDetailModelNewVersion. A null id removes the only form field, and the request
     * still goes out.
     */
    @POST("order/detail")
    @FormUrlEncoded
    Call<ApiResult<OrderDetailModelNewVersion>> detailOrderNewVersion(@Field("fOrderID") @Nullable String orderId);

    /**
     * 取消订单
     */
    @POST("order/delete/{fOrderID}")
    Call<ApiResult<String>> deleteOrder(@Path("fOrderID") @Nullable String fOrderID);

    /**
     * 模拟支付成功回调
     */
    @POST("order/payCallback")
    @FormUrlEncoded
    Call<ApiResult> testPaySuccessAPI(@Field("fOrderID") String orderID);

    /**
     * 支付宝支付
     *
     * @param fOrderID
     * @param fOrderCode
     * @param fMoney
     */
    @POST("order/payment/alipay")
    @FormUrlEncoded
    Call<ApiResult<String>> submitPayAli(@Field("fOrderID") @NonNull String fOrderID,
                                         @Field("fOrderCode") @NonNull String fOrderCode,
                                         @Field("fAmount") @NonNull String fMoney);

    /**
     * 添加卡信息
     */
    @POST("user/card/saveOrUpdate")
    Call<ApiResult<String>> saveOrUpdate(@Body RequestBody body);

    /**
     * 删除卡
     *
     * @param fCardID
     */
    @DELETE("user/card/delete/{fCardID}")
    Call<ApiResult<String>> cardDelete(@Path("fCardID") @NonNull String fCardID);

    /**
     * 收货地址
     */
    @POST("address/findAllAddress")
    Call<ApiResult<List<ReceiveAddressModel>>> getReceiveAdrList();

    /**
     * 老板列表
     *
     * @param pageSize
     * @param pageNumber
     */
    @GET("user/billing/list")
    Call<ApiResult<BillingPageModel>> billingList(@Query("pageNumber") @NonNull int pageNumber,
                                                  @Query("pageSize") @NonNull int pageSize,
                                                  @Query("fUserName") String fUserName);

    /**
     * 创建老板
     *
     * @param customerName  姓名
     * @param mobile        电话
     * @param regionName    地区名称
     * @param detailAddr    详细地址
     * @param fUserBillingID 老板id
     */
    @POST("user/billing/saveOrUpdate")
    @FormUrlEncoded
    Call<ApiResult<String>> saveOrUpdate(
            @Field("fUserBillingID") String fUserBillingID,
            @Field("fCustomerName") @NonNull String customerName,
            @Field("fMobile") @NonNull String mobile,
            @Field("fRegionName") @NonNull String regionName,
            @Field("fDetailAddr") @NonNull String detailAddr,
            @Field("fUrl") @NonNull String fUrl);

    /**
     * 删除地址
     *
     * @param fReceiveAddressID
     */
    @DELETE("address/delete/{fReceiveAddressID}")
    Call<ApiResult<String>> delAddress(@Path("fReceiveAddressID") @NonNull String fReceiveAddressID);

    /**
     * 通过材料code获取详情
     *
     * @param fMatCode
     */
    @POST("mat/getByfMatCode")
    @FormUrlEncoded
    Call<ApiResult<GoodsModel>> getByfMatCode(@Field("fMatCode") @Nullable String fMatCode);

    /**
     * 添加地址
     */
    @POST("address/saveOrUpdate")
    @FormUrlEncoded
    Call<ApiResult<ReceiveAddressModel>> addReceiveAddress(@Field("fReceiveAddressID") String fReceiveAddressID,
                                                           @Field("fReceiverName") @NonNull String fReceiverName,
                                                           @Field("fMobile") @NonNull String fMobile,
                                                           @Field("fProviceName") @NonNull String fProviceName,
                                                           @Field("fProviceCode") @NonNull String fProviceCode,
                                                           @Field("fCityName") @NonNull String fCityName,
                                                           @Field("fCityCode") @NonNull String fCityCode,
                                                           @Field("fDistrictName") @NonNull String fDistrictName,
                                                           @Field("fDistrictCode") @NonNull String fDistrictCode,
                                                           @Field("fDetailsAddress") @NonNull String fDetailsAddress,
                                                           @Field("fIsDefault") @NonNull String fIsDefault);

    /**
     * Bodyless POST that returns a single ReceiveAddressModel. That address is the one
     * updateDefaultAddress last marked, or the one saved with fIsDefault set through
     * addReceiveAddress.
     */
    @POST("address/findDefaultAddress")
    Call<ApiResult<ReceiveAddressModel>> findDefaultAddress();

    /**
     * 设置默认地址
     *
     * @param fReceiveAddressID
     */
    @POST("address/enableDefault")
    @FormUrlEncoded
    Call<ApiResult<String>> updateDefaultAddress(@Field("fReceiveAddressID") @NonNull String fReceiveAddressID);

    /**
     * 获取快递单号以及电话号码后四位查询
     */
    @POST("order/express/search")
    @FormUrlEncoded
    Call<ApiResult<List<ExpressSearchModel>>> expressSearch(@Field("com") String com,
                                                            @Field("num") String num,
                                                            @Field("phone") String phone);

    /**
     * 获取快递公司编码
     */
    @GET
    Call<ResponseBody> getExpressComponyCode(@Url String url);

    /**
     * 安全验证
     *
     * @param account  账号
     * @param authCode 验证码
     */
    @POST("/login/findPwdSaveAuthCode")
    @FormUrlEncoded
    Call<ApiResult<String>> findPwdSaveAuthCode(@Field("account") @NonNull String account,
                                                @Field("authCode") @NonNull String authCode);

    /**
     * 发送验证码
     *
     * @param account  账号
     * @param authCode 验证码
     */
    @POST("/login/findPwdSendAuthCode")
    @FormUrlEncoded
    Call<ApiResult<String>> findPwdSendAuthCode(@Field("account") @NonNull String account,
                                                @Field("authCode") @NonNull String authCode);

    /**
     * Adds a material to the collection by fMatID. Removing it later through removeMatCollect
     * takes a separate fMatCollectID, so the caller must get that id, for example from the list
     * that getListByPage returns.
     */
    @FormUrlEncoded
    @POST("mat/collect/addMatCollect")
    Call<ApiResult<String>> addMatCollect(@Field("fMatID") @NonNull String fMatID);

    /**
     * 取消收藏
     *
     * @param fMatCollectID
     */
    @DELETE("mat/collect/delete/{fMatCollectID}")
    Call<ApiResult<String>> removeMatCollect(@Path("fMatCollectID") @NonNull String fMatCollectID);

    /**
     * Pages through the user's collected materials. It takes String page values that must not be
     * null and returns the same GoodsPageModel that the searchList methods return.
     */
    @FormUrlEncoded
    @POST("mat/collect/list")
    Call<ApiResult<GoodsPageModel>> getListByPage(@Field("pageNumber") @NonNull String pageNumber,
                                                  @Field("pageSize") @NonNull String pageSize);

    /**
     * Posts every map entry as a form field to the host root, because the path "/" ignores any
     * path in the base URL. Retrofit throws IllegalArgumentException if the map itself, a key or a
     * value is null, so the caller must filter out nulls before the call.
     */
    @FormUrlEncoded
    @POST("/")
    Call<ApiResult<String>> getList(@FieldMap Map<String, String> map);

    /**
     * Reads one message by fMsgID. getMessageList supplies the paged list from which such ids
     * come.
     */
    @FormUrlEncoded
    @POST("message/get")
    Call<ApiResult<MessageModel>> getMessageGet(@Field("fMsgID") @NonNull String fMsgID);

    /**
     * 获取消息
     *
     * @param pageSize
     * @param pageNumber
     */
    @GET("message/list")
    Call<ApiResult<MessagePageModel>> getMessageList(@Query("pageNumber") @NonNull String pageNumber,
                                                     @Query("pageSize") @NonNull String pageSize);

    /**
     * 版本更新
     *
     * @param versionCode
     */
    @POST("/view/app/versionupdate")
    @FormUrlEncoded
    Call<ApiResult<VersionModel>> versionUpdate(@Field("versionCode") @NonNull int versionCode);

    //获取我的库存列表
    @FormUrlEncoded
    @POST("my/mat/list")
    Call<ApiResult<StockGoodsPageModel>> getStockGoods(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    //获取详细收入记录
    @FormUrlEncoded
    @POST("user/commission/records")
    Call<ApiResult<List<CommissionRecordModel>>> commissionRecords(@Field("start") String start,
                                                                   @Field("end") String end);

    /**
     * Pages through commission order records for one datetime value. getOrderRecordsNewVersion
     * sends the same query names but to getOrderCommissions, so the two can return different rows
     * while sharing the CommissionRecordModelNewVersion model.
     */
    @GET("user/commission/getOrderRecords")
    Call<ApiResult<CommissionRecordModelNewVersion>> getOrderRecords(@Query("pageNumber") int pageNumber,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("datetime") String date);

    /**
     * The getOrderCommissions endpoint without an orderType filter.
     * getOrderRecordsNewVersionWithOrderType calls the same path with orderType added, so leaving
     * this one out simply sends no such parameter.
     */
    @GET("user/commission/getOrderCommissions")
    Call<ApiResult<CommissionRecordModelNewVersion>> getOrderRecordsNewVersion(@Query("pageNumber") int pageNumber,
                                                                               @Query("pageSize") int pageSize,
                                                                               @Query("datetime") String date);

    /**
     * 查询时间段提现申请金额
     *
     * @param start
     * @param end
     */
    @POST("user/commission/getWithdrawAmount")
    @FormUrlEncoded
    Call<ApiResult<Double>> getWithdrawAmount(@Field("start") String start,
                                              @Field("end") String end);

    //检查更新
    @GET
    Call<CheckUpdateAppModel> getAppNewVersion(@Url String url,
                                               @Query("appType") int appType);

    //滚动消息
    @GET("barrage/list")
    Call<ApiResult<List<String>>> getServerMsg();

    //退货记录

    @FormUrlEncoded
    @POST("order/return/list")
    Call<ApiResult<ReturnRecordNewPageModel>> getReturnList(@Field("fMatCode") String fMatCode,
                                                            @Field("pageNumber") int pageNumber,
                                                            @Field("pageSize") int pageSize);

    /**
     * Pages through wallet balance entries as MyWalletPageModel. getAllWithDrewList,
     * getReserveList and getUserReserveList decode into the same model, so one list screen can
     * show any of them.
     */
    @GET("user/balance/getAllBalance")
    Call<ApiResult<MyWalletPageModel>> getAllBalance(@Query("pageNumber") int pageNumber,
                                                     @Query("pageSize") int pageSize);

    /**
     * Pages through withdrawal entries with int paging, decoded into the same MyWalletPageModel as
     * getAllBalance.
     */
    @GET("user/balance/getAllWithDrewList")
    Call<ApiResult<MyWalletPageModel>> getAllWithDrewList(@Query("pageNumber") int pageNumber,
                                                          @Query("pageSize") int pageSize);

    //获取余额
    @POST("user/balance/getBalanceAmount")
    Call<ApiResult<BalanceAmountModel>> getBalanceAmount();

    /**
     * Sets the card password field "cardpwd". balanceWithdrew sends a field of the same name with
     * each withdrawal, so this binding normally comes before any withdrawal.
     */
    @POST("user/bindcardpwd")
    @FormUrlEncoded
    Call<ApiResult<String>> bindcardpwd(@Field("cardpwd") String cardpwd);

    //通过支付宝id余额提现提现
    @POST("user/balance/withdrew")
    @FormUrlEncoded
    Call<ApiResult<String>> balanceWithdrew(@Field("amount") String amount,
                                            @Field("fCardID") String fCardID,
                                            @Field("cardpwd") String cardpwd);

    //余额提现记录余额记录
    @GET("user/reserve/list")
    Call<ApiResult<MyWalletPageModel>> getReserveList(@Query("pageNumber") String pageNumber,
                                                      @Query("pageSize") String pageSize);

    //绑定支付宝
    @POST("user/bind/alipay")
    @FormUrlEncoded
    Call<ApiResult<String>> bindAlipay(@Field("username") @NonNull String fName,
                                       @Field("alipay") @NonNull String fAlipayNo,
                                       @Field("code") @NonNull String fuserCode);

    //绑定支付宝列表
    @GET("user/card/list")
    Call<ApiResult<List<AlipayListModel>>> cardList(@Query("pageNumber") int pageNumber,
                                                    @Query("pageSize") int pageSize);

    //获取预留金
    @POST("user/commission/balance")
    Call<ApiResult<BalanceModel>> balance();

    //提现预留金
    @POST("user/reserve/withdraw")
    Call<ApiResult<String>> withdraw();

    //提取 预留金 提取预留金 收益转余额
    @FormUrlEncoded
    @POST("user/reserve/extract")
    Call<ApiResult<String>> getReserveExtact(@Field("fReserveID") String fReserveID);


    //保存确认
    @POST("order/confirm")
    @FormUrlEncoded
    Call<ApiResult<String>> confirmOrder(@Field("fOrderID") @Nullable String fOrderID,
                                         @Field("sendDeliverydID") String sendDeliverydID,
                                         @Field("isMainDevlery") int isMainDevlery);

    /**
     * 添加建议
     */
    @POST("user/advisory/saveOrUpdate")
    Call<ApiResult<String>> advisorySaveOrUpdate(@Body RequestBody body);


    /**
     * Submits a return request with a caller-built body. The matching records come back from
     * getReturnList, filtered by fMatCode and paged.
     */
    @POST("order/return/add")
    Call<ApiResult<String>> addReturn(@Body RequestBody body);

    /**
     * Posts a caller-built body to user/commission/bind. Only a String result comes back, so the
     * caller gets no updated model from this call.
     */
    @POST("user/commission/bind")
    Call<ApiResult<String>> commissionBind(@Body RequestBody body);

    //提现记录
    @GET("user/commission/getWithdrawRecords")
    Call<ApiResult<WithdrawRecordsPageModel>> getWithdrawRecords(@Query("start") String start,
                                                                 @Query("end") String end,
                                                                 @Query("pageNumber") int pageNumber,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 获取老板列表
     */
    @GET("user/commission/getUserCustomerList")
    Call<ApiResult<UserCustomerPageModel>> getUserCustomerList(@Query("fUserName") String fUserName,
                                                               @Query("fIsOrder") int fIsOrder,
                                                               @Query("pageNumber") int pageNumber,
                                                               @Query("pageSize") int pageSize);

    /**
     * 获取用户销售列表
     */
    @GET("user/commission/getUserSaleList")
    Call<ApiResult<UserSalePageModel>> getUserSaleList(@Query("pageNumber") int pageNumber,
                                                       @Query("pageSize") int pageSize);

    //获取余额钱包列表
    @GET("user/commission/getUserReserveList")
    Call<ApiResult<MyWalletPageModel>> getUserReserveList(@Query("pageNumber") String pageNumber,
                                                          @Query("pageSize") String pageSize);

    //充值金额
    @POST("order/payment/vip/alipay")
    Call<ApiResult<String>> payAgent(@Query("vipPayType") int vipPayType, @Query("fAmount") String fAmount);

    //余额钱包
    @POST("user/commission/getAwardAmount")
    Call<ApiResult<BalanceModel>> getAwardAmount();

    //代理流水
    @GET("user/commission/getOrderCommissions")
    Call<ApiResult<CommissionRecordModelNewVersion>> getOrderRecordsNewVersionWithOrderType(@Query("pageNumber") int pageNumber,
                                                                                            @Query("pageSize") int pageSize,
                                                                                            @Query("datetime") String date,
                                                                                            @Query("orderType") int orderType);

    //获取今日贡献率
    @POST("user/commission/getTodayUCR")
    Call<ApiResult<TodayUCRModel>> getTodayUCR();

    //贡献率排行榜
    @GET("user/commission/getUCRankRecords")
    Call<ApiResult<RankingListPageModel>> getUCRankRecords(@Query("pageNumber") int pageNumber,
                                                           @Query("pageSize") int pageSize);

    //获取销售额
    @POST("user/commission/getOrderAmount")
    Call<ApiResult<Double>> getOrderAmount();

    //计算运费
    @POST("faretemp/v1/computeOrderFreight")
    Call<ApiResult<FreightModel>> getShippingFreight(@Body RequestBody body);

    /**
     * Lists material tags. Their values are what the fMatTag field expects in the longer
     * searchList overload and in getKDMatList.
     */
    @POST("mat/tags")
    Call<ApiResult<List<MatTagModel>>> getMatTags();

    /**
     * 获取首页推荐
     */
    @POST("mat/mattype/recommend")
    Call<ApiResult<List<ChildrenBean>>> getRecommend();

    /**
     * Lists the shipments of one order, with orderId sent as a query value.
     * getDelivedOrderGoodsDetail then takes a sendDeliverydId together with the same orderId, and
     * confirmOrder also sends a sendDeliverydID field.
     */
    @GET("order/getOrderSendDeliverydList")
    Call<ApiResult<List<ExpressListModel>>> getOrderSendDeliverydList(@Query("orderId") String orderId);


    /**
     * 快递列表
     */
    @POST("mat/delivery")
    Call<ApiResult<List<DeliveryModel>>> getDeliveryList();

    /**
     * Both the path and getGlobalVariable's path start with a slash, so they resolve at the host
     * root and not under the base URL path. A null pages or currPage is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/after/sys/order/result")
    Call<ApiResult<OrderPageModel>> getOrderData(@Field("pages") @Nullable Integer pages,
                                                 @Field("currPage") @Nullable Integer currPage);

    /**
     * Bodyless POST at the host root that returns a single GlobalVariableModel.
     */
    @POST("/after/globalVariable/variable")
    Call<ApiResult<GlobalVariableModel>> getGlobalVariable();

    /**
     * Lists orders, optionally narrowed to one billing entry and one material code. fUserBillingID
     * is the same id that billingList returns and saveOrUpdate writes. Any null query value is
     * left out of the URL.
     */
    @GET("kd/order/list")
    Call<ApiResult<KDOrderPageModel>> getKDOrderList(@Query("fUserBillingID") String fUserBillingID,
                                                     @Query("pageNumber") String pageNumber,
                                                     @Query("pageSize") String pageSize,
                                                     @Query("fMatCode") String fMatCode);

    /**
     * 推荐链接
     */
    @POST("user/getReferralCode")
    Call<ApiResult<String>> getReferralCode();

    //新增或编辑样衣管理
    @POST("mat/sample/add")
    Call<ApiResult<String>> sampleAdd(@Body RequestBody requestBody);

    //新增定制
    @POST("mat/customized/add")
    Call<ApiResult<String>> customizedAdd(@Body RequestBody requestBody);

    //定制列表
    @GET("mat/customized/list")
    Call<ApiResult<ExplosionListPageModel>> customizedList(@Query("pageNumber") @Nullable Integer pageNumber,
                                                           @Query("pageSize") @Nullable Integer pageSize);

    /**
     * Looks up a material by fSerialCode on mat/getMatByCode. This is a different lookup from
     * getByfMatCode, which sends fMatCode to mat/getByfMatCode, though both return GoodsModel.
     */
    @FormUrlEncoded
    @POST("mat/getMatByCode")
    Call<ApiResult<GoodsModel>> getMatByCode(@Field("fSerialCode") @Nullable String fSerialCode);

    /**
     * 样衣管理列表
     */
    @GET("mat/sample/list")
    Call<ApiResult<SampleListPageModel>> sampleList(@Query("pageNumber") @Nullable Integer pageNumber,
                                                    @Query("pageSize") @Nullable Integer pageSize);

    /**
     * 选货计划列表
     */
    @FormUrlEncoded
    @POST("mat/getMainMatList")
    Call<ApiResult<GoodsPageModel>> getMainMatList(@Field("pageNumber") @Nullable Integer pageNumber,
                                                   @Field("pageSize") @Nullable Integer pageSize,
                                                   @Field("indexSelectType") @Nullable Integer indexSelectType);

    //颜色
    @FormUrlEncoded
    @POST("mat/color/saveOrUpdate")
    Call<ApiResult<String>> getColorAdd(@Field("fID") String fID, @Field("fUrl") String fUrl, @Field("fName") String fName);

    /**
     * Pages through colors but decodes them into BrandPageModel. The material, measure and brand
     * lists use the same model, so one picker can render all four.
     */
    @GET("mat/color/list")
    Call<ApiResult<BrandPageModel>> getColorList(@Query("pageNumber") int pageNumber,
                                                 @Query("pageSize") int pageSize);

    //品牌
    @FormUrlEncoded
    @POST("mat/brand/add")
    Call<ApiResult<String>> getBrandAdd(@Field("fUrl") String fID, @Field("fBrandName") String fUrl);


    /**
     * Adds a material name as the single form field fName. The value is bound to a parameter named
     * fID, but what the server receives is the field fName.
     */
    @FormUrlEncoded
    @POST("mat/material/saveOrUpdate")
    Call<ApiResult<String>> getMaterialAdd(@Field("fName") String fID);

    /**
     * Pages through materials with int paging, decoded into the same BrandPageModel as the color,
     * measure and brand lists.
     */
    @GET("mat/material/list")
    Call<ApiResult<BrandPageModel>> getMaterialList(@Query("pageNumber") int pageNumber,
                                                    @Query("pageSize") int pageSize);

    /**
     * Adds a measure range as two text fields, low and high. Any check on their order happens on
     * the server, not in this declaration.
     */
    @FormUrlEncoded
    @POST("mat/measure/add")
    Call<ApiResult<String>> getMeasureAdd(@Field("low") String low, @Field("high") String high);

    //克重
    @GET("mat/measure/list")
    Call<ApiResult<BrandPageModel>> getMeasureList(@Query("pageNumber") int pageNumber,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("fMeasureName") String fMeasureName);

    //分类ID获取
    @POST("mat/getSizeGroupe")
    Call<ApiResult<List<SizeGroupModel>>> getSizeGroup();

    //筛选条件
    @POST("mat/morefilter")
    Call<ApiResult<FilterKeyModel>> getFilterKeyList();

    /**
     * Overload that GETs "mat/brandlist" with int paging. The other getBrandList posts a form to
     * the separate "mat/brand/list" path with an extra fBrandName filter. Which endpoint is hit
     * therefore depends on whether the caller passes ints or Strings.
     */
    @GET("mat/brandlist")
    Call<ApiResult<BrandPageModel>> getBrandList(@Query("pageNumber") @NonNull int pageNumber,
                                                 @Query("pageSize") @NonNull int pageSize);

    //品牌列表
    @FormUrlEncoded
    @POST("mat/brand/list")
    Call<ApiResult<BrandPageModel>> getBrandList(@Field("pageNumber") String fID,
                                                 @Field("pageSize") String fUrl,
                                                 @Field("fBrandName") String fName);

    /**
     * Bodyless POST that returns hot search words as FilterKeyValueModel entries.
     */
    @POST("hotwords/list")
    Call<ApiResult<List<FilterKeyValueModel>>> hotWordsList();

    /**
     * 商城模块 选货计划 库存查看
     */
    @GET("user/my/stock")
    Call<ApiResult<StockPageModel>> getStockList(@Query("fMatCode") String fMatCode,
                                                 @Query("pageNumber") String pageNumber,
                                                 @Query("pageSize") String pageSize);

    /**
     * 下载安装包
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadApk(@Url String url);

    /**
     * Gets the goods detail for one shipment of one order. The parameter named codes is sent as
     * sendDeliverydId, and orderId is sent alongside it. A null value drops that query parameter
     * and the request still goes out.
     */
    @GET("order/orderSendDeliverydDetail")
    Call<ApiResult<DeliveryDetailInfo>> getDelivedOrderGoodsDetail(@Query("sendDeliverydId") String codes,
                                                                   @Query("orderId") String orderId);


    /**
     * 分销管理
     *
     * @param fMatName
     * @param ascType
     * @param isAsc
     * @param pageNumber
     * @param pageSize
     * @param fSourceType
     */
    @POST("my/mat/distributionList")
    Call<ApiResult<PageData<ShopMatListModel>>> getPlatformMatList(@Query("pageNumber") int pageNumber,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("searchKey") String fMatName,
                                                                   @Query("matType") String fSourceType,
                                                                   @Query("ascType") int ascType,
                                                                   @Query("isAsc") int isAsc);

    /**
     * Same endpoint as getPlatformMatList, but it sends only paging, searchKey and matType. It
     * carries no ascType or isAsc parameters, so the request states no sort field or direction.
     */
    @POST("my/mat/distributionList")
    Call<ApiResult<PageData<ShopMatListModel>>> getPlatformMatListSortByTime(@Query("pageNumber") int pageNumber,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("searchKey") String fMatName,
                                                                             @Query("matType") String fSourceType);


    /**
     * 我的店铺
     *
     * @param fMatName
     * @param ascType
     * @param isAsc
     * @param pageNumber
     * @param pageSize
     */
    @POST("my/mat/myDistributionList")
    Call<ApiResult<PageData<ShopMatListModel>>> getMyShopMatList(@Query("pageNumber") int pageNumber,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("searchKey") String fMatName,
                                                                 @Query("ascType") int ascType,
                                                                 @Query("isAsc") int isAsc);

    /**
     * Same endpoint as getMyShopMatList without ascType and isAsc, so only paging and searchKey
     * reach the server. A null search key is omitted from the URL.
     */
    @POST("my/mat/myDistributionList")
    Call<ApiResult<PageData<ShopMatListModel>>> getMyShopMatListSortByTime(@Query("pageNumber") int pageNumber,
                                                                           @Query("pageSize") int pageSize,
                                                                           @Query("searchKey") String fMatName);

    /**
     * Reads one distribution order's detail with an int orderId, so the id is always present.
     * distributionOrderDetailer calls the same URL but returns a raw ApiResult, while this method
     * decodes into DistributionOrderDetailInfo.
     */
    @GET("sd/min/order/detail")
    Call<ApiResult<DistributionOrderDetailInfo>> getDistributionOrderDetial(@Query("orderId") int orderId);


    /**
     * 我的店铺
     *
     * @param month
     */
    @POST("sd/min/order/list")
    Call<ApiResult<PageData<DistributionOrder>>> getDistributionOrderList(@Query("pageNumber") int pageNumber,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("month") String month);


    /**
     * Same GET as getDistributionOrderDetial but with a raw ApiResult. The payload is not bound to
     * DistributionOrderDetailInfo, so callers only get the untyped wrapper.
     */
    @GET("sd/min/order/detail")
    Call<ApiResult> distributionOrderDetailer(@Query("orderId") int orderId);

    /**
     * 售后物流信息
     */
    @POST("order/addAfterServiceLogistics")
    Call<ApiResult> addAfterSellServiceLogistics(@Body RequestBody requestBody);

    /**
     * 申请售后
     */
    @POST("order/addAfterService")
    Call<ApiResult<ApplySellServiceModel>> applyAfterSellService(@Body RequestBody requestBody);

    /**
     * Lists after-sale orders filtered by afterStatus. A null status drops the filter from the
     * query string, while the int paging values are always sent.
     */
    @GET("order/getAfterServiceList")
    Call<ApiResult<AfterSellServiceOrderListPageModel>> getAfterSellServerOrderListByType(@Query("afterStatus") String afterStatus,
                                                                                          @Query("pageNumber") int pageNumber,
                                                                                          @Query("pageSize") int pageSize);

    /**
     * Reads one after-sale record, with the parameter named orderID sent as afterServiceId. The
     * value must therefore be an after-service id from the after-sale lists, not an order id.
     */
    @GET("order/getAfterServiceDetail")
    Call<ApiResult<AfterSellServiceOrderDetailModel>> getAfterSellServiceOrderDetail(@Query("afterServiceId") String orderID);

    /**
     * Sub-order counterpart of getAfterSellServerOrderListByType. It takes the same query names
     * and returns the same AfterSellServiceOrderListPageModel from getSubAfterServiceList.
     */
    @GET("order/getSubAfterServiceList")
    Call<ApiResult<AfterSellServiceOrderListPageModel>> getSubAfterSellServerOrderListByType(@Query("afterStatus") String afterStatus,
                                                                                             @Query("pageNumber") int pageNumber,
                                                                                             @Query("pageSize") int pageSize);

    /**
     * 售后订单详情
     *
     * @param fOrderID
     */
    @FormUrlEncoded
    @POST("order/detail/afterService")
    Call<ApiResult<OrderDetailModelNewVersion>> afterSellDetailOrderNewVersion(@Field("fOrderID") @Nullable String fOrderID);

    /**
     * Posts fOrderID to "detail/afterService". That is a different path from
     * afterSellDetailOrderNewVersion's "order/detail/afterService", and the payload comes back as
     * an untyped Object.
     */
    @FormUrlEncoded
    @POST("detail/afterService")
    Call<ApiResult<Object>> afterSellServiceOrderDetail(@Field("fOrderID") @Nullable String fOrderID);

    /**
     * Pages through the shop's member customers under the usershop path and returns a PageData of
     * ShopVipCustomerInfo.
     */
    @GET("usershop/myMembers")
    Call<ApiResult<PageData<ShopVipCustomerInfo>>> getVipMemberList(@Query("pageNumber") int pageNumber,
                                                                    @Query("pageSize") int pageSize);

    /**
     * Bodyless POST that returns a list of RecommendPicModel. Nothing besides the path is sent.
     */
    @POST("user/getRecommendPics")
    Call<ApiResult<List<RecommendPicModel>>> getRecommendPics();

    /**
     * Bodyless POST that returns a list of RecommendUsersModel.
     */
    @POST("user/getRecommendUsers")
    Call<ApiResult<List<RecommendUsersModel>>> getRecommendUsers();

    /**
     * Pages through sample log entries as MarginListPageModel. A null pageNumber or pageSize is
     * left out of the query.
     */
    @GET("mat/sample/log/list")
    Call<ApiResult<MarginListPageModel>> sampleLogList(@Query("pageNumber") @Nullable Integer pageNumber,
                                                       @Query("pageSize") @Nullable Integer pageSize);

    /**
     * Lists unpaid sample orders in the same OrderListPageModel that getOrderList uses. A null
     * page value is omitted from the URL.
     */
    @GET("mat/sample/unpay/list")
    Call<ApiResult<OrderListPageModel>> sampleUnpayList(@Query("pageNumber") @Nullable Integer pageNumber,
                                                        @Query("pageSize") @Nullable Integer pageSize);

    /**
     * GET on user/detail whose payload is decoded only as Object. Callers must inspect its
     * structure themselves, unlike userIndex, which returns AccountModel.
     */
    @GET("user/detail")
    Call<ApiResult<Object>> getUserDetailInfo();

    /**
     * Creates an order through a caller-built body and returns a KDOrderModel. getKDOrderList
     * lists such orders afterwards.
     */
    @POST("kd/order/add")
    Call<ApiResult<KDOrderModel>> kdOrderAdd(@Body RequestBody body);

}
