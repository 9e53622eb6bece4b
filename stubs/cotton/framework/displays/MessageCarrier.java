// Stand-in for the cotton framework's MessageCarrier: what carries messages to displays (none here).
package cotton.framework.displays;

public interface MessageCarrier {
}
