/*
 * Declares the server API as a Retrofit interface. Each method is a POST whose body is the
 * caller's RequestBody sent as given, and whose reply is parsed into a BaseResponse wrapping one
 * Rsp data class and emitted through an RxJava Observable. ApiMethods calls these methods, one
 * wrapper per method, and adds the thread scheduling. This interface does no work beyond its
 * annotations.
 */
package com.jalvolin.goodluck.http;

import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspCard;
import com.jalvolin.goodluck.data.RspCardNotice;
import com.jalvolin.goodluck.data.RspCardShare;
import com.jalvolin.goodluck.data.RspCardrunInfo;
import com.jalvolin.goodluck.data.RspCardrunLotteryDraw;
import com.jalvolin.goodluck.data.RspCompacketDetail;
import com.jalvolin.goodluck.data.RspCompacketProcessing;
import com.jalvolin.goodluck.data.RspDaySign;
import com.jalvolin.goodluck.data.RspExchangeRecord;
import com.jalvolin.goodluck.data.RspHourpacketDetail;
import com.jalvolin.goodluck.data.RspHourpacketHome;
import com.jalvolin.goodluck.data.RspHourpacketProcessing;
import com.jalvolin.goodluck.data.RspLeaderboardData;
import com.jalvolin.goodluck.data.RspMallData;
import com.jalvolin.goodluck.data.RspNoticeHits;
import com.jalvolin.goodluck.data.RspPacketCoin;
import com.jalvolin.goodluck.data.RspPacketHits;
import com.jalvolin.goodluck.data.RspPacketHome;
import com.jalvolin.goodluck.data.RspPacketJoins;
import com.jalvolin.goodluck.data.RspPacketNotice;
import com.jalvolin.goodluck.data.RspProDetail;
import com.jalvolin.goodluck.data.RspRedHome;
import com.jalvolin.goodluck.data.RspRedSign;
import com.jalvolin.goodluck.data.RspShareData;
import com.jalvolin.goodluck.data.RspSmscode;
import com.jalvolin.goodluck.data.RspToken;
import com.jalvolin.goodluck.data.RspUserInfo;
import com.jalvolin.goodluck.data.RspVersion;
import com.jalvolin.goodluck.data.RspWithdrawList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit的请求接口,可以多个
 */
public interface ApiService {

    /**
     * Paths without a leading slash, like this one, are resolved relative to the base URL's path.
     * Paths starting with '/' are resolved from the host root. The two forms reach the same place
     * only when the base URL has no path segment, so keep new entries consistent with the base URL
     * in use.
     */
    @POST("v1/member/card-share")
    Observable<BaseResponse<RspCardShare>> cardShare(@Body RequestBody requestBody);

    /**
     * Because the body is a raw RequestBody, Retrofit applies no converter to it; the content type
     * and encoding are whatever the caller set when building it.
     */
    @POST("v2/cardrun/notice-hits")
    Observable<BaseResponse<RspNoticeHits>> noticeHits(@Body RequestBody requestBody);

    @POST("v2/cardrun/lottery-draw")
    Observable<BaseResponse<RspCardrunLotteryDraw>> lotteryDraw(@Body RequestBody requestBody);

    @POST("v2/cardrun/info")
    Observable<BaseResponse<RspCardrunInfo>> cardInfo(@Body RequestBody requestBody);

    @POST("v1/member/daysign")
    Observable<BaseResponse<RspDaySign>> daySign(@Body RequestBody requestBody);

    @POST("v2/cardrun/list")
    Observable<BaseResponse<RspCard>> cardrunList(@Body RequestBody requestBody);

    @POST("v2/cardrun/notice")
    Observable<BaseResponse<RspCardNotice>> cardrunNotice(@Body RequestBody requestBody);

    @POST("v1/user/webchat-login")
    Observable<BaseResponse<RspToken>> wxLogin(@Body RequestBody requestBody);

    @POST("v1/user/sent-login-sms")
    Observable<BaseResponse<RspSmscode>> sendSms(@Body RequestBody requestBody);

    @POST("v1/user/login-with-sms")
    Observable<BaseResponse<RspToken>> loginPhone(@Body RequestBody requestBody);

    /**
     * logout, and the other endpoints declared with a raw BaseResponse, have no type argument, so
     * no specific Rsp class is requested for the reply's payload.
     */
    @POST("v1/user/logout")
    Observable<BaseResponse> logout(@Body RequestBody requestBody);

    @POST("v1/member/info")
    Observable<BaseResponse<RspUserInfo>> userInfo(@Body RequestBody requestBody);

