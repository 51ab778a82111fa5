/*
 * Base activity that wires each screen to Firebase Analytics and shared app state. The constructor
 * works out a readable simple name for the runtime subclass. onCreate uses that name to log an
 * "sl_activity_" event, then creates the progress dialog and opens the shared preferences. For
 * BaseGameActivity screens it also stores a start time, which onDestroy turns into a play-duration
 * event. onPause and onResume give this activity to every listener in the map from c.g.e.s2.d.b()
 * and set the flag k_2 on sdk.f; errors are passed to sdk.g and not rethrown. The logging helpers
 * read firebaseAnalytics, so they must only run after onCreate.
 */
package app.snakes.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.game.dialog.ProgressDialog;
import c.g.e.m;
import c.g.e.q0;

import com.fennoza.snakes.and.ladders.activities.BaseGameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class BaseAnalyticsActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Taken in onCreate from one process-wide instance, so every subclass logs through the same
     * object; it is null before onCreate.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Created in onCreate and dismissed in onDestroy if it is still showing.
     */
    public ProgressDialog progressDialog;

    /**
     * The private preferences file SNAKE_AND_LADDER_SHARED_PREFERENCE, opened in onCreate.
     */
    public SharedPreferences preferences;

    /**
     * Set once in the constructor and never null; an anonymous subclass gets the empty string.
     */
    public final String className;

    /**
     * Written only for BaseGameActivity instances; in other screens it stays 0 and is never read.
     */
    public long startTimeMillis;

    public BaseAnalyticsActivity() {
        super();
        // simple name of the concrete class, as Kotlin reports it
        Class<?> javaClass = getClass();
        // "Array" survives only for an array class whose component is not primitive, or whose
        // component name lookup returned null.
        String name = "Array";
        String primitiveArrayName = null;
        if (!javaClass.isAnonymousClass()) {
            if (javaClass.isLocalClass()) {
                name = javaClass.getSimpleName();
                Method enclosingMethod = javaClass.getEnclosingMethod();
                String nameAfterEnclosing;
                if (enclosingMethod != null) {
                    // The third argument makes substringAfter return the whole name when the
                    // delimiter is missing; for a simple name "play$Helper" inside method play the
                    // result is "Helper".
                    nameAfterEnclosing = kotlin.text.StringsKt.substringAfter(name, enclosingMethod.getName() + "$", name);
                } else {
                    Constructor<?> enclosingConstructor = javaClass.getEnclosingConstructor();
                    if (enclosingConstructor == null) {
                        // Null means the local class sits in neither a method nor a constructor,
                        // which sends it to the '$' fallback below.
                        nameAfterEnclosing = null;
                    } else {
                        nameAfterEnclosing = kotlin.text.StringsKt.substringAfter(name, enclosingConstructor.getName() + "$", name);
                    }
                }
                if (nameAfterEnclosing != null) {
                    name = nameAfterEnclosing;
                } else {
                    // Fallback keeps the text after the first '$', so "x$Local" becomes "Local";
                    // with no '$' the name is unchanged.
                    int dollarIndex = name.indexOf('$', 0);
                    if (dollarIndex != -1) {
                        dollarIndex++;
                        name = name.substring(dollarIndex, name.length());
                    }
                }
            } else if (!javaClass.isArray()) {
                name = kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(javaClass);
                // When the Kotlin lookup gives null, the plain Java simple name is used.
                if (name == null) {
                    name = javaClass.getSimpleName();
                }
            } else {
                Class<?> componentType = javaClass.getComponentType();
                // Only primitive components get a name built from the component's Kotlin name plus
                // the suffix "Array".
                if (componentType.isPrimitive()) {
                    String componentName = kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(componentType);
                    if (componentName != null) {
                        primitiveArrayName = componentName + "Array";
                    }
                }
                if (primitiveArrayName != null) {
                    name = primitiveArrayName;
                }
            }
        } else {
            name = null;
        }
        // Because null becomes "", an anonymous subclass logs its activity event as just
        // "sl_activity_".
        className = name == null ? "" : name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // always lay out left to right
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // The version check admits API 17 and up, the first level with setLayoutDirection; on
            // older devices the layout keeps its default direction.
            this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // create the shared analytics instance once
        if (c.e.d.j.b.a.a == null) {
            // Double-checked locking: the lock on the shared object b lets only one thread create
            // the instance, and the second null check stops a thread that lost the race from
            // creating another.
            synchronized (c.e.d.j.b.a.b) {
                if (c.e.d.j.b.a.a == null) {
                    c.e.d.g_2 firebaseApp = c.e.d.g_2.b();
                    firebaseApp.a();
                    c.e.d.j.b.a.a = FirebaseAnalytics.getInstance(firebaseApp.a_4);
                }
            }
        }
        firebaseAnalytics = c.e.d.j.b.a.a;

        // For a subclass named Foo this logs the event "sl_activity_Foo", with Foo again as the
        // class_name parameter.
        final String logMessage = "sl_activity_" + className;
        Bundle activityParams = new Bundle();
        activityParams.putString("class_name", className);
        firebaseAnalytics.logEvent(logMessage, activityParams);

        progressDialog = new ProgressDialog(this);

        preferences = getSharedPreferences("SNAKE_AND_LADDER_SHARED_PREFERENCE", Context.MODE_PRIVATE);

        // Only game screens time their session; onDestroy makes the same type check before it
        // reads this value.
        if (this instanceof BaseGameActivity) {
            startTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // first.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // log game play time
        if (this instanceof BaseGameActivity) {
            // Integer division truncates twice: 150000 ms gives 150 s, which gives 2 minutes, and
            // any session under 60 s is logged as 0.
            final long timeDiff = ((System.currentTimeMillis() - startTimeMillis) / 1000) / 60; // in minutes

            Bundle bundle = new Bundle();
            bundle.putLong("value", timeDiff);
            bundle.putString("units", "minutes");
            bundle.putString("class_name", className);
            firebaseAnalytics.logEvent("sl_playing_duration", bundle);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        q0 sdk = q0.c_2.a;
        c.g.e.n2.d.a apiTag = c.g.e.n2.d.a.API;
        try {
            // The call is recorded through sdk.g before the listeners run.
            sdk.g.a(apiTag, "onPause()", 1);
            c.g.e.s2.d contextProvider = c.g.e.s2.d.b();
            for (c.g.e.s2.d.a listener : contextProvider.c.values()) {
                listener.onPause(this);
            }
            m manager = sdk.f;
            if (manager != null) {
                manager.k_2 = Boolean.FALSE;
            }
        } catch (Throwable e) {
            // Any Throwable, from the listeners or the flag update, is recorded and swallowed, so
            // the pause still completes after super.onPause.
            sdk.g.b(apiTag, "onPause()", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        q0 sdk = q0.c_2.a;
        c.g.e.n2.d.a apiTag = c.g.e.n2.d.a.API;
        try {
            sdk.g.a(apiTag, "onResume()", 1);
            c.g.e.s2.d contextProvider = c.g.e.s2.d.b();
            // The activity is stored before the loop, and each listener is then handed that stored
            // reference; it stays held after the call returns.
            contextProvider.a = this;
            for (c.g.e.s2.d.a listener : contextProvider.c.values()) {
                listener.onResume(contextProvider.a);
            }
            m manager = sdk.f;
            if (manager != null) {
                manager.k_2 = Boolean.TRUE;
            }
        } catch (Throwable e) {
            // As in onPause, failures are recorded and not rethrown.
            sdk.g.b(apiTag, "onResume()", e);
        }
    }

    /**
     * Log action with value. Create an event with name sl_action_{action name}_{value}.
     * Add action name, value and activity name as parameters.
     */
    public final void logActionWithValue(GameEvent action, Integer value) {
        // A null value is concatenated as "null"; BoardSelected with value 3 gives
        // "sl_action_selected_board_3".
        final String actionName = "sl_action_" + action.eventName + "_" + value;
        Bundle bundle = new Bundle();
        bundle.putString("class_name", className);
        bundle.putString("value", String.valueOf(value));
        bundle.putString("action_name", action.eventName);
        firebaseAnalytics.logEvent(actionName, bundle);
    }

    /**
     * Log action. Create an event with name sl_action_{action name}
     * Add action name, activity name as parameters.
     */
    public final void logAction(GameEvent action) {
        final String actionName = "sl_action_" + action.eventName;
        Bundle bundle = new Bundle();
        bundle.putString("class_name", className);
        bundle.putString("action_name", action.eventName);
        firebaseAnalytics.logEvent(actionName, bundle);
    }

    public final void logEvent(GameEvent event) {
        // Uses the "sl_event_" prefix, but the parameter key is still action_name, the same key
        // the action helpers use.
        final String eventName = "sl_event_" + event.eventName;
        Bundle bundle = new Bundle();
        bundle.putString("class_name", className);
        bundle.putString("action_name", event.eventName);
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Returns null until onCreate has run.
     */
    public final ProgressDialog getGameProgressDialog() {
        return progressDialog;
    }

    public final SharedPreferences getAppPreferences() {
        return preferences;
    }
}
