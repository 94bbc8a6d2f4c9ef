/*
 * Serves as the Adobe AIR native-extension context that exposes this library's Java functions to
 * ActionScript. The AIR runtime asks the context for getFunctions. The returned map binds each
 * string name that ActionScript passes to ExtensionContext.call to the FREFunction instance that
 * handles it. The context keeps no state of its own: dispose is empty, and every call to
 * getFunctions builds a fresh map with new function objects.
 */
package com.seltevel.ane.AirSelteVel;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheDelayFailedFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheDelayIdleFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheDelaySuccessFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheInterstitialFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheInterstitialVideoFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCachePanelFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCachePlayableFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheRewardedVideoFunction;
import com.seltevel.ane.AirSelteVel.functions.CancelAllNotificationsFunction;
import com.seltevel.ane.AirSelteVel.functions.CancelNotificationByIdFunction;
import com.seltevel.ane.AirSelteVel.functions.ConnectionSpeedLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.GetActiveNotificationListFunction;
import com.seltevel.ane.AirSelteVel.functions.GetNotificationCountFunction;
import com.seltevel.ane.AirSelteVel.functions.GetNotificationIDFunction;
import com.seltevel.ane.AirSelteVel.functions.HidePanelFunction;
import com.seltevel.ane.AirSelteVel.functions.InitAdolfFunction;
import com.seltevel.ane.AirSelteVel.functions.InterstitialCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.InterstitialVideoCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.InterstitialVideoDurationFunction;
import com.seltevel.ane.AirSelteVel.functions.IsInstalledFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadInterstitialFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadInterstitialVideoFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadPanelFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadPlayableFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadRewardedVideoFunction;
import com.seltevel.ane.AirSelteVel.functions.PanelCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableClickedFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableCompletedFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableReleaseFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableReportErrorFunction;
import com.seltevel.ane.AirSelteVel.functions.RewardedVideoCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.ScheduleNotificationFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCampaignCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCampaignInRowCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCampaignMaxLoadsCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCampaignsCappedByAdTypeFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCampaignsInRowFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCappingPerCampaignFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCappingPerCreativeFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCappingPerGameFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCloseableVideoFunction;
import com.seltevel.ane.AirSelteVel.functions.SetConfigUrlFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCreativeCappedByAdTypeFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCreativeCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCreativeInRowCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCreativeInRowLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCreativeMaxLoadsCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetDebugModeFunction;
import com.seltevel.ane.AirSelteVel.functions.SetGameCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetGameInRowCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetGameInRowLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.SetGameMaxLoadsCappingStateFunction;
import com.seltevel.ane.AirSelteVel.functions.SetGamesCappedByAdTypeFunction;
import com.seltevel.ane.AirSelteVel.functions.SetGoogleAnalyticsIdFunction;
import com.seltevel.ane.AirSelteVel.functions.ShowInterstitialFunction;
import com.seltevel.ane.AirSelteVel.functions.ShowInterstitialVideoFunction;
import com.seltevel.ane.AirSelteVel.functions.ShowPanelFunction;
import com.seltevel.ane.AirSelteVel.functions.ShowRewardedVideoFunction;

import java.util.HashMap;
import java.util.Map;

public class AirSelteVelExtensionContext extends FREContext {
    
