/*
 * Turns the verification server's JSON reply into a VerifyListener call that carries the original
 * purchase. An error field maps to a specific failure result. A reply without a result field, or
 * whose result is not an object, or that has no sku, counts as ResultError. Only a result object
 * together with a top-level sku yields OK with that sku. An unparsable reply also ends as
 * ResultError through the catch block.
 */
package com.cydanex.ninja.iab;

import com.android.vending.billing.util.Purchase;
import com.cydanex.ninja.roa.util.Logger;

import org.json.JSONObject;

class VerifyResponseHandler implements PostRequest.ResponseListener{

	private PurchaseVerifier.VerifyListener listener;
	private final Purchase purchase;
	
	VerifyResponseHandler(PurchaseVerifier.VerifyListener listener, Purchase purchase){
		this.purchase = purchase;
		this.listener = listener;
	}
	
	@Override
	public void onResponse(String data) {
		try{
			JSONObject result = new JSONObject(data);

			if(result.has("error"))
			{
				// optInt returns 0 for a value it cannot read as a number, and 0 falls to the
				// default case, ServerError.
				int errorCode = result.optInt("error");

				Logger.logError("GoogleVerification::verify() - errorCode = ", errorCode, " --- errorMessage = ", result.optString("errorMessage"));
				Logger.logError("GoogleVerification::verify() - resultObject = ", result.toString());

				switch(errorCode)
				{
				// Code 99 maps to WrongRequest, codes 1 and 2 both map to ResultError, 3 to
				// InvalidValue and 4 to PackageNotFound; any other code, for example 5, maps to
				// ServerError.
				case 99:
					listener.onVerified(PurchaseVerifier.VerifyResult.WrongRequest, "", purchase);
					break;
				case 1:
				case 2:
					listener.onVerified(PurchaseVerifier.VerifyResult.ResultError, "", purchase);
					break;
				case 3:
					listener.onVerified(PurchaseVerifier.VerifyResult.InvalidValue, "", purchase);
					break;
				case 4:
					listener.onVerified(PurchaseVerifier.VerifyResult.PackageNotFound, "", purchase);
					break;
				default:
					listener.onVerified(PurchaseVerifier.VerifyResult.ServerError, "", purchase);
					break;
				}
			}
			else if(!result.has("result"))
			{
				Logger.logError("GoogleVerification::verify() - No result????");
				listener.onVerified(PurchaseVerifier.VerifyResult.ResultError, "", purchase);

			}
			else
			{
				JSONObject resultObject = result.optJSONObject("result");
				// the sku is read from the top-level response, next to the result object
				if(resultObject != null && result.has("sku"))
				{
					listener.onVerified(PurchaseVerifier.VerifyResult.OK, result.optString("sku"), purchase);
				}
				else {
					Logger.logError("GoogleVerification::verify() - No sku????");
					listener.onVerified(PurchaseVerifier.VerifyResult.ResultError, "", purchase);
				}
			}
		}
		catch(Exception ex){
			listener.onVerified(PurchaseVerifier.VerifyResult.ResultError, "", purchase);
		}
		
	}
	
}
