/*
 * Holds another public, non-final static tag, set to the same text as ChannelSettingKeysA.
 */
package app.channel.settings;

public abstract class ChannelSettingKeysB {

	public static String TAG = "n9.y";

}
