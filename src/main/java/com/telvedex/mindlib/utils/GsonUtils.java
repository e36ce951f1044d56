/*
 * Holds one shared Gson built once in a static block. It reads and writes only fields marked
 * @Expose and parses Date values through CustomDateDeserializer. That deserializer tries a fixed
 * pattern in a fixed zone, then falls back to UTC ISO 8601 forms. Writing a Date still uses the
 * setDateFormat pattern.
 */
package com.telvedex.mindlib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.TimeZone;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GsonUtils {

    private static final Gson gson;

    static {
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(Date.class, new CustomDateDeserializer("yyyy-MM-dd HH:mm:ss", "Asia/Shanghai"))
                .create();
    }

    public static Gson getGson() {
        return gson;
    }

    public static class CustomDateDeserializer implements JsonDeserializer<Date> {
        private final String format;
        private final String timeZone;

        public CustomDateDeserializer(String format, String timeZone) {
            this.format = format;
            this.timeZone = timeZone;
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                // 尝试使用指定的日期格式和时区进行解析
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
                String dateString = json.getAsString();

                // 处理可能的格式变体
                try {
                    // The pattern has a space where ISO text has 'T', so ISO input fails here and
                    // reaches the fallback.
                    return sdf.parse(dateString);
                } catch (ParseException e) {
                    // 如果指定格式解析失败，尝试处理ISO 8601格式
                    SimpleDateFormat isoSdf = new SimpleDateFormat(
                            dateString.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                    : "yyyy-MM-dd'T'HH:mm:ss'Z'");
                    // A '.' in the text picks the millisecond pattern. The trailing Z is matched
                    // literally, so the text is read as UTC. If this parse also fails, the outer
                    // catch rethrows it as JsonParseException.
                    isoSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = isoSdf.parse(dateString);
                    return date;
                }
            } catch (ParseException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
