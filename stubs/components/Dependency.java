// Stand-in for Firebase components' Dependency: the type a component needs, how (0 direct, 1 provider, 2 deferred) and whether as a set (type 2).
package components;

public final class Dependency {
    public final QualifiedKey anInterface;
    public final int type;
    public final int injection;

    public Dependency(QualifiedKey anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
}
