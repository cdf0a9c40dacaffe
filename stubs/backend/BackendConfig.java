// Stand-in for datatransport's CreationContextFactory (the config a backend registry is built with).
package backend;

public class BackendConfig {
}
