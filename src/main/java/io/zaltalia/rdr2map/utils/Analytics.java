package io.zaltalia.rdr2map.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.zaltalia.rdr2map.App;
import io.zaltalia.rdr2map.data.store.AppStore;
import io.zaltalia.rdr2map.model.User;

import java.util.Map;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

@Metadata(
   k = 1,
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\n\u0002\u0010$\n\u0002\b\b\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\u0006\u0010\u0005\u001a\u00020\u0004J\u0006\u0010\u0006\u001a\u00020\u0004J(\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\t2\u0016\b\u0002\u0010\n\u001a\u0010\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\t\u0018\u00010\u000bH\u0002J\u0006\u0010\f\u001a\u00020\u0004J\u0006\u0010\r\u001a\u00020\u0004J\u0006\u0010\u000e\u001a\u00020\u0004J\u0006\u0010\u000f\u001a\u00020\u0004J\u0006\u0010\u0010\u001a\u00020\u0004J\u0006\u0010\u0011\u001a\u00020\u0004J\u0006\u0010\u0012\u001a\u00020\u0004\u00a8\u0006\u0013",
   d2 = {"Lio/zaltalia/rdr2map/utils/Analytics;", "", "()V", "setLoginStatus", "", "trackAddNote", "trackDeleteNote", "trackEvent", "name", "", "params", "", "trackShareCompleted", "trackShareStarted", "trackShareStartedForNote", "trackUpgradeCancelled", "trackUpgradeCompleted", "trackUpgradeInfoShown", "trackUpgradeStarted", "app_gta5Release"}
)
public final class Analytics {
   public static final Analytics INSTANCE = new Analytics();

   private Analytics() {
   }

   public final void setLoginStatus() {
      User user = AppStore.Companion.getInstance().getState().getSession().getUser();
      if(user != null) {
         FirebaseAnalytics.getInstance(App.Companion.get()).setUserProperty("login_status", "logged_in");
         String accountType = "pro";
         if(!user.isPro()) {
            accountType = "free";
         }

         FirebaseAnalytics.getInstance(App.Companion.get()).setUserProperty("account_type", accountType);
      } else {
         FirebaseAnalytics.getInstance(App.Companion.get()).setUserProperty("login_status", "not_logged_in");
      }

   }

   public final void trackAddNote() {
      this.trackEvent("note_added", null);
   }

   public final void trackDeleteNote() {
      this.trackEvent("note_deleted", null);
   }

   public final void trackShareStarted() {
      this.trackEvent("share", null);
   }

   public final void trackShareStartedForNote() {
      this.trackEvent("share", MapsKt.mapOf(TuplesKt.to("type", "note")));
   }

   public final void trackShareCompleted() {
      this.trackEvent("share_completed", null);
   }

   public final void trackUpgradeInfoShown() {
      this.trackEvent("upgrade_info_shown", null);
   }

   public final void trackUpgradeStarted() {
      this.trackEvent("upgrade_started", null);
   }

   public final void trackUpgradeCompleted() {
      this.trackEvent("upgrade_completed", null);
   }

   public final void trackUpgradeCancelled() {
      this.trackEvent("upgrade_cancelled", null);
   }

   private final void trackEvent(String name, Map<String, String> params) {
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(App.Companion.get());
      Bundle bundle;
      if(params != null) {
         bundle = BundleUtils.toBundle(params);
      } else {
         bundle = null;
      }

      analytics.logEvent(name, bundle);
   }
}
