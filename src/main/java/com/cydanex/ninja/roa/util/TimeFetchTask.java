/*
 * Runs TimeUtils.fetchServerTime on AsyncTask's worker thread and hands its Long, unchanged, to
 * the callback in onPostExecute, which AsyncTask calls on the main thread; an instance can execute
 * only once.
 */
package com.cydanex.ninja.roa.util;

import android.os.AsyncTask;

import org.andengine.util.call.Callback;

/**
 * Fetches the server time off the main thread and hands it to the callback on the main thread:
 * milliseconds, or 0 when the fetch failed.
 */
public class TimeFetchTask extends AsyncTask<Void, Void, Long> {
    private final Callback<Long> callback;

    public TimeFetchTask(Callback<Long> callback) {
        this.callback = callback;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return TimeUtils.fetchServerTime();
    }

    @Override
    protected void onPostExecute(Long result) {
        callback.onCallback(result);
    }
}
