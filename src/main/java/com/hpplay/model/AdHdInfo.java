package com.hpplay.model;

/**
 * The receiver's HdAdTransportData message: its switch, ad type, ad source and play id.
 */
public class AdHdInfo
{
	public String hdSwitch;
	public String adHdType;
	public String adHdSource;
	public String playId;
}
