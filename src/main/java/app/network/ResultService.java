/*
 * Fetches draws from the results server on a new worker thread and hands the parsed reply back on
 * the main thread. The URL is the results_url string resource plus a nextDraw query, and Gson
 * reads the UTF-8 JSON body into ResultResponse. Each request ends in exactly one callback:
 * onSuccess with a non-null response, or onFailure with a message.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.callback.ResultCallback;
import app.response.ResultResponse;
import co.fingerjoy.sg4d.Application;
import co.fingerjoy.sg4d.R;

public class ResultService {
    private static final ResultService instance = new ResultService();

    public static ResultService getInstance() {
        return instance;
    }

    // Asks the results server for the draws numbered nextDraw and up, off the main thread; the
    // callback runs on the main thread.
    public void fetchResults(final int nextDraw, final ResultCallback<ResultResponse> callback) {
        // Built on the calling thread before the worker starts, so Application.getInstance() must
        // already be set. For example, nextDraw 5215 appends "?nextDraw=5215".
        final String url = Application.getInstance().getString(R.string.results_url) + "?nextDraw=" + nextDraw;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultResponse response = null;
                String error;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Caps connecting and reading at five seconds each, so a stalled server ends
                    // in a failure callback rather than a thread that hangs.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try {
                        int status = connection.getResponseCode();
                        if (status != HttpURLConnection.HTTP_OK) {
                            error = "HTTP " + status;
                        } else {
                            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                                response = new Gson().fromJson(reader, ResultResponse.class);
                            }
                            // If Gson yields null, for example for a JSON null body, that becomes
                            // a failure, so onSuccess never receives null.
                            error = response == null ? "Empty response" : null;
                        }
                    } finally {
                        // Runs whether reading succeeded or threw, so the connection is released
                        // before the outcome is posted.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // Network and parse errors alike end up here; the message is the exception's
                    // toString, which includes the class name.
                    error = e.toString();
                }
                // Copied into finals so the posted Runnable can capture them.
                final ResultResponse result = response;
                final String errorMessage = error;
                // Posting to the main looper lets the callback touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorMessage == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(errorMessage);
                        }
                    }
                });
            }
        }).start();
    }
}
