// Stand-in for Kotlin's MatcherMatchResult.groups (the groups of one match).
package textsearch;

public final class MatchGroupCollection {
    public MatchGroupCollection(Object match) {
    }
}
