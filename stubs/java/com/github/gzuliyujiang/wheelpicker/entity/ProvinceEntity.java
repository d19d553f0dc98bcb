package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.List;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry reachable here
 * serves: a province of the address data, with its cities.
 */
public class ProvinceEntity {

    private final String code;
    private final String name;
    private final List<CityEntity> cityList;

    public ProvinceEntity(String code, String name, List<CityEntity> cityList) {
        this.code = code;
        this.name = name;
        this.cityList = cityList;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    /** The text the wheel shows. */
    @Override
    public String toString() {
        return name;
    }
}
