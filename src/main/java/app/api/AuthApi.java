package app.api;

import com.tornetra.data.model.auth.AuthNwModel;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The school server's login. A wrong login or password answers 400 with the error body.
 */
public interface AuthApi {

    @FormUrlEncoded
    @POST("auth")
    Single<Response<ApiResponse<AuthNwModel>>> login(
            @Field("login") String login,
            @Field("password") String password
    );
}
