// Stand-in for the ad SDK's app-list entry: one advertised app, as the ad server would describe it.
package com.ka.animation;

public final class AppItem {
	public int id;
	public String name;
	public String iconUrl;
	/** Where the app itself is downloaded from. */
	public String url;
	public boolean downloading;
	public boolean installed;
}
