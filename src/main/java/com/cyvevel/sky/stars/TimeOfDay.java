/*
 * Names the four day periods StarField assigns from the hour.
 */
package com.cyvevel.sky.stars;

public enum TimeOfDay {
	
		NIGHT, MORNING, DAY, EVENING

}
