/*
 * AsyncTask that POSTs a body to one URL off the UI thread and hands the reply to a listener on
 * the UI thread. doInBackground writes the body, reads the whole response line by line and returns
 * it. onPostExecute then passes that text through deliverResult to the listener.
 */
package com.cydanex.ninja.iab;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

class PostTask extends AsyncTask<String, Void, String>
{
	private PostRequest.ResponseListener listener;
	private final String body;
	
	PostTask(PostRequest.ResponseListener listener, final String body)
	{
		this.body = body;
		this.listener = listener;
	}
	
	@Override
	protected String doInBackground(String... uri)
	{
		// Stays null when any step fails, so the listener receives null rather than an exception.
		String responseString = null;
		BufferedReader reader = null;

		try
		{
			URL url = new URL(uri[0]);

			URLConnection conn = url.openConnection();
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(body);
			wr.flush();

			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			StringBuilder sb = new StringBuilder();
			String line = null;

			while ((line = reader.readLine()) != null)
				sb.append(line + "\n");

			responseString = sb.toString();

		}
		catch (Exception e)
		{
		}
		finally
		{
			try
			{
				reader.close();
			} catch (Exception ex) {
			}
		}

		return responseString;
	}
	
	@Override
	protected void onPostExecute(String response)
	{
		deliverResult(response);
	}
	
	protected void deliverResult(String result)
	{
		super.onPostExecute(result);
		listener.onResponse(result);
	}
}
