/*
 * Declares the client's HTTP calls to the backend as a Retrofit service interface. It covers
 * account login and registration, sign-in and tasks, messages, follows, profiles and verification
 * applications, collections, orders and columns, questions and answers, posts, articles, comments,
 * topics, search, reports and creator verification. Retrofit builds the implementation from the
 * annotations alone, and each returned RxJava 2 Observable sends its request only when subscribed,
 * emitting the body decoded into a RestResponse around the named entity. POST methods marked
 * FormUrlEncoded send their Field arguments as a form body, while GET methods carry any Query
 * arguments in the URL. The interface holds no state and imposes no call order of its own.
 */
package com.telveria.chainera.api;

import com.telveria.chainera.entity.AnswerCommentEntity;
import com.telveria.chainera.entity.AnswerDetailEntity;
import com.telveria.chainera.entity.AnswerEntity;
import com.telveria.chainera.entity.AuthConditionEntity;
import com.telveria.chainera.entity.AuthEntity;
import com.telveria.chainera.entity.AuthInfoEntity;
import com.telveria.chainera.entity.BannerEntity;
import com.telveria.chainera.entity.CategoryEntity;
import com.telveria.chainera.entity.CollectionEntity;
import com.telveria.chainera.entity.ColumnEntity;
import com.telveria.chainera.entity.CommentEntity;
import com.telveria.chainera.entity.CommonEntity;
import com.telveria.chainera.entity.CompanyAuthEntity;
import com.telveria.chainera.entity.ExpDetailEntity;
import com.telveria.chainera.entity.HelpEntity;
import com.telveria.chainera.entity.HotActivityEntity;
import com.telveria.chainera.entity.IntegralEntity;
import com.telveria.chainera.entity.LoginEntity;
import com.telveria.chainera.entity.MedalEntity;
import com.telveria.chainera.entity.MyIntegralEntity;
import com.telveria.chainera.entity.MyRightsEntity;
import com.telveria.chainera.entity.NewsEntity;
import com.telveria.chainera.entity.NumEntity;
import com.telveria.chainera.entity.OrderEntity;
import com.telveria.chainera.entity.PageEntity;
import com.telveria.chainera.entity.PayInfoEntity;
import com.telveria.chainera.entity.PlateEntity;
import com.telveria.chainera.entity.PostEntity;
import com.telveria.chainera.entity.QuestionDetailEntity;
import com.telveria.chainera.entity.QuestionHotEntity;
import com.telveria.chainera.entity.RedVAuthEntity;
import com.telveria.chainera.entity.ReportEntity;
import com.telveria.chainera.entity.SchoolEntity;
import com.telveria.chainera.entity.SearchEntity;
import com.telveria.chainera.entity.SearchHotEntity;
import com.telveria.chainera.entity.SignCalendarEntity;
import com.telveria.chainera.entity.SigninDaysEntity;
import com.telveria.chainera.entity.TaskDetailEntity;
import com.telveria.chainera.entity.TeacherAuthEntity;
import com.telveria.chainera.entity.TextConfigEntity;
import com.telveria.chainera.entity.TopicHotEntity;
import com.telveria.chainera.entity.TopicTypeEntity;
import com.telveria.chainera.entity.UserAnswerEntity;
import com.telveria.chainera.entity.UserInfoEntity;
import com.telveria.chainera.entity.VersionEntity;
import com.telveria.chainera.entity.VisitorDetailEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * discards any path the base URL has; with a base URL ending in /api/, doSignIn still requests
 * /user/sign/in at the host root. The Observable return types need an RxJava 2 call adapter on the
 * Retrofit instance, and RestResponse needs a converter that can decode it.
 */
public interface RestService {

    //登录注册模块

    @FormUrlEncoded
    @POST("/user/auth/register/code")
    Observable<RestResponse<LoginEntity>> sendCode_register(@Field("phone") String phone);

    /**
     * Sends code, phone and password as three form pairs. Retrofit leaves out a Field whose value
     * is null, so a null password produces a body without a password key rather than the text
     * null.
     */
    @FormUrlEncoded
    @POST("/user/auth/register")
    Observable<RestResponse<LoginEntity>> register(@Field("code") String code,
                                                   @Field("phone") String phone,
                                                   @Field("password") String password);

    /**
     * Same request shape as sendCode_register, only the path differs, so the server tells the two
     * purposes apart by URL alone.
     */
    @FormUrlEncoded
    @POST("/user/auth/login/code")
    Observable<RestResponse<LoginEntity>> sendCode_login(@Field("phone") String phone);

    /**
     * The second Java parameter is named password but is sent under the form key code. The number
     * goes under mobile, not the phone key used by the code-sending calls.
     */
    @FormUrlEncoded
    @POST("/user/auth/mobile/captcha/login")
    Observable<RestResponse<LoginEntity>> loginByCode(@Field("mobile") String mobile,
                                                      @Field("code") String password);

    /**
     * Both values are percent-encoded in the form body, so characters such as & or = in the
     * password reach the server as part of the value instead of splitting the pair.
     */
    @FormUrlEncoded
    @POST("/user/auth/mobile/password/login")
    Observable<RestResponse<LoginEntity>> loginByPsw(@Field("mobile") String mobile,
                                                     @Field("password") String password);


    /**
     * Same single phone field as the other code-sending calls; only the path selects the
     * password-reset case.
     */
    @FormUrlEncoded
    @POST("/user/auth/forget/password/code")
    Observable<RestResponse<LoginEntity>> sendCode_resetPsw(@Field("phone") String phone);

