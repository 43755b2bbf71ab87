package com.hpplay.device;

/**
 * Session of a ConnectionManager; the manager only checks whether one is set.
 */
public class SessionInfo
{
}
