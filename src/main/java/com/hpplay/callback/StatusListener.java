package com.hpplay.callback;

/**
 * Status listener of a ConnectionManager; the manager only checks whether one is set.
 */
public interface StatusListener
{
}
