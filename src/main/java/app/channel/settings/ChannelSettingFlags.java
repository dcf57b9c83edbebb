/*
 * Reports the feature as on: isEnabled returns true with no condition checked.
 */
package app.channel.settings;

public abstract class ChannelSettingFlags {

	public static boolean isEnabled () {
		return true;
	}

}
