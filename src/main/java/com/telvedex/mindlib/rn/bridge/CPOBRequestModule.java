/*
 * Keeps one pending request record per signed-in account in private SharedPreferences, plus an
 * in-memory prompt lease that lets only one caller hold the prompt for an account at a time. The
 * calls are meant to run in this order: begin, then markSending before each send, then clear with
 * the attempt number that markSending returned. load reads the stored record back. Every storage
 * step runs under one static lock and checks the account again before resolving, so a result that
 * overlaps an account switch is rejected instead of delivered.
 */
package com.telvedex.mindlib.rn.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.UserPrefs;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class CPOBRequestModule extends BaseRNModule {
    /**
     * Static so that every module instance, including one created after a bridge reload,
     * serializes its access to the same preferences file and lease map.
     */
    private static final Object LOCK=new Object();
    private static final String FILE="illu_cpob_pending_v1";
    /**
     * Leases are keyed by objectId, so at most one prompt is held per account across all module
     * instances. They live only in memory.
     */
    private static final Map<String,PromptLease>PROMPT_LEASES=new HashMap<>();
    private static final class PromptLease{
        final String requestId;
        /**
         * The instance that created the lease, used on teardown so that only its own leases are
         * dropped.
         */
        final CPOBRequestModule owner;
        PromptLease(String requestId,CPOBRequestModule owner){this.requestId=requestId;this.owner=owner;}
    }
    public CPOBRequestModule(ReactApplicationContext c){super(c);}
    @NonNull @Override public String getName(){return"CPOBRequestModule";}

    @ReactMethod
    public void load(String objectId,String token,Promise promise){
        // The generation is captured before taking the lock, so current() also catches an account
        // switch that happens while this call is waiting.
        long generation=ApiModule.currentAccountGeneration();
        try{
            synchronized(LOCK){
                if(!current(objectId,token,generation)) throw new IllegalStateException("ACCOUNT_CHANGED");
                JSONObject value=decode(storage().getString(key(objectId),null));
                // The account is checked again after the read so a record read during a switch is
                // not returned. A missing record resolves an empty map, and a corrupt one rejects.
                if(!current(objectId,token,generation)) throw new IllegalStateException("ACCOUNT_CHANGED");
                promise.resolve(result(value));
            }
        }catch(Exception e){
            // Every failure, including ACCOUNT_CHANGED and a corrupt record, becomes one rejection
            // code with a fixed user-facing message.
            promise.reject("CPOB_PENDING_READ_FAILED","\u5F85\u786E\u8BA4\u8BB0\u5F55\u6682\u65F6\u65E0\u6CD5\u8BFB\u53D6\uFF0C\u8BF7\u91CD\u8BD5");
        }
    }

    @ReactMethod
    public void acquirePrompt(String objectId,String token,String requestId,Promise promise){
        long generation=ApiModule.currentAccountGeneration();
        try{
            synchronized(LOCK){
                if(!current(objectId,token,generation)||!validId(requestId)) throw new IllegalStateException("ACCOUNT_CHANGED");
                // An existing lease blocks the acquire even when it carries the same requestId, so
                // a repeated acquire resolves false.
                if(PROMPT_LEASES.containsKey(objectId)){promise.resolve(false);return;}
                PROMPT_LEASES.put(objectId,new PromptLease(requestId,this));
                // The lease is put first and the account checked afterwards. If the account
                // changed in between, the lease is removed again so it cannot block the new
                // account.
                if(!current(objectId,token,generation)){PROMPT_LEASES.remove(objectId);throw new IllegalStateException("ACCOUNT_CHANGED");}
                promise.resolve(true);
            }
        }catch(Exception e){
            promise.reject("CPOB_PROMPT_FAILED","\u62BD\u53D6\u786E\u8BA4\u6682\u4E0D\u53EF\u7528\uFF0C\u8BF7\u91CD\u8BD5");
        }
    }

    @ReactMethod
    public void releasePrompt(String objectId,String requestId,Promise promise){
        synchronized(LOCK){
            PromptLease lease=PROMPT_LEASES.get(objectId);
            // Only a matching requestId releases the lease, so a late release from an earlier
            // prompt cannot free a lease taken since. The promise resolves true whether or not
            // anything was removed.
            if(lease!=null&&requestId!=null&&requestId.equals(lease.requestId)) PROMPT_LEASES.remove(objectId);
            promise.resolve(true);
        }
    }

    @Override
    public void onCatalystInstanceDestroy(){
        synchronized(LOCK){
            // Drops only the leases this instance owns. After a bridge reload, the new instance is
            // then not blocked by prompts that the old JavaScript context can no longer release.
            java.util.Iterator<Map.Entry<String,PromptLease>>it=PROMPT_LEASES.entrySet().iterator();
            while(it.hasNext()) if(it.next().getValue().owner==this) it.remove();
        }
        super.onCatalystInstanceDestroy();
    }

    @ReactMethod
    public void begin(String objectId,String token,String cpName,String requestId,Promise promise){
        long generation=ApiModule.currentAccountGeneration();
        try{
            synchronized(LOCK){
                if(!current(objectId,token,generation)) throw new IllegalStateException("ACCOUNT_CHANGED");
                // cpName must contain non-blank text and be at most 64 characters, the same limits
                // that decode enforces when the record is read back.
                if(!validId(requestId)||cpName==null||cpName.trim().isEmpty()||cpName.length()>64) throw new IllegalArgumentException("INVALID_REQUEST");
                SharedPreferences p=storage();
                JSONObject value=decode(p.getString(key(objectId),null));
                // An existing record wins. Calling begin with requestId B while A is pending
                // resolves A's requestId and cpName and writes nothing.
                if(value==null){
                    value=new JSONObject();
                    value.put("requestId",requestId);
                    value.put("cpName",cpName);
                    // A fresh record starts unsent with zero attempts, so the first markSending
                    // reports hadPriorAttempt false and attempt 1.
                    value.put("possiblySent",false);
                    value.put("attemptCount",0);
                    // commit, not apply, so the record is written before the promise resolves. If
                    // the later account check fails, the written record stays in place.
                    if(!p.edit().putString(key(objectId),value.toString()).commit()) throw new IllegalStateException("COMMIT_FAILED");
                }
                if(!current(objectId,token,generation)) throw new IllegalStateException("ACCOUNT_CHANGED");
                promise.resolve(result(value));
            }
        }catch(Exception e){
            promise.reject("CPOB_PENDING_SAVE_FAILED","\u5F85\u786E\u8BA4\u8BB0\u5F55\u672A\u80FD\u5B89\u5168\u4FDD\u5B58\uFF0C\u8BF7\u91CD\u8BD5");
        }
    }

    @ReactMethod
    public void markSending(String objectId,String token,String requestId,Promise promise){
        long generation=ApiModule.currentAccountGeneration();
        try{
            synchronized(LOCK){
                if(!current(objectId,token,generation)) throw new IllegalStateException("ACCOUNT_CHANGED");
                SharedPreferences p=storage();
                JSONObject value=decode(p.getString(key(objectId),null));
                // A missing record or a different requestId rejects as PENDING_CHANGED. A null
                // requestId throws here and ends in the same rejection.
                if(value==null||!requestId.equals(value.optString("requestId",""))) throw new IllegalStateException("PENDING_CHANGED");
                // records missing these keys are treated as already sent once
                boolean before=!value.has("possiblySent")||value.optBoolean("possiblySent",true);
                // A record with neither key gives before true and attempt 1, so 2 is stored and
                // returned. A record from begin gives before false and attempt 0, so 1 is stored
                // and returned.
                int attempt=value.has("attemptCount")?value.optInt("attemptCount",-1):(before?1:0);
                // Negative counts are refused, and MAX_VALUE is refused so that attempt+1 cannot
                // overflow.
                if(attempt<0||attempt==Integer.MAX_VALUE) throw new IllegalStateException("INVALID_ATTEMPT_COUNT");
                value.put("possiblySent",true);
                value.put("attemptCount",attempt+1);
                // The new count is committed before resolving, so any send started after this
                // resolves is already recorded as possibly sent.
                if(!p.edit().putString(key(objectId),value.toString()).commit()) throw new IllegalStateException("COMMIT_FAILED");
                if(!current(objectId,token,generation)) throw new IllegalStateException("ACCOUNT_CHANGED");
                WritableMap data=new com.facebook.react.bridge.WritableNativeMap();
                data.putBoolean("hadPriorAttempt",before);
                data.putInt("attempt",attempt+1);
                promise.resolve(data);
            }
        }catch(Exception e){
            promise.reject("CPOB_PENDING_SAVE_FAILED","\u5F85\u786E\u8BA4\u8BB0\u5F55\u672A\u80FD\u5B89\u5168\u4FDD\u5B58\uFF0C\u8BF7\u91CD\u8BD5");
        }
    }

    @ReactMethod
    public void clear(String objectId,String token,String requestId,int attempt,Promise promise){
        long generation=ApiModule.currentAccountGeneration();
        try{
            synchronized(LOCK){
                if(!current(objectId,token,generation)) throw new IllegalStateException("ACCOUNT_CHANGED");
                SharedPreferences p=storage();
                JSONObject value=decode(p.getString(key(objectId),null));
                // attempt must equal the stored attemptCount. After two markSending calls the
                // count is 2, so a clear carrying attempt 1 fails with PENDING_CHANGED and the
                // record is kept.
                if(value==null||!requestId.equals(value.optString("requestId",""))||attempt<1||value.optInt("attemptCount",-1)!=attempt) throw new IllegalStateException("PENDING_CHANGED");
                if(!p.edit().remove(key(objectId)).commit()) throw new IllegalStateException("COMMIT_FAILED");
                if(!current(objectId,token,generation)) throw new IllegalStateException("ACCOUNT_CHANGED");
                promise.resolve(true);
            }
        }catch(Exception e){
            promise.reject("CPOB_PENDING_CLEAR_FAILED","\u62BD\u53D6\u7ED3\u679C\u5F85\u786E\u8BA4\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
        }
    }

    private boolean current(String objectId,String token,long generation){
        ReactApplicationContext c=getReactApplicationContext();
        // Requires non-empty values equal to the stored objectId and token. The generation is
        // compared both before and after reading them, so a switch during the reads also fails the
        // check.
        return !TextUtils.isEmpty(objectId)&&!TextUtils.isEmpty(token)&&generation==ApiModule.currentAccountGeneration()&&objectId.equals(UserPrefs.getObjectId(c))&&token.equals(UserPrefs.getToken(c))&&generation==ApiModule.currentAccountGeneration();
    }
    /**
     * One key per account, so different accounts on the device keep separate pending records.
     */
    private static String key(String objectId){return"pending:"+objectId;}
    private SharedPreferences storage(){return getReactApplicationContext().getSharedPreferences(FILE,Context.MODE_PRIVATE);}
    /**
     * Resolves an empty map when there is no record. Otherwise only requestId and cpName are
     * exposed, not the send flag or the attempt count.
     */
    private WritableMap result(JSONObject value)throws Exception{WritableMap data=new com.facebook.react.bridge.WritableNativeMap();if(value!=null){data.putString("requestId",value.getString("requestId"));data.putString("cpName",value.getString("cpName"));}return data;}
    private JSONObject decode(String raw)throws Exception{
        if(raw==null) return null;
        // A stored string that is not JSON throws from this constructor. A record with an invalid
        // requestId or cpName throws PENDING_CORRUPT, so callers reject instead of acting on it.
        JSONObject value=new JSONObject(raw);
        String requestId=value.optString("requestId","");
        String cpName=value.optString("cpName","");
        if(!validId(requestId)||cpName.trim().isEmpty()||cpName.length()>64)throw new IllegalStateException("PENDING_CORRUPT");
        return value;
    }
    /**
     * Accepts 16 to 80 ASCII letters, digits, underscores and hyphens. null is invalid.
     */
    private static boolean validId(String value){return value!=null&&value.matches("[A-Za-z0-9_-]{16,80}");}
}
