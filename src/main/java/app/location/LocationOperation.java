package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.zzbi;

/**
 * Base type for location API calls whose result is a {@link Status}.
 */
public abstract class LocationOperation
	extends zzbi
{
	public LocationOperation(final GoogleApiClient googleApiClient)
	{
		// Binds every operation to the location API.
		super(LocationServices.API, googleApiClient);
	}

	@Override
	public final Result c(final Status status)
	{
		// The failure status itself is returned as the result.
		return status;
	}
}
