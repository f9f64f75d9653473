// Stand-in for the Unity Ads advert service (an outside service that can't be had here): no
// network and no adverts. initialize keeps the listener, isReady is true once initialized, and
// show tells the listener that an advert started and finished.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR }

	private static final String PLACEMENT = "video";
	private static IUnityAdsListener listener;
	private static boolean ready;

	private UnityAds() {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener l) {
		listener = l;
		ready = true;
		if (l != null) l.onUnityAdsReady(PLACEMENT);
	}

	public static boolean isReady() {
		return ready;
	}

	public static void show(Activity activity) {
		if (listener == null) return;
		if (!ready) {
			listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "not initialized");
			return;
		}
		listener.onUnityAdsStart(PLACEMENT);
		listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
	}

}
