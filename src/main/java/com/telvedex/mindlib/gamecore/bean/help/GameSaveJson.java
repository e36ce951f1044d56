/*
 * Builds the Gson used for game saves. Only fields marked @Expose are read or written, and
 * JSONObject values pass through as raw JSON. Fields declared as GameChildNode or BaseCommand are
 * written with their runtime subclass. On reading, their class is found by looking up a numeric
 * code from the JSON object ("type" for nodes, "cmdType" for commands) in the two tables below.
 */
package com.telvedex.mindlib.gamecore.bean.help;

import com.telvedex.mindlib.gamecore.bean.button.ButtonNode;
import com.telvedex.mindlib.gamecore.bean.command.AttributeCommand;
import com.telvedex.mindlib.gamecore.bean.command.BaseCommand;
import com.telvedex.mindlib.gamecore.bean.command.DynamicAttributeCommand;
import com.telvedex.mindlib.gamecore.bean.command.EndCommand;
import com.telvedex.mindlib.gamecore.bean.command.GotoCommand;
import com.telvedex.mindlib.gamecore.bean.command.RandomCommand;
import com.telvedex.mindlib.gamecore.bean.command.SaveCommand;
import com.telvedex.mindlib.gamecore.bean.command.SetTextCommand;
import com.telvedex.mindlib.gamecore.bean.node.BtnGroupNode;
import com.telvedex.mindlib.gamecore.bean.node.CommandNode;
import com.telvedex.mindlib.gamecore.bean.node.GameChildNode;
import com.telvedex.mindlib.gamecore.bean.node.IfNode;
import com.telvedex.mindlib.gamecore.bean.node.ImageNode;
import com.telvedex.mindlib.gamecore.bean.node.TextNode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Gson for game saves: only @Expose fields, org.json maps written as JSON objects, and child nodes
 * and commands read back as their subclasses by their type codes.
 */
public class GameSaveJson {

    /**
     * The index is the node code; slot 0 stays null because code 0 means no code, and that case
     * goes to the base adapter.
     */
    private static final Class<?>[] NODE_TYPES = {null, CommandNode.class, TextNode.class,
            ImageNode.class, IfNode.class, BtnGroupNode.class, ButtonNode.class};
    /**
     * Same scheme for commands: code 4 maps to SaveCommand and code 7 to DynamicAttributeCommand,
     * while code 8 and above fall back to BaseCommand's own adapter.
     */
    private static final Class<?>[] COMMAND_TYPES = {null, AttributeCommand.class, GotoCommand.class,
            RandomCommand.class, SaveCommand.class, EndCommand.class, SetTextCommand.class,
            DynamicAttributeCommand.class};

    public static Gson create() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(JSONObject.class, new TypeAdapter<JSONObject>() {
                    @Override
                    public void write(JsonWriter out, JSONObject value) throws IOException {
                        // jsonValue writes the string unchanged, so the object is embedded as JSON
                        // rather than as a quoted string.
                        if (value == null) out.nullValue();
                        else out.jsonValue(value.toString());
                    }

                    @Override
                    public JSONObject read(JsonReader in) throws IOException {
                        // Reads the whole value as a tree first, so that a JSON null can be
                        // recognised and anything else re-parsed by org.json.
                        JsonElement element = JsonParser.parseReader(in);
                        if (element.isJsonNull()) return null;
                        try {
                            return new JSONObject(element.toString());
                        } catch (JSONException e) {
                            // org.json parse errors surface as IOException, the only checked
                            // exception a TypeAdapter method may throw.
                            throw new IOException(e);
                        }
                    }
                })
                .registerTypeAdapterFactory(new TypedFactory())
                .create();
    }

    private static class TypedFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
            final Class<? super T> raw = type.getRawType();
            // Matches only these two exact declared types; for anything else, returning null lets
            // Gson use its other factories. Subclasses requested by their own class also fall
            // through here, which keeps the subclass lookups below from recursing.
            if (raw != GameChildNode.class && raw != BaseCommand.class) return null;
            // The adapter Gson would pick without this factory; it handles plain base instances
            // and codes outside the table.
            final TypeAdapter<T> base = gson.getDelegateAdapter(this, type);
            final String key = raw == GameChildNode.class ? "type" : "cmdType";
            final Class<?>[] types = raw == GameChildNode.class ? NODE_TYPES : COMMAND_TYPES;
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // A subclass is written through its own adapter so that its extra exposed
                    // fields are included; exact base instances and null go to the delegate.
                    if (value == null || value.getClass() == raw) base.write(out, value);
                    else ((TypeAdapter<T>) gson.getAdapter(value.getClass())).write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement element = JsonParser.parseReader(in);
                    // Any non-object value, including JSON null, reads as null.
                    if (!element.isJsonObject()) return null;
                    JsonObject object = element.getAsJsonObject();
                    // A missing key gives 0; a key whose value is not a number makes getAsInt
                    // throw.
                    int code = object.has(key) ? object.get(key).getAsInt() : 0;
                    // Example: {"type": 2} on a node picks TextNode, while {"type": 7} is past the
                    // seven-slot table and is read as a plain GameChildNode.
                    if (code <= 0 || code >= types.length) return base.fromJsonTree(element);
                    return (T) gson.getAdapter(types[code]).fromJsonTree(element);
                }
            };
        }
    }
}
