/*
 * A Callable for the shared executor that asks the renderer to load boats and clouds, then sounds,
 * then fish and gull animations, in that order. Any exception is logged and stops the remaining
 * steps; the result is true either way.
 */
package com.cyvevel.scene.ocean;

import com.cyvevel.ocean.AppContext;

import java.util.concurrent.Callable;

class OptionalAssetLoader implements Callable<Object>{

	final OceanRenderer renderer;
	
	OptionalAssetLoader(OceanRenderer renderer)
	{
		this.renderer = renderer;
	}
	
	@Override
	public Object call()
	{
		return loadOptionalAssets();
	}

	public Boolean loadOptionalAssets() {
		try
		{
			renderer.loadBoatsAndClouds();
			renderer.loadBuoySounds();
			renderer.loadFishAndGulls();
			AppContext.log("Optional elements have been loaded");
		} catch (Exception e)
		{
			AppContext.log("Exception" + e);
		}
		return true;
	}
	
}
