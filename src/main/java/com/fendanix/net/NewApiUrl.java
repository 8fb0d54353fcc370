/*
 * Declares the newer set of Retrofit POST endpoints for the same account, profile, payment, list,
 * server and connection-record features, under shorter paths. Unlike ApiUrl, no method carries
 * uid, token, version or os form fields. NewLogInterceptor is the shown code that supplies these
 * as x-Token, x-membersid, x-version and x-os headers. Methods without parameters omit
 * @FormUrlEncoded, because Retrofit rejects a form-encoded method with no fields, and they go out
 * as empty-bodied POSTs.
 */
package com.fendanix.net;

import com.fendanix.net.base.BaseResponse;
import com.fendanix.net.bean.AdvancePay;
import com.fendanix.net.bean.AliBean;
import com.fendanix.net.bean.CarouselBean;
import com.fendanix.net.bean.CreateBean;
import com.fendanix.net.bean.MyCharge;
import com.fendanix.net.bean.NewWxPayResult;
import com.fendanix.net.bean.PingBean;
import com.fendanix.net.bean.ResetPwdBean;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.net.bean.SetmealBean;
import com.fendanix.net.bean.StartListBean;
import com.fendanix.net.bean.VpnTime;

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

public interface NewApiUrl {

    /**
     * 注册
     * @return BaseResponse<ReturnUserBean>
     */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseResponse<ReturnUserBean>> doRegister(@FieldMap HashMap<String, String> map);


    /**
     * 登录
     * @param mobile    手机号
     * @param passwrods 密码
     * @return BaseResponse<ReturnUserBean>
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<ReturnUserBean>> doLogin(
            @Field("username") String mobile,
            @Field("password") String passwrods,
            @Field("alias") String alias,
            @Field("os") int os,
            @Field("version") String version,
            @Field("login_type") String login_type
    );



    /**
     * 发送手机号或者邮箱验证码
     * @param title 手机号或者邮箱
     * @return BaseResponse<List>
     */
    @FormUrlEncoded
    @POST("code/send")
    Observable<BaseResponse<List>> send(
            @Field("title") String title,
            @Field("type") String type
    );

    /**
     * @param newTitle 更改内容
     * @param code 验证码
     * @param update_type 更改类型
     */
    @FormUrlEncoded
    @POST("members/updateTitle")
    Observable<BaseResponse<List>> updateTitle(
            @Field("code") String code,
            @Field("newTitle") String newTitle,
            @Field("update_type") String update_type
    );


    /**
     * 修改用户信息
     * @param sex 性别
     */
    @FormUrlEncoded
    @POST("members/updateUser")
    Observable<BaseResponse<List>> doUpdateMemberSex(
            @Field("sex") String sex
    );


    /**
     * 修改用户信息
     * @param age 年龄
     */
    @FormUrlEncoded
    @POST("members/updateUser")
    Observable<BaseResponse<List>> doUpdateMemberAge(
            @Field("age") String age
    );

    /**
     * 修改用户信息
     * @param nickname  昵称
     */
    @FormUrlEncoded
    @POST("members/updateUser")
    Observable<BaseResponse<List>> doUpdateMemberNickname(
            @Field("nickname") String nickname
    );


    /**
     * 添加绑定邮箱
     * @param email 邮箱
     */
    @FormUrlEncoded
    @POST("members/bindEmail")
    Observable<BaseResponse<List>> bindEmail(
            @Field("email") String email
    );

    /**
     * 设置免费邮箱邮箱
     */
    @POST("members/setFreeEmail")
    Observable<BaseResponse<List>> liftedEmail();

    /**
     * Sends only card_id and mobile. The os and version that ApiUrl's advancePay put in the form
     * are absent here.
     */
    @FormUrlEncoded
    @POST("pay/iread")
    Observable<BaseResponse<AdvancePay>> advancePay(
            @Field("card_id") String card_id,
            @Field("mobile") String mobile
    );

    /**
     * alipay and wechat each send only the card id and parse data into AliBean and NewWxPayResult.
     * ApiUrl's apppay instead expected a bare String.
     */
    @FormUrlEncoded
    @POST("pay/alipay")
    Observable<BaseResponse<AliBean>> alipay(
            @Field("card_id") String card_id
    );

    @FormUrlEncoded
    @POST("pay/wechat")
    Observable<BaseResponse<NewWxPayResult>> wechat(
            @Field("card_id") String card_id
    );