    /**
     * The parameter order here is phone, code, password, while register takes code, phone,
     * password; all three are Strings, so the compiler cannot catch arguments passed in the wrong
     * positions.
     */
    @FormUrlEncoded
    @POST("/user/auth/reset/password")
    Observable<RestResponse<LoginEntity>> resetPsw(@Field("phone") String phone,
                                                   @Field("code") String code,
                                                   @Field("password") String password);

    /**
     * Requests a code for phone binding; the response is still typed as a LoginEntity wrapper,
     * like the other code requests.
     */
    @FormUrlEncoded
    @POST("/user/auth/bind/phone/code")
    Observable<RestResponse<LoginEntity>> sendCode_bind(@Field("phone") String phone);

    /**
     * Sends the same three fields as bindInfo, but to the bind path, so the two calls differ only
     * by URL.
     */
    @FormUrlEncoded
    @POST("/user/auth/bind/phone")
    Observable<RestResponse<LoginEntity>> bind(@Field("phone") String phone,
                                               @Field("code") String code,
                                               @Field("userId") String userId);

    /**
     * Same phone, code and userId form as bind, posted to the valid/bind path.
     */
    @FormUrlEncoded
    @POST("/user/auth/valid/bind/phone")
    Observable<RestResponse<LoginEntity>> bindInfo(@Field("phone") String phone,
                                                   @Field("code") String code,
                                                   @Field("userId") String userId);

    /**
     * A bare GET with no query or body; unlike the login calls, its payload type is CommonEntity.
     */
    @GET("/user/auth/logout")
    Observable<RestResponse<CommonEntity>> logout();

    /**
     * The single form field code is passed through unchanged from the caller.
     */
    @FormUrlEncoded
    @POST("/user/auth/wechat/login")
    Observable<RestResponse<LoginEntity>> loginByWX(@Field("code") String code);

    /**
     * Sends the caller's access token under the form key accessToken; no other field goes with it.
     */
    @FormUrlEncoded
    @POST("/user/auth/qq/login/token")
    Observable<RestResponse<LoginEntity>> loginByQQ(@Field("accessToken") String accessToken);
    //签到
    @GET("/user/sign/in")
    Observable<RestResponse<CommonEntity>> doSignIn();

    //签到布局日历
    @FormUrlEncoded
    @POST("/user/sign/calendar")
    Observable<RestResponse<ArrayList<SignCalendarEntity>>> getSignCalendar(@Field("date") String date);

    //连续签到天数
    @GET("/user/sign/continuous/days")
    Observable<RestResponse<SigninDaysEntity>> getSignContinuousDays();

    //用户任务
    @GET("/user/task/day")
    Observable<RestResponse<ArrayList<TaskDetailEntity>>> getTaskList();

    //获得消息中心未读消息
    @GET("/message/center/unread/info")
    Observable<RestResponse<NewsEntity>> getUnreadNews();

    //全部已读
    @GET("/message/center/read/all")
    Observable<RestResponse<CommonEntity>> readAllMsg();

    /**
     * Page index and size are Strings here, so the caller formats them (String.valueOf(1) gives
     * "1"). On the wire this matches the int-typed paging fields elsewhere, because form encoding
     * turns both into the same text.
     */
    @FormUrlEncoded
    @POST("/message/content/list/page")
    Observable<RestResponse<PageEntity<NewsEntity>>> newsContentList(@Field("pageIndex") String pageIndex,
                                                                     @Field("pageSize") String pageSize,
                                                                     @Field("type") String type);

    /**
     * Unlike newsContentList, this one filters by userId instead of type; a null userId is dropped
     * from the body.
     */
    @FormUrlEncoded
    @POST("/message/system/details/page/list")
    Observable<RestResponse<PageEntity<NewsEntity>>> newsSystemList(@Field("pageIndex") String pageIndex,
                                                                    @Field("pageSize") String pageSize,
                                                                    @Field("userId") String userId);

    /**
     * Returns a plain list with no paging arguments, unlike the two paged message calls above.
     */
    @GET("/message/system/list")
    Observable<RestResponse<ArrayList<NewsEntity>>> getSystemNews();

    /**
     * The int arguments are converted to decimal text, so pageIndex 2 and pageSize 20 become
     * pageIndex=2&pageSize=20.
     */
    @FormUrlEncoded
    @POST("/activity/list/page")
    Observable<RestResponse<PageEntity<HotActivityEntity>>> getHotActivityList(@Field("pageIndex") int pageIndex,
                                                                               @Field("pageSize") int pageSize);

    /**
     * Targets a user by the userId form field; the unfollow call below has the same shape on a
     * different path.
     */
    @FormUrlEncoded
    @POST("/user/follow")
    Observable<RestResponse<CommonEntity>> follow(@Field("userId") String userId);

    /**
     * Mirror of follow with the same single field, posted to /user/unfollow.
     */
    @FormUrlEncoded
    @POST("/user/unfollow")
    Observable<RestResponse<CommonEntity>> unFollow(@Field("userId") String userId);

    /**
     * Retrofit expands a list Field into one pair per element, so ids [3, 7] with rmvFollow 1
     * become ids=3&ids=7&rmvFollow=1. An empty list sends no ids pair at all.
     */
    @FormUrlEncoded
    @POST("/forum/follow")
    Observable<RestResponse<CommonEntity>> followPlate(@Field("ids") ArrayList<String> ids,
                                                       @Field("rmvFollow") int rmvFollow);

