// Stand-in for the ad SDK that the ad calls drive (not in the first commit, served by no registry):
// each member keeps the last value it was given, true for one that takes none, under its own name.
package com.seltevel.adolf;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class Adolf {
	public static final Map<String, Object> given = new HashMap<String, Object>();

	public static void init(Activity _activity) { given.put("init", _activity); }
	public static void setConfigUrl(String _value) { given.put("setConfigUrl", _value); }
	public static void playableReportError(String _value) { given.put("playableReportError", _value); }
	public static void setGoogleAnalyticsId(String _value) { given.put("setGoogleAnalyticsId", _value); }
	public static void autoCacheDelayFailed(int _value) { given.put("autoCacheDelayFailed", _value); }
	public static void autoCacheDelayIdle(int _value) { given.put("autoCacheDelayIdle", _value); }
	public static void autoCacheDelaySuccess(int _value) { given.put("autoCacheDelaySuccess", _value); }
	public static void connectionSpeedLimit(int _value) { given.put("connectionSpeedLimit", _value); }
	public static void interstitialCacheLimit(int _value) { given.put("interstitialCacheLimit", _value); }
	public static void interstitialVideoCacheLimit(int _value) { given.put("interstitialVideoCacheLimit", _value); }
	public static void interstitialVideoDuration(int _value) { given.put("interstitialVideoDuration", _value); }
	public static void rewardedVideoCacheLimit(int _value) { given.put("rewardedVideoCacheLimit", _value); }
	public static void playableCacheLimit(int _value) { given.put("playableCacheLimit", _value); }
	public static void panelCacheLimit(int _value) { given.put("panelCacheLimit", _value); }
	public static void setCampaignsInRowLimit(int _value) { given.put("setCampaignsInRowLimit", _value); }
	public static void setCreativeInRowLimit(int _value) { given.put("setCreativeInRowLimit", _value); }
	public static void setGameInRowLimit(int _value) { given.put("setGameInRowLimit", _value); }
	public static void setCappingPerCampaign(int _value) { given.put("setCappingPerCampaign", _value); }
	public static void setCappingPerCreative(int _value) { given.put("setCappingPerCreative", _value); }
	public static void setCappingPerGame(int _value) { given.put("setCappingPerGame", _value); }
	public static void setDebugMode(boolean _value) { given.put("setDebugMode", _value); }
	public static void autoCacheInterstitial(boolean _value) { given.put("autoCacheInterstitial", _value); }
	public static void autoCacheInterstitialVideo(boolean _value) { given.put("autoCacheInterstitialVideo", _value); }
	public static void autoCacheRewardedVideo(boolean _value) { given.put("autoCacheRewardedVideo", _value); }
	public static void setCloseableVideo(boolean _value) { given.put("setCloseableVideo", _value); }
	public static void autoCachePlayable(boolean _value) { given.put("autoCachePlayable", _value); }
	public static void autoCachePanel(boolean _value) { given.put("autoCachePanel", _value); }
	public static void setCampaignCappingState(boolean _value) { given.put("setCampaignCappingState", _value); }
	public static void setCreativeCappingState(boolean _value) { given.put("setCreativeCappingState", _value); }
	public static void setGameCappingState(boolean _value) { given.put("setGameCappingState", _value); }
	public static void setCampaignInRowCappingState(boolean _value) { given.put("setCampaignInRowCappingState", _value); }
	public static void setCreativeInRowCappingState(boolean _value) { given.put("setCreativeInRowCappingState", _value); }
	public static void setGameInRowCappingState(boolean _value) { given.put("setGameInRowCappingState", _value); }
	public static void setCampaignMaxLoadsCappingState(boolean _value) { given.put("setCampaignMaxLoadsCappingState", _value); }
	public static void setCreativeMaxLoadsCappingState(boolean _value) { given.put("setCreativeMaxLoadsCappingState", _value); }
	public static void setGameMaxLoadsCappingState(boolean _value) { given.put("setGameMaxLoadsCappingState", _value); }
	public static void setCampaignsCappedByAdType(boolean _value) { given.put("setCampaignsCappedByAdType", _value); }
	public static void setCreativeCappedByAdType(boolean _value) { given.put("setCreativeCappedByAdType", _value); }
	public static void setGamesCappedByAdType(boolean _value) { given.put("setGamesCappedByAdType", _value); }
	public static void loadInterstitial() { given.put("loadInterstitial", true); }
	public static void showInterstitial() { given.put("showInterstitial", true); }
	public static void loadInterstitialVideo() { given.put("loadInterstitialVideo", true); }
	public static void showInterstitialVideo() { given.put("showInterstitialVideo", true); }
	public static void loadRewardedVideo() { given.put("loadRewardedVideo", true); }
	public static void showRewardedVideo() { given.put("showRewardedVideo", true); }
	public static void loadPlayable() { given.put("loadPlayable", true); }
	public static void playableCompleted() { given.put("playableCompleted", true); }
	public static void playableClicked() { given.put("playableClicked", true); }
	public static void playableRelease() { given.put("playableRelease", true); }
	public static void loadPanel() { given.put("loadPanel", true); }
	public static void showPanel() { given.put("showPanel", true); }
	public static void hidePanel() { given.put("hidePanel", true); }
}
