/*
 * Keeps three dependent wheels in step. The province wheel lists the given areas, the city wheel
 * lists the current province's cities, and the district wheel lists the current city's districts.
 * Each lookup starts from the current wheel positions and walks down from the province. An
 * out-of-range position or a null list therefore yields an empty list or null instead of an
 * exception. A province change rebuilds cities and districts at their first entries, and a city
 * change rebuilds districts. Getters report the current names, empty when none, and ids, null when
 * none.
 */
package com.ralsalor.retail.app.manage.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.view.OnWheelChangedListener;
import com.ralsalor.lib.widget.wheel.ArrayWheelAdapter;
import com.ralsalor.lib.widget.wheel.WheelView;
import com.ralsalor.retail.app.manage.data.CityVo;
import com.ralsalor.retail.app.manage.data.DistrictVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Area picker at the bottom of the screen: province, city and district wheels over the address
 * list; the caller sets the confirm and cancel buttons' listeners and reads the choice.
 */
public class SelectEreaDialog extends Dialog {

    private final List<ProvinceVo> areas;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private final Button confirmButton;
    private final Button cancelButton;

    public SelectEreaDialog(Context context, List<ProvinceVo> areas, int provinceIndex, int cityIndex,
            int districtIndex) {
        super(context);
        // A null area list becomes an empty one, so all wheels start empty and every getter
        // returns empty or null.
        this.areas = areas == null ? new ArrayList<ProvinceVo>() : areas;
        setContentView(R.layout.select_erea_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        provinceWheel = (WheelView) findViewById(R.id.erea_province);
        cityWheel = (WheelView) findViewById(R.id.erea_city);
        districtWheel = (WheelView) findViewById(R.id.erea_district);
        confirmButton = (Button) findViewById(R.id.erea_confirm);
        cancelButton = (Button) findViewById(R.id.erea_cancel);
        String[] names = new String[this.areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.areas.get(i).getProvinceName();
        }
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, names));
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showCities(0);
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showDistricts(0);
            }
        });
        // Order matters. Setting the province may fire its listener and reset cities to index 0.
        // showCities then moves to cityIndex and resets districts, and only the last call applies
        // districtIndex. For example, indexes 2, 1 and 3 end on province 2, city 1, district 3.
        provinceWheel.setCurrentItem(provinceIndex);
        showCities(cityIndex);
        showDistricts(districtIndex);
    }

    private void showCities(int index) {
        List<CityVo> cities = cities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getCityName();
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), names));
        cityWheel.setCurrentItem(index);
        // The district names depend on the city just set, so every city rebuild must refresh them.
        showDistricts(0);
    }

    private void showDistricts(int index) {
        List<DistrictVo> districts = districts();
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getDistrictName();
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), names));
        districtWheel.setCurrentItem(index);
    }

    private ProvinceVo province() {
        int i = provinceWheel.getCurrentItem();
        // The range check covers an empty list or a requested index beyond its size.
        return i >= 0 && i < areas.size() ? areas.get(i) : null;
    }

    private List<CityVo> cities() {
        ProvinceVo province = province();
        // A null city list is read as empty, so the city wheel simply shows nothing.
        return province == null || province.getCityVoList() == null ? new ArrayList<CityVo>() : province.getCityVoList();
    }

    private CityVo city() {
        List<CityVo> cities = cities();
        int i = cityWheel.getCurrentItem();
        return i >= 0 && i < cities.size() ? cities.get(i) : null;
    }

    private List<DistrictVo> districts() {
        CityVo city = city();
        return city == null || city.getDistrictVoList() == null ? new ArrayList<DistrictVo>() : city.getDistrictVoList();
    }

    private DistrictVo district() {
        List<DistrictVo> districts = districts();
        int i = districtWheel.getCurrentItem();
        return i >= 0 && i < districts.size() ? districts.get(i) : null;
    }

    /** Turns the wheels to the province, city and district with these ids (null: the first). */
    public void updateType(Integer provinceId, Integer cityId, Integer districtId) {
        // A province id with no match leaves the province wheel where it is. An unmatched city or
        // district id falls back to index 0; for example, a cityId matching the third city gives
        // cityIndex 2.
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getProvinceId() != null && areas.get(i).getProvinceId().equals(provinceId)) {
                provinceWheel.setCurrentItem(i);
                break;
            }
        }
        // Read after the province move, so the search runs over the new province's cities.
        List<CityVo> cities = cities();
        int cityIndex = 0;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getCityId() != null && cities.get(i).getCityId().equals(cityId)) {
                cityIndex = i;
                break;
            }
        }
        // showCities also resets districts to index 0, so districts() below reads the list of the
        // city just chosen.
        showCities(cityIndex);
        List<DistrictVo> districts = districts();
        int districtIndex = 0;
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getDistrictId() != null && districts.get(i).getDistrictId().equals(districtId)) {
                districtIndex = i;
                break;
            }
        }
        showDistricts(districtIndex);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public String getCurProvName() {
        return province() == null ? "" : province().getProvinceName();
    }

    /**
     * Boxed, so null can stand for no current province.
     */
    public Integer getCurProvinceId() {
        return province() == null ? null : province().getProvinceId();
    }

    public String getCurCityName() {
        return city() == null ? "" : city().getCityName();
    }

    public Integer getCurCityId() {
        return city() == null ? null : city().getCityId();
    }

    public String getCurDistrictName() {
        return district() == null ? "" : district().getDistrictName();
    }

    public Integer getCurDistrictId() {
        return district() == null ? null : district().getDistrictId();
    }

    /** The chosen area as "province city district". */
    public String getSelectErea() {
        // Missing parts become empty strings, so with no areas the result is just the two
        // separating spaces.
        return getCurProvName() + " " + getCurCityName() + " " + getCurDistrictName();
    }
}
