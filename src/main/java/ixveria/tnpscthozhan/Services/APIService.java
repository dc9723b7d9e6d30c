/*
 * Declares three GET endpoints, each sending one query parameter and expecting a JSON array of
 * message objects. Retrofit builds the implementation from a caller-supplied base URL.
 */
package ixveria.tnpscthozhan.Services;

import ixveria.tnpscthozhan.Utilize.message;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIService {
    @GET("/androidapps/registerdevice")
    Call<List<message>> registerdevice(@Query("RegisterToken") String RegisterToken);

    @GET("/androidapps/updateads")
    Call<List<message>> getupdates(@Query("LastUpdate") String LastUpdate);

    @GET("/androidapps/getnotifications")
    Call<List<message>> getnotifications(@Query("LastNotification") String LastNotification);
}