	/**
	 * Left empty because the context holds no fields of its own, so there is nothing to release
	 * when the runtime disposes it.
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Builds the lookup table the runtime uses to route calls. ActionScript must send exactly
	 * these case-sensitive keys, and a name missing from the map has no Java handler.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
        // A new HashMap and new function instances are created on every call, so no handler object
        // is shared between contexts. Because put replaces an existing value, reusing a key below
        // would silently drop the earlier binding.
        Map<String, FREFunction> functionMap = new HashMap<>();
        // The installation check and the notification handlers come first, as seven entries.
        functionMap.put("IsInstalled",new IsInstalledFunction());
        functionMap.put("ScheduleNotification",new ScheduleNotificationFunction());
        functionMap.put("GetNotificationID",new GetNotificationIDFunction());
        // The key says Active but the class is GetNotificationCountFunction; renaming either side
        // must leave the string ActionScript sends unchanged.
        functionMap.put("GetActiveNotificationCount",new GetNotificationCountFunction());
        functionMap.put("GetActiveNotificationList",new GetActiveNotificationListFunction());
        functionMap.put("CancelAllNotifications",new CancelAllNotificationsFunction());
        functionMap.put("CancelNotificationById",new CancelNotificationByIdFunction());

        // Configuration entries come next: the config URL setter and InitAdolf, followed by the
        // auto-cache delay, connection speed and debug settings.
        functionMap.put("SetConfigUrl", new SetConfigUrlFunction());
        functionMap.put("InitAdolf", new InitAdolfFunction());
        functionMap.put("AutoCacheDelayFailed", new AutoCacheDelayFailedFunction());
        functionMap.put("AutoCacheDelayIdle", new AutoCacheDelayIdleFunction());
        functionMap.put("AutoCacheDelaySuccess", new AutoCacheDelaySuccessFunction());
        functionMap.put("ConnectionSpeedLimit", new ConnectionSpeedLimitFunction());
        functionMap.put("SetDebugMode", new SetDebugModeFunction());
        // The ad-format groups that follow each register load, show, auto-cache and cache-limit
        // handlers, starting with interstitials.
        functionMap.put("LoadInterstitial", new LoadInterstitialFunction());
        functionMap.put("ShowInterstitial", new ShowInterstitialFunction());
        functionMap.put("AutoCacheInterstitial", new AutoCacheInterstitialFunction());
        functionMap.put("InterstitialCacheLimit", new InterstitialCacheLimitFunction());
        // Interstitial video adds a duration entry on top of the usual four handlers.
        functionMap.put("LoadInterstitialVideo", new LoadInterstitialVideoFunction());
        functionMap.put("ShowInterstitialVideo", new ShowInterstitialVideoFunction());
        functionMap.put("AutoCacheInterstitialVideo", new AutoCacheInterstitialVideoFunction());
        functionMap.put("InterstitialVideoCacheLimit", new InterstitialVideoCacheLimitFunction());
        functionMap.put("InterstitialVideoDuration", new InterstitialVideoDurationFunction());
        // Rewarded video follows the same four-handler pattern, and SetCloseableVideo is a
        // separate key registered right after that group.
        functionMap.put("LoadRewardedVideo", new LoadRewardedVideoFunction());
        functionMap.put("ShowRewardedVideo", new ShowRewardedVideoFunction());
        functionMap.put("AutoCacheRewardedVideo", new AutoCacheRewardedVideoFunction());
        functionMap.put("RewardedVideoCacheLimit", new RewardedVideoCacheLimitFunction());
        functionMap.put("SetCloseableVideo", new SetCloseableVideoFunction());
        // The playable group registers load, auto-cache and cache-limit handlers plus completed,
        // clicked, release and report-error entries, with no show key.
        functionMap.put("LoadPlayable", new LoadPlayableFunction());
        functionMap.put("AutoCachePlayable", new AutoCachePlayableFunction());
        functionMap.put("PlayableCacheLimit", new PlayableCacheLimitFunction());
        functionMap.put("PlayableCompleted", new PlayableCompletedFunction());
        functionMap.put("PlayableClicked", new PlayableClickedFunction());
        functionMap.put("PlayableRelease", new PlayableReleaseFunction());
        functionMap.put("PlayableReportError", new PlayableReportErrorFunction());
        // Panels are the only group with a hide entry alongside load, show, auto-cache and cache
        // limit.
        functionMap.put("LoadPanel", new LoadPanelFunction());
        functionMap.put("ShowPanel", new ShowPanelFunction());
        functionMap.put("HidePanel", new HidePanelFunction());
        functionMap.put("AutoCachePanel", new AutoCachePanelFunction());
        functionMap.put("PanelCacheLimit", new PanelCacheLimitFunction());
        // The entries from the Google Analytics setter to the end are mostly capping settings, and
        // each capping setting comes in three variants: campaign, creative and game.
        functionMap.put("SetGoogleAnalyticsId", new SetGoogleAnalyticsIdFunction());
        // These are the overall capping state toggles for each of the three scopes.
        functionMap.put("SetCampaignCappingState", new SetCampaignCappingStateFunction());
        functionMap.put("SetCreativeCappingState", new SetCreativeCappingStateFunction());
        functionMap.put("SetGameCappingState", new SetGameCappingStateFunction());
        // In-row capping state, set per scope.
        functionMap.put("SetCampaignInRowCappingState", new SetCampaignInRowCappingStateFunction());
        functionMap.put("SetCreativeInRowCappingState", new SetCreativeInRowCappingStateFunction());
        functionMap.put("SetGameInRowCappingState", new SetGameInRowCappingStateFunction());
        // Max-loads capping state, set per scope.
        functionMap.put("SetCampaignMaxLoadsCappingState", new SetCampaignMaxLoadsCappingStateFunction());
        functionMap.put("SetCreativeMaxLoadsCappingState", new SetCreativeMaxLoadsCappingStateFunction());
        functionMap.put("SetGameMaxLoadsCappingState", new SetGameMaxLoadsCappingStateFunction());
        // These keys mix plural and singular forms (Campaigns, Creative, Games) and must be sent
        // exactly as written.
        functionMap.put("SetCampaignsCappedByAdType", new SetCampaignsCappedByAdTypeFunction());
        functionMap.put("SetCreativeCappedByAdType", new SetCreativeCappedByAdTypeFunction());
        functionMap.put("SetGamesCappedByAdType", new SetGamesCappedByAdTypeFunction());
        // This key ends in Limit while its class is SetCampaignsInRowFunction; the creative and
        // game keys that follow match their class names.
        functionMap.put("SetCampaignsInRowLimit", new SetCampaignsInRowFunction());
        functionMap.put("SetCreativeInRowLimit", new SetCreativeInRowLimitFunction());
        functionMap.put("SetGameInRowLimit", new SetGameInRowLimitFunction());
        // Per-scope capping values for campaign, creative and game.
        functionMap.put("SetCappingPerCampaign", new SetCappingPerCampaignFunction());
        functionMap.put("SetCappingPerCreative", new SetCappingPerCreativeFunction());
        functionMap.put("SetCappingPerGame", new SetCappingPerGameFunction());


        // The caller receives the whole table of 59 entries, and nothing is added to it after this
        // point.
        return functionMap;
	}

}
