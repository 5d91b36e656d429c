/*
 * Every public method looks up the AdManager for the given context, forwards one call to it, and
 * turns any thrown Exception or Error into a Logger entry plus a fixed fallback result. The
 * fallbacks are false, 0, null or a constant, so callers cannot tell a failed call from a real
 * answer. Only isReady, setSessionLimit, initialize and setEnabled are synchronized; as static
 * methods they all lock on AdServiceProxy.class and exclude one another, but not the other
 * wrappers. StreamHelperImpl builds its stream configuration from getPlacementList,
 * getPositionRange, getServingFrequency and getRequestInfo, and relies on the null and constant
 * fallbacks described below.
 */
package com.elderix.sdk;

import android.app.Activity;
import android.content.Context;

import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.net.Logger;
import com.torrobex.sdk.ADEventListener;
import com.torrobex.sdk.ADHelperListener;
import com.torrobex.sdk.InstreamADView;
import com.torrobex.sdk.RequestInfo;
import com.torrobex.sdk.SplashAD;
import com.torrobex.sdk.StreamHelper;

import java.util.List;

import org.json.JSONObject;

// Static wrappers around AdManager that log and swallow any failure
public class AdServiceProxy {
  /**
   * Returns false both when the manager reports it is not initialized and when getting or querying
   * the manager throws.
   */
  public static boolean isInitialized(Context context) {
    boolean bInitialized = false;

    try {
      bInitialized = AdManager.getInstance(context).isInitialized();
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }

    return bInitialized;
  }