    /**
     * Uses the same repeated-ids encoding as followPlate but without rmvFollow.
     */
    @FormUrlEncoded
    @POST("/forum/unfollow")
    Observable<RestResponse<CommonEntity>> unFollowPlate(@Field("ids") ArrayList<String> ids);

    /**
     * All four values are Strings, including the paging pair, and any null value is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("/user/follow/get")
    Observable<RestResponse<PageEntity<UserInfoEntity>>> followedUsers(@Field("pageIndex") String pageIndex,
                                                                       @Field("pageSize") String pageSize,
                                                                       @Field("userId") String userId,
                                                                       @Field("type") String type);

    /**
     * Paged like followedUsers but sends no userId or type.
     */
    @FormUrlEncoded
    @POST("/user/not/follow/get")
    Observable<RestResponse<PageEntity<UserInfoEntity>>> unFollowUsers(@Field("pageIndex") String pageIndex,
                                                                       @Field("pageSize") String pageSize);

    /**
     * The userId goes in the query string. The response is typed as a page even though no paging
     * arguments are sent.
     */
    @GET("/forum/user/followed/get")
    Observable<RestResponse<PageEntity<PlateEntity>>> followedPlate(@Query("userId") String userId);

    /**
     * Takes no arguments and still decodes the result as a PageEntity of PlateEntity.
     */
    @GET("/forum/get/all")
    Observable<RestResponse<PageEntity<PlateEntity>>> allPlate();

    /**
     * Takes no arguments and decodes into a plain ArrayList of visitor entries.
     */
    @GET("/user/visited/list")
    Observable<RestResponse<ArrayList<VisitorDetailEntity>>> getVisitorList();

    /**
     * A null nickname is omitted from the body, so the same call works with or without a name
     * filter.
     */
    @FormUrlEncoded
    @POST("/user/friend/get")
    Observable<RestResponse<PageEntity<UserInfoEntity>>> getFriends(@Field("pageIndex") String pageIndex,
                                                                    @Field("pageSize") String pageSize,
                                                                    @Field("nickname") String nickname);

    /**
     * Paged with String index and size, and no filter fields.
     */
    @FormUrlEncoded
    @POST("/user/teacher/list/page")
    Observable<RestResponse<PageEntity<UserInfoEntity>>> getTeachers(@Field("pageIndex") String pageIndex,
                                                                     @Field("pageSize") String pageSize);

    /**
     * Sends no user id, unlike userInfo below, which takes the target userId as a query parameter;
     * both decode into UserInfoEntity.
     */
    @GET("/user/personal/get")
    Observable<RestResponse<UserInfoEntity>> getUserInfo();

    /**
     * Passes userId as a query parameter; a null userId is left out of the URL.
     */
    @GET("/user/other/get")
    Observable<RestResponse<UserInfoEntity>> userInfo(@Query("userId") String userId);

    /**
     * All five profile fields go in one form. A null argument leaves that key out of the body, so
     * the caller can send only the values it sets.
     */
    @FormUrlEncoded
    @POST("/user/update")
    Observable<RestResponse<CommonEntity>> updateUserInfo(@Field("birthday") String birthday,
                                                          @Field("nickname") String nickname,
                                                          @Field("portrait") String portrait,
                                                          @Field("remark") String remark,
                                                          @Field("sex") String sex);

    /**
     * Returns every school in one unpaged list.
     */
    @GET("/school/all")
    Observable<RestResponse<ArrayList<SchoolEntity>>> getAllSchools();

    //认证核验提交

    @FormUrlEncoded
    @POST("/user/rn/auth/apply")
    Observable<RestResponse<CommonEntity>> authSubmit(@Field("certFront") String certFront,
                                                      @Field("certReverse") String certReverse,
                                                      @Field("idNumber") String idNumber,
                                                      @Field("idType") String idType,
                                                      @Field("name") String name);

    /**
     * Every value, including businessLicense, is a plain String form field. This interface has no
     * multipart method, so none of these calls uploads file bytes itself.
     */
    @FormUrlEncoded
    @POST("/user/company/auth/apply")
    Observable<RestResponse<CommonEntity>> companyAuthSubmit(@Field("companyName") String companyName,
                                                             @Field("companyAbbr") String companyAbbr,
                                                             @Field("companyAddress") String companyAddress,
                                                             @Field("businessLicense") String businessLicense);

    /**
     * Four String fields posted to the student path; null values are skipped like everywhere else
     * in the form calls.
     */
    @FormUrlEncoded
    @POST("/user/stu/auth/apply")
    Observable<RestResponse<CommonEntity>> studentAuthSubmit(@Field("type") String type,
                                                             @Field("picture") String picture,
                                                             @Field("schoolId") String schoolId,
                                                             @Field("studentIdCard") String studentIdCard);

    /**
     * Posts only schoolId and teachingCertificate as Strings.
     */
    @FormUrlEncoded
    @POST("/user/teacher/auth/apply")
    Observable<RestResponse<CommonEntity>> teacherAuthSubmit(@Field("schoolId") String schoolId,
                                                             @Field("teachingCertificate") String teachingCertificate);

    /**
     * Posts expertiseArea and evidence as String form fields to the vip path.
     */
    @FormUrlEncoded
    @POST("/user/vip/auth/apply")
    Observable<RestResponse<CommonEntity>> redVAuthSubmit(@Field("expertiseArea") String expertiseArea,
                                                          @Field("evidence") String evidence);

