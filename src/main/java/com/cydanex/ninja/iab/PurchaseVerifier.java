/*
 * Sends a Google Play purchase to a verification server and reports the outcome through a
 * VerifyListener. verify builds a form-encoded body from package, sku and token, posts it
 * asynchronously, and leaves parsing of the reply to VerifyResponseHandler, which maps it onto a
 * VerifyResult.
 */
package com.cydanex.ninja.iab;

import com.android.vending.billing.util.Purchase;

import java.net.URLEncoder;

public class PurchaseVerifier {
	
	private final static String VERIFY_URL = "https://store-api.example/api/iab/gps/verify.php";
	
	public static enum VerifyResult{
		OK,
		WrongRequest,
		ServerError,
		ResultError,
		InvalidValue,
		PackageNotFound,
	}
	
	public static interface VerifyListener{
		public void onVerified(VerifyResult result, String sku, Purchase purchase);
	}
	
	public static void verify(String applicationPackage, Purchase purchase, VerifyListener verifyListener){
		try{
			// Each key and value is URL-encoded as UTF-8, giving a body of the form
			// package=...&sku=...&token=....
			String postBody = URLEncoder.encode("package", "UTF-8") + "=" + URLEncoder.encode(applicationPackage, "UTF-8");
			postBody += "&";
			postBody += URLEncoder.encode("sku", "UTF-8") + "=" + URLEncoder.encode(purchase.getSku(), "UTF-8");
			postBody += "&";
			postBody += URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode(purchase.getToken(), "UTF-8");
			
			PostRequest.post(VERIFY_URL, postBody, new VerifyResponseHandler(verifyListener, purchase));
		}
		catch(Exception ex){
			
		}
		
	}
}
