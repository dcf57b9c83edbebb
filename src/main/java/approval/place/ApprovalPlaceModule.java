package approval.place;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * The presenters the workplace approval pagers inject.
 */
@Module
@InstallIn(ActivityComponent.class)
public abstract class ApprovalPlaceModule {
    @Binds
    public abstract ApprovalPlacePresenterContract bindApprovalPlacePresenter(ApprovalPlacePresenter presenter);

    @Binds
    public abstract ApprovalPlaceDataView bindApprovalPlaceStatusPresenter(ApprovalPlaceStatusPresenter presenter);
}