    //认证信息
    @GET("/user/rn/auth/get")
    Observable<RestResponse<AuthEntity>> getAuthInfo();

    /**
     * Each verification type has its own GET with no arguments; this one decodes into
     * CompanyAuthEntity.
     */
    @GET("/user/company/auth/get")
    Observable<RestResponse<CompanyAuthEntity>> getCompanyAuthInfo();

    /**
     * Decodes into the same AuthEntity type as getAuthInfo, while the company, teacher and vip
     * lookups each use their own entity.
     */
    @GET("/user/stu/auth/get")
    Observable<RestResponse<AuthEntity>> getStudentAuthInfo();

    /**
     * Decodes into TeacherAuthEntity and takes no arguments.
     */
    @GET("/user/teacher/auth/get")
    Observable<RestResponse<TeacherAuthEntity>> getTeacherAuthInfo();

    /**
     * Decodes into RedVAuthEntity and takes no arguments.
     */
    @GET("/user/vip/auth/get")
    Observable<RestResponse<RedVAuthEntity>> getRedVAuthInfo();

    /**
     * The path is fixed, and the textKey query parameter picks the text; a null key is dropped
     * from the URL.
     */
    @GET("/text/config/us/agreement")
    Observable<RestResponse<CommonEntity>> getUsConfigInfo(@Query("textKey") String textKey);

    /**
     * The type query parameter selects the entries; the result is typed as a page although no
     * paging values are sent.
     */
    @GET("/text/config/list")
    Observable<RestResponse<PageEntity<TextConfigEntity>>> getTextConfig(@Query("type") String type);


    /**
     * The Integer list expands into repeated ids pairs (ids [5, 9] with type 2 become
     * ids=5&ids=9&type=2); type is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/collection")
    Observable<RestResponse<CommonEntity>> collection(@Field("ids") ArrayList<Integer> ids,
                                                      @Field("type") int type);

    /**
     * Sends type first, then int paging values, each as decimal text.
     */
    @FormUrlEncoded
    @POST("/collection/list/page")
    Observable<RestResponse<PageEntity<CollectionEntity>>> getCollection(@Field("type") int type,
                                                                         @Field("pageIndex") int pageIndex,
                                                                         @Field("pageSize") int pageSize);

    /**
     * Content, image URL text and contact info go as three form fields; a null imgUrl is omitted.
     */
    @FormUrlEncoded
    @POST("/feedback/advice")
    Observable<RestResponse<CommonEntity>> feedback(@Field("content") String content,
                                                    @Field("imgUrl") String imgUrl,
                                                    @Field("contactInfo") String contactInfo);

    /**
     * No arguments; the result is typed as a page of help entries.
     */
    @GET("/help/get/all")
    Observable<RestResponse<PageEntity<HelpEntity>>> getHelpContent();


    /**
     * No arguments; the result decodes into a VersionEntity.
     */
    @GET("/app/config/version")
    Observable<RestResponse<VersionEntity>> getAppVersion();

    /**
     * Unlike most POST calls here, the payload type is PayInfoEntity; payWay is sent as decimal
     * text alongside the id.
     */
    @FormUrlEncoded
    @POST("/order/ac/create")
    Observable<RestResponse<PayInfoEntity>> createColumnOrder(@Field("id") String id,
                                                              @Field("payWay") int payWay);

    /**
     * orderNo goes in the query string, and the details decode only into CommonEntity.
     */
    @GET("/order/ac/details")
    Observable<RestResponse<CommonEntity>> getOrderDetails(@Query("orderNo") String orderNo);

    /**
     * The path starts with /orders, not the /order prefix of the two calls above; paging values
     * are ints.
     */
    @FormUrlEncoded
    @POST("/orders/list/page")
    Observable<RestResponse<PageEntity<OrderEntity>>> getOrderList(@Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize);

    /**
     * Same three parameters as getColumnList, sent to the subscribe list path instead.
     */
    @FormUrlEncoded
    @POST("/article/column/subscribe/list/page")
    Observable<RestResponse<PageEntity<ColumnEntity>>> getMyColumnList(@Field("columnPay") int columnPay,
                                                                       @Field("pageIndex") int pageIndex,
                                                                       @Field("pageSize") int pageSize);

    /**
     * columnPay is sent as decimal text ahead of the paging values.
     */
    @FormUrlEncoded
    @POST("/article/column/list/page")
    Observable<RestResponse<PageEntity<ColumnEntity>>> getColumnList(@Field("columnPay") int columnPay,
                                                                     @Field("pageIndex") int pageIndex,
                                                                     @Field("pageSize") int pageSize);

    /**
     * The column id is a query parameter; a single ColumnEntity is returned, not a page.
     */
    @GET("/article/column/details")
    Observable<RestResponse<ColumnEntity>> getColumnDetails(@Query("id") String id);

    /**
     * Pages the articles of one column, sending its id as a String with int paging values.
     */
    @FormUrlEncoded
    @POST("/article/column/article/list/page")
    Observable<RestResponse<PageEntity<PostEntity>>> getColumnArticleList(@Field("id") String id,
                                                                          @Field("pageIndex") int pageIndex,
                                                                          @Field("pageSize") int pageSize);

    /**
     * Subscribes with a GET, passing the column id in the query string instead of a form body.
     */
    @GET("/article/column/subscribe")
    Observable<RestResponse<CommonEntity>> subscribeColumn(@Query("id") String id);

