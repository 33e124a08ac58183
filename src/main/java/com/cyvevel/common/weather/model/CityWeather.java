/*
 * Weather model class for a city, with no fields or methods.
 */
package com.cyvevel.common.weather.model;

public class CityWeather {
}