    @POST("v1/member/update-user-info")
    Observable<BaseResponse> updateUserInfo(@Body RequestBody requestBody);

    @POST("v1/member/withdraw-add")
    Observable<BaseResponse> withdrawAdd(@Body RequestBody requestBody);

    @POST("v1/member/bind-alic")
    Observable<BaseResponse> bindAlic(@Body RequestBody requestBody);

    @POST("v1/member/withdraw-list")
    Observable<BaseResponse<RspWithdrawList>> withdrawList(@Body RequestBody requestBody);

    @POST("v1/member/bind-invite-code")
    Observable<BaseResponse> bindInviteCode(@Body RequestBody requestBody);

    @POST("v1/member/share-page")
    Observable<BaseResponse<RspShareData>> sharePage(@Body RequestBody requestBody);

    @POST("v1/member/rank-page")
    Observable<BaseResponse<RspLeaderboardData>> rankPage(@Body RequestBody requestBody);

    @POST("v1/member/products-list")
    Observable<BaseResponse<RspMallData>> productsList(@Body RequestBody requestBody);

    @POST("v1/member/products-detail")
    Observable<BaseResponse<RspProDetail>> productsDetail(@Body RequestBody requestBody);

    @POST("v1/member/products-exchange")
    Observable<BaseResponse> proExchange(@Body RequestBody requestBody);

    /**
     * From here on every path starts with '/', so these calls resolve from the host root instead
     * of below the base URL's path.
     */
    @POST("/v1/user/check-version")
    Observable<BaseResponse<RspVersion>> checkVersion(@Body RequestBody requestBody);

    /**
     * 兑换记录
     */
    @POST("/v1/member/exchange-list")
    Observable<BaseResponse<RspExchangeRecord>> exchangeList(@Body RequestBody requestBody);
    /**
     * The redpacket endpoints below form an hourly family (hourpacket-*) and a common family
     * (commonpacket-*), each with home, processing and detail calls, plus separate signpacket and
     * adview calls.
     */
    @POST("/v2/redpacket/home")
    Observable<BaseResponse<RspRedHome>> getRedHome(@Body RequestBody requestBody);

    @POST("/v2/redpacket/signpacket-processing")
    Observable<BaseResponse<RspRedSign>> redSign(@Body RequestBody requestBody);

    @POST("/v2/redpacket/hourpacket-home")
    Observable<BaseResponse<RspHourpacketHome>> hourpacketHome(@Body RequestBody requestBody);

    @POST("/v2/redpacket/hourpacket-processing")
    Observable<BaseResponse<RspHourpacketProcessing>> hourpacketProcessing(@Body RequestBody requestBody);

    @POST("/v2/redpacket/hourpacket-detail")
    Observable<BaseResponse<RspHourpacketDetail>> hourpacketDetail(@Body RequestBody requestBody);

    @POST("/v2/redpacket/commonpacket-home")
    Observable<BaseResponse<RspPacketHome>> commonpacketHome(@Body RequestBody requestBody);

    @POST("/v2/redpacket/commonpacket-notice")
    Observable<BaseResponse<RspPacketNotice>> commonpacketNotice(@Body RequestBody requestBody);

    @POST("/v2/redpacket/commonpacket-hits")
    Observable<BaseResponse<RspPacketHits>> commonpacketHits(@Body RequestBody requestBody);

    @POST("/v2/redpacket/commonpacket-joins")
    Observable<BaseResponse<RspPacketJoins>> commonpacketJoins(@Body RequestBody requestBody);

    /**
     * 整点红包轮
     */
    @POST("/v2/redpacket/hourpacket-processing-before")
    Observable<BaseResponse<RspPacketCoin>> hourpacketProcessingBefore(@Body RequestBody requestBody);
    /**
     * 广告页面
     */
    @POST("/v2/redpacket/adview-processing")
    Observable<BaseResponse<RspPacketCoin>> adviewProcessing(@Body RequestBody requestBody);


    /**
     * commonpacketProcessing and commonpacketDetail use RspCompacket* reply types, while the other
     * commonpacket calls use RspPacket* types, so check the class name before changing a reply
     * model.
     */
    @POST("/v2/redpacket/commonpacket-processing")
    Observable<BaseResponse<RspCompacketProcessing>> commonpacketProcessing(@Body RequestBody requestBody);

    @POST("/v2/redpacket/commonpacket-detail")
    Observable<BaseResponse<RspCompacketDetail>> commonpacketDetail(@Body RequestBody requestBody);
}
