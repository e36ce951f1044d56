/*
 * Bridges native EventBus traffic and the React Native dice engine in both directions. A
 * HandleInputEvent, LoadRoleCardEvent or LoadDiceEvent posted natively is received on the main
 * thread and forwarded to JS as a handleInput, loadRoleCard or loadDice event carrying engineId
 * and its other fields. JS calls triggerOutput to post an OutputEvent back onto the default bus.
 * The module registers with the bus when it is built and unregisters when the catalyst instance is
 * destroyed.
 */
package com.telvedex.mindlib.trpgcore.dice;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.bridge.BaseRNModule;
import com.telvedex.mindlib.trpgcore.dice.event.HandleInputEvent;
import com.telvedex.mindlib.trpgcore.dice.event.LoadDiceEvent;
import com.telvedex.mindlib.trpgcore.dice.event.LoadRoleCardEvent;
import com.telvedex.mindlib.trpgcore.dice.event.OutputEvent;
import com.telvedex.mindlib.trpgcore.dice.output.DiceOutput;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrpgDiceEngineModule extends BaseRNModule {

    private static final String TAG = "TrpgDiceEngineModule";
    /**
     * JS listeners must subscribe with these exact strings; each event's map keys match the
     * argument names of the sender methods below.
     */
    private static final String EVENT_HANDLE_INPUT = "handleInput";
    private static final String EVENT_LOAD_ROLE_CARD = "loadRoleCard";
    private static final String EVENT_LOAD_DICE = "loadDice";

    public TrpgDiceEngineModule(ReactApplicationContext context) {
        super(context);
        // Because registration happens in the constructor, every instance receives bus events
        // until onCatalystInstanceDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void handleInput(String engineId, String input) {
        WritableMap eventParams = new WritableNativeMap();
        eventParams.putString("engineId", engineId);
        eventParams.putString("input", input);
        sendEvent(EVENT_HANDLE_INPUT, eventParams);
    }

    private void loadRoleCard(String engineId, String roleCardId) {
        WritableMap eventParams = new WritableNativeMap();
        eventParams.putString("engineId", engineId);
        eventParams.putString("roleCardId", roleCardId);
        sendEvent(EVENT_LOAD_ROLE_CARD, eventParams);
    }

    private void loadDice(String engineId, String diceId, String roomId) {
        WritableMap eventParams = new WritableNativeMap();
        eventParams.putString("engineId", engineId);
        eventParams.putString("diceId", diceId);
        eventParams.putString("roomId", roomId);
        sendEvent(EVENT_LOAD_DICE, eventParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTriggerHandleInputEvent(HandleInputEvent event) {
        handleInput(event.engineId, event.input);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTriggerLoadRoleCardEvent(LoadRoleCardEvent event) {
        loadRoleCard(event.engineId, event.roleCardId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTriggerLoadDiceEvent(LoadDiceEvent event) {
        loadDice(event.engineId, event.diceId, event.roomId);
    }

    @ReactMethod
    public void triggerOutput(ReadableMap options) {
        // The JS "data" option is stored as DiceOutput's templateId and "type" as its type, then
        // posted to every OutputEvent subscriber on the default bus.
        String data = safeGetString(options, "data");
        int type = safeGetInt(options, "type");
        DiceOutput diceOutput = new DiceOutput(data, type);
        EventBus.getDefault().post(new OutputEvent(diceOutput));
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Unregistering stops a destroyed bridge from being sent events and lets the default bus
        // drop its reference to this module.
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public String getName() {
        // React Native exposes the module to JS under this name.
        return TAG;
    }
}