    /**
     * No arguments; returns the medals as a plain list.
     */
    @GET("/user/medal/personal/get")
    Observable<RestResponse<ArrayList<MedalEntity>>> getMedalList();

    /**
     * The int id is written into the query string as decimal text, for example ?id=4.
     */
    @GET("/user/medal/ware")
    Observable<RestResponse<CommonEntity>> wearMedal(@Query("id") int id);

    /**
     * Int paging values, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/user/integral/detail/list/page")
    Observable<RestResponse<PageEntity<IntegralEntity>>> getIntegralList(@Field("pageIndex") int pageIndex,
                                                                         @Field("pageSize") int pageSize);

    /**
     * Same paging shape as getIntegralList, on the exp path.
     */
    @FormUrlEncoded
    @POST("/user/exp/detail/list/page")
    Observable<RestResponse<PageEntity<ExpDetailEntity>>> getExpDetails(@Field("pageIndex") int pageIndex,
                                                                         @Field("pageSize") int pageSize);

    /**
     * No arguments; the payload is read through CommonEntity.
     */
    @GET("/app/config/article/content/h5/url")
    Observable<RestResponse<CommonEntity>> getH5Url();

    /**
     * Posts a single id form field and reads the result through CommonEntity.
     */
    @FormUrlEncoded
    @POST("/user/exp/day/max")
    Observable<RestResponse<CommonEntity>> getDayMaxExp(@Field("id") String id);

    /**
     * No arguments; decodes into MyIntegralEntity.
     */
    @GET("/user/integral/personal/get")
    Observable<RestResponse<MyIntegralEntity>> getMyIntegralDetail();

    /**
     * Here type is a String, while getQuestionAnswer sends its type as an int; both end up as text
     * in the form.
     */
    @FormUrlEncoded
    @POST("/qa/list/page")
    Observable<RestResponse<PageEntity<QuestionDetailEntity>>> getQuestion(@Field("pageIndex") int pageIndex,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("type") String type);

    /**
     * Pages one user's questions, with userId sent first.
     */
    @FormUrlEncoded
    @POST("/qa/user/list/page")
    Observable<RestResponse<PageEntity<QuestionDetailEntity>>> getUserQuestion(@Field("userId") String userId,
                                                                               @Field("pageIndex") int pageIndex,
                                                                               @Field("pageSize") int pageSize);

    /**
     * The question id goes in the query string, and a single detail entity comes back.
     */
    @GET("/qa/details")
    Observable<RestResponse<QuestionDetailEntity>> getQuestionDetails(@Query("id") String id);

    /**
     * Uses a GET with the id in the query string rather than a form post.
     */
    @GET("/qa/update/repost/number")
    Observable<RestResponse<CommonEntity>> shareQuestion(@Query("id") String id);

    /**
     * remindFriends and remindTeachers are single String fields, so several ids must already be
     * joined into one value by the caller. This differs from the list parameters of followPlate,
     * which expand into repeated pairs.
     */
    @FormUrlEncoded
    @POST("/qa/user/publish")
    Observable<RestResponse<CommonEntity>> publishQuestion(@Field("title") String title,
                                                           @Field("content") String content,
                                                           @Field("forumId") String forumId,
                                                           @Field("topicId") String topicId,
                                                           @Field("remindFriends") String remindFriends,
                                                           @Field("remindTeachers") String remindTeachers);

    /**
     * Same fields as publishQuestion with the question id added first; null values are omitted
     * from the form.
     */
    @FormUrlEncoded
    @POST("/qa/user/update")
    Observable<RestResponse<CommonEntity>> updateQuestion(@Field("id") String id,
                                                          @Field("title") String title,
                                                          @Field("content") String content,
                                                          @Field("forumId") String forumId,
                                                          @Field("topicId") String topicId,
                                                          @Field("remindFriends") String remindFriends,
                                                          @Field("remindTeachers") String remindTeachers);

    /**
     * Posts only the question id.
     */
    @FormUrlEncoded
    @POST("/qa/user/delete")
    Observable<RestResponse<CommonEntity>> delQuestion(@Field("id") String id);

    /**
     * The id is sent as a query parameter and the count decodes into NumEntity.
     */
    @GET("/qa/answer/est/help/pn")
    Observable<RestResponse<NumEntity>> getHelpNum(@Query("id") String id);

    /**
     * Answer id in the query string; returns one AnswerDetailEntity.
     */
    @GET("/qa/answer/details")
    Observable<RestResponse<AnswerDetailEntity>> getAnswerDetails(@Query("id") String id);

    /**
     * Both commentId and id are sent; a null commentId is dropped from the body, so the same call
     * serves requests with and without it.
     */
    @FormUrlEncoded
    @POST("/qa/answer/comment/list/page")
    Observable<RestResponse<PageEntity<AnswerCommentEntity>>> getAnswerComment(@Field("commentId") String commentId,
                                                                               @Field("id") String id,
                                                                               @Field("pageIndex") int pageIndex,
                                                                               @Field("pageSize") int pageSize);

    /**
     * A GET with the comment id in the query string.
     */
    @GET("/qa/answer/comment/like")
    Observable<RestResponse<CommonEntity>> likeAnswerComment(@Query("id") String id);

    /**
     * Same query-parameter form as likeAnswerComment, on the answer-like path.
     */
    @GET("/qa/answer/like")
    Observable<RestResponse<CommonEntity>> likeQuestionAnswer(@Query("id") String id);

