/*
 * Fetches the address named in the request extra on the IntentService worker thread. It then sends
 * the response body and the status message in one broadcast through LocalBroadcastManager, so only
 * receivers registered inside this app get it.
 */
package com.soldania.test1.test_app_1;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the address in the "myRequest" extra and broadcasts locally what came back, for
 * MainActivity's receiver.
 */
public class RSSPullService extends IntentService
{
    public RSSPullService()
    {
        super("RSSPullService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Stays empty when the request fails, so a receiver gets an empty body with the exception
        // text as its message.
        String strResponse = "";
        String strResponseMessage;
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("myRequest")).openConnection();
            // Reading the status message makes the connection send the request. On an error status
            // getInputStream throws, and the catch replaces the message.
            strResponseMessage = connection.getResponseMessage();
            strResponse = new WebAPIAsyncTask().readFullyAsString(connection.getInputStream(), "UTF-8");
            connection.disconnect();
        }
        catch (Exception e)
        {
            strResponseMessage = e.toString();
        }

        Intent broadcastIntent = new Intent("com.as400samplecode.intent.action.PROCESS_RESPONSE");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("myResponse", strResponse);
        broadcastIntent.putExtra("myResponseMessage", strResponseMessage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }
}
