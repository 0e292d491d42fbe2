/*
 * Declares the expert, article, collection, feedback and theme endpoints as a Retrofit interface;
 * every call is an HTTP POST returning an rx Observable of ApiResponse, so no request runs until
 * something subscribes. Methods with arguments send them as form-encoded fields. Subscribing to
 * one expert, to several, and cancelling all share the subscribeExpert endpoint, told apart by
 * opType and by whether expertId carries one value or many.
 */
package com.ralnorio.master.master.api;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.ArticlePage;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.model.AppointCount;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.master.model.EmptyModel;
import com.ralnorio.master.master.model.ExpertListResponse;
import com.ralnorio.master.master.model.ExpertPageData;
import com.ralnorio.master.master.model.MasterDetailResponse;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.user.model.CollectList;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Relative paths resolve against the base URL set in MasterApiFactory. For the array form of
 * subscribe, Retrofit sends one expertId field per element. A null field value is left out of the
 * form. For pushSetting, MasterRepository sends type 1 to enable and 0 to disable.
 */
public interface MasterApi {
    /**
     * 获取添加专家条数
     */
    @POST("v1/user/expert/getAppointCount")
    Observable<ApiResponse<AppointCount>> getAddTraceCount();

    /**
     * 添加追踪
     *
     * @param expertName 专家名字
     */
    @FormUrlEncoded
    @POST("v1/user/expert/appointExpert")
    Observable<ApiResponse> addTrace(@Field("expertName") String expertName, @Field("extContent") String extContent);

    /**
     * 获取订阅用户列表
     */
    @POST("v1/user/expert/userExpertListV2")
    Observable<ApiResponse<List<Master>>> subscriptionList();

    /**
     * 推荐列表
     */
    @POST("v1/user/expert/expertRecommend")
    Observable<ApiResponse<List<Master>>> recommendList();

    /**
     * 搜索专家
     */
    @FormUrlEncoded
    @POST("v1/user/expert/expertSearch")
    Observable<ApiResponse<List<Master>>> searchMaster(@Field("expertName") String expertName);

    /**
     * 搜索专家
     */
    @FormUrlEncoded
    @POST("v2/user/search/search")
    Observable<ApiResponse<ExpertPageData>> search(@Field("keyword") String keyword, @Field("pageNo") int pageNo);


    /**
     * 搜索联想
     */
    @FormUrlEncoded
    @POST("v1/user/expert/expertNameSuggest")
    Observable<ApiResponse<List<String>>> searchNameSuggest(@Field("expertName") String expertName);

    /**
     * 订阅
     *
     * @param opType   opType：1订阅, 2取消订阅
     */
    @FormUrlEncoded
    @POST("v1/user/expert/subscribeExpert")
    Observable<ApiResponse<Boolean>> subscribe(@Field("expertId") String expertId, @Field("opType") int opType);

    /**
     * 批量订阅/取消订阅
     *
     * @param opType    opType：1订阅, 2取消订阅
     */
    @FormUrlEncoded
    @POST("v1/user/expert/subscribeExpert")
    Observable<ApiResponse> subscribe(@Field("expertId") String[] expertIds, @Field("opType") int opType);

    /**
     * 全部分类专家
     */
    @POST("v1/user/expert/classfiyExpertList")
    Observable<ApiResponse<ExpertListResponse>> masterCategory();

    /**
     * 全部专家
     *
     * @param expertTypeId 分类id
     */
    @FormUrlEncoded
    @POST("v1/user/expert/moreExpert")
    Observable<ApiResponse<List<Master>>> masterCategoryList(@Field("expertTypeId") String expertTypeId, @Field("pageNo") int pageNo);

    /**
     * 专家详情
     * 清空后不需要传分页参数
     */
    @FormUrlEncoded
    @POST("v1/user/expert/expertMainPage")
    Observable<ApiResponse<MasterDetailResponse>> masterDetail(@Field("expertId") String expertId, @Field("articleId") String articleId, @Field("postDate") String postDate);

    /**
     * 设置/解除置顶
     */
    @FormUrlEncoded
    @POST("v1/user/expert/topExpert")
    Observable<ApiResponse> top(@Field("expertId") String expertId);


    /**
     * 通知推送
     */
    @FormUrlEncoded
    @POST("v1/user/expert/pushSetting")
    Observable<ApiResponse> pushSetting(@Field("expertId") String expertId, @Field("type") int type);

    /***
     * get article详情
     */
    @FormUrlEncoded
    @POST("v1/user/article/getArticleInfo")
    Observable<ApiResponse<ArticleDetail>> getArticleDetail(@Field("articleSourceId") String articleSourceId, @Field("expertId") String expertId);


    /**
     * Pages by cursor rather than by number: articleId and postDate carry the smallest article id
     * and post date of the page already loaded. MasterRepository passes both as null on load type
     * 1 or when it has no page, so then no cursor is sent.
     */
    @FormUrlEncoded
    @POST("v1/user/article/getMainArticleList")
    Observable<ApiResponse<ArticlePage>> getMainArticleList(@Field("articleId") String articleId, @Field("postDate") String postDate);


    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("v1/user/article/collectSetting")
    Observable<ApiResponse<EmptyModel>> collectSetting(@Field("articleSourceId") String articleSourceId,@Field("expertId")  String expertId,@Field("type") String type);

    /**
     * 我的收藏列表
     */
    @FormUrlEncoded
    @POST("v1/user/article/collectList")
    Observable<ApiResponse<List<CollectList>>> getCollectList(@Field("pageNo") int pageNo);

    /**
     * 反馈
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/submitComposingMs")
    Observable<ApiResponse> submitComposingMs(@Field("type") String type,@Field("article_id") String article_id, @Field("content")  String content);


    /**
     * Sends a scroll id and returns a list of articles; MasterRepository calls it only with a
     * non-null id and discards the reply.
     */
    @FormUrlEncoded
    @POST("v1/user/article/resetScrollId")
    Observable<ApiResponse<List<Article>>> resetScrollId(@Field("scrollId") String scrollId);

    /**
     * 我追踪的主题
     */
    @FormUrlEncoded
    @POST("v1/user/theme/myThemeList")
    Observable<ApiResponse<List<Theme>>> myThemeList(@Field("pageNo") int pageNo);
}
