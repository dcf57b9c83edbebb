/*
 * Keeps a millisecond offset between the device clock and the server clock and gives a corrected
 * "now" in the user's time zone. requestServerTime calls the REST time endpoint and subscribes
 * this object; onNext passes the response to applyServerTime. That method subtracts device time
 * from the parsed server time plus an estimated network delay, and stores the result in the static
 * offsetMillis and in ServerClock. getNow adds offsetMillis to device time, and getUserZone picks
 * the logged-in user's zone, falling back to the device default. The singleton is created lazily,
 * and release ends the bound request stream and drops it.
 */
package app.datetime;

import android.text.TextUtils;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.FlowableSubscriber;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

import logging.Logger;

import me.obteno.io.data.Account;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.ServerTime;
import me.obteno.io.shared.user.LoginUser;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.reactivestreams.Subscription;

import app.util.ServerClock;

public class ServerTimeSync implements FlowableSubscriber {
   public static final String TAG;
   public static ServerTimeSync instance;
   public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
   /**
    * Server time minus device time in milliseconds. It stays 0 until the first response, so getNow
    * returns plain device time until then.
    */
   public static long offsetMillis;
   public static boolean localTimeUsed;
   /**
    * Holds the request's start time in epoch millis, then within applyServerTime the estimated
    * one-way delay, and is reset to 0 afterwards.
    */
   public static long requestStartMillis;
   /**
    * Never reset, so each instance retries at most three times in total.
    */
   public int retryCount = 0;

   static {
      TAG = "a";
   }

   public static ServerTimeSync getInstance() {
      if (instance == null) {
         instance = new ServerTimeSync();
      }

      return instance;
   }

   /**
    * Starts from the device default zone and switches to the user's TIMEZONE ID when it is set. An
    * unknown ID makes forID throw, and the default zone is kept. Each call logs both values.
    */
   public static DateTimeZone getUserZone() {
      DateTimeZone zone = DateTimeZone.getDefault();
      LoginUser user = Account.getLoginUser();
      String tag = TAG;
      StringBuilder message = new StringBuilder();
      message.append("getZone D ");
      message.append(zone.toString());
      message.append("  user ");
      String userZone;
      if (user != null) {
         userZone = user.TIMEZONE;
      } else {
         userZone = " null...";
      }

      message.append(userZone);
      Logger.info(tag, message.toString());
      if (user != null && !TextUtils.isEmpty(user.TIMEZONE)) {
         try {
            zone = DateTimeZone.forID(user.TIMEZONE);
            StringBuilder zoneMessage = new StringBuilder();
            zoneMessage.append("getZone ");
            zoneMessage.append(zone.toString());
            Logger.info(tag, zoneMessage.toString());
         } catch (RuntimeException e) {
            Logger.error(e);
         }
      }

      return zone;
   }

   /**
    * For example, device time 10:00:00 with an offset of +90000 ms gives 10:01:30 in the user
    * zone.
    */
   public static DateTime getNow() {
      DateTimeZone zone = getUserZone();
      DateTime deviceNow = DateTime.now(zone);
      DateTime now = DateTime.now(zone).withMillis(deviceNow.getMillis() + offsetMillis);

      Logger.debug(TAG, "now : " + now.toString());
      return now;
   }

   /**
    * Emitting DESTROY ends the bindUntilEvent chain from requestServerTime before the singleton is
    * cleared.
    */
   public void release() {
      if (instance != null) {
         BehaviorSubject<ActivityEvent> subject = instance.lifecycleSubject;
         if (subject != null) {
            subject.onNext(ActivityEvent.DESTROY);
         }
      }

      instance = null;
   }

