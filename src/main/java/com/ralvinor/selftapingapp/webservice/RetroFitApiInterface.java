/*
 * Declares, for Retrofit, the HTTP endpoints the app calls: sign-in and token exchange, account
 * recovery, actor profile, photo, resume and media management, agency links, scheduling conflicts,
 * auditions and infosheets, job search and submission, shares, self-tape projects, a step-by-step
 * registration flow and subscription plans. Retrofit builds the implementation at runtime and
 * joins each relative path to the base URL of the Retrofit instance. Every method only returns a
 * Call, which sends nothing until it is executed or enqueued, and each Call can run once. No state
 * lives here. Callers pass the Authorization value and the two language headers on every request.
 * Registration steps instead carry a session id in the path.
 */
package com.ralvinor.selftapingapp.webservice;

import com.ralvinor.selftapingapp.infosheet.model.InfosheetResponse;
import com.ralvinor.selftapingapp.infosheet.model.addConflict.AddConflictResponse;
import com.ralvinor.selftapingapp.model.ChoosePlanModelItem;
import com.ralvinor.selftapingapp.model.DraftJobsModel;
import com.ralvinor.selftapingapp.model.JobDetailsModel;
import com.ralvinor.selftapingapp.model.JobListResponse;
import com.ralvinor.selftapingapp.model.JobsModel;
import com.ralvinor.selftapingapp.model.ReferenceOptionsModel;
import com.ralvinor.selftapingapp.model.ShareDataModal;
import com.ralvinor.selftapingapp.model.ShareDetailModal;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.model.SubmittedJobRequest;
import com.ralvinor.selftapingapp.model.SubmittedJobResponse;
import com.ralvinor.selftapingapp.model.UpgradeFreemiumRequest;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.AddClientAgentResponse;
import com.ralvinor.selftapingapp.webserviceModel.AgencyListResponse;
import com.ralvinor.selftapingapp.webserviceModel.AgentListResponse;
import com.ralvinor.selftapingapp.webserviceModel.AgentsResponse;
import com.ralvinor.selftapingapp.webserviceModel.AuditionDetailResponse;
import com.ralvinor.selftapingapp.webserviceModel.AuditionModel;
import com.ralvinor.selftapingapp.webserviceModel.AvailableSpaceResponse;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.ExistingPlanDetail;
import com.ralvinor.selftapingapp.webserviceModel.FilmCenterResponse;
import com.ralvinor.selftapingapp.webserviceModel.ForgotPassResponse;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.MediaDetails;
import com.ralvinor.selftapingapp.webserviceModel.MediaListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.NewProjectResponse;
import com.ralvinor.selftapingapp.webserviceModel.OpenBreackDown;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.ralvinor.selftapingapp.webserviceModel.SaveSignUpModel;
import com.ralvinor.selftapingapp.webserviceModel.SignUpResponse;
import com.ralvinor.selftapingapp.webserviceModel.StatusResponse;
import com.ralvinor.selftapingapp.webserviceModel.UploadHeadshotResponse;
import com.ralvinor.selftapingapp.webserviceModel.UserMe;
import com.ralvinor.selftapingapp.webserviceModel.VerifyPromoResponse;
import com.ralvinor.selftapingapp.webserviceModel.VideoDirectionRespose;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every member is an abstract annotated method, so callers use an instance from retrofit.create.
 * Arguments are positional, so moving or adding a parameter changes every call site even when only
 * a header moves.
 */
public interface RetroFitApiInterface {

