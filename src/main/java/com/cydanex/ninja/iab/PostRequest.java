/*
 * Static entry point that sends a POST in the background and passes the response text to a
 * listener.
 */
package com.cydanex.ninja.iab;

public class PostRequest {
	public static interface ResponseListener{
		public void onResponse(String data);
	}
	
	public static void post(String url, String bodyData, ResponseListener postRequest)
	{
		new PostTask(postRequest, bodyData).execute(url);
	}
}
