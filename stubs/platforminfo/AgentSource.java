// Stand-in for Firebase's UserAgentPublisher.
package platforminfo;

public interface AgentSource {
}
