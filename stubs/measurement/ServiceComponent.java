// Stand-in for a Google Analytics for Firebase measurement internal: a component that holds the measurement service.
package measurement;

public class ServiceComponent {
    public Object service;
}