   public void applyServerTime(ServerTime serverTime) {
      String tag = TAG;
      StringBuilder message = new StringBuilder();
      message.append("onNext ");
      message.append(serverTime.toString());
      message.append(" // ");
      message.append(requestStartMillis);
      Logger.info(tag, message.toString());
      // half of the round trip is taken as the network delay
      if (requestStartMillis != 0L) {
         requestStartMillis = (System.currentTimeMillis() - requestStartMillis) / 2L;
      }

      DateTime deviceNow = DateTime.now(getUserZone());
      DateTime corrected;
      DateTime parsed;
      if (serverTime.body.LOCAL_TIME != null) {
         parsed = DateTimeUtils.parseDate(serverTime.body.LOCAL_TIME, DateTimeUtils.ISO_DATE_TIME.withZone(getUserZone()));
         // If the local time cannot be parsed, device time plus the delay is used, so the offset
         // ends up close to the delay alone.
         if (parsed == null) {
            parsed = DateTime.now();
            corrected = new DateTime(parsed.getMillis() + requestStartMillis, deviceNow.getZone());
            localTimeUsed = false;
         } else {
            corrected = new DateTime(parsed.getMillis() + requestStartMillis);
            localTimeUsed = true;
         }
      } else {
         parsed = DateTimeUtils.parseDate(serverTime.body.SERVER_TIME_UTC, DateTimeUtils.ISO_DATE_TIME.withZoneUTC());
         DateTime serverNow = parsed;
         if (parsed == null) {
            serverNow = DateTime.now();
         }

         corrected = new DateTime(serverNow.getMillis() + requestStartMillis, deviceNow.getZone());
         localTimeUsed = false;
         parsed = serverNow;
      }

      tag = TAG;
      StringBuilder compareMessage = new StringBuilder();
      compareMessage.append("now : ");
      compareMessage.append(deviceNow.toString());
      compareMessage.append(" //server ");
      compareMessage.append(parsed.toString());
      compareMessage.append(" // ");
      compareMessage.append(requestStartMillis);
      Logger.info(tag, compareMessage.toString());
      // Duration works on instants, so the zones of the two values do not change the result. For
      // example, server 12:00:05.000 plus 200 ms against device 12:00:00.000 gives 5200.
      offsetMillis = (new Duration(deviceNow, corrected)).getMillis();
      ServerClock.Companion.getInstance().setServerTimeGap(offsetMillis);
      tag = TAG;
      compareMessage = new StringBuilder();
      compareMessage.append("new time : ");
      compareMessage.append(corrected.toString());
      compareMessage.append(" / ");
      compareMessage.append(deviceNow.getZone().toString());
      compareMessage.append("  // ");
      compareMessage.append(offsetMillis);
      Logger.info(tag, compareMessage.toString());
      requestStartMillis = 0L;
      // Called only to log the corrected time.
      getNow();
   }

   public void requestServerTime() {
      IOService service = IORestClient.getService();
      HashMap params = IORestClient.getDefaultParams();
      if (!TextUtils.isEmpty(Account.getSessionToken())) {
         params.put("USER_TOKEN", Account.getSessionToken());
      }

      // The stream is bound to lifecycleSubject, so a later DESTROY from release cancels a pending
      // request. The start time is recorded after subscribing.
      service.rxTime(params).compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, ActivityEvent.DESTROY)).subscribe(this);
      requestStartMillis = System.currentTimeMillis();
   }

   @Override
   public void onComplete() {
      String tag = TAG;
      StringBuilder message = new StringBuilder();
      message.append("onComplete ");
      message.append(Thread.currentThread().toString());
      Logger.info(tag, message.toString());
   }

   @Override
   public void onError(Throwable error) {
      IORestClient.handleError(TAG, error, null);
      // The old value is compared, so attempts 0, 1 and 2 each trigger a new request on the
      // current singleton.
      int attempt = this.retryCount++;
      if (attempt < 3) {
         ServerTimeSync current = instance;
         if (current != null) {
            current.requestServerTime();
         }
      }

   }

   @Override
   public void onNext(Object value) {
      this.applyServerTime((ServerTime) value);
   }

   @Override
   public void onSubscribe(Subscription subscription) {
      // Requests an unbounded amount, so every emitted response reaches onNext without further
      // demand.
      subscription.request(Long.MAX_VALUE);
   }
}
