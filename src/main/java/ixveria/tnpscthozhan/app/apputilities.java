package ixveria.tnpscthozhan.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small helpers shared by the screens.
 */
public class apputilities {
    private Context context;

    public apputilities(Context context) {
        this.context = context;
    }

    /**
     * True while the active network is connected.
     */
    public boolean haveNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
