/*
 * Static helpers used across the app: bitmap scaling, cropping and colour filtering; file download
 * and caching in the directory StorageUtils gives; text validators; span styling for @mentions and
 * #tags#; and navigation that turns an object id plus a numeric type code into a started activity
 * or a detail request. Most methods are static and independent of each other. The instance methods
 * (device ids, manifest meta-data, shortcut) read the Context passed to the constructor.
 * getBitmapByUrl chains downloadFile, getBitmap and geturlbitmap, and getBitmap sizes its decode
 * through computeSampleSize, which builds on calculateInSampleSize. The span helpers attach
 * TagClickableSpan, so the listener they are given receives taps on the matched text.
 */
package com.quanoria.max99.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.R;
import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.http.api.AnchorRequests;
import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.activity.AlbumPreviewActivity;
import com.quanoria.max99.ui.activity.CircleApplyingActivity;
import com.quanoria.max99.ui.activity.CircleDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.ui.activity.DynamicDetailActivity;
import com.quanoria.max99.ui.activity.EventDetailActivity;
import com.quanoria.max99.ui.activity.LivePlayActivity;
import com.quanoria.max99.ui.activity.LoginActivity;
import com.quanoria.max99.ui.activity.MatchDetailActivity;
import com.quanoria.max99.ui.activity.MyCommentActivity;
import com.quanoria.max99.ui.activity.NewsInfoActivity;
import com.quanoria.max99.ui.activity.NoticeListActivity;
import com.quanoria.max99.ui.activity.OrderAnchorInfoActivity;
import com.quanoria.max99.ui.activity.OrderInfoActivity;
import com.quanoria.max99.ui.activity.PlayActivity;
import com.quanoria.max99.ui.activity.SocialListActivity;
import com.quanoria.max99.ui.activity.TabMainActivity;
import com.quanoria.max99.ui.activity.UserTaskListActivity;
import com.quanoria.max99.ui.activity.VideoPlayActivity;
import com.quanoria.max99.ui.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Read only by the instance methods (getIMEI, getIMSI, getMetaData, makePkgShortcut); the
     * static helpers take their own Context argument.
     */
    private Context context;
    
    public CommonUtils(Context context) {
        this.context = context;
    }

    /**
     * Shrinks the bitmap to the fixed 99x99 size of createBitmapThumbnail before encoding it as
     * JPEG at quality 90; the context argument is not read.
     */
    public static byte[] Bitmap2Bytes(Context context,Bitmap bm) {
    	
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	createBitmapThumbnail(bm).compress(Bitmap.CompressFormat.JPEG, 90, baos);
    	
        return baos.toByteArray();
    }


    /**
     * Encodes the bitmap at its full size, without any resizing, as JPEG at quality 90.
     */
    public static byte[] BitmaptoBytes(Bitmap photo) {
    	
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	photo.compress(Bitmap.CompressFormat.JPEG, 90, baos);
    	
        return baos.toByteArray();
    }
    
    public static List<String> items = new ArrayList<String>();

    /**
     * Concatenating with "" turns any value into a string before logging, so a null argument is
     * logged as the text "null" instead of throwing.
     */
    public static void Log(Object obj){
        LogUtils.debug("" + obj);
    }
    
    /**
     * The literal text "null" also counts as empty, which catches values that were written out
     * from a null somewhere else, such as a JSON field or a stored preference.
     */
    public static boolean StrIsNull(String mStr){
        if(mStr == null || mStr.equals("") || mStr.equals("null"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Degrees to radians, for example 180 becomes PI and 90 becomes PI/2.
     */
    private static double toRadians(double lat) {
        return (lat * Math.PI) / 180;
    }

    /**
     * Picks a decode downscale factor from the outWidth/outHeight left by a bounds-only decode; -1
     * switches off either limit. Example: a 4000x3000 image with a budget of 1280*960 = 1,228,800
     * pixels gives sqrt(12,000,000 / 1,228,800) = 3.125, rounded up to 4.
     */
    private static int calculateInSampleSize(
        BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int width =options.outWidth;
        int height = options.outHeight;
        int initialSize;
 
        // No pixel budget means no reduction from that side, so the factor starts at 1.
        if (maxNumOfPixels == -1) initialSize = 1;
        else initialSize = (int) Math.ceil(Math.sqrt((double) width * height /maxNumOfPixels));
 
        int roundedSize, lowerBound;
 
        // With minSideLength -1 every branch below still returns initialSize, so in that case the
        // 128 only decides which branch is taken, never the result.
        if (minSideLength == -1) lowerBound = 128;
        else lowerBound = (int) Math.min( Math.floor(((double)width / minSideLength)),
                        Math.floor((double) height / minSideLength));
 
        // With a side limit, the larger factor wins. Example: 4000x3000 with minSideLength 500
        // gives floor(8) and floor(6), so lowerBound is 6; with initialSize 4 the result is 6.
        if (lowerBound >= initialSize) {
            if (maxNumOfPixels == -1 && minSideLength == -1) roundedSize = 1;
            else {
                if (minSideLength != -1) roundedSize = lowerBound;
                else roundedSize = initialSize;
            }
        }
        else roundedSize = initialSize;
 
        return roundedSize;
    }
    
	/**
	 * Draws the source through a zero-saturation colour matrix onto a new ARGB_8888 bitmap of the
	 * same size, which yields a grayscale copy and leaves the source unchanged.
	 */
	public static final  Bitmap bitGray(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		android.graphics.Bitmap.Config config = android.graphics.Bitmap.Config.ARGB_8888;
		Bitmap grayBitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(grayBitmap);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return grayBitmap;
	}   
	
    // Scales bitmaps larger than 200x200 and crops the centered 200x200 square; smaller ones are returned as they are.
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap) {
    	// Starts as the input, so a bitmap with either side at 200 or below is returned unchanged.
    	Bitmap sine = bitmap;
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        
        if(w>200&&h>200)
        {

        	// Scales the shorter side to 200 and keeps the aspect ratio. Example: for 600x400, max
        	// = 200*600/400 = 300, giving 300x200; the integer division truncates any fraction.
        	int spicture = Math.max(w,h);
        	int whpicture = Math.min(w,h);

        	int max = 200* spicture / whpicture;

        	if(w>h)
        	{
        		w= max;
        		h= 200;

        	}
        	else
        	{
        		w= 200;
        		h= max;
        	}

            try {
            	sine = Bitmap.createScaledBitmap(bitmap,w, h, true);
            } catch (Exception e) {
            	// A failed scale gives null rather than the unscaled input.
            	sine = null;
                return null;
            }

            int x=0;
            int y=0;

    		// The offsets centre the 200x200 square inside the scaled bitmap. Example: for
    		// 300x200, x = 50 and y = 0.
    		x = (w - 200) / 2;
    		y = (h - 200) / 2;
    		try {
    			Bitmap scaled = sine;
    			sine = Bitmap.createBitmap(scaled, x, y,
    					200, 200);
    			// The intermediate scaled bitmap is recycled once the crop has been taken from it.
    			scaled.recycle();
    		} catch (Exception e) {
    			// A failed crop also gives null.
    			sine = null;
    		}
        }        
        return sine;
    }
    
    /**
     * Rounds the factor up to a power of two when it is 8 or less, and otherwise up to the next
     * multiple of 8. Examples: 3 becomes 4, 5 becomes 8, 9 becomes 16, and 17 becomes 24.
     */
    public static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
 
        int initialSize = calculateInSampleSize(options, minSideLength,maxNumOfPixels);
 
        int roundedSize;
        if (initialSize <= 8 ) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
 
        return roundedSize;
    }
    
    /**
     * Mirrors along x and then rotates by 180 degrees, which together give (x, y) -> (x, -y): the
     * image is flipped upside down. The result is drawn 1:1 into a new ARGB_8888 bitmap of the
     * same size.
     */
    public static Bitmap convert(Bitmap orgin){
    	int w = orgin.getWidth();
    	int h = orgin.getHeight();
    	Bitmap newb = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );
    	Canvas cv = new Canvas( newb );
    	Matrix m = new Matrix();
    	m.postScale(-1, 1);
    	m.postRotate(-180);
    	Bitmap   left=   Bitmap.createBitmap(orgin,   0,   0,   w,   h,   m,   true); 

    	Rect src = new Rect( 0, 0, left.getWidth(),left.getHeight() );
    	Rect dst = new Rect( 0, 0, w, h );

    	cv.drawBitmap( left, src, dst, null );
    	return newb;
    }
    
    /**
     * Each axis is scaled on its own to 99 px, so the aspect ratio is not kept. Example: 400x200
     * is scaled by 0.2475 in x and 0.495 in y, and both end at 99.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap) {
    	int width = bitMap.getWidth();
	    int height = bitMap.getHeight();
	    float scalePhoto = (float) 99/width;
	    float scalePhotohw = (float) 99/height;
	
	    
	    Matrix matrix = new Matrix();
	    matrix.postScale(scalePhoto, scalePhotohw);
	    
	    Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        return newBitMap;
    }
    
    /**
     * The first button is the negative one and the second is the positive one.
     * setCancelable(false) stops the back key and taps outside from closing the dialog, so the
     * user has to press one of the two buttons.
     */
    public static void createDoubleButtonDialog(Context mContext, int titleResID, int msgResID, int btn1IDRes, int Btn2IDRes, FinishClickListener btn1Listener, FinishClickListener btn2Listener) {
        new AlertDialog.Builder(mContext).setTitle(titleResID).setMessage(msgResID).setCancelable(false).setNegativeButton(btn1IDRes, new FinishNegativeClickListener(btn1Listener)).setPositiveButton(Btn2IDRes, new FinishPositiveClickListener(btn2Listener)).show();
    }
    
    /**
     * Same layout built from plain strings instead of resource ids, with different wrapper
     * listeners around the callbacks.
     */
    public static void createDoubleButtonDialog(Context mContext, String titleStr, String msgStr, String btn1Str, String Btn2Str, FinishClickListener btn1Listener, FinishClickListener btn2Listener) {
        new AlertDialog.Builder(mContext).setTitle(titleStr).setMessage(msgStr).setCancelable(false).setNegativeButton(btn1Str, new DismissFinishThreeListener(btn1Listener)).setPositiveButton(Btn2Str, new DismissFinishTwoListener(btn2Listener)).show();
    }

    /**
     * Offers a single negative button and cannot be cancelled, so that button is the only way out.
     */
    public static void createOneButtonDialog(Context mContext, String titleStr, String msgStr, String btn1Str, FinishClickListener btn1Listener) {
        new AlertDialog.Builder(mContext).setTitle(titleStr).setMessage(msgStr).setCancelable(false).setNegativeButton(btn1Str, new DismissFinishOneListener(btn1Listener)).show();
    }
    
    /**
     * A plain file is deleted at once. A directory that is empty, or whose listing returns null,
     * is deleted itself. A directory with entries has each child deleted recursively.
     */
    public static void delete(File file) {
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}

			for (int i = 0; i < childFiles.length; i++) {
				delete(childFiles[i]);
			}
			
		}
	}

    // Returns the cached file name, "" when the download failed, or null for an empty url.
    public static String downloadFile(Context mContext,String mUrl) {
        if (StringUtil.isEmpty(mUrl)) {
            return null;
        }
        // Removing every '/' turns the whole URL into one flat file name, for example "a/b/c.png"
        // becomes "abc.png", so two different URLs can map to the same cached file.
        String filename = mUrl.replaceAll("/", "");
        File dir;
        URL url;
        try {
            dir = new File(StorageUtils.getSDCardPath(mContext));
            dir.mkdirs();
            File file = new File(dir, filename);

            // A zero-length cached file is treated as an earlier failed download and removed so
            // the file is fetched again; a non-empty one is returned without any network access.
            if (file.exists()) {
                if (file.length() == 0) {
                    file.delete();
                } else {
                    return filename;
                }
            }

            url = new URL(mUrl);
            URLConnection ucon = url.openConnection();
            ucon.connect();

            InputStream in = ucon.getInputStream();

            int total = ucon.getContentLength();
            // getContentLength returns -1 when the length is unknown; both that and 0 throw into
            // the outer catch, so the method returns "".
            if (total <= 0) {
                throw new RuntimeException("");
            }

            file = new File(dir, filename);
            FileOutputStream out = new FileOutputStream(file);
            int size = 0;
            byte[] buf = new byte[1024];

            if (in != null) {
                try {
                    while ((size = in.read(buf)) != -1) {
                        out.write(buf, 0, size);
                    }
                } catch (IOException e) {
                    // On a read error the partial file is removed, so a later call cannot take it
                    // as a cached copy; the rethrow reaches the outer catch, which returns "".
                    out.close();
                    file.delete();
                    throw e;
                }
            } else {
                throw new RuntimeException("stream is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns "" rather than null; getBitmapByUrl reads "" as "download
            // failed, stream instead".
            filename = "";
        }
        return filename;
    }

    /**
     * Multiplies by the display density and truncates. Example: density 1.5 and 3 dp give 4.5,
     * which becomes 4 px.
     */
    public static int dpToPixel(Context mContext, int dp) {
        WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return (int) (mDisplayMetrics.density * dp);
    }

    /**
     * Escapes regex metacharacters so the text matches literally. Example: "a.b" becomes "a\.b".
     * Null, "" and "null" are returned unchanged.
     */
    public static String escapeExprSpecialWord(String keyword) {
        String result = keyword;
        if (!StrIsNull(result)) {
            // The backslash comes first in the list; if it came later, the backslashes just added
            // for the other characters would be escaped a second time.
            String[] fbsArr = { "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|" };
            for (String key : fbsArr) {
                if (result.contains(key)) {
                    result = result.replace(key, "\\" + key);
                }
            }
        }
        return result;
    }

    public static int getAppVersionCode(Context context) {
        // Falls back to 1 when the package lookup fails.
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppVersionName(Context context) {
        // Falls back to "" when the package lookup fails.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds set, only fills in outWidth
     * and outHeight. The sample size is then derived from the pixel budget, and the second pass
     * does the real decode in RGB_565, at two bytes per pixel. An OutOfMemoryError returns null.
     */
    public static Bitmap getBitmap(String absolutePathImg, int maxNumOfPixels) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absolutePathImg, options);
        // Passing -1 for the side length means only the pixel budget sets the factor.
        options.inSampleSize = computeSampleSize(options, -1, maxNumOfPixels);
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Must be cleared before the second decode, or decodeFile would again return no pixels.
        options.inJustDecodeBounds = false;
        try{
            bitmap = BitmapFactory.decodeFile(absolutePathImg, options);
        }catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getBitmapByUrl(Context context, String url) {
        String absolutePathImg = "";
        absolutePathImg = downloadFile(context, url);
        // null from downloadFile means the URL was empty, so there is nothing to load.
        if (absolutePathImg == null) {
            return null;
        } else if (absolutePathImg.length() > 0) {
            // A cached file is decoded within 1280*960 = 1,228,800 pixels.
            return getBitmap(StorageUtils.getSDCardPath(context) + "/" + absolutePathImg, 1280 * 960);
        } else {
            // "" means the download failed, so the image is streamed straight from the URL at full
            // size instead.
            return geturlbitmap(url, 1);
        }
    }

    // Great-circle distance from the stored location to the given point.
    public static String getDistance(Context context, String lon_dest, String lat_dest) {
        PrefsHelper storePreferences = new PrefsHelper(context);
        // Double.valueOf throws on null or non-numeric input; the stored position defaults to "0"
        // when it has not been saved.
        double lon1 = Double.valueOf(lon_dest);
        double lat1 = Double.valueOf(lat_dest);
        double lat2 = Double.valueOf(storePreferences.getValue("lat", "0"));
        double lon2 = Double.valueOf(storePreferences.getValue("lon", "0"));
        // Earth's equatorial radius in metres, so s ends in metres.
        double EARTH_RADIUS = 6378137.0;
        String distince = null;
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lon1) - toRadians(lon2);

        // Haversine formula: a is the latitude difference and b the longitude difference, both in
        // radians, and s is the central angle.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long, and long division by 10000 drops the fraction, so from here s
        // holds whole metres.
        s = Math.round(s * 10000) / 10000;
        // Above 1000 m the distance is shown as truncated kilometres, for example 2500 becomes "2
        // km"; otherwise as metres, for example 850 becomes "850 m".
        if (s > 1000) {
            s = s / 1000;
            int newdata = (int) s;
            distince = newdata + " km";
        } else {
            distince = (int) s + " m";
        }
        return distince;
    }

    /**
     * Takes a distance in metres as text. 1000 and above gives truncated km, for example "2500"
     * gives "2 km". 101 to 999 gives "< 1Km", and 100 or less, negatives included, gives "< 100m".
     * Integer.valueOf throws on non-integer text.
     */
    public static String getDistance(String lon1) {
        String distince = null;
        int s = Integer.valueOf(lon1);
        if (s >= 1000) {
            s = s / 1000;
            distince = s + " km";
        } else {
            if (s > 100 && s < 1000) {
                distince = "< 1Km";
            } else {
                distince = "< 100m";
            }
        }
        return distince;
    }

    public static String getSysDate(String format) {
        String mSysDate = "";
        // A null format returns "" instead of throwing; otherwise the current time is formatted in
        // the default locale.
        if (format != null) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            mSysDate = formatter.format(c.getTime());
        }
        return mSysDate;
    }

    /**
     * Maps type codes 1 to 5 to fixed display labels; any other code gives "".
     */
    public static String getobtype(int obtype) {
        String obname = "";
        switch (obtype) {
            case 1:
                obname = "动态";
                break;
            case 2:
                obname = "新闻";
                break;
            case 3:
                obname = "视频";
                break;
            case 4:
                obname = "活动";
                break;
            case 5:
                obname = "赛事";
                break;

            default:
                break;
        }
        return obname;
    }

    public static Bitmap geturlbitmap(String url, int inSampleSize) {
        Bitmap mBitmap = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            InputStream is = conn.getInputStream();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // 1 decodes at full size; every step up divides each side again.
            opts.inSampleSize = inSampleSize;
            mBitmap = BitmapFactory.decodeStream(is, null, opts);
        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } catch (OutOfMemoryError e) {
            // Retry with a coarser sample size.
            inSampleSize++;
            mBitmap = geturlbitmap(url, inSampleSize);
        }
        return mBitmap;
    }

    // Suffix of the first "META-INF/max" entry in the installed APK, or "".
    public static String getzip(Context context) {
        String channelResult = "";
        PackageManager pm = context.getPackageManager();
        try {
            // Opens the installed APK at sourceDir as a zip. The text after the prefix in the
            // first matching entry name is the result, for example an entry "META-INF/maxabc"
            // gives "abc".
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(appInfo.sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    if (entryName.startsWith("META-INF/max")) {
                        channelResult = entryName.substring("META-INF/max".length());
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelResult;
    }

    // Suffix of the first "META-INF/channel" entry in the installed APK, or "".
    public static String getzipchannel(Context context) {
        String channelResult = "";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            ZipFile zipfile = null;
            try {
                // Same APK scan as getzip, with a different prefix; only the first match in entry
                // order counts.
                zipfile = new ZipFile(appInfo.sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    if (entryName.startsWith("META-INF/channel")) {
                        channelResult = entryName.substring("META-INF/channel".length());
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelResult;
    }

    public static Bitmap handleImage(Bitmap bmp) {
        // A contrast factor applied to R, G and B alike. After filtering, channels clamp at 255,
        // for example 220 * 1.21 = 266 becomes 255.
        float num = 1.21f;
        ColorMatrix hueMatrix = new ColorMatrix();
        ColorMatrix contrastMatrix = new ColorMatrix();
        ColorMatrix saturationMatrix = new ColorMatrix();
        Bitmap bmpReturn = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpReturn);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        contrastMatrix.reset();
        contrastMatrix.setScale(num, num, num, 1.0f);

        saturationMatrix.reset();
        // A saturation of 0.99 is barely below the identity value of 1, so colours lose very
        // little.
        saturationMatrix.setSaturation(0.99f);

        // reset makes hueMatrix the identity, so the two postConcat calls apply the contrast scale
        // first and then the saturation.
        hueMatrix.reset();

        hueMatrix.postConcat(contrastMatrix);
        hueMatrix.postConcat(saturationMatrix);

        paint.setColorFilter(new ColorMatrixColorFilter(hueMatrix));

        canvas.drawBitmap(bmp, 0, 0, paint);

        return bmpReturn;
    }

    /**
     * find() makes a single listed character anywhere in the text enough to return true; an empty
     * string returns false.
     */
    public static boolean hasSpecialCharacter(String str) {
    	
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？]");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }
    
    /**
     * Six digits, an optional century of 18, 19 or 20, a two-digit year, a month pair starting
     * with 0 or 1, a day pair starting with 0 to 3, three digits, and an optional final digit or
     * uppercase X. Fifteen digits pass, and so do up to 18 characters; a lowercase x does not.
     */
    public static boolean isCard(String txt) {
        if(TextUtils.isEmpty(txt))
            return false;
        return txt.matches("^(\\d{6})(18|19|20)?(\\d{2})([01]\\d)([0123]\\d)(\\d{3})(\\d|X)?$");
    }

    /**
     * One or more word, hyphen or dot characters before @, and a domain that must end in at least
     * one dot followed by word characters.
     */
    public static boolean isEmail(String txt) {
        if(TextUtils.isEmpty(txt))
            return false;
        return txt.matches("^[\\w\\-\\.]+@[\\w\\-\\.]+(\\.\\w+)+$");
    }
    
    /**
     * matches() needs the whole string: exactly 11 digits, starting with 1 and then one of 3, 4,
     * 5, 7 or 8, so a country prefix or a space fails.
     */
    public static boolean isMobileNO(String txt) {
        if(TextUtils.isEmpty(txt))
            return false;
        return txt.matches("[1][34578]\\d{9}");
    }
    
    /**
     * 6 to 16 characters, each a letter, digit or underscore.
     */
    public static boolean isPass(String txt) {
        if(TextUtils.isEmpty(txt))
            return false;
        return txt.matches("^\\w{6,16}$");
    }

    /**
     * Needs an http, https or ftp scheme and either a dotted host name ending in 2 to 6 letters or
     * four dotted groups of 1 to 3 digits, followed by optional port and path parts.
     */
    public static boolean isUrl(String txt) {
        if(TextUtils.isEmpty(txt))
            return false;
        return txt.matches("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
    }

    public static boolean isWifi(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // No active network returns false, as do mobile data and any other non-Wi-Fi type.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
    
	public static boolean islogin(Context context)
	{
		boolean result=true;
		UserInfo userinfo=new UserInfo(context);
		// A stored uid of null, "" or "null" counts as logged out.
		if(StrIsNull(userinfo.getUidd()))
		{
			Toast.makeText(context, "请先登录~", Toast.LENGTH_LONG).show();
			Intent intent=new Intent(context, LoginActivity.class);
			// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
			// application. Callers should stop their own action when false is returned.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			result=false;
		}
    	return result;
	}

    public static void loginout(Context context)
    {
        UserInfo userinfo=new UserInfo(context);
        // Identity "2" sends the anchor logout request first. new Handler() binds to the calling
        // thread's Looper, so this has to run on a thread that has one, such as the main thread.
        if("2".equals(userinfo.getIdentity())){
            AnchorRequests.anchorLoginOut(context, false, new Handler());
        }
        // Both fields are cleared locally whether or not the remote logout call succeeds.
        userinfo.setIdentity("");
        userinfo.setId("");
    }

    public static String readFileSdcard(Context context, String filename) {
        String res = "";
        try {
            FileInputStream fin = new FileInputStream(StorageUtils.getSDCardPath(context) + "/" + filename);
            // available() is used as the file size, and one read fills the buffer, which is then
            // decoded as UTF-8. Any failure returns "".
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
    

	public static    SpannableStringBuilder setColorClick(final Context context,String content,final View.OnClickListener lister){

	     // Matches "@name" followed by a whitespace character, or "#tag#". The shortest match is
	     // used, and the trailing whitespace is inside the span. Example: "hi @bob and #fun#"
	     // styles "@bob " and "#fun#".
	     String pattern = "(@(.+?)\\s)|(#(.+?)#)";
	     Matcher m = Pattern.compile(pattern).matcher(content);
	     SpannableStringBuilder style1=new SpannableStringBuilder(content);
	    while(m.find()){
	      ForegroundColorSpan span1=new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color));
	      // The tapped span carries the full matched text, markers included, for the listener.
	      TagClickableSpan clickTag=new TagClickableSpan(lister,m.group());
	      style1.setSpan(span1,m.start(), m.end(),
	      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	      style1.setSpan(clickTag,m.start(), m.end(),
	      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    }
	    return style1;
	}


	public static    SpannableStringBuilder setColorClickAll(final Context context,SpannableStringBuilder style1,JSONArray group,final View.OnClickListener lister){
	    if(group!=null&&group.length()>0)
	    {
	    	for(int i=0;i<group.length();i++)
    		{
    			try {
    				JSONObject jb=group.getJSONObject(i);
    				Matcher m =null;
    				if(jb.has("name"))
    				{
    					 // The name is escaped so that its characters match literally inside the
    					 // tag pattern.
    					 String pattern2 = "#" + escapeExprSpecialWord(jb.getString("name")) + "#";
    					 // Matching runs on the builder's text; spans never change the text, so
    					 // the offsets found here line up with the builder.
    					 m = Pattern.compile(pattern2).matcher(style1.toString()); 
    				}
    				else
    				{
   					 String pattern2 = "@" + jb.getString("nickname") + " ";
   					 m = Pattern.compile(pattern2).matcher(style1.toString()); 
    				}
    				
    			    while(m.find()){
    				      ForegroundColorSpan span1=new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color));
    				      TagClickableSpan clickTag=new TagClickableSpan(lister,m.group());
    				      style1.setSpan(span1,m.start(), m.end(),
    				      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    				      style1.setSpan(clickTag,m.start(), m.end(),
    				      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			     }
				} catch (PatternSyntaxException e2) {
					e2.printStackTrace();
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
    		}
	    }

	    return style1;
	}
	
	public static    SpannableStringBuilder setColorClickCount(final Context context,String content,final View.OnClickListener lister){

	     String pattern = "@(.+?)\\s";
	     Matcher m = Pattern.compile(pattern).matcher(content);
	     SpannableStringBuilder style1=new SpannableStringBuilder(content);
	    // if instead of while: only the first @mention is styled and made clickable.
	    if(m.find()){
	      ForegroundColorSpan span1=new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color));
	      TagClickableSpan clickTag=new TagClickableSpan(lister,m.group());
	      style1.setSpan(span1,m.start(), m.end(),
	      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	      style1.setSpan(clickTag,m.start(), m.end(),
	      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    }
	    return style1;
	}
	

	

	/**
	 * Styles the given builder in place. Tags pair left to right, so "#a#b#c#" styles "#a#" and
	 * "#c#".
	 */
	public static    SpannableStringBuilder setColorClickCountTag(final Context context,SpannableStringBuilder ct,final View.OnClickListener lister){
		
		String content = ct.toString();
	     String pattern = "#(.+?)#";
	     Matcher m = Pattern.compile(pattern).matcher(content);
	     SpannableStringBuilder style1=ct;
	    while(m.find()){
	      ForegroundColorSpan span1=new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color));
	      TagClickableSpan clickTag=new TagClickableSpan(lister,m.group());
	      style1.setSpan(span1,m.start(), m.end(),
	      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	      style1.setSpan(clickTag,m.start(), m.end(),
	      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    }
	    return style1;
	}
	
	/**
	 * Same patterns as setColorClick, but colour only, with no click handling.
	 */
	public static SpannableStringBuilder setcolor(Context context,String content){
		
    	String pattern = "(@(.+?)\\s)|(#(.+?)#)";
		Matcher m = Pattern.compile(pattern).matcher(content);
		SpannableStringBuilder style1=new SpannableStringBuilder(content);
        while(m.find()){
            ForegroundColorSpan span1=new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color));
            style1.setSpan(span1,m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

		return style1;
	}
	
	public static SpannableStringBuilder setcolor(Context context,String content,String pattern){

		SpannableStringBuilder style1=new SpannableStringBuilder(content);
		try {
			ForegroundColorSpan span1=new ForegroundColorSpan(context.getResources().getColor(R.color.search_tag_color));
			// Finds only the first occurrence, ignoring case. When the pattern is absent, indexOf
			// returns -1, setSpan throws, and the catch returns the text without any colour.
			int start =content.toLowerCase().indexOf(pattern.toLowerCase());
			style1.setSpan(span1,start, start+pattern.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return style1;
	}
	
	public static SpannableStringBuilder setcolorat(Context context,String content){
		
    	String pattern = "@(.+?)\\s";
		Matcher m = Pattern.compile(pattern).matcher(content);
		SpannableStringBuilder style1=new SpannableStringBuilder(content);
        while(m.find()){
            ForegroundColorSpan span1=new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color));
            style1.setSpan(span1,m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
		return style1;
	}
	
	public static void starturl(Context context,String url)
	{
		
		try {
			Intent intent = new Intent();        
			intent.setAction("android.intent.action.VIEW");    
			Uri content_url = Uri.parse(url);   
			intent.setData(content_url);
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			Toast.makeText(context, "Url解析出错", Toast.LENGTH_LONG).show();
		}
	}
	
	public static void tagclick(Context context,String tagid,String tagname,boolean circle,String circle_id,String status)
	{
		// Without a circle id, the topic list opens. The topic id and name go through static
		// fields in StorageUtils rather than intent extras, and selfId is cleared.
		if(!circle||TextUtils.isEmpty(circle_id))
		{
			Intent intent=new Intent(context,DtListActivity.class);
			StorageUtils.dtId=tagid;
			StorageUtils.dtName=tagname;
			StorageUtils.selfId="";
			context.startActivity(intent);
		}
		else 
		{
			// Circle screens need a login. The Activity casts mean the context has to be an
			// Activity on this path. Status "2" opens the circle detail; any other status opens
			// the apply screen with circle_id in the bundle.
			if(CommonUtils.islogin(context))
			{
				Bundle b=new Bundle();
 				b.putString("circle_id", circle_id);
				if("2".equals(status))
					CircleDetailActivity.startMethod((Activity)context, circle_id);
				else
					ActivityNavigator.gotoActivityWithData((Activity)context, CircleApplyingActivity.class, b, false);
			}
		}
	}
	
	public static void toAnchorOrderInfo(Context context, String id) {
		Intent intent = new Intent(context, OrderAnchorInfoActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets these launchers run from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
	public static void toPlayTogeter(Context context) {
		Intent intent = new Intent(context, PlayActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static void toUserOrderInfo(Context context, String id) {
		Intent intent = new Intent(context, OrderInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
	
	
	public static void toob(Context mContext, String obid, String obtype) {

    	// Integer.valueOf throws on non-numeric obtype. The same code leads to a different screen
    	// in toob, toobcoll, toobkd, toobpush and toobzan, so callers must use the method that
    	// matches where the code came from.
    	switch (Integer.valueOf(obtype)) {
			case 1:
				// Type 1 does not start a screen directly; it requests the detail, and
				// DetailHandler3 handles the reply.
				CommentHttp.getDetail(mContext, obid, true, new DetailHandler3(mContext));
				break;
			case 2:
				Intent intent2 = new Intent(mContext, VideoPlayActivity.class);
				intent2.putExtra("id",obid);
				mContext.startActivity(intent2);
				break;
			case 3:
				Intent intent3 = new Intent(mContext, LivePlayActivity.class);
				intent3.putExtra("id",obid);
				mContext.startActivity(intent3);
				break;
			case 4:
				Intent intent4 = new Intent(mContext, EventDetailActivity.class);
				intent4.putExtra("id",obid);
				mContext.startActivity(intent4);
				break;
			case 5:
				Intent intent7 = new Intent(mContext, DynamicDetailActivity.class);
				intent7.putExtra("id",obid);
				mContext.startActivity(intent7);
				break;

			default:
				break;
		}
    }
	
	public static void toobcoll(Context mContext, String obid, String obtype) {

    	switch (Integer.valueOf(obtype)) {
			case 1:
				// Same request as in toob, but the reply goes to DetailHandler.
				CommentHttp.getDetail(mContext, obid, true, new DetailHandler(mContext));
				break;
			case 2:
				Intent intent2 = new Intent(mContext, NewsInfoActivity.class);
				intent2.putExtra("id",obid);
				mContext.startActivity(intent2);
				break;
			case 3:
				Intent intent3 = new Intent(mContext, VideoPlayActivity.class);
				intent3.putExtra("id",obid);
				mContext.startActivity(intent3);
				break;
			case 4:
				Intent intent4 = new Intent(mContext, EventDetailActivity.class);
				intent4.putExtra("id",obid);
				mContext.startActivity(intent4);
				break;
			case 5:
				Intent intent5 = new Intent(mContext, MatchDetailActivity.class);
				intent5.putExtra("id",obid);
				mContext.startActivity(intent5);
				break;
			case 6:
				AlbumPreviewActivity.startMethod(mContext, obid);
				break;

			default:
				break;
		}
    }
	
	/**
	 * A content row that carries a link (type 10) opens it in the web view; the other types open as
	 * toobkd(Context, String, String) does.
	 */
	public static void toobkd(Context mContext, String obid, String obtype, String url) {
		// Only type 10 with a non-empty url opens the web view; type 10 without a url falls
		// through to the two-argument version, which starts nothing for it.
		if ("10".equals(obtype) && url != null && url.length() > 0) {
			mContext.startActivity(new Intent(mContext, com.quanoria.max99.ui.activity.SingleWebViewActivity.class).putExtra("url", url));
		} else {
			toobkd(mContext, obid, obtype);
		}
	}

	public static void toobkd(Context mContext, String obid, String obtype) {

    	// Only 1 (news) and 2 (video) start anything; every other code is ignored.
    	switch (Integer.valueOf(obtype)) {
    		case 1:
				Intent intent2 = new Intent(mContext, NewsInfoActivity.class);
				intent2.putExtra("id",obid);
				mContext.startActivity(intent2);
				break;
			case 2:
				Intent intent3 = new Intent(mContext, VideoPlayActivity.class);
				intent3.putExtra("id",obid);
				mContext.startActivity(intent3);
				break;
			default:
				break;
		}
    }
	
	public static void toobpush(Context context, String obid, String obtype) {

    	// Every start here adds FLAG_ACTIVITY_NEW_TASK, so this can run from a non-Activity
    	// context; codes 13 and 17 and above start nothing.
    	switch (Integer.valueOf(obtype)) {
    	
			case 1:
				Intent intent2 = new Intent(context, MyCommentActivity.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Type 1 passes "1" in the "type" extra, and type 2 passes none; that extra is the
				// only difference between the two.
				intent2.putExtra("type", "1");
				context.startActivity(intent2);
				break;
			case 2:
				Intent intent3 = new Intent(context, MyCommentActivity.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent3);
				break;
			case 3:
				// Type 3 requests the detail with false as the third argument and lets
				// DetailIntentHandler act on the reply.
				CommentHttp.getDetail(context, obid, false, new DetailIntentHandler(context));
				break;
			case 4:
				Intent intent4 = new Intent(context, NewsInfoActivity.class);
				intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent4.putExtra("id",obid);
				context.startActivity(intent4);
				break;
			case 5:
				Intent intent5 = new Intent(context, VideoPlayActivity.class);
				intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent5.putExtra("id",obid);
				context.startActivity(intent5);
				break;
			case 6:
				Intent intent6 = new Intent(context, EventDetailActivity.class);
				intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent6.putExtra("id",obid);
				context.startActivity(intent6);
				break;
			case 7:
			case 8:
			case 9:
				Intent intent7 = new Intent(context, NoticeListActivity.class);
				intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent7);
				break;
			case 10:
				Intent intent8 = new Intent(context, SocialListActivity.class);
				intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent8);
				break;

            case 11:
                CommonUtils.toAnchorOrderInfo(context, obid);
                break;
            case 12:
                CommonUtils.toUserOrderInfo(context, obid);
                break;
            case 14:
                // The user id comes from the application instance, not from the context argument.
                String url = String.format("%s/index.php?m=Home&c=Task&a=taskList&user_id=%s", "http://app.example", new UserInfo(QuanoriaApplication.getInstance()).getUidd());
                Intent intent14 = new Intent(context, UserTaskListActivity.class);
                intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent14.putExtra("url", url);
                context.startActivity(intent14);
                break;
			case 15:
				Intent intent15 = new Intent(context, TabMainActivity.class);
				// The "fragment" extra chooses which tab TabMainActivity shows, here index 1.
				intent15.putExtra("fragment", 1);
				intent15.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent15);
				break;
            case 16:
                CommonUtils.toPlayTogeter(context);
                break;
			default:
				break;
		}
    }
	
	public static void toobzan(Context mContext, String obid, String obtype) {

    	// Codes come in pairs that open the same screen, for example 3 and 4 both open news; 11
    	// and 12 both open the album preview.
    	switch (Integer.valueOf(obtype)) {
			case 1:
			case 2:
				CommentHttp.getDetail(mContext, obid, true, new DetailHandler2(mContext));
				break;
			case 3:
			case 4:
				Intent intent3 = new Intent(mContext, NewsInfoActivity.class);
				intent3.putExtra("id",obid);
				mContext.startActivity(intent3);
				break;
			case 5:
			case 6:
				Intent intent7 = new Intent(mContext, VideoPlayActivity.class);
				intent7.putExtra("id",obid);
				mContext.startActivity(intent7);
				break;
			case 7:
			case 8:
				Intent intent4 = new Intent(mContext, EventDetailActivity.class);
				intent4.putExtra("id",obid);
				mContext.startActivity(intent4);
				break;
			case 9:
			case 10:
				Intent intent5 = new Intent(mContext, MatchDetailActivity.class);
				intent5.putExtra("id",obid);
				mContext.startActivity(intent5);
				break;
			case 11:
				AlbumPreviewActivity.startMethod(mContext, obid);
				break;
			case 12:
				AlbumPreviewActivity.startMethod(mContext, obid);
				break;

			default:
				break;
		}
    }

    public static void writeFileSdcard(Context context, String filename, String result) {
        FileOutputStream fout = null;
        try {
            File file = new File(StorageUtils.getSDCardPath(context));
            if (!file.exists()) {
                // mkdir creates only the last directory level, so the parent of the storage path
                // must already exist.
                file.mkdir();
            }
            fout = new FileOutputStream(StorageUtils.getSDCardPath(context) + "/" + filename);
            // Overwrites any existing file. On Android, getBytes() encodes as UTF-8, which matches
            // the decoding in readFileSdcard.
            fout.write(result.getBytes());
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public String getIMEI() {
        // Needs the READ_PHONE_STATE permission and can return null.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public String getIMSI() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String internationalId = tm.getSubscriberId();
        // A null or empty subscriber id returns the fixed "111111", so callers never receive null
        // or empty.
        if (internationalId == null || internationalId.length() == 0) {
            internationalId = "111111";
        }
        return internationalId;
    }
    
    
    
    public String getMetaData(String key) {  
		String result = null;
        try {  
              ApplicationInfo appi = context.getPackageManager().getApplicationInfo(context.getPackageName(),  
                     PackageManager.GET_META_DATA);
              Bundle bundle = appi.metaData;
              result = bundle.getString(key);
                  

        } catch (PackageManager.NameNotFoundException e) {  
        	
        } catch (NullPointerException e) {  
        }   
		return result;  

    }  
    
    public void makePkgShortcut(String appname) {
        // Walks every installed package and acts only on the one whose package name equals appname
        // exactly.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        PackageInfo PI = null;
        for (int i = 0; i < list.size(); i++) {
            PI = list.get(i);
            String label =(String)PI.applicationInfo.loadLabel(context.getPackageManager()).toString();
            if((PI.packageName).equals(appname)){
                Intent intent = new Intent(Intent.ACTION_MAIN);  
                Intent it = context.getPackageManager().getLaunchIntentForPackage(appname);   
                it.addCategory(Intent.CATEGORY_LAUNCHER);   
                // Broadcasts the launcher's install-shortcut action with the app label, its launch
                // intent and its icon bitmap; "duplicate" set to false asks the launcher not to
                // add a second copy.
                Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
                shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);  
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);  
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);  
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, it);   
                shortcutIntent.putExtra("duplicate", false);  
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, ((BitmapDrawable)PI.applicationInfo.loadIcon(context.getPackageManager())).getBitmap());  
                context.sendBroadcast(shortcutIntent); 
            }
        } 
    }

    /** Amount in fen (cents) as a yuan string with two decimals: "1500" -> "15.00". */
    public static String toDouble(String fen) {
        // Null, "" and "null" give "0.00".
        if (StrIsNull(fen)) return "0.00";
        // Locale.US forces a dot as the decimal separator. Examples: "1500" gives "15.00" and "5"
        // gives "0.05". Non-numeric text throws.
        return String.format(java.util.Locale.US, "%.2f", Double.valueOf(fen) / 100);
    }

    /** Parses a reply into its model; null when it does not parse. */
    public static <T> T getInfo(Context context, String json, Class<T> c) {
        try {
            return new com.google.gson.Gson().fromJson(json, c);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
