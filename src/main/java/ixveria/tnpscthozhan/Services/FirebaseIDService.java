/*
 * When Firebase issues a new registration token, reads it and sends it to the server through
 * APIService's registerdevice endpoint. The call is asynchronous and its reply is only logged. A
 * failure is dropped with no retry.
 */
package ixveria.tnpscthozhan.Services;

import ixveria.tnpscthozhan.Utilize.message;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public class FirebaseIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FirebaseIDService";
    String item="user";


    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        //Log the token
        Log.d(TAG, "Refreshed token: " + refreshToken);

        sendRegistrationToServer(refreshToken);

    }

    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "Firebase token: "+token);


               // Uses a fixed base URL, unlike MyJobService, which reads R.string.baseurl.
               Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.examprep.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);

        // The concatenation turns a null token into the text "null", so the server still receives
        // a value.
        Call<List<message>> call2 = api.registerdevice(""+token);


        call2.enqueue(new Callback<List<message>>() {
            @Override
            public void onResponse(Call<List<message>> call, Response<List<message>> response) {

                List<message> data = response.body();

                // A missing body or an empty array ends here, before get(0) could throw.
                if (data == null || data.isEmpty()) {
                    return;
                }

                String responses = data.get(0).getresponses();


                Log.d("Firebase Key", "onResponse: "+responses);

            }

            @Override
            public void onFailure(Call<List<message>> call, Throwable t) {

            }

        });

    }
}
