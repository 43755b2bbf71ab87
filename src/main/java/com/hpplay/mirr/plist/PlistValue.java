package com.hpplay.mirr.plist;

/**
 * A value of a property list (dict, array, string, integer, real, boolean or data).
 */
public abstract class PlistValue
{
}
