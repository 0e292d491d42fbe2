/*
 * Wraps the note endpoints of one Retrofit service behind a shared instance. Fetching, listing and
 * saving return the request unsubscribed, for the caller to subscribe and run. delete starts its
 * own request. Notes are keyed by article id, and the master's id is sent under the field name
 * expertId.
 */
package com.ralnorio.master.note.api;

import com.ralnorio.base.net.ApiClient;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.BuildConfig;
import com.ralnorio.master.note.model.NoteItem;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The reader's notes: one note per article, listed by page, saved and deleted.
 */
public class NoteApi {
    private static final NoteApi instance = new NoteApi();

    interface Service {
        /**
         * Looks up the single note for an article, sending both the article id and the master id.
         */
        @FormUrlEncoded
        @POST("v1/user/note/getNote")
        Observable<ApiResponse<NoteItem>> getNote(@Field("articleId") String articleId, @Field("expertId") String masterId);

        /**
         * Pages are numbered by the caller and passed as pageNo unchanged.
         */
        @FormUrlEncoded
        @POST("v1/user/note/noteList")
        Observable<ApiResponse<List<NoteItem>>> getNotes(@Field("pageNo") int page);

        @FormUrlEncoded
        @POST("v1/user/note/saveNote")
        Observable<ApiResponse> saveNote(@Field("articleId") String articleId, @Field("expertId") String masterId,
                                         @Field("content") String content);

        @FormUrlEncoded
        @POST("v1/user/note/deleteNote")
        Observable<ApiResponse> delete(@Field("articleId") String articleId);
    }

    private final Service service = ApiClient.getRetrofit(BuildConfig.BASE_URL).create(Service.class);

    public static NoteApi getInstance() {
        return instance;
    }

    public Observable<ApiResponse<NoteItem>> getNote(String articleId, String masterId) {
        return service.getNote(articleId, masterId);
    }

    public Observable<ApiResponse<List<NoteItem>>> getNotes(int page) {
        return service.getNotes(page);
    }

    public Observable<ApiResponse> saveNote(String articleId, String masterId, String content) {
        return service.saveNote(articleId, masterId, content);
    }

    /** Sends the deletion and does not wait for its answer. */
    public void delete(NoteItem note) {
        // The note is identified by its article id alone. No thread is chosen, no event is posted,
        // and a failure is only printed.
        service.delete(note.getCommentArticleId()).subscribe(response -> { }, Throwable::printStackTrace);
    }
}
