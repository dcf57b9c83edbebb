/*
 * Holds one public static tag string that is not final, so any code may reassign it.
 */
package app.channel.settings;

public abstract class ChannelSettingKeysA {

	public static String TAG = "n9.y";

}
