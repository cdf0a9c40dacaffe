// Stand-in for a library configuration object picked by kind (what a component factory or plugin builder returns).
package config;

public final class RoleConfig {
    public RoleConfig(int kind) {
    }
}
