// Stand-in for the cotton framework's Action: a unit of work whose task runs on one input and one output.
package cotton.framework.actions;

public abstract class Action {

    public abstract Task<? extends Input, ?> task();

    public interface Input {
    }

    public interface Task<I, O> {
        void execute(I input, O output);
    }
}
