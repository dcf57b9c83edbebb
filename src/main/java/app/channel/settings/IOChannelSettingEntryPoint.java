/*
 * Declares a Hilt entry point, installed in the fragment component, through which the settings
 * fragment gets its members injected; IOChannelSettingHiltFragment.inject makes that call.
 */
package app.channel.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.chat.settingV2.IOChannelSettingV2Fragment;

@OriginatingElement(
		topLevelClass = IOChannelSettingV2Fragment.class
)
@InstallIn(value = FragmentComponent.class)
@GeneratedEntryPoint
public interface IOChannelSettingEntryPoint {

	void injectFragment (IOChannelSettingV2Fragment param1);

}
