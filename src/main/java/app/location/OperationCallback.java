package app.location;

import com.google.android.gms.internal.location.zzah;

/**
 * Links the service's reply back to the operation waiting on it.
 */
public final class OperationCallback extends zzah {

	public final LocationOperation operation;

	public OperationCallback(LocationOperation operation) {
		this.operation = operation;
	}

}
