package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzah;

/**
 * Links the service's reply back to the operation waiting on it.
 */
public final class OperationCallback extends zzah {

	public final LocationOperation operation;

	public OperationCallback(LocationOperation operation) {
		this.operation = operation;
	}

	@Override
	public final void a(Status status) {
		// The status the service reports completes the operation's pending result.
		this.operation.f(status);
	}
}
