/*
 * Status values for weather results, ranging from OK to a not-licensed state.
 */
package com.cyvevel.common.weather.model;

public enum WeatherStatus {
    OK,
    WEATHER_CITY_NOT_FOUND,
    WEATHER_UNDEFINED,
    IS_NOT_LICENSED;
}
