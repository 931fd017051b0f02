/*
 * Process-wide property store. A static singleton caches lists of cities, covered cities,
 * alliances and named integer entries, loaded lazily from app resources or from JSON cached in the
 * "preference_name_propertyarray" preferences. JSON written by putJsonValue carries a
 * pre_json_datetime stamp, which getCachedValue checks against a day, week or 30-day window.
 * checkVersion runs once per process and clears the profile and alliance caches when the installed
 * version code is newer than the stored one.
 */
package iw.avatar.property;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import iw.avatar.R;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.d.Base64Codec;
import iw.avatar.c.ServerException;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.property.area.AreaList;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.property.filter.StepList;
import iw.avatar.util.AppInfo;
import iw.avatar.util.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyManager {
    private static PropertyManager instance = new PropertyManager();
    private static SharedPreferences preferences;
    private List alliances;
    private List cities;
    private List coveredCities;
    private List entries;
    private boolean loaded = false;
    private List secondEntries;
    private List thirdEntries;
    /**
     * The stored version code as read at startup, or -1 when none was stored or it did not parse.
     */
    private static int versionCode = -1;

    public static int getEntryValue(Context ctx, String name) {
        if (instance.entries == null) {
            loadEntries(ctx);
        }
        // Linear search by name that returns the first match's Integer, or -1 when no name
        // matches.
        for (Pair pair : (List<Pair>) instance.entries) {
            if (((String) pair.key).equals(name)) {
                return ((Integer) pair.value).intValue();
            }
        }
        return -1;
    }

    /**
     * Returns the stored value only while its age in milliseconds is within expirationTime. A
     * value stamped 8 days ago passes the 30-day window, but the week window (604800000 ms, which
     * is 7 × 86400000) returns null.
     */
    private static String getCachedValue(Context ctx, String cachedKey, long expirationTime) {
        Date cachedDate = new Date();
        String cachedValue = getStoredValue(ctx, cachedKey, cachedDate);
        if (System.currentTimeMillis() - cachedDate.getTime() > expirationTime) {
            return null;
        }
        return cachedValue;
    }

    /**
     * Returns the raw stored string and writes its pre_json_datetime stamp into cachedDate. A
     * missing or empty value, text that is not JSON, or JSON without the stamp each give null and
     * leave cachedDate unchanged.
     */
    public static String getStoredValue(Context ctx, String cachedKey, Date cachedDate) {
        String cachedValue = null;
        try {
            cachedValue = getString(ctx, cachedKey);
            if (cachedValue == null || cachedValue.length() == 0) {
                cachedValue = null;
            } else {
                cachedDate.setTime(new JSONObject(cachedValue).getLong("pre_json_datetime"));
            }
        } catch (Exception ex) {
            cachedValue = null;
        }
        return cachedValue;
    }

    /**
     * Clears only the in-memory lists. Stored preferences, loaded and versionCode are kept.
     */
    public static void reset() {
        instance.coveredCities = null;
        instance.cities = null;
        instance.entries = null;
        instance.secondEntries = null;
        instance.thirdEntries = null;
        instance.alliances = null;
    }

    public static void checkVersion(Context ctx) {
        // The loaded flag limits the check to the first call in the process.
        if (!instance.loaded) {
            instance.loaded = true;
            try {
                // A missing key makes parseInt fail on null, which leaves versionCode at -1.
                versionCode = Integer.parseInt(getString(ctx, "pre_key_version_code"));
            } catch (Exception ex) {
            }
            int currentCode = AppInfo.getVersionCode(ctx);
            // The static versionCode is not raised here, so isFirstRun and hasVersionChanged keep
            // reporting the state found at startup for the rest of the process.
            if (currentCode > versionCode) {
                putString2(ctx, "pre_key_my_profile", "");
                putString2(ctx, "pre_key_alliance", "");
                putString2(ctx, "pre_key_version_code", "" + currentCode);
            }
        }
    }

    public static void putJsonValue(Context ctx, String key, String value) {
        try {
            // Input that is not a JSON object is dropped without storing anything.
            JSONObject json = new JSONObject(value);
            json.put("pre_json_datetime", new Date().getTime());
            putString2(ctx, key, json.toString());
        } catch (JSONException e) {
        }
    }

    public static void putJsonField(Context ctx, String key, String name, String value) {
        try {
            // Rewrites one string field inside the stored object and keeps its pre_json_datetime
            // stamp, so the cache age does not change. If the stored value is absent or not JSON,
            // the exception is swallowed and nothing is written.
            JSONObject json = new JSONObject(getString(ctx, key));
            json.put(name, value);
            putString2(ctx, key, json.toString());
        } catch (Exception e) {
        }
    }

    // The array holds pairs of city id and channel flags.
    public static void setCoveredCities(Context ctx, int[] retrievedCities) {
        // The covered list is replaced before the loop. Each id is found by binary search, which
        // requires the city list to be sorted by ascending id, and ids not in that list are
        // skipped. With {3, 5, 9, 1}, city 3 gets channels 5 and city 9 gets channels 1. The array
        // length must be even, because i + 1 is read unchecked.
        instance.coveredCities = new ArrayList();
        for (int i = 0; i < retrievedCities.length; i += 2) {
            int cityId = retrievedCities[i];
            int channel = retrievedCities[i + 1];
            List list = getCities(ctx);
            int index = Collections.binarySearch(list, new AreaSelection(cityId), new CityIdComparator());
            AreaSelection city = null;
            if (index >= 0) {
                city = (AreaSelection) list.get(index);
            }
            if (city != null) {
                // The channels are set on the shared AreaSelection from the cities list, so every
                // holder of that city sees the change.
                city.setChannels(channel);
                instance.coveredCities.add(city);
            }
        }
    }

    /**
     * Matches by exact city name, not by id, and a null key or no match gives null.
     */
    public static AreaSelection findCityByKey(Context ctx, String key) {
        if (key != null) {
            for (AreaSelection city : (List<AreaSelection>) getCities(ctx)) {
                if (city.getName().equals(key)) {
                    return city;
                }
            }
            return null;
        }
        return null;
    }

    public static void putString2(Context ctx, String key, String value) {
        // The preferences handle is opened lazily on first use and shared by reads and writes.
        if (preferences == null) {
            preferences = ctx.getSharedPreferences("preference_name_propertyarray", 0);
        }
        // commit writes synchronously, so the value is stored when this returns.
        preferences.edit().putString(key, value).commit();
    }

    public static boolean isFirstRun(Context ctx) {
        checkVersion(ctx);
        return versionCode < 0;
    }

    public static String getCachedValueWeek(Context ctx, String key) {
        return getCachedValue(ctx, key, 604800000L);
    }

    public static boolean hasVersionChanged(Context ctx) {
        checkVersion(ctx);
        return AppInfo.getVersionCode(ctx) > versionCode;
    }

    public static String getCachedValueMonth(Context ctx, String key) {
        return getCachedValue(ctx, key, 2592000000L);
    }

    public static boolean hasCoveredCities(Context ctx) {
        // A covered list that loaded empty is still non-null, so it is not reloaded until reset.
        if (instance.coveredCities == null) {
            loadCoveredCities(ctx);
        }
        return instance.coveredCities != null && instance.coveredCities.size() > 0;
    }

    public static PropertyNode getCurrentProperty(Context ctx) {
        AreaSelection city = AppState.getCity(ctx);
        if (city == null) {
            return null;
        }
        return city.getArea();
    }

    public static String getCachedValueDay(Context ctx, String key) {
        return getCachedValue(ctx, key, 86400000L);
    }

    public static PropertyNode getCurrentPropertyTree(Context ctx) {
        AreaSelection city = AppState.getCity(ctx);
        // The nearby list always comes first, so the city's area groups are numbered after its
        // groups in the composite. Without a city or an area, only the nearby list is present.
        List treeList = new ArrayList();
        treeList.add(StepList.getNearbyList());
        if (city != null) {
            AreaList list = city.getArea();
            if (list != null) {
                treeList.add(list);
            }
        }
        return new CompositePropertyList(treeList);
    }

    public static void putEmptyJson(Context ctx, String key) {
        putString2(ctx, key, "{}");
    }

    public static List getSecondEntries(Context ctx) {
        if (instance.secondEntries == null) {
            loadEntries(ctx);
        }
        return instance.secondEntries;
    }

    public static void putEmptyString(Context ctx, String key) {
        putString2(ctx, key, "");
    }

    /**
     * Any non-empty value makes hasValue true for the key.
     */
    public static void setFlag(Context ctx, String key) {
        putString2(ctx, key, "1");
    }

    public static List getThirdEntries(Context ctx) {
        if (instance.thirdEntries == null) {
            loadEntries(ctx);
        }
        return instance.thirdEntries;
    }

    public static boolean hasValue(Context ctx, String key) {
        String propertyValue = getString(ctx, key);
        return propertyValue != null && propertyValue.length() > 0;
    }

    public static String getString(Context ctx, String key) {
        if (preferences == null) {
            preferences = ctx.getSharedPreferences("preference_name_propertyarray", 0);
        }
        return preferences.getString(key, null);
    }

    public static List getAlliances(Context ctx) {
        // The list is created before parsing, so when parsing fails it stays empty and cached
        // until reset.
        if (instance.alliances == null) {
            instance.alliances = new ArrayList();
            String allianceJson = getCachedValueWeek(ctx, "pre_key_alliance");
            try {
                instance.alliances.addAll((List) ApiJsonParser.parseResponse(ApiEndpoint.GetAlliance, allianceJson));
            } catch (Exception ex) {
                AvatarLog.logException(ex);
            }
        }
        return instance.alliances;
    }

    public static List getCoveredCities(Context ctx) {
        if (instance.coveredCities == null) {
            loadCoveredCities(ctx);
        }
        return instance.coveredCities;
    }

    public static synchronized List getCities(Context ctx) {
        List list;
        // The static synchronized method and this inner block lock the same class object, so
        // concurrent first calls build the list only once.
        synchronized (PropertyManager.class) {
            if (instance.cities == null) {
                // The text returned by Base64Codec.decode holds one city per CRLF-separated line.
                String[] lines = Base64Codec.decode(ctx.getResources().openRawResource(R.raw.cities)).split("\r\n");
                if (instance.cities == null) {
                    instance.cities = new ArrayList();
                }
                for (String line : lines) {
                    // Each line needs at least three comma-separated fields, with an integer id
                    // first.
                    String[] fields = line.split(",");
                    AreaSelection city = new AreaSelection(Integer.valueOf(fields[0]).intValue(), fields[1], fields[2]);
                    if (instance.cities == null) {
                        break;
                    }
                    instance.cities.add(city);
                }
            }
            list = instance.cities;
        }
        return list;
    }

    /**
     * Fills all three entry lists in one pass by pairing each name array with its value array by
     * index. Each value array must therefore be at least as long as its name array.
     */
    private static void loadEntries(Context ctx) {
        Resources r = ctx.getResources();
        String[] entryNames = r.getStringArray(R.array.entries);
        int[] entryValues = r.getIntArray(R.array.entry_values);
        String[] secondEntryNames = r.getStringArray(R.array.second_entries_values);
        int[] secondEntryValues = r.getIntArray(R.array.second_entry_values);
        String[] thirdEntryNames = r.getStringArray(R.array.third_entries_values);
        int[] thirdEntryValues = r.getIntArray(R.array.third_entry_values);
        if (instance.entries == null) {
            instance.entries = new ArrayList();
        }
        for (int i = 0; i < entryNames.length; i++) {
            instance.entries.add(new Pair(entryNames[i], Integer.valueOf(entryValues[i])));
        }
        if (instance.secondEntries == null) {
            instance.secondEntries = new ArrayList();
        }
        for (int i = 0; i < secondEntryNames.length; i++) {
            instance.secondEntries.add(new Pair(secondEntryNames[i], Integer.valueOf(secondEntryValues[i])));
        }
        if (instance.thirdEntries == null) {
            instance.thirdEntries = new ArrayList();
        }
        for (int i = 0; i < thirdEntryNames.length; i++) {
            instance.thirdEntries.add(new Pair(thirdEntryNames[i], Integer.valueOf(thirdEntryValues[i])));
        }
    }

    private static void loadCoveredCities(Context ctx) {
        // An expired or missing cache reaches the parser as null.
        String cityJson = getCachedValueWeek(ctx, "pre_key_retrieve_covered_city");
        int[] retrievedCities = new int[0];
        try {
            // When parsing throws ServerException, retrievedCities stays empty and the covered list becomes
            // empty.
            retrievedCities = (int[]) ApiJsonParser.parseResponse(ApiEndpoint.RetrieveCityResource, cityJson);
        } catch (ServerException e) {
        }
        setCoveredCities(ctx, retrievedCities);
    }
}
