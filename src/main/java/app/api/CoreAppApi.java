package app.api;

import com.tornetra.data.model.AnnouncementList;
import com.tornetra.data.model.AnnouncementSingle;
import com.tornetra.data.model.DiaryStudentNwModel;
import com.tornetra.data.model.MessageList;
import com.tornetra.data.model.MessageSingle;
import com.tornetra.data.model.ReceiverResultModel;
import com.tornetra.data.model.StudentsNwPeriod;
import com.tornetra.data.model.UnreadMessageCount;
import com.tornetra.data.model.auth.UpdatesResponseNwModel;
import com.tornetra.data.model.grades.FinalGradesNwModel;
import com.tornetra.data.model.marks.StudentsMarksNwModel;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;
import com.tornetra.data.model.schedule.AppointmentNwModel;
import com.tornetra.data.model.schedule.ScheduleDaysNwModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import model.ExtraMenuSection;
import model.Profile;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.tornetra.data.model.UploadedFileInfo;

/**
 * The school server's journal API. Paths are relative to the API base that BaseUrlInterceptor
 * puts in front; the session token and the school travel as query parameters added by
 * StudentDataSource. Day ranges are "yyyyMMdd-yyyyMMdd".
 */
public interface CoreAppApi {

    @GET("getmarks")
    Single<Response<ApiResponse<StudentsMarksNwModel>>> getMarks(
            @Query("student") String studentId,
            @Query("days") String days
    );

    /**
     * The final grades of every student of the user, by subject and period.
     */
    @GET("getfinalgrades")
    Single<Response<ApiResponse<FinalGradesNwModel>>> getFinalGrades();

    /**
     * rings adds the lesson start and end times to each lesson.
     */
    @GET("getdiary")
    Single<Response<ApiResponse<DiaryStudentNwModel>>> getDiary(
            @Query("student") String studentId,
            @Query("days") String days,
            @Query("time") Boolean rings
    );

    /**
     * The same request as getMessages; its "count" is the folder's number of unread messages.
     */
    @GET("getmessages")
    Single<Response<ApiResponse<UnreadMessageCount>>> getUnreadCount(
            @Query("folder") String folder,
            @Query("unread") String unreadOnly,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("filter") String filter
    );

    /**
     * page counts from 1; filter matches subject, text or a person's name (empty: all).
     */
    @GET("getmessages")
    Single<Response<ApiResponse<MessageList>>> getMessages(
            @Query("folder") String folder,
            @Query("unread") String unreadOnly,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("filter") String filter
    );

    /**
     * Answers the whole message and marks it read.
     */
    @GET("getmessage")
    Single<Response<ApiResponse<MessageSingle>>> getMessage(@Query("id") String id);

    @FormUrlEncoded
    @POST("replymessage")
    Completable replyMessage(
            @Field("messageid") String messageId,
            @Field("text") String text,
            @Field("filename") List<String> fileNames,
            @Field("uploadids") List<String> uuids
    );

    /**
     * recipients is a comma-separated list of user names as getReceiverGroups gives them.
     */
    @FormUrlEncoded
    @POST("sendmessage")
    Completable sendMessage(
            @Field("subject") String subject,
            @Field("text") String text,
            @Field("recipients") String recipients,
            @Field("filename") List<String> fileNames,
            @Field("uploadids") List<String> uuids
    );

    /**
     * An empty student list means every student of the user.
     */
    @GET("getstudentperiods")
    Single<Response<ApiResponse<StudentsNwPeriod>>> getStudentPeriods(
            @Query("student") List<String> studentIds,
            @Query("weeks") boolean weeks,
            @Query("disabled") boolean showDisabled
    );

    @GET("getreceivergroups")
    Single<Response<ApiResponse<ReceiverResultModel>>> getReceiverGroups();

    @GET("fetchscheduledays")
    Single<Response<ApiResponse<ScheduleDaysNwModel>>> fetchScheduleDays(
            @Query("student") String studentId,
            @Query("days") String days,
            @Query("class") String studentClass,
            @Query("time") Boolean rings
    );

