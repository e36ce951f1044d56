/*
 * Connects JavaScript to one lazily built, process-wide ReadingTransport for reporting reading
 * events, and reports whether a root view is visible. identity() compares the stored objectId and
 * token with the last pair it saw. On a change it increments a generation counter and calls
 * cancelAll on the transport. It runs on every host lifecycle event, on each snapshot, and
 * whenever the transport asks for the identity. snapshot returns visibility together with that
 * generation, and post forwards one event and settles its callbacks at most once.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.telvedex.mindlib.inject.builder.HttpClientProvider;
import com.telvedex.mindlib.inject.builder.InterceptorFactory;
import com.telvedex.mindlib.rn.MindReactActivity;
import com.telvedex.mindlib.rn.creatorreading.ReadingCookieJar;
import com.telvedex.mindlib.rn.creatorreading.ReadingTransport;
import com.telvedex.mindlib.utils.UserPrefs;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CreatorReadingModule extends BaseRNModule implements LifecycleEventListener {
    private static final Object LOCK=new Object();
    /**
     * Static, so it is shared by every module instance and outlives bridge reloads. It is guarded
     * by LOCK, like the identity fields below.
     */
    private static ReadingTransport transport;
    private static String lastUser="";
    private static String lastToken="";
    /**
     * Counts the identity changes seen by identity(); snapshot passes it to JavaScript.
     */
    private static long identityGeneration;
    public CreatorReadingModule(ReactApplicationContext context){super(context);context.addLifecycleEventListener(this);}
    @NonNull @Override public String getName(){return"CreatorReadingModule";}
    @Override public void onCatalystInstanceDestroy(){getReactApplicationContext().removeLifecycleEventListener(this);super.onCatalystInstanceDestroy();}
    /**
     * Each lifecycle event reads the identity again, so an account switch is noticed and in-flight
     * requests are cancelled even when JavaScript makes no call.
     */
    @Override public void onHostResume(){identity(getReactApplicationContext());}
    @Override public void onHostPause(){identity(getReactApplicationContext());}
    @Override public void onHostDestroy(){identity(getReactApplicationContext());}
    @ReactMethod
    public void snapshot(String rootTag,Callback callback){
        // Activity and lifecycle state are read on the UI thread. If the bridge is no longer
        // active, the callback is never invoked.
        UiThreadUtil.runOnUiThread(()->{
            if(!getReactApplicationContext().hasActiveCatalystInstance()) return;
            boolean visible;
            try{
                android.app.Activity activity=getCurrentActivity();
                // Visible only when the current activity is a MindReactActivity hosting this root
                // tag, is at least RESUMED, has window focus and is not finishing. A non-numeric
                // rootTag throws NumberFormatException, which the catch turns into false.
                visible=activity instanceof com.telvedex.mindlib.rn.MindReactActivity
                        &&((com.telvedex.mindlib.rn.MindReactActivity)activity).isRootTag(Integer.parseInt(rootTag))
                        &&((com.telvedex.mindlib.rn.MindReactActivity)activity).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
                        &&activity.hasWindowFocus()&&!activity.isFinishing();
            }catch(RuntimeException ignored){visible=false;}
            ReadingTransport.ReadingIdentity value=identity(getReactApplicationContext());
            WritableNativeMap data=new com.facebook.react.bridge.WritableNativeMap();
            data.putBoolean("visible",visible);
            // The long generation is sent as a double.
            data.putDouble("generation",value.generation);
            data.putString("actorId",value.visitorId);
            callback.invoke(data);
        });
    }
    @ReactMethod
    public void post(String contentId,String achievementId,String activity,String sessionId,double ratio,Callback error,Callback success){
        // ratio must be a whole number from 0 to 1800000, so the int cast below is exact. Values
        // such as 1.5, -1 or NaN get the error callback before any transport call.
        if(Double.isNaN(ratio)||Double.isInfinite(ratio)||ratio!=Math.floor(ratio)||ratio<0||ratio>1800000){error.invoke("READING_TRANSPORT_UNAVAILABLE");return;}
        // settled makes the success callback, the error callback and the synchronous-failure path
        // mutually exclusive, so each post invokes at most one callback, once.
        AtomicBoolean settled=new AtomicBoolean();
        try{
            transport(getReactApplicationContext()).reportReadingEvent(contentId,achievementId,activity,sessionId,(int)ratio,new ReadingTransport.ReadingCallback(){
                @Override public void onSuccess(String result){deliver(success,result);}
                @Override public void onError(String result){deliver(error,result);}
                private void deliver(Callback callback,String result){
                    // A result that arrives after the bridge is torn down is dropped, and an
                    // exception thrown while invoking the callback is swallowed.
                    if(!settled.compareAndSet(false,true)||!getReactApplicationContext().hasActiveCatalystInstance())return;try{callback.invoke(result);}catch(RuntimeException ignored){}
                }
            });
        }catch(RuntimeException e){
            // If a transport callback has already fired before the exception, nothing further is
            // invoked.
            if(settled.compareAndSet(false,true))error.invoke("READING_TRANSPORT_UNAVAILABLE");
        }
    }
    private static ReadingTransport.ReadingIdentity identity(Context context){
        synchronized(LOCK){
            String user=Objects.toString(UserPrefs.getObjectId(context),"");
            String token=Objects.toString(UserPrefs.getToken(context),"");
            // Any change of objectId or token, including a change to empty strings, increments the
            // generation and cancels everything the transport has in flight.
            if(!lastUser.equals(user)||!lastToken.equals(token)){lastUser=user;lastToken=token;identityGeneration++;if(transport!=null)transport.cancelAll();}
            return new ReadingTransport.ReadingIdentity(user,token,identityGeneration);
        }
    }
    private static ReadingTransport transport(Context context){
        synchronized(LOCK){
            if(transport==null){
                // The application context is captured, so the static transport holds no activity
                // or bridge context.
                Context appContext=context.getApplicationContext();
                SharedPreferences prefs=appContext.getSharedPreferences("illu_creator_reading_visitor",Context.MODE_PRIVATE);
                ReadingCookieJar cookieJar=new ReadingCookieJar(new ReadingCookieJar.CookieStorage(){
                    // The cookie is committed synchronously, and a failed commit throws into the
                    // cookie jar.
                    @Override public void save(String value){if(!prefs.edit().putString("server_cookie",value).commit()) throw new IllegalStateException("READING_COOKIE_SAVE_FAILED");}
                    @Override public String read(){return prefs.getString("server_cookie","");}
                },System::currentTimeMillis);
                // The identity supplier calls identity(), so each read by the transport also
                // detects an account change. Because creation happens under LOCK, at most one
                // transport is built.
                transport=new ReadingTransport(HttpClientProvider.createClient(appContext,InterceptorFactory.noStoreCacheInterceptor(appContext),InterceptorFactory.loggingInterceptor(),InterceptorFactory.officialUpdateInterceptor()),cookieJar,()->identity(appContext));
            }
            return transport;
        }
    }
}
