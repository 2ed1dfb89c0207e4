// Library-only part of app/ui/CompositeHandler.java (Crashlytics, Play tasks, Play Core,
// androidx.transition and kotlinx.coroutines code that R8 had merged into the class), moved here
// verbatim; not built.
package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.view.ViewOverlay;

import analytics.BreadcrumbForwarder;
import breadcrumbs.BreadcrumbReceiver;
import breadcrumbs.BreadcrumbRegistrar;
import errorcodes.ErrorCodes;
import errors.ErrorListener;
import errors.ErrorParser;
import internal.SplitInstallObserver;
import legacysettings.LegacySettingsParser;
import listeners.TaskListener;
import session.GameSession;
import settings.Settings;
import settingscache.SettingsCache;
import settingsparsing.SettingsParserV3;
import settingsprovider.SettingsBuilder;
import settingsprovider.SettingsRequest;
import tasks.Awaitable;

import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompositeHandler implements Awaitable, TaskListener, ErrorListener, SplitInstallObserver, BreadcrumbForwarder, BreadcrumbRegistrar {


    /**
     * Kind 5 keeps the view's overlay, so addOverlayDrawable and removeOverlayDrawable take their
     * default ViewOverlay branch.
     */
    public CompositeHandler(View view) {
        kind = 5;
        this.target = view.getOverlay();
    }


    /**
     * Kind 3 holds the GameSession that isDebugLoggable reads.
     */
    public CompositeHandler(GameSession target) {
        kind = 3;
        this.target = target;
    }

    /**
     * Any kind passed here other than 8 starts with an empty ArrayDeque as its target.
     */
    public CompositeHandler(int num)  {
        kind = num;
        // Kind 8 leaves the target unset.
        if (num != 8) {
            target = new ArrayDeque<>();
        }
    }

    /**
     * Kind 4 waits on a latch of count 1, so whichever of onCompleted, onSuccess or onFailure runs
     * first releases await; later countDown calls on a latch already at zero do nothing.
     */
    public CompositeHandler() {
        kind = 4;
        target = new CountDownLatch(1);
    }

    /**
     * For name "level_up" and a bundle holding score=5, the result is
     * {"name":"level_up","parameters":{"score":5}}; a bundle value that JSONObject.put rejects
     * throws JSONException to the caller.
     */
    public static String buildEventJson(String name, Bundle params) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject paramsData = new JSONObject();
        for (String key : params.keySet()) {
            paramsData.put(key, params.get(key));
        }
        event.put("name", name);
        event.put("parameters", paramsData);
        return event.toString();
    }

    @Override
    public final void await() throws InterruptedException {
        // Kind 4 blocks on the latch until it is counted down; every other kind treats the target
        // as an ErrorParser.
        switch (kind) {
            case 4: {
                ((CountDownLatch) this.target).await();
                break;
            }
            default: {
                ErrorParser parser = (ErrorParser) this.target;
                // Every attribute is checked, so if defaultErrorCode appears more than once, the
                // last value wins.
                for (int i = 0; i < parser.xml.getAttributeCount(); i++) {
                    if ("defaultErrorCode".equals(parser.xml.getAttributeName(i))) {
                        parser.result.errorCode = ErrorCodes.fromName(parser.xml.getAttributeValue(i));
                    }
                }
                parser.emit("split-install-error", new androidx.lifecycle.r_2(parser, 6, null));
                break;
            }
        }
    }

    @Override
    public final Object buildSettings() {
        // The builder made from the request's payload is passed to SettingsCache.save before being
        // returned.
        SettingsBuilder builder = SettingsBuilder.create(((SettingsRequest) this.target).payload);
        SettingsCache.save(builder);
        return builder;
    }

    @Override
    public final void forwardAnalyticsEvent(String name, Bundle params) {
        // Until registerBreadcrumbReceiver sets a receiver, the target is null and the event is
        // dropped without logging.
        BreadcrumbReceiver localBreadcrumbReceiver = (BreadcrumbReceiver) this.target;
        if (localBreadcrumbReceiver != null) {
            try {
                String json = CompositeHandler.buildEventJson(name, params);
                // The recorded string is the event JSON with "$A$:" in front, e.g.
                // $A$:{"name":"level_up",...}.
                json = "$A$:" + json;
                localBreadcrumbReceiver.recordEvent(json);
            } catch (JSONException localJSONException) {
                // A serialization failure only logs a warning; the event is dropped and nothing is
                // thrown.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void registerBreadcrumbReceiver(BreadcrumbReceiver breadcrumbReceiver) {
        this.target = breadcrumbReceiver;
        // Level 3 is Log.DEBUG, so the confirmation is written only when that tag is loggable at
        // debug level.
        boolean bool = Log.isLoggable("FirebaseCrashlytics", 3);
        if (bool) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public final Settings parseSettings(JSONObject json) throws JSONException {
        // A missing settings_version makes getInt throw JSONException; version 3 selects
        // SettingsParserV3, and any other number selects LegacySettingsParser.
        int i = json.getInt("settings_version");
        Settings result = (i != 3 ? new LegacySettingsParser() : new SettingsParserV3(4))
                .parse((SettingsCache) this.target, json);
        return result;
    }

    public final void addOverlayDrawable(Drawable drawable) {
        // Kind 1 casts the target to ViewGroupOverlay; all other kinds cast it to ViewOverlay.
        switch (kind) {
            case 1:
                ((ViewGroupOverlay) this.target).add(drawable);
                break;
            default:
                ((ViewOverlay) this.target).add(drawable);
        }
    }

    public final void removeOverlayDrawable(Drawable drawable) {
        switch (kind) {
            case 1:
                ((ViewGroupOverlay) this.target).remove(drawable);
                break;
            default:
                ((ViewOverlay) this.target).remove(drawable);
        }
    }

    @Override
    public final void onCompleted() {
        ((CountDownLatch) this.target).countDown();
    }

    public final boolean isDebugLoggable() {
        // An inactive session returns false without checking the tag; otherwise the logger's tag
        // decides at debug level (3).
        boolean active = ((GameSession) this.target).isActive();
        if (!active) {
            return false;
        }
        String namespace = ((GameSession) this.target).getLogger().getTag();
        boolean bool = Log.isLoggable(namespace, 3);
        return bool;
    }

    @Override
    public final String toString() {
        // Kind 10 prints its string target in angle brackets, e.g. "main" becomes "<main>"; every
        // other kind falls back to Object.toString.
        switch (kind) {
            case 10:
                StringBuilder localStringBuilder2 = new StringBuilder().append("<").append((String) this.target).append(">");
                String localObject1 = localStringBuilder2.toString();
                return localObject1;
            default:
                return super.toString();
        }
    }

    /**
     * Success and failure both count the latch down, so a thread in await resumes on either
     * outcome.
     */
    @Override
    public final void onSuccess(Object param1) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }
}