  /**
   * Falls back to 0 if the lookup throws, so a failure looks the same as a manager that has never
   * requested.
   */
  public static long getLastRequestTime(Context context) {
    long lastRequestTime = 0;

    try {
      lastRequestTime = AdManager.getInstance(context).getLastRequestTime();
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return lastRequestTime;
  }

  /**
   * The local is named isInitialized but holds the result of isReady; false is returned when the
   * call fails.
   */
  public static synchronized boolean isReady(Context context) {
    boolean isInitialized = false;
    try {
      isInitialized = AdManager.getInstance(context).isReady();
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return isInitialized;
  }

  /**
   * A failed lookup returns false, so a placement is treated as not blocked when the manager
   * cannot be queried.
   */
  public static boolean isPlacementBlocked(Context context, String placementId) {
    boolean isBlocked = false;

    try {
      isBlocked = AdManager.getInstance(context).isPlacementBlocked(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }

    return isBlocked;
  }

  /**
   * Falls back to 2 when the manager throws, even though the local is named sessionLimit; callers
   * get that constant rather than an error.
   */
  public static int readCount(Context context, String placementId) {
    int sessionLimit = 2;
    try {
      sessionLimit = AdManager.getInstance(context).readCount(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return sessionLimit;
  }

  /**
   * defVal is passed through to the manager, but if the call throws, the method returns -1
   * whatever defVal was.
   */
  public static int readIntForKey(Context context, String key, int defVal) {
    int val = -1;

    try {
      val = AdManager.getInstance(context).readIntForKey(key, defVal);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }

    return val;
  }

  /**
   * Returns nothing, so the caller has no sign of whether the request was handed on; failures only
   * appear in the log.
   */
  public static void requestPlacement(Context context, String placementId) {
    try {
      AdManager.getInstance(context).requestPlacement(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void flagPlacement(Context context, String placementId) {
    try {
      AdManager.getInstance(context).flagPlacement(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void clearPlacement(Context context, String placementId) {
    try {
      AdManager.getInstance(context).clearPlacement(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void refreshPlacement(Context context, String placementId) {
    try {
      AdManager.getInstance(context).refreshPlacement(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * The millisecond value is passed to the manager unchanged; it is not checked or clamped here.
   */
  public static void setTimeout(Context context, long timeoutInMillis) {
    try {
      AdManager.getInstance(context).setTimeout(timeoutInMillis);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void trackEvent(Context context, String data, JSONObject jsonObj) {
    try {
      AdManager.getInstance(context).trackEvent(data, jsonObj);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * Synchronized on the class together with isReady, initialize and setEnabled, so a limit change
   * cannot interleave with those calls.
   */
  public static synchronized void setSessionLimit(Context context, int sessionLimit) {
    try {
      AdManager.getInstance(context).setSessionLimit(sessionLimit);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * Each lifecycle wrapper gets the manager again through getInstance; what that returns after
   * destroy depends on AdManager.
   */
  public static void destroy(Context context) {
    try {
      AdManager.getInstance(context).destroy();
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void pause(Context context) {
    try {
      AdManager.getInstance(context).pause();
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void resume(Context context) {
    try {
      AdManager.getInstance(context).resume();
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * The first getInstance call resolves the manager for any context. Only a context that is an
   * Activity is also handed over through setActivity, so an application context resolves the
   * manager without setting an activity.
   */
  public static synchronized void initialize(Context context) {
    try {
      AdManager.getInstance(context);

      if(context instanceof Activity)
        AdManager.getInstance(context).setActivity((Activity)context);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * The enabled flag is set before the activity hand-over. If setEnabled throws, setActivity is
   * skipped because both calls share one try block.
   */
  public static synchronized void setEnabled(Context context, boolean enabled) {
    try {
      AdManager.getInstance(context).setEnabled(enabled);

      if(context instanceof Activity)
        AdManager.getInstance(context).setActivity((Activity)context);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void setEventListener(Context context, ADEventListener listener) {
    try {
      AdManager.getInstance(context).setEventListener(listener);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * Returns null on failure, which callers cannot tell apart from the manager finding no ad for
   * that position.
   */
  public static String fetchString(Context context, String placementId, int position) {
    String ad = null;

    try {
      ad = AdManager.getInstance(context).fetchString(placementId, position);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }

    return ad;
  }

  /**
   * Like fetchString, null covers both no ad and a thrown failure; the returned object is what
   * releaseObject later takes back.
   */
  public static Object fetchObject(Context context, String placementId, String uuid, int position) {
    Object ad = null;

    try {
      ad = AdManager.getInstance(context).fetchObject(placementId, uuid, position);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }

    return ad;
  }

  /**
   * Catches Throwable, which covers the Exception and Error pair that the other wrappers catch
   * separately, plus any other Throwable subclass.
   */
  public static void releaseObject(Context context, Object object) {
    try {
      AdManager.getInstance(context).releaseObject(object);
    } catch(Throwable t) {
      Logger.error(t);
    }
  }

  public static void setPlacementList(Context context, List<String> placements) {
    try {
      AdManager.getInstance(context).setPlacementList(placements);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * Array form of setPlacementList; both forward unchanged and log any failure.
   */
  public static void setPlacementArray(Context context, String[] placements) {
    try {
      AdManager.getInstance(context).setPlacementArray(placements);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void setPositionRange(Context context, String placementId, int min, int max) {
    try {
      AdManager.getInstance(context).setPositionRange(placementId, min, max);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * Returns null on failure. StreamHelperImpl reads element 0 as the minimum and element 1 as the
   * maximum position, and treats null as no range.
   */
  public static int[] getPositionRange(Context context, String placementId) {
    int[] positions = null;
    try {
      positions = AdManager.getInstance(context).getPositionRange(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return positions;
  }

  /**
   * A null result makes StreamHelperImpl mark itself invalid, which stops it from serving request
   * info.
   */
  public static String[] getPlacementList(Context context, String placementId) {
    String[] placements = null;
    try {
      placements = AdManager.getInstance(context).getPlacementList(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return placements;
  }

  /**
   * registerStreamHelper, addStreamHelper and unregisterStreamHelper each forward the same helper
   * object; the difference between register and add lies in AdManager.
   */
  public static void registerStreamHelper(Context context, StreamHelper helper) {
    try {
      AdManager.getInstance(context).registerStreamHelper(helper);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void addStreamHelper(Context context, StreamHelper helper) {
    try {
      AdManager.getInstance(context).addStreamHelper(helper);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  public static void unregisterStreamHelper(Context context, StreamHelper helper) {
    try {
      AdManager.getInstance(context).unregisterStreamHelper(helper);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * Starts as null, so a failure returns null rather than an empty list; callers need to check for
   * null before iterating.
   */
  public static List<InstreamADView> fetchInstreamViews(Context context, String placementId, int minPos, int maxPos) {
    List<InstreamADView> ads = null;

    try {
      ads = AdManager.getInstance(context).fetchInstreamViews(placementId, minPos, maxPos);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }

    return ads;
  }

  /**
   * The manager is resolved from the activity itself, and the same activity is also passed on to
   * build the view.
   */
  public static InstreamADView createInstreamView(Activity activity, int slot, String placementId, String uuid, Object ad, StreamHelper.TransientProperties props, int min, int max, boolean multiplePlacement) {
    InstreamADView adView = null;

    try {
      adView = AdManager.getInstance(activity).createInstreamView(activity, slot, placementId, uuid, ad, props, min, max, multiplePlacement);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }

    return adView;
  }

  /**
   * False on failure, so a helper is reported as having nothing to serve when the manager throws.
   */
  public static boolean hasServableAd(Context context, StreamHelper helper) {
    boolean has = false;
    try {
      has = AdManager.getInstance(context).hasServableAd(helper);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return has;
  }

  /**
   * Returns straight from inside the try; the trailing null is reached only when the call throws.
   */
  public static RequestInfo getRequestInfo(Context context, String placementId, int position) {
    try {
      return AdManager.getInstance(context).getRequestInfo(placementId, position);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return null;
  }

  /**
   * The fallback 1000000 equals StreamHelperImpl's default maximum serving position.
   */
  public static int readMaxPosition(Context context, String placementId) {
    int position = 1000000;
    try {
      position = AdManager.getInstance(context).readMaxPosition(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return position;
  }

  /**
   * The fallback 7 equals StreamHelperImpl's default serving frequency, so a failed lookup and an
   * unset helper report the same frequency.
   */
  public static int getServingFrequency(Context context, String placementId) {
    int frequencyCap = 7;
    try {
      frequencyCap = AdManager.getInstance(context).getServingFrequency(placementId);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return frequencyCap;
  }

  /**
   * Results reach the caller only through the listener; if the forward throws, this wrapper only
   * logs and does not call the listener itself.
   */
  public static void requestHelperAd(Context context, String placementId, String uuid, int position, ADHelperListener listener, long timeout, RequestInfo reqInfo) {
    try {
      AdManager.getInstance(context).requestHelperAd(placementId, uuid, position, listener, timeout, reqInfo);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
  }

  /**
   * The context is passed both to resolve the manager and as an argument to the load; null is
   * returned on failure.
   */
  public static SplashAD loadSplashAd(Context context, String placementId, boolean withVideo, long waitForVideo) {
    SplashAD ad = null;
    try {
      ad = AdManager.getInstance(context).loadSplashAd(context, placementId, withVideo, waitForVideo);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return ad;
  }

  /**
   * Same fallback as loadSplashAd; the two flags are forwarded unchanged.
   */
  public static SplashAD loadSplashAdWithFlags(Context context, String placementId, boolean isRequest, boolean isImei) {
    SplashAD ad = null;
    try {
      ad = AdManager.getInstance(context).loadSplashAdWithFlags(context, placementId, isRequest, isImei);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return ad;
  }

  /**
   * Takes no placement id; otherwise it behaves like loadSplashAdWithFlags, including the null
   * fallback.
   */
  public static SplashAD loadDefaultSplashAd(Context context, boolean isRequest, boolean isImei) {
    SplashAD ad = null;
    try {
      ad = AdManager.getInstance(context).loadDefaultSplashAd(context, isRequest, isImei);
    } catch(Exception e) {
      Logger.error(e);
    } catch(Error e) {
      Logger.error(e);
    }
    return ad;
  }
}
