// Stand-in for the cotton framework's ServiceSupplier: what hands services to actions.
package cotton.framework.services;

public interface ServiceSupplier {
}
