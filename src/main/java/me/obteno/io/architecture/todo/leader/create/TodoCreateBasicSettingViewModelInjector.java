/*
 * Static setters that store the template and work basic-setting update use cases into the
 * updateTemplateSetting and updateWorkSetting fields of an E_2, overwriting any prior value.
 */
package me.obteno.io.architecture.todo.leader.create;

import me.obteno.io.architecture.data.todo.usecase.UpdateTodoTemplateBasicSetting;
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoWorkBasicSetting;

public abstract class TodoCreateBasicSettingViewModelInjector {

    public static void injectUpdateTemplateSetting(E_2 obj, UpdateTodoTemplateBasicSetting value) {
        obj.updateTemplateSetting = value;
    }

    public static void injectUpdateWorkSetting(E_2 obj, UpdateTodoWorkBasicSetting value) {
        obj.updateWorkSetting = value;
    }
}
