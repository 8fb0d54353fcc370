/*
 * Declares the form-encoded POST endpoints that Retrofit turns into HTTP calls for registration,
 * login, verification codes, profile edits, payments, plan and banner lists, server lists and
 * usage logging. Almost every method identifies the user by sending uid (or user_id) and token as
 * ordinary form fields. Most methods return an RxJava Observable of BaseResponse, and its generic
 * argument decides how Gson parses the data part. Paths have no leading slash, so Retrofit
 * resolves them beneath the path of the configured base URL rather than at the host root.
 */
package com.fendanix.net;

import com.fendanix.net.base.BaseResponse;
import com.fendanix.net.bean.AdvancePay;
import com.fendanix.net.bean.CarouselBean;
import com.fendanix.net.bean.MyCharge;
import com.fendanix.net.bean.PingBean;
import com.fendanix.net.bean.ResetPwdBean;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.net.bean.SetmealBean;
import com.fendanix.net.bean.SmsBean;
import com.fendanix.net.bean.StartListBean;
import com.fendanix.net.bean.VpnTime;
import com.fendanix.net.bean.WxPayResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiUrl {

    /**
     * 注册
     *
     * @param mobile       手机号
     * @param sms_code     短信验证码
     * @param passwrods    密码
     * @param repassword   重复密码
     * @param email        邮箱
     * @param openid       openid
     * @return BaseResponse<ReturnUserBean>
     */
    @FormUrlEncoded
    @POST("app_member/register")
    Observable<BaseResponse<ReturnUserBean>> doRegister(@Field("mobile") String mobile, @Field("code") String sms_code, @Field("password") String passwrods, @Field("repassword") String repassword, @Field("email") String email, @Field("openid") String openid);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("app_member/register")
    Observable<BaseResponse<ReturnUserBean>> doRegister(@FieldMap HashMap<String, String> map);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("app_member/login")
    Observable<BaseResponse<ReturnUserBean>> doLoginWechat(
            @Field("username") String username,
            @Field("password") String password,
            @Field("login_type") int login_type,
            @Field("alias") String alias,
            @Field("os") int os,
            @Field("version") String version,
            @Field("nickname") String nickname
    );

    /**
     * 登录
     *
     * @param mobile    手机号
     * @param passwrods 密码
     * @return BaseResponse<ReturnUserBean>
     */
    @FormUrlEncoded
    @POST("app_member/login")
    Observable<BaseResponse<ReturnUserBean>> doLogin(
            @Field("username") String mobile,
            @Field("password") String passwrods,
            @Field("login_type") int login_type,
            @Field("alias") String alias,
            @Field("os") int os,
            @Field("version") String version
    );

    /**
     * 发送手机号验证码
     *
     * @param mobile 手机号
     * @return BaseResponse<SmsBean>
     */
    @FormUrlEncoded
    @POST("app_member/sendSms")
    Observable<BaseResponse<SmsBean>> doSendSms(
            @Field("mobile") String mobile,
            @Field("ischeck") int ischeck
    );

    /**
     * 发送邮箱验证码
     *
     * @param email 邮箱
     * @return BaseResponse<List>
     */
    @FormUrlEncoded
    @POST("app_member/sendMail")
    Observable<BaseResponse<List>> doSendMail(
            @Field("email") String email,
            @Field("ischeck") int ischeck
    );

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("app_member/updateMemberInfo")
    Observable<BaseResponse<List>> doUpdateMember(
            @Field("uid") String uid,
            @Field("token") String token,
            @Field("data") String fields
    );

    @FormUrlEncoded
    @POST("app_member/updateMemberInfo")
    Observable<BaseResponse<List>> doUpdateMemberNickname(
            @Field("uid") String uid,
            @Field("token") String token,
            @Field("nickname") String nickname
    );

    @FormUrlEncoded
    @POST("app_member/updateMemberInfo")
    Observable<BaseResponse<List>> doUpdateMemberAge(
            @Field("uid") String uid,
            @Field("token") String token,
            @Field("age") String age
    );

    @FormUrlEncoded
    @POST("app_member/updateMemberInfo")
    Observable<BaseResponse<List>> doUpdateMemberSex(
            @Field("uid") String uid,
            @Field("token") String token,
            @Field("sex") String sex
    );

    /**
     * Binding and lifting an email both send uid, token and the address itself, so the caller must
     * pass the exact address being removed when calling liftedEmail.
     */
    @FormUrlEncoded
    @POST("app_member/bindEmail")
    Observable<BaseResponse<List>> bindEmail(
            @Field("uid") String uid,
            @Field("token") String token,
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("app_member/liftedEmail")
    Observable<BaseResponse<List>> liftedEmail(
            @Field("uid") String uid,
            @Field("token") String token,
            @Field("email") String email
    );

    /**
     * Only advancePay sends a mobile number with the card id. It and the two payment methods below
     * also send os and version as form fields.
     */
    @FormUrlEncoded
    @POST("app_pay/advancePay")
    Observable<BaseResponse<AdvancePay>> advancePay(
            @Field("token") String token,
            @Field("uid") String uid,
            @Field("card_id") String card_id,
            @Field("mobile") String mobile,
            @Field("os") int os,
            @Field("version") String version
    );

    /**
     * Declares a plain String as its data, so the server's data value must be a JSON primitive for
     * Gson to parse it. wecharPay instead maps data onto WxPayResult.
     */
    @FormUrlEncoded
    @POST("appalipay/apppayv2")
    Observable<BaseResponse<String>> apppay(
            @Field("token") String token,
            @Field("uid") String uid,
            @Field("card_id") String card_id,
            @Field("pay_type") int pay_type,
            @Field("os") int os,
            @Field("version") String version
    );

    @FormUrlEncoded
    @POST("AppWechat/WechatPay")
    Observable<BaseResponse<WxPayResult>> wecharPay(
            @Field("token") String token,
            @Field("uid") String uid,
            @Field("card_id") String card_id,
            @Field("pay_type") int pay_type,
            @Field("os") int os,
            @Field("version") String version
    );


    /**
     * Typed lists such as List<SetmealBean> are parsed element by element into beans. Methods
     * declared with a raw List leave Gson to build generic maps, lists, strings, doubles or
     * booleans.
     */
    @FormUrlEncoded
    @POST("app_card/getCardList")
    Observable<BaseResponse<List<SetmealBean>>> getCardList(
            @Field("uid") String uid,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("app_carousel/getCarouselList")
    Observable<BaseResponse<List<CarouselBean>>> getCarouselList(
            @Field("uid") String uid,
            @Field("token") String token
    );

    @POST("app_carousel/getStartList")
    Observable<BaseResponse<List<StartListBean>>> getStartList();

    @FormUrlEncoded
    @POST("app_member/getMemberInfo")
    Observable<BaseResponse<ReturnUserBean>> getMemberInfo(
            @Field("uid") String uid,
            @Field("token") String token
    );

    /**
     * Sends only the token, with no uid.
     */
    @FormUrlEncoded
    @POST("app_member/getVpn")
    Observable<BaseResponse<List<PingBean>>> getVpn(
            @Field("token") String token
    );

    /**
     * getTime and try_quality name the user field user_id instead of the uid key used by most
     * other methods.
     */
    @FormUrlEncoded
    @POST("app_member/getTime")
    Observable<BaseResponse<VpnTime>> getTime(
            @Field("token") String token,
            @Field("user_id") String user_id
    );

    @FormUrlEncoded
    @POST("app_member/try_quality")
    Observable<BaseResponse<List>> try_quality(
            @Field("token") String token,
            @Field("user_id") String user_id
    );

    @FormUrlEncoded
    @POST("app_order/getOrderList")
    Observable<BaseResponse<List<MyCharge>>> getOrderList(
            @Field("uid") String uid,
            @Field("token") String token
    );

    /**
     * Sends uid but no token. type is a free string passed through unchanged.
     */
    @FormUrlEncoded
    @POST("app_member/setPassword")
    Observable<BaseResponse<List>> setPassword(
            @Field("uid") String uid,
            @Field("oldpassword") String oldpassword,
            @Field("password") String password,
            @Field("type") String type
    );

    @FormUrlEncoded
    @POST("app_member/addUserTime")
    Observable<BaseResponse<List>> addUserTime(
            @Field("uid") String uid,
            @Field("token") String token,
            @Field("invite_code") String invite_code
    );

    /**
     * Password recovery sends only the contact and its verification code, without uid or token,
     * and returns a ResetPwdBean. The code key is sms_code here and eml_code for email.
     */
    @FormUrlEncoded
    @POST("app_member/findPhonePassword")
    Observable<BaseResponse<ResetPwdBean>> findPhonePassword(
            @Field("mobile") String mobile,
            @Field("sms_code") String sms_code
    );

    @FormUrlEncoded
    @POST("app_member/findEmailPassword")
    Observable<BaseResponse<ResetPwdBean>> findEmailPasswrod(
            @Field("email") String email,
            @Field("eml_code") String eml_code
    );

    @FormUrlEncoded
    @POST("app_member/logout")
    Observable<BaseResponse<List>> dologout(
            @Field("uid") String uid,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("app_record/userConnectedLog")
    Observable<BaseResponse<List>> userConnectedLog(
            @FieldMap Map<String, String> map
    );

    /**
     * registerpush and dolog_add return a raw Call<ResponseBody>, which the caller must execute or
     * enqueue and then close. Retrofit's built-in converter handles ResponseBody ahead of any
     * added factory, so no response-code check runs on these.
     */
    @FormUrlEncoded
    @POST("app_push/register")
    Call<ResponseBody> registerpush(
            @FieldMap HashMap<String, String> map
    );

    @FormUrlEncoded
    @POST("api/log_add")
    Call<ResponseBody> dolog_add(
            @FieldMap Map<String, String> param
    );
}