    /**
     * Flips the appointment flag of one lesson and answers the new value.
     */
    @FormUrlEncoded
    @POST("fetchappointment")
    Single<Response<ApiResponse<AppointmentNwModel>>> fetchAppointment(
            @Field("student") String student,
            @Field("registerid") String registerId
    );

    /**
     * The updates feed; mode 1 asks for the feed from its newest entry, any other mode for the
     * given page to append.
     */
    @GET("getupdates")
    Single<Response<ApiResponse<UpdatesResponseNwModel>>> f(
            @Query("student") String studentId,
            @Query("page") int page,
            @Query("mode") int mode
    );

    @FormUrlEncoded
    @POST("registerpushtoken")
    Completable registerPushToken(
            @Field("pushtoken") String token,
            @Field("app") String applicationId,
            @Field("force") boolean force
    );

    /**
     * The signed-in user's profile.
     */
    @GET("getprofile")
    Single<Response<ApiResponse<Profile>>> getProfile();

    /**
     * The profile with the data of one of the user's students: name, gender, class, insurance
     * number, and the user's e-mail, phone, role and school.
     */
    @GET("getprofile")
    Single<Response<ApiResponse<Profile>>> getStudentProfile(@Query("student") String studentId);

    /**
     * The school site's extra menu sections, shown in the main screen's drawer.
     */
    @GET("getextramenu")
    Single<Response<ApiResponse<List<ExtraMenuSection>>>> getExtraMenu();

    /**
     * Stores the body's bytes as a file called name and answers its id and name.
     */
    @POST("upload")
    Single<Response<ApiResponse<UploadedFileInfo>>> uploadFile(@Query("name") String name, @Body RequestBody file);

    /**
     * The school's announcements, newest first; page counts from 1.
     */
    @GET("getannouncements")
    Single<Response<ApiResponse<AnnouncementList>>> getAnnouncements(
            @Query("limit") int limit,
            @Query("page") int page
    );

    @GET("getannouncement")
    Single<Response<ApiResponse<AnnouncementSingle>>> getAnnouncement(@Query("id") String id);

    /**
     * Kotlin's default arguments: a set bit i of mask gives parameter i its default.
     */
    final class DefaultImpls {

        private DefaultImpls() {
        }

        public static Single<Response<ApiResponse<DiaryStudentNwModel>>> getDiary$default(
                CoreAppApi api, String studentId, String days, Boolean rings, int mask,
                Object marker) {
            if ((mask & 4) != 0) {
                rings = Boolean.TRUE;
            }
            return api.getDiary(studentId, days, rings);
        }

        public static Single<Response<ApiResponse<UnreadMessageCount>>> getUnreadCount$default(
                CoreAppApi api, String folder, String unreadOnly, int limit, int page, String filter,
                int mask, Object marker) {
            if ((mask & 1) != 0) {
                folder = "income";
            }
            if ((mask & 2) != 0) {
                unreadOnly = "yes";
            }
            if ((mask & 4) != 0) {
                limit = 1;
            }
            if ((mask & 8) != 0) {
                page = 1;
            }
            if ((mask & 16) != 0) {
                filter = "";
            }
            return api.getUnreadCount(folder, unreadOnly, limit, page, filter);
        }

        public static Single<Response<ApiResponse<MessageList>>> getMessages$default(
                CoreAppApi api, String folder, String unreadOnly, int limit, int page, String filter,
                int mask, Object marker) {
            if ((mask & 1) != 0) {
                folder = "income";
            }
            if ((mask & 2) != 0) {
                unreadOnly = "no";
            }
            if ((mask & 4) != 0) {
                limit = 20;
            }
            if ((mask & 8) != 0) {
                page = 1;
            }
            if ((mask & 16) != 0) {
                filter = "";
            }
            return api.getMessages(folder, unreadOnly, limit, page, filter);
        }
    }
}
