/*
 * Sends a workplace update through CommonRepository and reports the outcome to the use-case
 * callback. RequestValues turns its five strings into a keyed map, and executeUseCase passes that
 * map to updateZallaLin along with a callback. That callback turns success into an empty
 * ResponseValue or forwards the error message unchanged.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class UpdateZallaLin
    extends UseCase<UpdateZallaLin.RequestValues, UpdateZallaLin.ResponseValue> {

  private final CommonRepository repository;

  @Inject
  public UpdateZallaLin(@NonNull CommonRepository repository) {
    // Fails fast with a NullPointerException carrying this message when no repository is given, so
    // executeUseCase can use the field without checks.
    this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
  }

  @Override
  public void executeUseCase(UpdateZallaLin.RequestValues values) {
    HashMap<String, String> request = values.toMap();
    repository.updateZallaLin(request, new CommonDataSource.RequestCallback() {
      @Override
      public void onSuccess() {
        ResponseValue responseValue = new ResponseValue();
        // ResponseValue has no fields, so success signals only that the update finished.
        getUseCaseCallback().onSuccess(responseValue);
      }

      @Override
      public void onError(String errorMessage) {
        // The repository's message is passed on as is, with no wrapping or retry.
        getUseCaseCallback().onError(errorMessage);
      }
    });
  }

  public static final class RequestValues implements UseCase.RequestValues {
    private final String id, name, lat, lng, reason;

    public RequestValues(String id, String name, String lat, String lng, String reason) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.reason = reason;
    }

    public HashMap toMap() {
      HashMap<String, String> map = new HashMap<>();
      map.put("TEMP_WORKPLACE_ID", id);
      map.put("TEMP_WORKPLACE_NAME", name);
      map.put("TEMP_WORKPLACE_LAT", lat);
      map.put("TEMP_WORKPLACE_LNG", lng);
      // TextUtils.isEmpty is true for both null and "", so reason "late" gives five entries while
      // null or "" leaves only the four workplace keys. Those four are put even when their values
      // are null.
      if (!TextUtils.isEmpty(reason)) map.put("TEMP_WORKPLACE_REASON", reason);
      return map;
    }
  }

  public static final class ResponseValue implements UseCase.ResponseValue {
  }
}
