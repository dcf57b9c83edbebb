/*
 * Base FrameLayout that has Hilt inject its fields once, while it is being constructed. The
 * constructor calls inject outside layout edit mode. inject takes the component that
 * componentManager creates on first use, treats it as IOAttachViewEntryPoint, and hands it this
 * view cast to IOAttachViewV2. The injected flag makes any repeat call do nothing, and the
 * component manager is reused after it is created.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFrameLayout extends FrameLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManagerInstance;
    public boolean injected;

    public HiltFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Edit mode means a layout preview, where injection is skipped.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (componentManagerInstance == null) {
            componentManagerInstance = createComponentManager();
        }
        return componentManagerInstance;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, /* includeGlobalActivityBindings= */ false);
    }

    public void inject() {
        if (!injected) {
            injected = true;

            IOAttachViewEntryPoint injector = (IOAttachViewEntryPoint) generatedComponent();
            injector.inject((IOAttachViewV2) UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