    /**
     * Unlike writeAnswer, the response payload is an AnswerCommentEntity rather than CommonEntity.
     */
    @FormUrlEncoded
    @POST("/qa/answer/comment/add")
    Observable<RestResponse<AnswerCommentEntity>> submitAnswerComment(@Field("commentId") String commentId,
                                                                      @Field("content") String content,
                                                                      @Field("id") String id);

    /**
     * Sends the question id and the answer text as two form fields.
     */
    @FormUrlEncoded
    @POST("/qa/answer/user/publish")
    Observable<RestResponse<CommonEntity>> writeAnswer(@Field("id") String id,
                                                       @Field("content") String content);

    /**
     * Same two fields as writeAnswer, posted to the update path.
     */
    @FormUrlEncoded
    @POST("/qa/answer/user/update")
    Observable<RestResponse<CommonEntity>> updateAnswer(@Field("id") String id,
                                                         @Field("content") String content);

    /**
     * Posts only the answer id.
     */
    @FormUrlEncoded
    @POST("/qa/answer/user/delete")
    Observable<RestResponse<CommonEntity>> delAnswer(@Field("id") String id);

    /**
     * Posts only the comment id, to the comment delete path.
     */
    @FormUrlEncoded
    @POST("/qa/answer/comment/user/delete")
    Observable<RestResponse<CommonEntity>> delAnswerComment(@Field("id") String id);

    /**
     * type is an int here and is sent as decimal text with the paging values and question id.
     */
    @FormUrlEncoded
    @POST("/qa/answer/list/page")
    Observable<RestResponse<PageEntity<AnswerEntity>>> getQuestionAnswer(@Field("pageIndex") int pageIndex,
                                                                         @Field("pageSize") int pageSize,
                                                                         @Field("id") String id,
                                                                         @Field("type") int type);

    /**
     * No arguments; returns a plain list, not a page.
     */
    @GET("/qa/hot/list")
    Observable<RestResponse<ArrayList<QuestionHotEntity>>> getHotQuestion();

    /**
     * Pages one user's answers, sending userId before the int paging values.
     */
    @FormUrlEncoded
    @POST("/qa/answer/user/list/page")
    Observable<RestResponse<PageEntity<UserAnswerEntity>>> getUserAnswer(@Field("userId") String userId,
                                                                         @Field("pageIndex") int pageIndex,
                                                                         @Field("pageSize") int pageSize);

    /**
     * getAll is an int placed in the query string as decimal text.
     */
    @GET("/user/rights/personal/info")
    Observable<RestResponse<MyRightsEntity>> getMyRights(@Query("getAll") int getAll);

    //社区资料
    @GET("/post/forum/hot")
    Observable<RestResponse<PageEntity<PostEntity>>> communityHot(@Query("forumId") String forumId);

    /**
     * All four values are Strings, and a null forumId or type is left out of the form.
     */
    @FormUrlEncoded
    @POST("/post/community/list/page")
    Observable<RestResponse<PageEntity<PostEntity>>> communityPost(@Field("pageIndex") String pageIndex,
                                                                   @Field("pageSize") String pageSize,
                                                                   @Field("forumId") String forumId,
                                                                   @Field("type") String type);

    /**
     * Shares its path with searchArtical; this variant sends String paging values and no title.
     */
    @FormUrlEncoded
    @POST("/article/user/list/page")
    Observable<RestResponse<PageEntity<PostEntity>>> articalList(@Field("pageIndex") String pageIndex,
                                                                 @Field("pageSize") String pageSize,
                                                                 @Field("userId") String userId,
                                                                 @Field("status") String status);

    /**
     * Posts to the same path as articalList, with int paging values and an added title field.
     */
    @FormUrlEncoded
    @POST("/article/user/list/page")
    Observable<RestResponse<PageEntity<PostEntity>>> searchArtical(@Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("userId") String userId,
                                                                   @Field("status") String status,
                                                                   @Field("title") String title);

    /**
     * Same String paging and userId as articalList, but the filter key is type, not status.
     */
    @FormUrlEncoded
    @POST("/post/user/list/page")
    Observable<RestResponse<PageEntity<PostEntity>>> postList(@Field("pageIndex") String pageIndex,
                                                              @Field("pageSize") String pageSize,
                                                              @Field("userId") String userId,
                                                              @Field("type") String type);

    /**
     * Pages replies with String index and size plus userId.
     */
    @FormUrlEncoded
    @POST("/post/comment/reply/list/page")
    Observable<RestResponse<PageEntity<PostEntity>>> postRelpyList(@Field("pageIndex") String pageIndex,
                                                                   @Field("pageSize") String pageSize,
                                                                   @Field("userId") String userId);

    /**
     * Fetches one post with a POST form carrying postId, while articleDetails uses a GET query.
     */
    @FormUrlEncoded
    @POST("/post/get")
    Observable<RestResponse<PostEntity>> postDetails(@Field("postId") String postId);

    /**
     * No arguments; returns a plain list of PostEntity.
     */
    @GET("/article/list/top")
    Observable<RestResponse<ArrayList<PostEntity>>> articleTopList();

    /**
     * articleId goes in the query string, and a single PostEntity is returned.
     */
    @GET("/article/details")
    Observable<RestResponse<PostEntity>> articleDetails(@Query("articleId") String articleId);

