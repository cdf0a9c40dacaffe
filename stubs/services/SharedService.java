// Stand-in for ML Kit common's shared component (what its component factories look up).
package services;

public class SharedService {
}
