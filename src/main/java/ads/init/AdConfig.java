/*
 * Holds process-wide mutable static state for ads and content: one shared list of ad objects, JSON
 * arrays for other apps and sticker packs, base URLs and descriptive strings, two string flags,
 * and one slot each for an interstitial and a StartApp ad. The JSON arrays and ad slots start null
 * until other code assigns them.
 */
package ads.init;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdConfig {

	/**
	 * Entries are typed as Object, so readers must check or cast each one's type.
	 */
	public static List<Object> adObjects = new ArrayList<>();

	public static JSONArray moreAppsJson;
	public static JSONArray stickerPacksJson;

	public static String appsBaseUrl = "http://content.example/apps/";
	/**
	 * Both flags are strings starting at "0", so compare them as text, not numbers.
	 */
	public static String showAdsFlag = "0";
	public static String developerUrl = "https://play.google.com/store/apps/developer?ExampleStudio";
	public static String showAdsFlagSecondary = "0";

	public static String stickerBaseUrl = "http://content.example/stickers/chibinoherostc/";
	public static String thumbnailBaseUrl = "http://content.example/stickers/chibinoherostc/";

	public static String developerIconUrl = "https://yt3.ggpht.com/ytc/example-developer-icon=s900-c-k-c0x00ffffff-no-rj";
	public static String developerName = "SampleVendor";
	public static String appDescription = "1st - The Big Marketplace Source Code for Monetize Mobile Application on Indonesia";
	public static String developerWebsite = "https://vendor.example/";
	public static String privacyPolicyUrl = "https://sites.google.com/view/example-privacy";

	public static InterstitialAd interstitialAd = null;
	public static StartAppAd startAppAd = null;

}