    @Headers("Accept: application/json")
    @POST("auth/user/changePassword")
    Call<LoginResponse> changePassword(@Body RequestBody request, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL and
     * drop any path segment the base URL carries. Most other paths here are relative and are
     * appended to it.
     */
    @GET("/auth/user/me")
    Call<UserMe> getUserDetails(@Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    @POST("auth/jwt/endsession")
    Call<ResponseBody> logout(@Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Only the caller-built JSON body is sent: no Authorization, no language headers and no static
     * Accept header.
     */
    @POST("auth/user/forgotUsername")
    Call<ResponseBody> forgotUserName(@Body RequestBody request);

    /**
     * Retrofit writes the int clientId into the path with String.valueOf, so 42 gives pm/Photo/42.
     * The JSON array reply is mapped to a list.
     */
    @GET("pm/Photo/{clientId}")
    Call<List<PhotosResponse>> getActorPhotos(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    @Multipart
    @POST("pm/Photo/{clientId}")
    Call<UploadHeadshotResponse> uploadHeadShot(@Path("clientId") int clientId, @Header("Authorization") String auth, @Part MultipartBody.Part file, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Replaces one photo chosen by photoNumber; clientId 42 and photoNumber 3 give
     * pm/Photo/42/num/3. The part is built the same way as for uploadHeadShot.
     */
    @Multipart
    @PUT("pm/Photo/{clientId}/num/{photoNumber}")
    Call<UploadHeadshotResponse> updateHeadShot(@Path("clientId") int clientId, @Path("photoNumber") int photoNumber, @Header("Authorization") String auth, @Part MultipartBody.Part file, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Targets the same clientId and photoNumber pair as updateHeadShot; only the HTTP verb
     * differs.
     */
    @DELETE("pm/Photo/{clientId}/num/{photoNumber}")
    Call<ResponseBody> deleteHeadShot(@Path("clientId") int clientId, @Path("photoNumber") int photoNumber, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The body is a raw RequestBody, which skips Retrofit's converter. The content type sent is
     * whatever MediaType the caller gave that body.
     */
    @Headers("Accept: application/json")
    @PATCH("pm/ActorProfile/{clientId}")
    Call<ResponseBody> updateActorProfile(@Path("clientId") int clientId, @Body RequestBody request, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Reads one profile object for the clientId.
     */
    @GET("pm/ActorProfile/{clientId}")
    Call<ActorProfileResponse> getActorProfile(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    //get actor profile all
    @GET("pm/ActorProfile/{clientId}/all")
    Call<List<ActorProfileAllResponse>> getActorProfileAll(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Sends no Authorization header, only the body and the language pair. It answers with
     * LoginResponse, the same type the token, bridge, change-password and connect-or-register
     * calls return.
     */
    @Headers("Accept: application/json")
    @POST("auth/jwt/authorize")
    Call<LoginResponse> login(@Body RequestBody rquest, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Unlike login and token, no language headers are declared here, so only the static Accept
     * header goes with the body.
     */
    @Headers("Accept: application/json")
    @POST("auth/talent/connectOrRegister")
    Call<LoginResponse> connectOrRegister(@Body RequestBody rquest);


    /**
     * Same parameters and reply as login, posted to the jwt token path. Callers tell login, token
     * and token2 apart only by the method they call.
     */
    @Headers("Accept: application/json")
    @POST("auth/jwt/token")
    Call<LoginResponse> token(@Body RequestBody rquest, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * token2 differs from token only in its bridge path. Mixing the two up still compiles because
     * their signatures match.
     */
    @Headers("Accept: application/json")
    @POST("auth/jwt/bridge")
    Call<LoginResponse> token2(@Body RequestBody rquest, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * forgotPassword and forgotPasswordByPhone share ForgotPassResponse and the same headers. The
     * caller-built body fully decides what the request contains.
     */
    @Headers("Accept: application/json")
    @POST("auth/account/forgotPwdByAccount")
    Call<ForgotPassResponse> forgotPassword(@Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Lives under auth/user, while forgotPassword just above lives under auth/account.
     */
    @Headers("Accept: application/json")
    @POST("auth/user/forgotPasswordByPhone")
    Call<ForgotPassResponse> forgotPasswordByPhone(@Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Lists every profile returned for one clientId, converted into the path like the other int
     * ids.
     */
    @GET("pm/MultipleProfiles/{clientId}/all")
    Call<List<MultipleProfileResponse>> getMultipleProfileAll(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    @GET("reg/api/References/CitiesWithCountry")
    @Headers("Accept: application/json")
    Call<ArrayList<FilmCenterResponse>> getFilmCenter(@Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The parameter order differs from its neighbours: positional callers must pass lang,
     * acceptLang, clientId, then auth.
     */
    @GET("pm/ActorProfile/{clientId}/specialskills")
    Call<List<SpacialSkillsModel>> getSpacialSkills(@Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang, @Path("clientId") int clientId, @Header("Authorization") String auth);

    /**
     * Returns a list of Details for the client's contact methods.
     */
    @GET("pm/ActorProfile/{clientId}/contactMethods")
    Call<List<Details>> getContactMethods(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Writes the notification resource that getOpenBreackDown reads, and both directions map to
     * OpenBreackDown. The write body is a raw RequestBody that the caller must serialise itself.
     */
    @PUT("pm/ActorProfile/{clientId}/notification")
    @Headers("Accept: application/json")
    Call<OpenBreackDown> saveOpenBreackDown(@Path("clientId") int clientId, @Body RequestBody request, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    @GET("pm/ActorProfile/{clientId}/notification")
    Call<OpenBreackDown> getOpenBreackDown(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Needs no Authorization, only the language pair.
     */
    @GET("pm/Status")
    Call<StatusResponse> getStatus(@Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    //get agency list
    @GET("pm/AgencyAgent/search")
    Call<AgencyListResponse> getAgencyList(@Query("name") String name, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    //get agent list
    @GET("pm/AgencyAgent/{agencyId}")
    Call<List<AgentListResponse>> getAgentList(@Path("agencyId") int agencyId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    //add client agent
    @Headers("Accept: application/json")
    @POST("pm/ClientAgent/{clientId}")
    Call<AddClientAgentResponse> addClientAgent(@Path("clientId") int clientId, @Body RequestBody request, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    //Delete agency
    @DELETE("pm/AgentProfile/{clientId}/roster/{rosterId}")
    Call<ResponseBody> deleteAgency(@Path("clientId") int clientId, @Path("rosterId") int rosterId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The later resume calls address one resume by the triple clientId, rosterId and resumeId.
     */
    @GET("pm/Resume/{clientId}")
    Call<List<ResumeResponse>> getActorResumes(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Uses the same PATCH path as setResumePrivatePublic. Only the reply type (ResumeResponse
     * here, raw ResponseBody there) and the argument order differ: auth comes before the body
     * here. What changes on the server depends only on the body sent.
     */
    @PATCH("pm/Resume/{clientId}/roster/{rosterId}/resume/{resumeId}/info")
    Call<ResumeResponse> renameActorResumes(@Path("clientId") int clientId, @Path("rosterId") int rosterId, @Path("resumeId") int resumeId, @Header("Authorization") String auth, @Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * clientId 42, rosterId 7 and resumeId 9 give pm/Resume/42/roster/7/resume/9.
     */
    @DELETE("pm/Resume/{clientId}/roster/{rosterId}/resume/{resumeId}")
    Call<ResponseBody> deleteActorResumes(@Path("clientId") int clientId, @Path("rosterId") int rosterId, @Path("resumeId") int resumeId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Sends the file part together with a PartMap. Each map key becomes a form-data part name,
     * with the matching RequestBody as that part's content.
     */
    @Multipart
    @POST("pm/Resume/{clientId}/roster/{rosterId}")
    Call<ResumeResponse> uploadActorResumes(@Path("clientId") int clientId, @Path("rosterId") int rosterId, @Header("Authorization") String auth, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> requestBodyMap, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Declares the static Accept header, which renameActorResumes omits on the same path.
     */
    @PATCH("pm/Resume/{clientId}/roster/{rosterId}/resume/{resumeId}/info")
    @Headers("Accept: application/json")
    Call<ResponseBody> setResumePrivatePublic(@Path("clientId") int clientId, @Path("rosterId") int rosterId, @Path("resumeId") int resumeId, @Body RequestBody public_private, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Lists media items for the client.
     */
    @GET("pm/Media/{clientId}")
    Call<List<MediaResponse>> getMedia(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The boolean isAudio is written into the path as true or false, so clientId 42, mediaId 9 and
     * isAudio true give pm/Media/42/media/9/audio/true.
     */
    @DELETE("pm/Media/{clientId}/media/{mediaId}/audio/{isAudio}")
    Call<ResponseBody> deleteMedia(@Path("clientId") int clientId, @Path("mediaId") int mediaId, @Path("isAudio") boolean isAudio, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Retrofit percent-encodes String path values, so a slash inside auditionId or mediaId becomes
     * %2F instead of adding a path segment. This call works in the CWBApi self-tape tree, not
     * under pm/Media.
     */
    @DELETE("CWBApi/actorselftape/projects/{clientId}/medias/{auditionId}/{auditionType}/{mediaId}")
    Call<ResponseBody> deleteSelfTapeMedia(@Path("clientId") int clientId, @Path("auditionId") String auditionId, @Path("auditionType") String auditionType, @Path("mediaId") String mediaId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Call<Void> discards any response body, so the caller learns whether the change was accepted
     * only from the HTTP status.
     */
    @Headers("Accept: application/json")
    @PATCH("pm/Media/{clientId}/media/{mediaId}/audio/{isAudio}")
    Call<Void> setVideoPrivate(@Path("clientId") int clientId, @Path("mediaId") int mediaId, @Path("isAudio") boolean isAudio, @Body RequestBody public_private, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Shares its path with deleteMedia and setVideoPrivate; the verb alone selects read, edit or
     * delete.
     */
    @GET("pm/Media/{clientId}/media/{mediaId}/audio/{isAudio}")
    Call<MediaDetails> getMediaDetails(@Path("clientId") int clientId, @Path("mediaId") int mediaId, @Path("isAudio") boolean isAudio, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    @HTTP(method = "DELETE", path = "scheduling/api/ActorKiosk/conflict/{conflictId}", hasBody = true)
    Call<ResponseBody> deleteConflict(@Path("conflictId") String conflictId
            , @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * updateConflict and addConflict share the path, the raw body and the AddConflictResponse
     * reply; only PUT versus POST differs.
     */
    @PUT("scheduling/api/ActorKiosk/conflict")
    Call<AddConflictResponse> updateConflict(@Body RequestBody body, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The POST counterpart of updateConflict above.
     */
    @POST("scheduling/api/ActorKiosk/conflict")
    Call<AddConflictResponse> addConflict(@Body RequestBody body, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The token parameter fills the Authorization header, as auth does elsewhere.
     */
    @GET("ActorJobs/api/ref/options")
    Call<ReferenceOptionsModel> getRefereceOption(@Header("Authorization") String token, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Each List query expands into one pair per element: jobSubTypeIds [1, 2] becomes
     * jobSubTypeIds=1&jobSubTypeIds=2, and an empty list adds nothing. Null String values are left
     * out. The two primitive booleans are always sent as true or false. cityIds is one String, so
     * it is sent as a single parameter whatever it holds. Paging uses offset and recordCount as
     * strings.
     */
    @GET("actorjobs/api/jobs/open")
    Call<JobsModel> getAllOpenJobs(
            @Query("jobSubTypeIds") List<Integer> jobSubTypeIds,
            @Query("roleTypeIds") List<Integer> roleTypeIds,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("offset") String offset,
            @Query("recordCount") String recordCount,
            @Query("cityIds") String cityIds,
            @Query("startAge") String startAge,
            @Query("endAge") String endAge,
            @Query("onlyShowJobsByProfessional") boolean onlyShowJobsByProfessional,
            @Query("hideUnpaidJobs") boolean hideUnpaidJobs,
            @Query("genderType") String genderType,
            @Query("unionOrNonUnion") String unionOrNonUnion,
            @Query("sortBy") String sortBy,
            @Header("Authorization") String authorization,
            @Header("X-App-Android-Lang") String lang,
            @Header("Accept-Language") String acceptLang
    );

    /**
     * Retrofit percent-encodes spaces and reserved characters in searchText.
     */
    @GET("ActorJobs/api/jobs/search")
    Call<JobListResponse> getJobList(
            @Query("searchText") String searchText,
            @Header("Authorization") String authorization,
            @Header("X-App-Android-Lang") String lang,
            @Header("Accept-Language") String acceptLang
    );


    /**
     * Requires both jobSubTypeId and jobId; updateBookmark takes the same pair.
     */
    @GET("actorjobs/api/jobs/details")
    Call<JobDetailsModel> getJobDetails(
            @Query("jobSubTypeId") int jobSubTypeId,
            @Query("jobId") int jobId,
            @Header("Authorization") String authorization,
            @Header("X-App-Android-Lang") String lang,
            @Header("Accept-Language") String acceptLang

    );


    /**
     * A POST with no body, so all its input is in the query. setState is sent as true or false,
     * and Retrofit posts an empty body.
     */
    @POST("ActorJobs/api/bookmarks/update")
    Call<ResponseBody> updateBookmark(
            @Query("jobId") int jobId,
            @Query("jobSubTypeId") int jobSubTypeId,
            @Query("setState") boolean setState,
            @Header("Authorization") String authorization,
            @Header("X-App-Android-Lang") String lang,
            @Header("Accept-Language") String acceptLang
    );

    /**
     * This call and getAllDraftsJobs take the same paging and date parameters and return
     * DraftJobsModel; they differ only in path.
     */
    @GET("actorjobs/api/jobs/submitted")
    Call<DraftJobsModel> getAllSubmittedJobs(@Query("startDate") String startDate,
                                             @Query("endDate") String endDate,
                                             @Query("offset") String offset,
                                             @Query("recordCount") String recordCount,
                                             @Header("Authorization") String authorization,
                                             @Header("X-App-Android-Lang") String lang,
                                             @Header("Accept-Language") String acceptLang);

    @GET("actorjobs/api/jobs/drafts")
    Call<DraftJobsModel> getAllDraftsJobs(@Query("startDate") String startDate,
                                          @Query("endDate") String endDate,
                                          @Query("offset") String offset,
                                          @Query("recordCount") String recordCount,
                                          @Header("Authorization") String authorization,
                                          @Header("X-App-Android-Lang") String lang,
                                          @Header("Accept-Language") String acceptLang);

    /**
     * Returns a bare list of JobsModel.OpenJob, the nested element type of the JobsModel reply
     * from getAllOpenJobs.
     */
    @GET("actorjobs/api/bookmarks/list")
    Call<List<JobsModel.OpenJob>> getAllBookmarkedJobs(@Header("Authorization") String authorization,
                                                       @Header("X-App-Android-Lang") String lang,
                                                       @Header("Accept-Language") String acceptLang);


    /**
     * The body is a typed SubmittedJobRequest, serialised by the converter the Retrofit instance
     * is built with, unlike the raw RequestBody calls.
     */
    @POST("ActorJobs/api/jobs/submitjob")
    @Headers("Accept: application/json")
    Call<SubmittedJobResponse> submitJob(@Header("Authorization") String authorization,
                                         @Body SubmittedJobRequest request,
                                         @Header("X-App-Android-Lang") String lang,
                                         @Header("Accept-Language") String acceptLang);

    /**
     * Same request and reply types as submitJob, posted to the save-draft path without the static
     * Accept header.
     */
    @POST("ActorJobs/api/jobs/savedraft")
    Call<SubmittedJobResponse> submitDraft(@Header("Authorization") String authorization,
                                           @Body SubmittedJobRequest request,
                                           @Header("X-App-Android-Lang") String lang,
                                           @Header("Accept-Language") String acceptLang);

    /**
     * Pages with pageNumber and pageSize strings under the v2.0 path, where the job calls use
     * offset and recordCount.
     */
    @GET("scheduling/api/v2.0/ActorKioskV2/auditions")
    Call<AuditionModel> getAuditionList(@Query("filter") String filter,
                                        @Query("pageNumber") String pageNumber,
                                        @Query("pageSize") String pageSize,
                                        @Header("Authorization") String authorization,
                                        @Header("X-App-Android-Lang") String lang,
                                        @Header("Accept-Language") String acceptLang);

    /**
     * A version-less ActorKiosk path, while the list above uses v2.0. Both scheduleId and
     * auditionScheduleId are required path values.
     */
    @GET("scheduling/api/ActorKiosk/auditions/details/{scheduleId}/{auditionScheduleId}")
    Call<AuditionDetailResponse> getAuditionDetail(@Path("scheduleId") int scheduleId,
                                                   @Path("auditionScheduleId") int auditionScheduleId,
                                                   @Header("Authorization") String authorization,
                                                   @Header("X-App-Android-Lang") String lang,
                                                   @Header("Accept-Language") String acceptLang);

    /**
     * The InfosheetResponse read here is the same type that updateInfosheetData sends back.
     */
    @GET("scheduling/api/v2.0/ActorKioskV2/infosheet/details/{auditionScheduleId}")
    Call<InfosheetResponse> getInfosheetDetail(@Path("auditionScheduleId") int auditionScheduleId,
                                               @Header("Authorization") String authorization,
                                               @Header("X-App-Android-Lang") String lang,
                                               @Header("Accept-Language") String acceptLang);

    /**
     * The trailing slash stays in the URL exactly as written, and the typed body goes through the
     * configured converter.
     */
    @PUT("scheduling/api/v2.0/ActorKioskV2/infosheet/details/")
    Call<ResponseBody> updateInfosheetData(@Body InfosheetResponse data,
                                           @Header("Authorization") String authorization,
                                           @Header("X-App-Android-Lang") String lang,
                                           @Header("Accept-Language") String acceptLang);

    /**
     * epitchId picks one share under the client; the reply type matches the one sendShare returns.
     */
    @GET("pm/Share/{clientId}/epitch/{epitchId}")
    Call<ShareDetailModal> getShareDetail(@Path("clientId") int clientId,
                                          @Path("epitchId") int epitchId,
                                          @Header("Authorization") String auth,
                                          @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Creates a share from a caller-built body and answers with the same ShareDetailModal type as
     * getShareDetail.
     */
    @POST("pm/Share/{clientId}/epitch")
    @Headers("Accept: application/json")
    Call<ShareDetailModal> sendShare(@Path("clientId") int clientId,
                                     @Body RequestBody request, @Header("Authorization") String auth,
                                     @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Lists shares under the all/sent segment, in the same ShareDataModal shape as
     * getRecordingShare.
     */
    @GET("pm/Share/{clientId}/all/sent")
    Call<List<ShareDataModal>> getAllShare(@Path("clientId") int clientId,
                                           @Header("Authorization") String auth,
                                           @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);


    /**
     * Paging lives in the path: clientId 42, page 2 and pageSize 20 give
     * CWBApi/actorselftape/projects/42/2/20.
     */
    @GET("CWBApi/actorselftape/projects/{clientId}/{page}/{pageSize}")
    Call<ProjectListingResponse> getProjectListing(@Path("clientId") int clientId,
                                                   @Path("page") int pageNumber,
                                                   @Path("pageSize") int pageSize,
                                                   @Header("Authorization") String auth,
                                                   @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);


    /**
     * Creates a project under the client from a raw JSON body and answers with NewProjectResponse.
     */
    @Headers("Accept: application/json")
    @POST("CWBApi/actorselftape/projects/{clientId}/new")
    Call<NewProjectResponse> createNewProject(@Path("clientId") int clientId, @Body RequestBody requestBody, @Header("Authorization") String auth,
                                              @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The pair auditionId and auditionType addresses a project here, just as it does in
     * getAvailableSpace, getMediaListing and deleteSelfTapeMedia.
     */
    @DELETE("CWBApi/actorselftape/projects/{clientId}/project/{auditionId}/{auditionType}")
    Call<ResponseBody> deleteProject(@Path("clientId") int clientId, @Path("auditionId") String auditionId
            , @Path("auditionType") String auditionType, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Queries the maxfilesize segment for one project, keyed by the same auditionId and
     * auditionType pair.
     */
    @GET("CWBApi/actorselftape/projects/{clientId}/maxfilesize/{auditionId}/{auditionType}")
    Call<AvailableSpaceResponse> getAvailableSpace(@Path("clientId") int clientId,
                                                   @Path("auditionId") String auditionId,
                                                   @Path("auditionType") String auditionType,
                                                   @Header("Authorization") String auth,
                                                   @Header("X-App-Android-Lang") String lang,
                                                   @Header("Accept-Language") String acceptLang);

    /**
     * Lives under the actorresources tree, not pm/AgencyAgent, and returns a list of
     * AgentsResponse.
     */
    @GET("CWBApi/actorresources/agents/{clientId}/agents")
    Call<List<AgentsResponse>> getAgentListing(@Path("clientId") int clientId, @Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);


    /**
     * Lists the media inside one self-tape project; deleteSelfTapeMedia appends a mediaId to this
     * same path.
     */
    @GET("CWBApi/actorselftape/projects/{clientId}/medias/{auditionId}/{auditionType}")
    Call<List<MediaListingResponse>> getMediaListing(@Path("clientId") int clientId,
                                                     @Path("auditionId") String auditionId,
                                                     @Path("auditionType") String auditionType,
                                                     @Header("Authorization") String auth,
                                                     @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Account creation sends no Authorization header, only the body and the language pair.
     */
    @Headers("Accept: application/json")
    @POST("auth/talent/createAccount")
    Call<SignUpResponse> signUp(@Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * auth sits between the two path arguments. Argument order has no effect on the URL, which
     * follows the template.
     */
    @GET("pm/Share/{clientId}/all/{auditionGuid}")
    Call<List<ShareDataModal>> getRecordingShare(@Path("clientId") int clientId,
                                                 @Header("Authorization") String auth,
                                                 @Path("auditionGuid") String auditionGuid,
                                                 @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);


    /**
     * isAudio is a boxed Boolean, and Retrofit throws on a null path value. The sch, saud and
     * roleId query values are left out when null.
     */
    @GET("pm/Media/{clientId}/vcr/{mediaId}/audio/{isAudio}")
    Call<VideoDirectionRespose> getVideoDirection(@Path("clientId") int clientId,
                                                  @Path("mediaId") String mediaId,
                                                  @Path("isAudio") Boolean isAudio,
                                                  @Query("sch") String showScheduleData,
                                                  @Query("saud") String showAudioData,
                                                  @Query("roleId") String showCharactersData,
                                                  @Header("Authorization") String auth,
                                                  @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);


    /**
     * Starts the registration flow without Authorization. The later steps address the registration
     * by a sessionId path value.
     */
    @POST("reg/api/Actor/credentials")
    @Headers("Accept: application/json")
    Call<RegisterFlowResponse> signUpNew(@Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The sessionId String is percent-encoded into the path, as in every registration step.
     */
    @Headers("Accept: application/json")
    @POST("reg/api/Actor/{sessionId}/stagename")
    Call<RegisterFlowResponse> saveStageName(@Path("sessionId") String sessionId, @Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Posts the phone body to the same session; verifyPhoneNumber then takes a code for that
     * session.
     */
    @Headers("Accept: application/json")
    @POST("reg/api/Actor/{sessionId}/phone")
    Call<RegisterFlowResponse> addPhoneNumber(@Path("sessionId") String sessionId, @Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * The code travels as a percent-encoded path segment, and a body is still posted with it.
     */
    @Headers("Accept: application/json")
    @POST("reg/api/Actor/{sessionId}/verify-phone/{code}")
    Call<RegisterFlowResponse> verifyPhoneNumber(@Path("sessionId") String sessionId, @Path("code") String code, @Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Another session-keyed registration step with the same headers and reply type.
     */
    @Headers("Accept: application/json")
    @POST("reg/api/Actor/{sessionId}/filmcenter")
    Call<RegisterFlowResponse> saveFilmCenter(@Path("sessionId") String sessionId, @Body RequestBody request, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * A POST to the path that getSpacialSkills reads with GET. Here the arguments run clientId,
     * auth, then body.
     */
    @POST("pm/ActorProfile/{clientId}/specialskills")
    Call<ResponseBody> addSpacialSkills(@Path("clientId") int clientId, @Header("Authorization") String auth, @Body RequestBody requestBody, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * countryCode fills the path. The language pair comes first in the argument list, and no
     * Authorization is sent.
     */
    @GET("reg/api/Services/paid-services/{countryCode}")
    @Headers("Accept: application/json")
    Call<ArrayList<ChoosePlanModelItem>> getPlanDetails(@Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang, @Path("countryCode") String countryCode
    );

    /**
     * The only call here that puts Authorization after the language pair as its last argument.
     */
    @GET("reg/api/StripeSubscription/details")
    @Headers("Accept: application/json")
    Call<ExistingPlanDetail> getExistingPlanDetails(@Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang
            , @Header("Authorization") String auth);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL. Only Authorization is sent, with no language headers.
     */
    @PUT("/api/StripeSubscription/downgrade")
    @Headers("Accept: application/json")
    Call<ResponseBody> downgradeSubscription(@Header("Authorization") String auth
    );

    /**
     * A PUT with no body declared, so Retrofit sends an empty body.
     */
    @PUT("reg/api/StripeSubscription/cancel")
    @Headers("Accept: application/json")
    Call<ResponseBody> cancelSubscription(@Header("Authorization") String auth, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang
    );

    /**
     * The typed UpgradeFreemiumRequest body is serialised by the configured converter.
     */
    @POST("reg/api/StripeSubscription/upgrade")
    @Headers("Accept: application/json")
    Call<ResponseBody> upgradeToFreemium(@Header("Authorization") String auth, @Body UpgradeFreemiumRequest rquest, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang
    );

    /**
     * The promo code is percent-encoded into the path, and no Authorization is sent.
     */
    @GET("reg/api/PromoCode/verify-discount/{code}")
    @Headers("Accept: application/json")
    Call<VerifyPromoResponse> verifyPromoCodeDetail(@Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang, @Path("code") String code
    );

    /**
     * The only call that sends the X-Mobile header, carrying whatever string the caller passes.
     */
    @Headers("Accept: application/json")
    @POST("reg/api/Actor/{sessionId}/save-signup")
    Call<SaveSignUpModel> saveSignUpData(@Path("sessionId") String sessionId, @Body RequestBody request, @Header("X-Mobile") String mobile, @Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang);

    /**
     * Reference options fetched with only the language pair and no Authorization.
     */
    @GET("pm/OptionReference/GetAllOptions")
    Call<GetAllOptionsResponse> getAllOptions(@Header("X-App-Android-Lang") String lang, @Header("Accept-Language") String acceptLang
    );

}
