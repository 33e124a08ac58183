/*
 * Pairs a Context with a Properties set; isValid returns true when either one is non-null or the
 * system clock reads zero or earlier.
 */
package com.cyvevel.common.android.license;

import android.content.Context;

import java.util.Properties;

public class LicenseConfig {
	
	private Properties properties;
	private Context context;
	
	public LicenseConfig(Context context, Properties properties){
		this.context = context;
		this.properties = properties;
	}
	
	public boolean isValid(){
		return System.currentTimeMillis()<=0 || context!=null ||properties!=null;
	}

}