    /**
     * A null commentId is omitted from the body, so the same call can page with or without it.
     */
    @FormUrlEncoded
    @POST("/article/comment/list/page")
    Observable<RestResponse<PageEntity<CommentEntity>>> articleComment(@Field("pageIndex") String pageIndex,
                                                                       @Field("pageSize") String pageSize,
                                                                       @Field("articleId") String articleId,
                                                                       @Field("commentId") String commentId);


    /**
     * Pages a post's comments by postId; unlike articleComment, it has no commentId field.
     */
    @FormUrlEncoded
    @POST("/post/comment/list/page")
    Observable<RestResponse<PageEntity<CommentEntity>>> postComment(@Field("pageIndex") String pageIndex,
                                                                    @Field("pageSize") String pageSize,
                                                                    @Field("postId") String postId);

    /**
     * The delete is keyed by the form field postId, not a comment id.
     */
    @FormUrlEncoded
    @POST("/post/comment/delete")
    Observable<RestResponse<CommonEntity>> postCommentDel(@Field("postId") String postId);

    /**
     * Deletes by the commentId form field.
     */
    @FormUrlEncoded
    @POST("/article/comment/delete")
    Observable<RestResponse<CommonEntity>> articleCommentDel(@Field("commentId") String commentId);

    /**
     * Deletes by the articleId form field.
     */
    @FormUrlEncoded
    @POST("/article/user/delete")
    Observable<RestResponse<CommonEntity>> articleDel(@Field("articleId") String articleId);

    /**
     * Deletes by the postId form field.
     */
    @FormUrlEncoded
    @POST("/post/user/delete")
    Observable<RestResponse<CommonEntity>> postDel(@Field("postId") String postId);

    /**
     * A null commentId is left out of the form; the payload type is CommentEntity.
     */
    @FormUrlEncoded
    @POST("/article/comment/add")
    Observable<RestResponse<CommentEntity>> submitArticleComment(@Field("articleId") String articleId,
                                                                 @Field("commentId") String commentId,
                                                                 @Field("content") String content);

    /**
     * Sends only postId and content, and decodes the result as a CommentEntity.
     */
    @FormUrlEncoded
    @POST("/post/comment/add")
    Observable<RestResponse<CommentEntity>> submitPostComment(@Field("postId") String postId,
                                                              @Field("content") String content);


    /**
     * All ten values are single Strings, so images, for example, must already be one joined value.
     * Any null argument drops that key from the body.
     */
    @FormUrlEncoded
    @POST("/post/user/publish")
    Observable<RestResponse<CommonEntity>> publishPost(@Field("type") String type,
                                                       @Field("title") String title,
                                                       @Field("content") String content,
                                                       @Field("remindFriends") String remindFriends,
                                                       @Field("images") String images,
                                                       @Field("forumId") String forumId,
                                                       @Field("topicId") String topicId,
                                                       @Field("video") String video,
                                                       @Field("perms") String perms,
                                                       @Field("videoPreview") String videoPreview);

    /**
     * Same fields as publishPost except that postId comes first and there is no type field.
     */
    @FormUrlEncoded
    @POST("/post/user/update")
    Observable<RestResponse<CommonEntity>> updatePost(@Field("postId") String postId,
                                                      @Field("title") String title,
                                                      @Field("content") String content,
                                                      @Field("remindFriends") String remindFriends,
                                                      @Field("images") String images,
                                                      @Field("forumId") String forumId,
                                                      @Field("topicId") String topicId,
                                                      @Field("video") String video,
                                                      @Field("perms") String perms,
                                                      @Field("videoPreview") String videoPreview);

    /**
     * Two publishArticle overloads share this path. This seven-argument one sends video and
     * videoPreview, and Java picks between them by argument count, since both take only Strings.
     */
    @FormUrlEncoded
    @POST("/article/user/publish")
    Observable<RestResponse<CommonEntity>> publishArticle(@Field("title") String title,
                                                          @Field("content") String content,
                                                          @Field("categoryId") String categoryId,
                                                          @Field("topicId") String topicId,
                                                          @Field("type") String type,
                                                          @Field("video") String video,
                                                          @Field("videoPreview") String videoPreview);

    /**
     * The six-argument overload sends coverImg but no video fields, and its parameter order
     * differs from the seven-argument one.
     */
    @FormUrlEncoded
    @POST("/article/user/publish")
    Observable<RestResponse<CommonEntity>> publishArticle(@Field("categoryId") String categoryId,
                                                          @Field("content") String content,
                                                          @Field("coverImg") String coverImg,
                                                          @Field("title") String title,
                                                          @Field("topicId") String topicId,
                                                          @Field("type") String type);

    /**
     * Sends coverImg and the video fields together, keyed by the article id.
     */
    @FormUrlEncoded
    @POST("/article/user/update")
    Observable<RestResponse<CommonEntity>> updateArticle(@Field("id") String id,
                                                         @Field("title") String title,
                                                         @Field("content") String content,
                                                         @Field("coverImg") String coverImg,
                                                         @Field("categoryId") String categoryId,
                                                         @Field("topicId") String topicId,
                                                         @Field("video") String video,
                                                         @Field("videoPreview") String videoPreview);


    /**
     * No arguments; the topics come back as a page of TopicTypeEntity.
     */
    @GET("/post/topic/all")
    Observable<RestResponse<PageEntity<TopicTypeEntity>>> getAllTopic();

    /**
     * No arguments; returns a page of TopicHotEntity.
     */
    @GET("/post/topic/hot/all")
    Observable<RestResponse<PageEntity<TopicHotEntity>>> topicHot();

