/*
 * Holds the region tree for a picker, parsed from a raw JSON resource on first request and then
 * reused for the life of the process.
 */
package lib.app.main.manager;

import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.R;
import com.briletec.model.city.AddressCityInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The regions of the city picker (province, city, district), read once from res/raw/city.json.
 */
public class CityManager {
    private static final CityManager INSTANCE = new CityManager();
    private ArrayList<AddressCityInfo> cityList;

    public static CityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads asking at once parse the file only once; every caller gets the
     * same list object, so a change made by one is seen by all.
     */
    public synchronized ArrayList<AddressCityInfo> getCityList() {
        if (cityList == null) {
            try (Reader reader = new InputStreamReader(Utils.getContext().getResources().openRawResource(R.raw.city), StandardCharsets.UTF_8)) {
                cityList = new Gson().fromJson(reader, new TypeToken<ArrayList<AddressCityInfo>>() {
                }.getType());
            } catch (java.io.IOException e) {
                // cityList stays null, so the next call tries the read again.
                throw new IllegalStateException("city list unreadable", e);
            }
        }
        return cityList;
    }
}
