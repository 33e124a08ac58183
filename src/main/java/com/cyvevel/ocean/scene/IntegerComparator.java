/*
 * Orders Integer keys in ascending natural order; SkyScene hands it to the TreeMap in SkyConfig,
 * so scene objects are visited by key.
 */
package com.cyvevel.ocean.scene;

import java.util.Comparator;

class IntegerComparator
    implements Comparator
{

    IntegerComparator(SkyScene skyscene)
    {
        owner = skyscene;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareKeys((Integer)obj, (Integer)obj1);
    }

    public int compareKeys(Integer integer, Integer integer1)
    {
        return integer.compareTo(integer1);
    }

    final SkyScene owner;
}
