/*
 * Gives the rest of the app one static method per server endpoint: each takes an already built
 * RequestBody and an Observer, asks ApiStrategy.getApiService() for the Retrofit interface
 * declared in ApiService, calls the matching method to get an Observable, and hands both to
 * ApiSubscribe. ApiSubscribe is the single place where threading is set, so every request here
 * runs off the main thread and reports back on the Android main thread. The class keeps no state;
 * callers own the observer and the Disposable it receives in onSubscribe.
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
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * In ApiSubscribe, subscribeOn(Schedulers.io()) makes the subscription, and with it the HTTP call,
 * start on an io thread, and observeOn(AndroidSchedulers.mainThread()) moves onNext, onError and
 * onComplete to the main thread so observers may touch views. unsubscribeOn(Schedulers.io()) runs
 * disposal work on an io thread too. Callers never hold the Observable, so once a wrapper returns,
 * the only way to cancel a request is to dispose the Disposable given to the observer.
 */
public class ApiMethods {

    /**
     * 网络请求处理回调同一
     *
     * @param observable
     * @param observer
     */
    public static void ApiSubscribe(Observable observable, Observer observer) {
        //设置请求发起线程，执行请求数据线程，回调线程
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Each wrapper fixes the response type through its Observer parameter. ApiSubscribe takes a
     * raw Observable and Observer, so the pair stays type-matched only through these signatures.
     * Adding an endpoint means adding a method to ApiService and a wrapper here with the same
     * BaseResponse type argument.
     */
    public static void cardShare(RequestBody requestBody, Observer<BaseResponse<RspCardShare>> observer) {
        // getApiService() is called again for every request and not cached here, so the request
        // uses whatever instance ApiStrategy returns at call time.
        ApiSubscribe(ApiStrategy.getApiService().cardShare(requestBody), observer);
    }

    public static void noticeHits(RequestBody requestBody, Observer<BaseResponse<RspNoticeHits>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().noticeHits(requestBody), observer);
    }

