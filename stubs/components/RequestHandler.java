// Stand-in for Firebase components' ComponentFactory as MultiTaskHandler implements it.
package components;

public interface RequestHandler {
    Object handleRequest(ComponentContainer container);
}
