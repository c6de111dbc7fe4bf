/*
 * Application subclass that keeps a static reference to itself, derives an upper-cased device
 * identifier, and registers a push token with a remote endpoint. callForDeviceIDRegistration
 * builds a GET URL from the device type, app code, device id and token, executes it in
 * invokeService, and stores the response's "isSuccess" value as the flag that isFCMRegistered
 * later reads from default shared preferences. The constructor records the framework-created
 * instance, which getAppContext and getDeviceTokenUrl then rely on.
 */
package com.belsalio.fleet;

import android.app.Application;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.belsalio.fleet.utils.DeviceUuidFactory;
import com.belsalio.fleet.webservice.APIRequest;
import com.belsalio.fleet.webservice.Constants;
import com.library.AndroidLog;

import org.json.JSONObject;

public class BelsalioApplication extends Application
{
	private static BelsalioApplication mainApp;
	
	private static final String TAG = "BelsalioApplication"; 
	private DeviceUuidFactory deviceId;

	/**
	 * Returns the instance recorded by the constructor; it builds one itself only when none has
	 * been recorded yet.
	 */
	public static BelsalioApplication getAppContext()
	{
		if (null == mainApp)
		{
			mainApp = new BelsalioApplication();
		}
		return mainApp;
	}

	public BelsalioApplication()
	{
		mainApp = this;

	}

	public void onCreate()
	{
		super.onCreate();
		deviceId = new DeviceUuidFactory(this);
	}
	
	public String getMyDeviceId()
	{
		// deviceId is still null if this runs before onCreate, so the factory is built on demand
		// from the static instance.
		if(deviceId == null)
		{
			deviceId = new DeviceUuidFactory(BelsalioApplication.getAppContext());
		}
		return deviceId.getDeviceUuid().toString().toUpperCase();
	}
	
	public boolean isFCMRegistered()
	{
		Log.e(TAG, "in ISApp Purchased ");
		// Same key that setFCMRegistered writes; it reads false until a registration result has
		// been stored.
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("isGCMRegistered", false);
	}

	public void setFCMRegistered(boolean flag)
	{
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isGCMRegistered", flag).apply();
	}
	
	public void callForDeviceIDRegistration(String deviceToken) {
		APIRequest mAPIRequest = getRegIDRequest(deviceToken);
		APIRequest.RequestMethod mRequestMethod = APIRequest.RequestMethod.GET;
		invokeService(mAPIRequest, mRequestMethod, "addTokenMethod", null);
	}
	/*
	 * Sends the registration request and stores whether the server accepted it.
	 */
	private void invokeService(APIRequest mAPIRequest, APIRequest.RequestMethod mRequestMethod, String MethodType,
									  String ResultCount) {
		try {
			if (mAPIRequest != null) {
				// Get Response from the server.
				String mResponseData = (String) mAPIRequest.execute(mRequestMethod, null, null).getData();
				AndroidLog.e("Response ", mResponseData);
				JSONObject responseObject = new JSONObject(mResponseData);
				
				// getString turns a JSON boolean true into "true", so either form counts as
				// success; a missing key throws into the catch below, and the stored flag stays as
				// it was.
				if(responseObject.getString("isSuccess").equals("true"))
				{
					setFCMRegistered(true);
				}
				else
				{
					setFCMRegistered(false);
				}
			}
		} catch (Exception ex) {
			// Any failure while executing or parsing is only logged, so a failed call does not
			// clear a flag set earlier.
			AndroidLog.printStackTrace("", ex);
		}
	}
	
	/*
	 * Builds the device token registration request.
	 */
	private APIRequest getRegIDRequest(String deviceToken) {
		return new APIRequest(getDeviceTokenUrl(deviceToken));
	}
	
	
	
	/**
	 * For example, device type X, id ABC and token t1 give
	 * ...SetDeviceToken?DeviceType=X&AppCode=FLEET360&DeviceId=ABC&DeviceToken=t1.
	 */
	private String getDeviceTokenUrl(String deviceToken) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("https://www.fleetservice.example/web/rest/Signon/SetDeviceToken?DeviceType=");
		buffer.append(Constants.VALUE_DEVICE_TYPE);
		buffer.append("&AppCode=FLEET360&DeviceId=");
		buffer.append(getAppContext().getMyDeviceId());
		buffer.append("&DeviceToken=");
		buffer.append(deviceToken);
		AndroidLog.e(TAG, buffer.toString());
		return buffer.toString();
	}
}
