package com.github.gzuliyujiang.wheelpicker.entity;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry reachable here
 * serves: a county (district) of the address data.
 */
public class CountyEntity {

    private final String code;
    private final String name;

    public CountyEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The text the wheel shows. */
    @Override
    public String toString() {
        return name;
    }
}
