/*
 * Maps a JSONObject onto a new instance of a model class by reflection. fromJson creates the
 * object and hands each public field's value to convert, which handles strings, int, double,
 * boolean, Date, arrays and nested objects, and calls back into fromJson for nested objects. A
 * class that cannot be created, a missing required field and an unsupported field type are all
 * reported as ServerException code 10.
 */
package iw.avatar.model.json;

import iw.avatar.c.ServerException;
import iw.avatar.util.DateUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the public fields of a JsonModel (and of the objects it nests) from a JSON object of the
 * same field names. A field without @Optional must be present; a missing one is reported as
 * ServerException code 10.
 */
public final class JsonMapper {

    private static final SimpleDateFormat[] DATE_FORMATS = {
            DateUtils.dateTimeMillisFormat, DateUtils.dateTimeFormat,
            DateUtils.dateTimeMinuteFormat, DateUtils.dateFormat };

    private JsonMapper() {
    }

    public static Object fromJson(Class type, JSONObject json) throws ServerException, JSONException {
        if (json == null)
            return null;
        Object model;
        try {
            // The model class needs a public no-argument constructor.
            model = type.newInstance();
        } catch (Exception e) {
            throw new ServerException(10, "cannot create " + type.getName());
        }
        // getFields also returns inherited public fields; static and final fields are skipped
        // because they are not per-instance data to fill.
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
                continue;
            String name = field.getName();
            // A JSON null counts as missing, so a null in a required field fails the same way as
            // an absent key.
            if (!json.has(name) || json.isNull(name)) {
                if (field.isAnnotationPresent(Optional.class))
                    continue;
                throw new ServerException(10, "missing field " + name + " in " + type.getSimpleName());
            }
            try {
                field.set(model, convert(field.getType(), json.get(name)));
            } catch (IllegalAccessException e) {
                throw new ServerException(10, e.toString());
            }
        }
        return model;
    }

    public static Object parse(Class type, JSONObject json) throws ServerException, JSONException {
        return fromJson(type, json);
    }

    private static Object convert(Class type, Object value) throws ServerException, JSONException {
        if (type == String.class)
            return value.toString();
        // A JSON number is truncated, e.g. 3.7 gives 3; a string is trimmed and parsed, and a
        // non-numeric string throws NumberFormatException rather than ServerException.
        if (type == int.class)
            return Integer.valueOf(value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim()));
        if (type == double.class)
            return Double.valueOf(value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim()));
        // Any text other than "true", in any case, becomes false.
        if (type == boolean.class)
            return Boolean.valueOf(value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.parseBoolean(value.toString().trim()));
        if (type == Date.class)
            return toDate(value);
        if (type.isArray()) {
            JSONArray array = (JSONArray) value;
            Class component = type.getComponentType();
            Object result = Array.newInstance(component, array.length());
            for (int i = 0; i < array.length(); i++)
                Array.set(result, i, convert(component, array.get(i)));
            return result;
        }
        // Any other field type is accepted only when the value is a JSON object, which is then
        // filled as a model of its own.
        if (value instanceof JSONObject)
            return fromJson(type, (JSONObject) value);
        throw new ServerException(10, "unsupported field type " + type.getName());
    }

    private static Date toDate(Object value) throws ServerException {
        if (value instanceof Number)
            return new Date(((Number) value).longValue());
        String text = value.toString().trim();
        // The formats are tried in order and the first that parses wins. parse(String) may stop
        // before the end of the text, so a format that matches only the start of the text still
        // succeeds, which is why the order matters.
        for (SimpleDateFormat format : DATE_FORMATS) {
            // SimpleDateFormat is not thread-safe and these formats are shared statics, so each
            // one is locked while it is in use.
            synchronized (format) {
                try {
                    return format.parse(text);
                } catch (ParseException e) {
                }
            }
        }
        throw new ServerException(10, "bad date " + text);
    }
}
