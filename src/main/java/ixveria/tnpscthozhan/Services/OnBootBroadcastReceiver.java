/*
 * Starts MyFirebaseMessagingService on any broadcast it receives. setClass makes the intent
 * explicit, so the action string does not choose the target.
 */
package ixveria.tnpscthozhan.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnBootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startServiceIntent = new Intent("com.nsg.TamilCurrentAffairsAndJobs");
        startServiceIntent.setClass(context, MyFirebaseMessagingService.class);
        context.startService(startServiceIntent);
    }
}
