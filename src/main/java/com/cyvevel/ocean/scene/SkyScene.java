/*
 * Drives a time-of-day sky scene through per-frame update calls. Each update first advances the
 * hour in the way the day_night_mode_pref setting picks, then checks the trial limit, and then
 * updates the StarField, the SkyColorizer, the OceanScene and every stored scene object in key
 * order. resize, which the constructor calls, works out the scale and view size from the surface
 * size and rebuilds the StarField. reload reads the prefs again and finishes every object.
 * SkyConfig carries the state these steps share, and checkTrial writes back into the same prefs
 * map.
 */
package com.cyvevel.ocean.scene;

import com.badlogic.gdx.utils.Disposable;
import com.cyvevel.common.math.MathUtil;
import com.cyvevel.common.metrics.SizeProvider;
import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.sky.gradient.SkyColorizer;
import com.cyvevel.sky.stars.StarField;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SkyScene extends SizeProvider
    implements Disposable {

    public SkyScene(Map prefs, int width, int height)
    {
        entities = new HashMap(20);
        elapsed = Float.MAX_VALUE;
        this.prefs = prefs;
        // OceanScene receives this before config and weather are assigned.
        spawner = new OceanScene(this);
        config = new SkyConfig();
        weather = new SkyColorizer();
        // A TreeMap with IntegerComparator, so update and reload visit objects in ascending key
        // order.
        config.setEntities(new TreeMap(new IntegerComparator(this)));
        // resize needs config to exist and needs custom_speed_pref stored as an Integer in prefs.
        resize(width, height);
    }

    // 1 = day, 2 = follow the clock, 3 = night, 4 = custom speed
    private int parseMode(Map map)
    {
        String pref = (String)map.get("day_night_mode_pref");
        return "day".equals(pref) ? 1 : "night".equals(pref) ? 3 : "time".equals(pref) ? 2 : "custom".equals(pref) ? 4 : 2;
    }

    public void onLayout(float f, float f1, float f2, float f3, int i, int j)
    {
    }

    private float currentHour()
    {
        // Example: at 14:30 this returns 14 + 30/60 = 14.5.
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.HOUR_OF_DAY);
        int j = calendar.get(Calendar.MINUTE);
        return (float)i + (float)j / 60F;
    }

    private void updateTime(float f)
    {
        // elapsed starts at Float.MAX_VALUE, so it is already past 60 on the first call and modes
        // 1 to 3 set the hour at once; after that they set it again once every 60 units of summed
        // deltas.
        elapsed += f;
        if(config.getStartTime() == -1L)
            config.setStartTime(System.currentTimeMillis());
        switch(mode)
        {
        default:
            break;

        case 2:
            if(elapsed > 60F)
            {
                elapsed = 0.0F;
                config.setHour(currentHour());
            }
            break;

        case 1:
            if(elapsed > 60F)
            {
                elapsed = 0.0F;
                float f1 = currentHour();
                // Day mode passes the clock hour, out of a span of 24, to MathUtil.lerp with the
                // bounds 8 and 17.8.
                f1 = MathUtil.lerp(8F, 17.8F, f1, 24F);
                config.setHour(f1);
            }
            break;

        case 3:
            if(elapsed > 60F)
            {
                elapsed = 0.0F;
                float f2 = currentHour();
                // Night mode splits the clock at noon: afternoon hours go to lerp with the bounds
                // 21.5 to 23.9, and morning hours go to lerp with the bounds 0 to 3.5, each over a
                // 12-hour span.
                if(f2 >= 12F)
                    f2 = MathUtil.lerp(21.5F, 23.9F, f2 - 12F, 12F);
                else
                    f2 = MathUtil.lerp(0.0F, 3.5F, f2, 12F);
                config.setHour(f2);
            }
            break;

        case 4:
            // elapsed is never reset here, so once it passes 0.2 every call moves the hour on by
            // speed times delta. Example: hour 23.9, speed 0.5 and delta 0.4 give 24.1, which
            // wraps to 0.1. Only one 24 is taken off.
            if(elapsed > 0.2F)
            {
                float f3 = config.getHour() + speed * f;
                if(f3 >= 24F)
                    f3 -= 24F;
                config.setHour(f3);
            }
            break;
        }
    }

    public void update(float f)
    {
        updateTime(f);
        checkTrial();
        layout.update(this, f);
        weather.update(this, f);
        spawner.update(this, f);
        // Walks the TreeMap in config, not the entities field, and skips null values.
        Collection collection = config.getEntities().values();
        for(Object obj : collection)
        {
            if(obj != null)
                ((SceneObject)obj).update(f);
        }

    }

    public SkyConfig getConfig()
    {
        return config;
    }

    @Override
    public void dispose()
    {
    }

    public StarField getLayout()
    {
        return layout;
    }

    public SkyColorizer getWeather()
    {
        return weather;
    }

    public Map getEntities()
    {
        // This HashMap is separate from the ordered map in config, and neither update nor reload
        // reads it.
        return entities;
    }

    @Override
    public float getSize()
    {
        // Returns config left, which resize sets to half the surface width.
        return config.getLeft();
    }

    public void resize(int width, int height)
    {
        // custom_speed_pref is read on a 0 to 100 scale and passed to lerp with the bounds
        // minSpeed and maxSpeed.
        speed = MathUtil.lerp(minSpeed, maxSpeed, ((Integer)prefs.get("custom_speed_pref")).intValue(), 100F);
        mode = parseMode(prefs);
        elapsed = Float.MAX_VALUE;
        config.setWidth(width);
        config.setHeight(height);
        // Scale against the 2560x1600 reference size
        float f = 2560F / (float)width;
        float f1 = 1600F / (float)height;
        // The smaller ratio is kept, so the whole reference area maps onto the surface. Example:
        // 1280x400 gives 2 and 4, so the scale is 2.
        if(f < f1)
            config.setScale(f);
        else
            config.setScale(f1);
        layout = new StarField(prefs, width, height, config.getScale());
        // View size in surface units for that scale. With scale 2 this gives 1280x800, taller than
        // the 400-pixel surface.
        int i = (int)(2560F / config.getScale());
        int j = (int)(1600F / config.getScale());
        config.setOriginX(0);
        config.setViewWidth(i);
        config.setViewHeight(j);
        // Integer division halves the size, e.g. a width of 1281 gives a left of 640.
        config.setLeft(width / 2);
        config.setTop(height / 2);
    }

    public Map getPrefs()
    {
        return prefs;
    }

    public void reload()
    {
        speed = MathUtil.lerp(minSpeed, maxSpeed, ((Integer)prefs.get("custom_speed_pref")).intValue(), 100F);
        mode = parseMode(prefs);
        elapsed = Float.MAX_VALUE;
        // Rebuilds the StarField from the stored size and scale without working the scale out
        // again.
        layout = new StarField(prefs, config.getWidth(), config.getHeight(), config.getScale());
        Map map = getConfig().getEntities();
        Iterator iterator = map.keySet().iterator();
        // Calls onFinish on each non-null object in key order, and only after that releases the
        // spawner's emitters.
        do
        {
            if(!iterator.hasNext())
                break;
            Integer integer = (Integer)iterator.next();
            SceneObject sceneobject = (SceneObject)map.get(integer);
            if(sceneobject != null)
                sceneobject.onFinish();
        } while(true);
        spawner.releaseEmitters();
    }

    // Falls back to the free settings once the trial has run out or lcv_pref is switched off.
    private void checkTrial()
    {
        if(prefs == null)
            return;
        // 10800000 ms is three hours since startTime, which update has already stamped. IS_TRIAL
        // and IS_PRO must be stored as Booleans. Once IS_PRO is false the first clause cannot fire
        // again, while a false lcv_pref runs this branch, and reload with it, on every update.
        if(((Boolean)prefs.get("IS_TRIAL")).booleanValue() && ((Boolean)prefs.get("IS_PRO")).booleanValue() && System.currentTimeMillis() - config.getStartTime() > 10800000L
            || prefs.containsKey("lcv_pref") && !((Boolean)prefs.get("lcv_pref")).booleanValue())
        {
            prefs.put("IS_PRO", Boolean.valueOf(false));
            prefs.put("ship_count_pref", Integer.valueOf(3));
            prefs.put("ship_speed_pref", Integer.valueOf(5));
            prefs.put("cloud_count_pref", Integer.valueOf(5));
            prefs.put("cloud_speed_pref", Integer.valueOf(5));
            prefs.put("fish_count_pref", Integer.valueOf(1));
            prefs.put("star_count_pref", Integer.valueOf(5));
            prefs.put("day_night_mode_pref", "day");
            reload();
        }
    }

    /**
     * Public, mutable bounds that every scene shares, used to turn custom_speed_pref into a speed.
     */
    public static float maxSpeed = 1.0F;
    public static float minSpeed = 0.05F;
    static float baseOffset = 0.0F;
    public final Map entities;
    private StarField layout;
    private SkyColorizer weather;
    private float speed;
    private SkyConfig config;
    private int mode;
    private float elapsed;
    private Map prefs;
    private OceanScene spawner;

}
