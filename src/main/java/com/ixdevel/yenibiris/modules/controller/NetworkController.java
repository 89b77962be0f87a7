/*
 * Sends XML-bodied requests to the sync service through Ion and turns the JSON replies into typed
 * results through each BaseRequest, using a Gson that reads DateTime through JsonDateTime. Every
 * reply passes through NetworkCallback: on failure it logs, reports to Crashlytics and shows a
 * dialog instead of calling the caller, and on success it hands the value on. beginTransaction and
 * commit open and close one shared loading dialog, and sendRequestWithLoading places a request
 * between them. onCreate must run before any request, since it builds the Gson and looks up the
 * dialog controller.
 */
package com.ixdevel.yenibiris.modules.controller;

import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseController;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.logic.types.JsonDateTime;
import com.ixdevel.yenibiris.modules.splash.SplashFragment;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class NetworkController extends BaseController {
	public static final String NAME = "networkController";
	// Where the service runs: the system property service.url points both addresses at another host
	private static final String SERVICE_URL = System.getProperty("service.url");

	private Gson mGson;
	private DialogController mDialogController;
	private MaterialDialog mLoadingDialog;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is needed so DateTime fields in replies parse; this same instance is handed
		// to each request's getResult.
		mGson = new GsonBuilder().registerTypeAdapter(DateTime.class, new JsonDateTime()).create();
		mDialogController = mActivity.getController("dialogController");
	}

	/**
	 * The failing request body becomes the message, so the Crashlytics report shows which call
	 * failed.
	 */
	class NetworkException extends Exception {
		NetworkException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}
	}

	/**
	 * The one-argument onCompleted runs only on success, so subclasses never handle an exception
	 * themselves.
	 */
	public abstract class NetworkCallback<T> implements FutureCallback<T> {
		private String request;

		protected NetworkCallback(String request) {
			this.request = request;
		}

		@Override
		public void onCompleted(final Exception e, final T result) {
			// On failure the caller's own callback is never reached; handling ends inside this
			// branch.
			if (e != null) {
				Log.e("Network", request);
				Crashlytics.logException(new NetworkException(request, e));

				FragmentController controller = mActivity.getController("fragmentController");
				// On the splash screen a fatal dialog is shown. Elsewhere a JSON parse error gets
				// the "try later" message and any other error gets the connection message.
				if (controller.getLastFragment() instanceof SplashFragment)
					mDialogController.showFatal("Lütfen internet bağlantınızı kontrol edin");
				else {
					if (e instanceof JsonParseException)
						mDialogController.showError("Lütfen daha sonra tekrar deneyin");
					else
						mDialogController.showError("Lütfen internet bağlantınızı kontrol edin");
					// The loading dialog is closed here because the wrapping callback in
					// sendRequestWithLoading is not called on failure; the splash branch does not
					// close it.
					commit();
				}
			} else
				onCompleted(result);
		}

		public abstract void onCompleted(T result);
	}

	public void resolveIpAddress(final Runnable actions) {
		Ion.with(this).load(SERVICE_URL == null ? "http://www.telize.com/ip" : SERVICE_URL + "/ip").asString().setCallback(new NetworkCallback<String>("") {
			@Override
			public void onCompleted(String result) {
				result = result.trim();
				Log.i("Ip", result);
				MainActivity.ipAddress = !Patterns.IP_ADDRESS.matcher(result).matches() ? "127.0.0.1" : result;
				actions.run();
			}
		});
	}

	public void beginTransaction() {
		// Only one dialog exists at a time. With two overlapping sendRequestWithLoading calls, the
		// second reuses the first dialog, and the first completion closes it while the second
		// request is still pending.
		if (mLoadingDialog == null)
			mLoadingDialog = mDialogController.showLoading();
	}

	public <R> void sendRequest(final BaseRequest<R> request, final FutureCallback<R> callback) {
		final String body = request.getRequest();
		// The URL is built as base + "/MobileV2/MobileService.svc/" + requestAddress, where base
		// is service.url when it is set.
		Ion.with(this).load(String.format("%s/MobileV2/MobileService.svc/%s", SERVICE_URL == null ? "http://sync.service.example" : SERVICE_URL, request.requestAddress))
				.setHeader("Content-Type", "application/xml")
				.setStringBody(body).asJsonObject()
				.setCallback(new NetworkCallback<JsonObject>(body) {
					@Override
					public void onCompleted(final JsonObject result) {
						// The body is posted as XML but the reply is read as JSON; turning it into
						// R is left to the request object.
						callback.onCompleted(null, request.getResult(mGson, result));
					}
				});
	}

	public <R> void sendRequestWithLoading(final BaseRequest<R> request, final FutureCallback<R> callback) {
		beginTransaction();
		sendRequest(request, new FutureCallback<R>() {
			@Override
			public void onCompleted(final Exception e, final R result) {
				// The caller's callback runs before the dialog closes. Here e is always null,
				// because sendRequest only forwards successes.
				callback.onCompleted(e, result);
				commit();
			}
		});
	}

	public void commit() {
		// The null check makes extra commit calls do nothing.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}
}