    /**
     * Banner and start lists take no input at all.
     */
    @POST("carousel/getCarouselList")
    Observable<BaseResponse<List<CarouselBean>>> getCarouselList();

    @POST("carousel/getStartList")
    Observable<BaseResponse<List<StartListBean>>> getStartList();

    /**
     * 获取用户信息
     */
    @POST("members/getMemberInfo")
    Observable<BaseResponse<ReturnUserBean>> getMemberInfo();


    /**
     * Takes no parameters, so the request body does not name whose orders are returned.
     */
    @POST("order/list")
    Observable<BaseResponse<List<MyCharge>>> getorderlist();


    /**
     * Sends a single field named ios, whose value is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("card/getCardList")
    Observable<BaseResponse<List<SetmealBean>>> getCardList(
            @Field("ios") String ios
    );

    /**
     * Sends the old, new and repeated new password under the keys oldpwd, newpwd and renewpwd.
     * type is a free string passed through unchanged. setUnLoginPassword below adds title, the
     * phone number or email address.
     */
    @FormUrlEncoded
    @POST("members/setPassword")
    Observable<BaseResponse<List>> setPassword(
            @Field("oldpwd") String oldpwd,
            @Field("newpwd") String password,
            @Field("renewpwd") String renewpwd,
            @Field("type") String type
    );

    /**
     * @param title 电话或者邮箱
     * @return BaseResponse<List>
     */
    @FormUrlEncoded
    @POST("members/setUnLoginPassword")
    Observable<BaseResponse<List>> setUnLoginPassword(
            @Field("oldpwd") String oldpwd,
            @Field("newpwd") String password,
            @Field("renewpwd") String renewpwd,
            @Field("title") String title,
            @Field("type") String type
    );

    /**
     * The Java parameter is invite_code, but the form key is code.
     */
    @FormUrlEncoded
    @POST("members/addUserTime")
    Observable<BaseResponse<List>> addUserTime(
            @Field("code") String invite_code
    );

    /**
     * Both phone and email recovery send their verification code under the key code and return
     * ResetPwdBean.
     */
    @FormUrlEncoded
    @POST("members/findPhonePassword")
    Observable<BaseResponse<ResetPwdBean>> findPhonePassword(
            @Field("mobile") String mobile,
            @Field("code") String sms_code
    );

    @FormUrlEncoded
    @POST("members/findEmailPassword")
    Observable<BaseResponse<ResetPwdBean>> findEmailPasswrod(
            @Field("email") String email,
            @Field("code") String eml_code
    );

    @POST("members/logout")
    Observable<BaseResponse<List>> dologout();

    /**
     * checkConnected and try_quality declare Object as data. Gson then yields a map, list, string,
     * double or boolean depending on the JSON, and callers must cast.
     */
    @POST("members/checkConnected")
    Observable<BaseResponse<Object>> checkConnected();

    @POST("members/try_quality")
    Observable<BaseResponse<Object>> try_quality();

    @POST("members/getVpn")
    Observable<BaseResponse<List<PingBean>>> getVpn();

    @POST("members/getTime")
    Observable<BaseResponse<VpnTime>> getTime();

    /**
     * Takes no input and returns the user bean as data.
     */
    @POST("order/addTime")
    Observable<BaseResponse<ReturnUserBean>> doAddTime();

    /**
     * Sends a single ori field.
     */
    @FormUrlEncoded
    @POST("version")
    Observable<BaseResponse<List>> getversion(
            @Field("ori") String ori
    );


    /**
     * Ends a connection record by id. userConnectedLog below posts any map of fields to
     * record/create and parses data into CreateBean, where ApiUrl's version expected a raw List.
     */
    @FormUrlEncoded
    @POST("record/userConnectedStop")
    Observable<BaseResponse<List>> userConnectedStop(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("record/create")
    Observable<BaseResponse<CreateBean>> userConnectedLog(
            @FieldMap Map<String, String> map
    );

    /**
     * Posts to the alias path. Like dolog_add, it returns a raw Call<ResponseBody> that the caller
     * must execute or enqueue and then close.
     */
    @FormUrlEncoded
    @POST("alias")
    Call<ResponseBody> registerpush(
            @FieldMap HashMap<String, String> map
    );

    @FormUrlEncoded
    @POST("api/log_add")
    Call<ResponseBody> dolog_add(
            @FieldMap Map<String, String> param
    );


}
