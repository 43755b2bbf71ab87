// Stand-in for the dranero SSP ad SDK (not in the tree, not served): one ad as the ad server
// describes it. The stand-in serves no ad, so it carries nothing.
package com.dranero.sspsdk.bean;

public class AdInfoBean {
}
