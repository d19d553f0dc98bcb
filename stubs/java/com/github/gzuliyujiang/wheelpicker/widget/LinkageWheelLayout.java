/*
 * Three wheels are chained so that each refill cascades: fillCities reads the selected province,
 * refills the city wheel and then calls fillCounties, which refills the county wheel from the
 * selected city. A default value matches an entry when its toString equals the entry's name or
 * code; with no match, setData gets position -1.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry reachable here
 * serves: linked province, city and county wheels. Picking a province fills the cities with its
 * cities, picking a city fills the counties with its counties.
 */
public class LinkageWheelLayout extends BaseWheelLayout {

    private final WheelView firstWheel;
    private final WheelView secondWheel;
    private final WheelView thirdWheel;
    private List<ProvinceEntity> provinces = new ArrayList<>();

    public LinkageWheelLayout(Context context) {
        super(context);
        firstWheel = addWheel(null);
        secondWheel = addWheel(null);
        thirdWheel = addWheel(null);
        firstWheel.setOnWheelChangedListener((view, position) -> fillCities(null, null));
        secondWheel.setOnWheelChangedListener((view, position) -> fillCounties(null));
    }

    /** The provinces to pick from; with showCounty false the county wheel is hidden. */
    public void setData(List<ProvinceEntity> provinces, boolean showCounty) {
        this.provinces = provinces == null ? new ArrayList<>() : provinces;
        thirdWheel.setVisibility(showCounty ? View.VISIBLE : View.GONE);
        firstWheel.setData(this.provinces, 0);
        fillCities(null, null);
    }

    /** Selects by name or code; values not found leave the wheel as it is. */
    public void setDefaultValue(Object province, Object city, Object county) {
        int position = indexOf(provinces, province);
        if (position >= 0) {
            firstWheel.setDefaultPosition(position);
        }
        fillCities(city, county);
    }

    public ProvinceEntity getSelectedProvince() {
        return firstWheel.getCurrentItem();
    }

    public CityEntity getSelectedCity() {
        return secondWheel.getCurrentItem();
    }

    public CountyEntity getSelectedCounty() {
        return thirdWheel.getVisibility() == View.VISIBLE ? thirdWheel.getCurrentItem() : null;
    }

    private void fillCities(Object city, Object county) {
        ProvinceEntity province = getSelectedProvince();
        List<CityEntity> cities = province == null ? new ArrayList<>() : province.getCityList();
        secondWheel.setData(cities, indexOf(cities, city));
        fillCounties(county);
    }

    private void fillCounties(Object county) {
        CityEntity city = getSelectedCity();
        List<CountyEntity> counties = city == null ? new ArrayList<>() : city.getCountyList();
        thirdWheel.setData(counties, indexOf(counties, county));
    }

    private static int indexOf(List<?> items, Object value) {
        if (value == null) {
            return -1;
        }
        String text = value.toString();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof ProvinceEntity && matches(((ProvinceEntity) item).getName(), ((ProvinceEntity) item).getCode(), text)
                    || item instanceof CityEntity && matches(((CityEntity) item).getName(), ((CityEntity) item).getCode(), text)
                    || item instanceof CountyEntity && matches(((CountyEntity) item).getName(), ((CountyEntity) item).getCode(), text)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean matches(String name, String code, String value) {
        return TextUtils.equals(name, value) || TextUtils.equals(code, value);
    }
}