    public static void lotteryDraw(RequestBody requestBody, Observer<BaseResponse<RspCardrunLotteryDraw>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().lotteryDraw(requestBody), observer);
    }

    public static void cardInfo(RequestBody requestBody, Observer<BaseResponse<RspCardrunInfo>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().cardInfo(requestBody), observer);
    }

    public static void daySign(RequestBody requestBody, Observer<BaseResponse<RspDaySign>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().daySign(requestBody), observer);
    }

    /**
     * The wrapper name differs from the interface method: cardList calls ApiService.cardrunList,
     * which posts to v2/cardrun/list.
     */
    public static void cardList(RequestBody requestBody, Observer<BaseResponse<RspCard>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().cardrunList(requestBody), observer);
    }

    public static void cardrunNotice(RequestBody requestBody, Observer<BaseResponse<RspCardNotice>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().cardrunNotice(requestBody), observer);
    }

    /**
     * wxLogin and loginPhone both deliver an RspToken, so one observer class can handle the result
     * of either login route.
     */
    public static void wxLogin(RequestBody requestBody, Observer<BaseResponse<RspToken>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().wxLogin(requestBody), observer);
    }

    public static void sendSms(RequestBody requestBody, Observer<BaseResponse<RspSmscode>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().sendSms(requestBody), observer);
    }

    public static void loginPhone(RequestBody requestBody, Observer<BaseResponse<RspToken>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().loginPhone(requestBody), observer);
    }

    /**
     * logout, and the other wrappers typed with a raw BaseResponse (updateUserInfo, withdrawAdd,
     * bindAlic, bindInviteCode, proExchange), give the observer no typed payload. Callers can only
     * use what BaseResponse itself carries.
     */
    public static void logout(RequestBody requestBody, Observer<BaseResponse> observer) {
        ApiSubscribe(ApiStrategy.getApiService().logout(requestBody), observer);
    }

    public static void userInfo(RequestBody requestBody, Observer<BaseResponse<RspUserInfo>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().userInfo(requestBody), observer);
    }

    public static void updateUserInfo(RequestBody requestBody, Observer<BaseResponse> observer) {
        ApiSubscribe(ApiStrategy.getApiService().updateUserInfo(requestBody), observer);
    }

    public static void withdrawAdd(RequestBody requestBody, Observer<BaseResponse> observer) {
        ApiSubscribe(ApiStrategy.getApiService().withdrawAdd(requestBody), observer);
    }

    public static void bindAlic(RequestBody requestBody, Observer<BaseResponse> observer) {
        ApiSubscribe(ApiStrategy.getApiService().bindAlic(requestBody), observer);
    }

    public static void withdrawList(RequestBody requestBody, Observer<BaseResponse<RspWithdrawList>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().withdrawList(requestBody), observer);
    }

    public static void bindInviteCode(RequestBody requestBody, Observer<BaseResponse> observer) {
        ApiSubscribe(ApiStrategy.getApiService().bindInviteCode(requestBody), observer);
    }

    public static void sharePage(RequestBody requestBody, Observer<BaseResponse<RspShareData>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().sharePage(requestBody), observer);
    }

    public static void rankPage(RequestBody requestBody, Observer<BaseResponse<RspLeaderboardData>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().rankPage(requestBody), observer);
    }

    public static void productsList(RequestBody requestBody, Observer<BaseResponse<RspMallData>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().productsList(requestBody), observer);
    }

    public static void productsDetail(RequestBody requestBody, Observer<BaseResponse<RspProDetail>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().productsDetail(requestBody), observer);
    }

    public static void proExchange(RequestBody requestBody, Observer<BaseResponse> observer) {
        ApiSubscribe(ApiStrategy.getApiService().proExchange(requestBody), observer);
    }

    public static void checkVersion(RequestBody requestBody, Observer<BaseResponse<RspVersion>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().checkVersion(requestBody), observer);
    }

    public static void exchangeList(RequestBody requestBody, Observer<BaseResponse<RspExchangeRecord>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().exchangeList(requestBody), observer);
    }

    public static void getRedHome(RequestBody requestBody, Observer<BaseResponse<RspRedHome>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().getRedHome(requestBody), observer);
    }

    public static void redSign(RequestBody requestBody, Observer<BaseResponse<RspRedSign>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().redSign(requestBody), observer);
    }

    public static void hourpacketHome(RequestBody requestBody, Observer<BaseResponse<RspHourpacketHome>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().hourpacketHome(requestBody), observer);
    }

    public static void hourpacketProcessing(RequestBody requestBody, Observer<BaseResponse<RspHourpacketProcessing>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().hourpacketProcessing(requestBody), observer);
    }

    public static void hourpacketDetail(RequestBody requestBody, Observer<BaseResponse<RspHourpacketDetail>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().hourpacketDetail(requestBody), observer);
    }

    public static void commonpacketHome(RequestBody requestBody, Observer<BaseResponse<RspPacketHome>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().commonpacketHome(requestBody), observer);
    }

    public static void commonpacketNotice(RequestBody requestBody, Observer<BaseResponse<RspPacketNotice>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().commonpacketNotice(requestBody), observer);
    }

    public static void commonpacketHits(RequestBody requestBody, Observer<BaseResponse<RspPacketHits>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().commonpacketHits(requestBody), observer);
    }

    public static void commonpacketJoins(RequestBody requestBody, Observer<BaseResponse<RspPacketJoins>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().commonpacketJoins(requestBody), observer);
    }

    /**
     * hourpacketProcessingBefore and adviewProcessing both yield RspPacketCoin, so the same
     * observer type can consume either result.
     */
    public static void hourpacketProcessingBefore(RequestBody requestBody, Observer<BaseResponse<RspPacketCoin>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().hourpacketProcessingBefore(requestBody), observer);
    }

    public static void adviewProcessing(RequestBody requestBody, Observer<BaseResponse<RspPacketCoin>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().adviewProcessing(requestBody), observer);
    }

    public static void commonpacketProcessing(RequestBody requestBody, Observer<BaseResponse<RspCompacketProcessing>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().commonpacketProcessing(requestBody), observer);
    }

    /**
     * As with every wrapper, this method returns at once. A network or parsing failure is not
     * thrown here; it reaches the observer's onError on the main thread.
     */
    public static void commonpacketDetail(RequestBody requestBody, Observer<BaseResponse<RspCompacketDetail>> observer) {
        ApiSubscribe(ApiStrategy.getApiService().commonpacketDetail(requestBody), observer);
    }
}
