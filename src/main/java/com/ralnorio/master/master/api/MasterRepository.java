/*
 * Single shared entry point for expert, article and theme data. Read methods hand back the API's
 * Observable unsubscribed, for callers to run. Subscribe, push and top changes fire their own
 * request, ignore failures and post an RxBus event at once, so screens update without waiting.
 * Search history lives in user preferences rather than on the network, as a list of at most five
 * keywords, newest first.
 */
package com.ralnorio.master.master.api;

import android.text.TextUtils;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.ArticlePage;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.events.FollowEvent;
import com.ralnorio.master.master.events.SourceEvent;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.model.AppointCount;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.master.model.ExpertListResponse;
import com.ralnorio.master.master.model.ExpertPageData;
import com.ralnorio.master.master.model.MasterDetailResponse;
import com.ralnorio.master.theme.model.Theme;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MasterRepository {
  /**
   * Created eagerly when the class loads, so the API proxy exists before the first getInstance
   * call.
   */
  private static MasterRepository instance = new MasterRepository();

  private final MasterApi api;

  public static MasterRepository getInstance() {
    return instance;
  }

  private MasterRepository() {
    api = MasterApiFactory.createMasterApi();
  }

  /**
   * 手动订阅不需要等待响应结果
   */
  public void subscribeMaster(Master master) {
    // The model is updated before the request, so the UI shows the subscribed state even if the
    // call later fails.
    master.setSubscribe(true);
    subscribeById(master.getId());
  }

  public void subscribeById(String id) {
    api.subscribe(id, 1)
        .compose(Transformers.observeOnMain())
        .filter(it -> it.getData())
        .subscribe(it -> {
          // Reached only when the server returns data true, since the filter drops false replies
          // and errors are swallowed.
          RxBus.getInstance().post(new SourceEvent(id));
        }, throwable -> {});

    // Posted right away, before the request finishes, so listeners see the change even if it
    // fails.
    RxBus.getInstance().post(new SubscribeEvent(id, true));
  }

  /**
   *手动取消订阅不需要等待响应结果
   */
  public void unsubscribeById(String id) {
    // Ignores the result, and failures are dropped.
    api.subscribe(id, 2)
        .compose(Transformers.observeOnMain())
        .subscribe(it -> {}, throwable -> {});
    RxBus.getInstance().post(new SubscribeEvent(id, false));
  }


  /**
   * Sends one batch request and leaves subscribing, error handling and any model updates to the
   * caller, unlike the single-master forms.
   */
  public Observable<ApiResponse> subscribeMasters(List<Master> masters) {
    String[] ids = new String[masters.size()];
    for (int i = 0; i < masters.size(); i++) {
      ids[i] = masters.get(i).getId();
    }
    return api.subscribe(ids, 1);
  }

  public void unsubscribeMaster(Master master) {
    master.setSubscribe(false);
    unsubscribeById(master.getId());
  }

  public void enablePush(Master master) {
    api.pushSetting(master.getId(), 1)
        .compose(Transformers.observeOnMain())
        .subscribe(it -> {}, throwable -> {});
    RxBus.getInstance().post(new FollowEvent(master.getId(), true));
  }

  public void disablePush(Master master) {
    api.pushSetting(master.getId(), 0)
        .compose(Transformers.observeOnMain())
        .subscribe(it -> {}, throwable -> {});
    RxBus.getInstance().post(new FollowEvent(master.getId(), false));
  }

  public void togglePush(Master master) {
    // Flips the stored flag first and then acts on the new value, e.g. a master with notifications
    // on is set to "false" and disablePush runs.
    master.setIsNotification(String.valueOf(!master.isNotification()));
    if (master.isNotification()) {
      enablePush(master);
    } else {
      disablePush(master);
    }
  }

  public void setPush(Master master, boolean enable) {
    if (enable) {
      enablePush(master);
    } else {
      disablePush(master);
    }
  }

  public void setTop(Master master) {
    // Only the id is sent; the reply and any error are ignored.
    api.top(master.getId())
        .compose(Transformers.observeOnMain())
        .subscribe(it -> {}, throwable -> {});
  }

  public void resetScrollId(String scrollId){
    if(scrollId!=null) {
      api.resetScrollId(scrollId)
              .compose(Transformers.observeOnMain())
              .subscribe(it -> {}, throwable -> {});
    }
  }

  public Observable<ApiResponse<List<Master>>> getSubscriptionList() {
    return api.subscriptionList();
  }

  public Observable<ApiResponse<List<Master>>> getRecommendList() {
    return api.recommendList();
  }

  public Observable<ApiResponse<List<Master>>> searchMasters(String keyword) {
    return api.searchMaster(keyword);
  }

  public Observable<ApiResponse<ExpertPageData>> search(String keyword,int pageNo) {
    return api.search(keyword,pageNo);
  }

  public Observable<ApiResponse<ExpertListResponse>> getMasterCategories() {
    return api.masterCategory();
  }

  public Observable<ApiResponse<List<Master>>> getMasterCategoryList(String typeID,int pageNo) {
    return api.masterCategoryList(typeID,pageNo);
  }

  public Observable<ApiResponse<List<String>>> getSearchNameSuggest(String keyword) {
    return api.searchNameSuggest(keyword);
  }

  public Observable<ApiResponse> addTrace(String expertName, String extContent) {
    return api.addTrace(expertName, extContent);
  }

  public Observable<ApiResponse<MasterDetailResponse>> getMasterDetail(String expertId, Article article) {
    // Without an article, both cursor fields go as null, so no paging position is sent.
    return article!=null?api.masterDetail(expertId, article.getSourceId(), article.getPostDate()):api.masterDetail(expertId, null, null);
  }

  public Observable<ApiResponse<ArticleDetail>> getArticleDetail(String ariticleId, String expertId) {
    return api.getArticleDetail(ariticleId, expertId);
  }

  public Observable<ApiResponse<ArticlePage>> getMainArticleList(int loadType, ArticlePage page) {
    // load type 1 always requests the first page
    if (page == null || 1 == loadType) {
      return api.getMainArticleList(null, null);
    }
    // Continues from the oldest article of the page already shown by passing its minimum id and
    // post date.
    return api.getMainArticleList(page.getMinArticleId(), page.getMinPostDate());
  }

  public Observable<ApiResponse<AppointCount>> getAddTraceCount() {
    return api.getAddTraceCount();
  }

  /**
   * 获取最近的搜索关键字
   */
  public Observable<List<String>> getSearchHistory() {
    List<String> history = PrefsProvider.getUserPrefs().getSearchHistory();
    // Emits the stored list as is, which can be null, since saveSearchHistory and
    // removeSearchHistory both allow for a null list.
    return Observable.just(history);
  }

  /**
   * 保存最近的搜索关键字
   */
  public void saveSearchHistory(String keyword) {
    // Null or empty keywords are ignored. For example, with [a, b, c, d, e], saving c gives [c, a,
    // b, d, e], while saving f gives [f, a, b, c, d, e] and then drops e to keep five.
    if (!TextUtils.isEmpty(keyword)) {
      List<String> history = PrefsProvider.getUserPrefs().getSearchHistory();
      if(history==null){
        history= new ArrayList<>();
      }
      if(history.contains(keyword)){
        history.remove(keyword);
      }
      history.add(0,keyword);
      if(history.size()>5) {
        history.remove(history.size()-1);
      }
      PrefsProvider.getUserPrefs().setSearchHistory(history);
    }
  }

  /**
   * 删除最近的搜索关键字
   */
  public void removeSearchHistory(String keyword) {
    List<String> history = PrefsProvider.getUserPrefs().getSearchHistory();
    if(history!=null){
      // Removes the first equal entry; with nothing stored, no preferences are written.
      history.remove(keyword);
      PrefsProvider.getUserPrefs().setSearchHistory(history);
    }
  }

  /**
   * 清空搜索关键字
   */
  public void clearSearchHistory() {
      PrefsProvider.getUserPrefs().clearSearchHistory();
  }

  public Observable<ApiResponse<List<Theme>>> getMyThemeList(int pageNo) {
    return api.myThemeList(pageNo);
  }
}
