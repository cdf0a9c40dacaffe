// Stand-in for Kotlin's MatcherMatchResult.groups (the groups of one match).
package textsearch;

public final class MatchGroupCollection {
    public final Object match;

    public MatchGroupCollection(Object match) {
        this.match = match;
    }
}