    /**
     * The Java parameter tagId is sent under the query key topicId.
     */
    @GET("/post/topic/id")
    Observable<RestResponse<TopicHotEntity>> topicDetails(@Query("topicId") String tagId);
    //内容模块

    @FormUrlEncoded
    @POST("/article/category/list/page")
    Observable<RestResponse<PageEntity<TopicTypeEntity>>> getArticleType(@Field("pageIndex") String pageIndex,
                                                                   @Field("pageSize") String pageSize);

    /**
     * The location String is the only form field.
     */
    @FormUrlEncoded
    @POST("/banner/list")
    Observable<RestResponse<ArrayList<BannerEntity>>> getBannerList(@Field("location") String location);

    /**
     * A null topicId is omitted, which leaves only paging and type in the body.
     */
    @FormUrlEncoded
    @POST("/content/list/page")
    Observable<RestResponse<PageEntity<PostEntity>>> postContent(@Field("pageIndex") String pageIndex,
                                                                 @Field("pageSize") String pageSize,
                                                                 @Field("type") String type,
                                                                 @Field("topicId") String topicId);

    /**
     * rec is an int sent as decimal text, and a null title is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/article/list/page")
    Observable<RestResponse<PageEntity<PostEntity>>> articleList(@Field("categoryId") String categoryId,
                                                                 @Field("pageIndex") String pageIndex,
                                                                 @Field("pageSize") String pageSize,
                                                                 @Field("title") String title,
                                                                 @Field("rec") int rec);

    /**
     * categoryId goes in the query string; the result is typed as a page.
     */
    @GET("/article/category/hot")
    Observable<RestResponse<PageEntity<PostEntity>>> articleHot(@Query("categoryId") String categoryId);

    /**
     * No arguments; returns every category as a plain list.
     */
    @GET("/article/category/list/all")
    Observable<RestResponse<ArrayList<CategoryEntity>>> categoryList();


    /**
     * A GET with articleId in the query string, while likePostComment below posts a form instead.
     */
    @GET("/article/like")
    Observable<RestResponse<CommonEntity>> likeArticle(@Query("articleId") String articleId);

    /**
     * Sends postId in a form body; the path is /post/like.
     */
    @FormUrlEncoded
    @POST("/post/like")
    Observable<RestResponse<CommonEntity>> likePostComment(@Field("postId") String postId);

    /**
     * A GET with commentId in the query string.
     */
    @GET("/article/comment/like")
    Observable<RestResponse<CommonEntity>> likeArticleComment(@Query("commentId") String commentId);

    /**
     * Posts articleId as a form field, unlike shareQuestion, which uses a GET.
     */
    @FormUrlEncoded
    @POST("/article/update/repost/number")
    Observable<RestResponse<CommonEntity>> shareArticle(@Field("articleId") String articleId);

    /**
     * Same shape as shareArticle with postId.
     */
    @FormUrlEncoded
    @POST("/post/update/repost/number")
    Observable<RestResponse<CommonEntity>> sharePost(@Field("postId") String postId);

    /**
     * No arguments; returns a plain list of TopicHotEntity.
     */
    @GET("/content/hot/list")
    Observable<RestResponse<ArrayList<TopicHotEntity>>> topicHotTop();
    //搜索

    @FormUrlEncoded
    @POST("/search/hot/list/page")
    Observable<RestResponse<PageEntity<SearchHotEntity>>> searchHot(@Field("pageIndex") String pageIndex,
                                                                    @Field("pageSize") String pageSize);

    /**
     * The search term goes under the key wd, and type and the paging values are ints sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/search/all")
    Observable<RestResponse<SearchEntity>> searchContent(@Field("wd") String wd,
                                                         @Field("type") int type,
                                                         @Field("pageIndex") int pageIndex,
                                                         @Field("pageSize") int pageSize);

    /**
     * categoryIds is one String, so several ids must be combined into it by the caller before the
     * call.
     */
    @FormUrlEncoded
    @POST("/report")
    Observable<RestResponse<CommonEntity>> report(@Field("categoryIds") String categoryIds,
                                                  @Field("content") String content,
                                                  @Field("objectId") String objectId,
                                                  @Field("type") String type);

    /**
     * No arguments; the report categories come back as a page.
     */
    @GET("/report/category/all")
    Observable<RestResponse<PageEntity<ReportEntity>>> getReportType();

    /**
     * No arguments; the token text is read through CommonEntity.
     */
    @GET("/xiaoe/get/token")
    Observable<RestResponse<CommonEntity>> getXEToken();

    /**
     * The Java parameter token is sent under the form key sb, and the response decodes as a
     * LoginEntity.
     */
    @FormUrlEncoded
    @POST("/xiaoe/login")
    Observable<RestResponse<LoginEntity>> xELogin(@Field("sb") String token);

    //认证模块
    @GET("/creator/auth/condition")
    Observable<RestResponse<AuthConditionEntity>> getAuthCondition();

    /**
     * Sends three String fields; as with the other applications, no file bytes are uploaded by
     * this interface.
     */
    @FormUrlEncoded
    @POST("/creator/auth/apply")
    Observable<RestResponse<CommonEntity>> applyAuthCreator(@Field("authSs") String authSs,
                                                            @Field("homePageSs") String homePageSs,
                                                            @Field("worksSs") String worksSs);

    /**
     * No arguments; decodes into AuthInfoEntity.
     */
    @GET("/creator/auth/info")
    Observable<RestResponse<AuthInfoEntity>> getCreatorAuthInfo();
}
